package com.dalverix.gateway.einv.msg.v30.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

/**
 * 3.4.1 折讓單（B0401）：匯總檔頭
 * 
 * 3.4.1.1. Main 主檔頭<br>
 * <br>
 * 尚有關鍵資訊於本單填入。
 * 
 */
@DataObjectAble
public class MainType {

    /**
     * 3.4.1.1. Main 主檔頭
     * 
     * 3.4.1.1.1. AllowanceNumber 折讓證明單號碼（領域屬性：必填、型態：String、最小長度：10、最大長度：16）
     * 
     */
    @XStreamAlias(value = "AllowanceNumber")
    private String allowanceNumber;
    /**
     * 3.4.1.1. Main 主檔頭
     * 
     * 3.4.1.1.2. AllowanceDate 折讓日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）
     * 
     */
    @XStreamAlias(value = "AllowanceDate")
    private String allowanceDate;
    /**
     * 3.4.1.1. Main 主檔頭
     * 
     * 3.4.1.1.3. Seller 賣方（領域屬性：必填、型態：class RoleDescriptionType）
     * 
     * Single
     * 
     */
    @XStreamAlias(value = "Seller")
    private RoleDescriptionType seller;
    /**
     * 3.4.1.1. Main 主檔頭
     * 
     * 3.4.1.1.4. Buyer 買方（領域屬性：必填、型態：class RoleDescriptionType）
     * 
     * Single
     * 
     */
    @XStreamAlias(value = "Buyer")
    private RoleDescriptionType buyer;

    /**
     * 3.4.1.1.5. AllowanceType 折讓註記
     * 
     * 領域屬性：必填、型態：String、最小長度：1、最大長度：1<br>
     * 1：簡易折讓<br>
     * 2：一般折讓
     * 
     */
    @XStreamAlias(value = "AllowanceType")
    private String allowanceType;

    /**
     * 3.4.1.1.6. Attachment 附加檔案(領域屬性：選填、型態：base64Binary、最小長度：1、最大長度：2097152)<br>
     * Base64 Encoded 後，若為圖檔可為圖檔格式(ex.jpg,png)，或為 pdf 檔<br>
     * 支援檔案包含非中文字元，需以 Big5 字集編碼(CP950)<br>
     * 當有上傳檔案，<Attachment>若有其它非預設之檔名則以其為主。<br>
     * 若無，則檔案名稱以“[word document]”視為預設檔名，並以副檔名區分<br>
     * 如：”Winword.Document.12” 轉換為 “[word document].docx”
     * 
     */
    @XStreamAlias(value = "Attachment")
    private String attachment;

    public void setAllowanceNumber(String allowanceNumber) {
        this.allowanceNumber = allowanceNumber;
    }

    public String getAllowanceNumber() {
        return allowanceNumber;
    }

    /**
     * 3.4.1.1.2. AllowanceDate 折讓日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）
     * 
     * @param allowanceDate 值為Date(yyyyMMdd)
     */
    public void setAllowanceDate(Date allowanceDate) {
        // A null Date clears the field rather than being formatted.
        this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
    }

    /**
     * 3.4.1.1. Main 主檔頭<br>
     * 
     * 3.4.1.1.2. AllowanceDate 折讓日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）
     * 
     * @param allowanceDate 值為字串(yyyyMMdd)
     */
    public void setAllowanceDate(String allowanceDate) {
        // The field receives chkDate's result, not necessarily the string passed in.
        this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);

    }

    public Date getAllowanceDate() {
        try {
            // Reading rewrites the stored string via getStringAllowanceDate. A ParseException
            // gives null, just like an unset date.
            return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public String getStringAllowanceDate() {
        // Writes the checked value back, so calling this getter can change the field for later
        // reads and serialization.
        this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
        return this.allowanceDate;
    }

    public void setSeller(RoleDescriptionType seller) {
        this.seller = seller;
    }

    public RoleDescriptionType getSeller() {
        return seller;
    }

    public void setBuyer(RoleDescriptionType buyer) {
        this.buyer = buyer;
    }

    public RoleDescriptionType getBuyer() {
        return buyer;
    }

    public String getAllowanceType() {
        return allowanceType;
    }

    /**
     * 3.4.1.1.5. AllowanceType 折讓註記<br>
     * 
     * 領域屬性：必填、型態：String、最小長度：1、最大長度：1<br>
     * 1：簡易折讓<br>
     * 2：一般折讓
     * 
     * @param allowanceType 1：簡易折讓, 2:一般折讓
     */
    public void setAllowanceType(String allowanceType) {
        // Stored as given. Values other than "1" or "2" are not rejected here.
        this.allowanceType = allowanceType;
    }

    public String getAttachment() {
        return attachment;
    }

    /**
     * 3.4.1.1.6. Attachment 附加檔案(領域屬性：選填、型態：base64Binary、最小長度：1、最大長度：2097152)<br>
     * Base64 Encoded 後，若為圖檔可為圖檔格式(ex.jpg,png)，或為 pdf 檔<br>
     * 支援檔案包含非中文字元，需以 Big5 字集編碼(CP950)<br>
     * 當有上傳檔案，<Attachment>若有其它非預設之檔名則以其為主。<br>
     * 若無，則檔案名稱以“[word document]”視為預設檔名，並以副檔名區分<br>
     * 如：”Winword.Document.12” 轉換為 “[word document].docx”
     * 
     * @param attachment The Base64 Encoded 附加檔案
     */
    public void setAttachment(String attachment) {
        // No Base64 or size check is applied in this class.
        this.attachment = attachment;
    }

}
