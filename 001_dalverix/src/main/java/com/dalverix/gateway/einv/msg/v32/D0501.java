/*
 * Holds one v3.2 message that cancels an allowance certificate, as String fields aliased for
 * XStream and Jackson. Date and time setters accept a java.util.Date, formatted to yyyyMMdd or
 * HH:mm:ss, or a String filtered through V32MsgUtil.chkDate or chkTime. The getters parse the text
 * back and yield null on a parse failure. getCancelDate and getCancelTime both read the cancel
 * date and time as one combined value. getInvoiceIdentifier keys the message by the cancelled
 * allowance number and that cancel date.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <pre>
 * 電子發票：作廢折讓證明單資料
 * </pre>
 */
@DataObjectAble
public class D0501 extends EINVPayload {

    private static final long serialVersionUID = -4894204328393694045L;

    /**
     * 作廢後折讓證明單號碼
     */
    @XStreamAlias("CancelAllowanceNumber")
    @JsonProperty("CancelAllowanceNumber")
    private String cancelAllowanceNumber;

    /**
     * 開立折讓證明單日期<br />
     * Date, yyyyMMdd
     */
    @XStreamAlias("AllowanceDate")
    @JsonProperty("AllowanceDate")
    private String allowanceDate;

    /**
     * 營業人統一編號或獨立戶號
     */
    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    /**
     * 營業人統一編號或獨立戶號
     */
    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    /**
     * 作廢折讓證明單資訊<br>
     * 作廢日期<br />
     * Date, yyyyMMdd
     */
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;

    /**
     * 作廢折讓證明單資訊<br>
     * 作廢時間<br />
     * Time, HH:mm:ss
     */
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;

    /**
     * 作廢原因
     */
    @XStreamAlias("CancelReason")
    @JsonProperty("CancelReason")
    private String cancelReason;

    /**
     * 備註
     */
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    /**
     * Constructor.
     * 
     */
    public D0501() {
        // Hands the simple class name, D0501, and the version string 3.2 to EINVPayload.
        super(D0501.class.getSimpleName(), "3.2");
    }

    public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
        this.cancelAllowanceNumber = cancelAllowanceNumber;
    }

    public String getCancelAllowanceNumber() {
        return cancelAllowanceNumber;
    }

    /**
     * This overload is hidden from Jackson; a null Date clears the field, and any other Date is
     * stored as yyyyMMdd text.
     */
    @JsonIgnore
    public void setAllowanceDate(Date allowanceDate) {
        this.allowanceDate = allowanceDate != null ? GatewayUtil
                .getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
    }

    public void setAllowanceDate(String allowanceDate) {
        this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
    }

    /**
     * Parses the stored text without rerunning chkDate; a ParseException becomes null.
     */
    public Date getAllowanceDate() {
        try {
            return GatewayUtil.parserDate(allowanceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    @JsonIgnore
    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate != null ? GatewayUtil
                .getFormatDateTime(cancelDate, "yyyyMMdd") : null;
    }

    /**
     * Stores the chkDate result rather than the raw argument.
     */
    public void setCancelDate(String cancelDate) {
        this.cancelDate = V32MsgUtil.chkDate(cancelDate);
    }

    /**
     * Passes cancelDate and cancelTime, each with its pattern, to GatewayUtil.parserTime, so the
     * result carries both parts; null when parsing throws.
     */
    public Date getCancelDate() {
        try {
            return GatewayUtil.parserTime(cancelDate, "yyyyMMdd", cancelTime,
                    "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Only the HH:mm:ss text of the Date is kept; its day portion is dropped.
     */
    @JsonIgnore
    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime != null ? GatewayUtil
                .getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    /**
     * Writes the cancelTime field after chkTime, exactly as setCancelTime(String) does.
     */
    public void setInvoiceTime(String cancelTime) {
        this.cancelTime = V32MsgUtil.chkTime(cancelTime);
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = V32MsgUtil.chkTime(cancelTime);
    }

    /**
     * Returns the same combined cancel date-time as getCancelDate.
     */
    public Date getCancelTime() {
        return getCancelDate();
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    /**
     * Returns null when the cancel allowance number is blank or null, or when the cancel date-time
     * will not parse. Otherwise it joins the class name, the number and the GatewayUtil.getDate
     * text, in that order.
     */
    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
            return null;
        }
        if (getCancelDate() == null) {
            return null;
        }
        // getCancelDate is parsed a second time here to produce the date text.
        String identifier = this.getClass().getSimpleName()
                + getCancelAllowanceNumber()
                + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }

}
