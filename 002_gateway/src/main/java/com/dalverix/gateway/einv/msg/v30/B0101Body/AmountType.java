/*
 * Holds the tax amount and tax-inclusive total of a B0101 allowance as Long values. The setters
 * store whatever they are given, including null, and the getters turn an unset value into 0L, so
 * callers never receive null.
 */
package com.dalverix.gateway.einv.msg.v30.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * 3.1.1 折讓單（B0101）：匯總檔頭
 * 
 * 3.1.1.13. Amount 金額（不含稅、稅額、含稅價全領域皆為必填）
 * 
 */
@DataObjectAble
public class AmountType {

    /**
     * 3.1.1.13.2. TaxAmount 稅額 –可包含零或正值（領域屬性：必填、型態：Long、最小長度：1、最大長度：9）<br>
     * 空值請填入零
     * 
     * （因首次公告訂定稅額取位至小數第1位，所以不包含小數點，且第1位不會填入零值，例如，若稅額為2.5元，則填入值應為25
     * （即便為零值，則為填入為0而非0.0）
     */
    @XStreamAlias("TaxAmount")
    private Long taxAmount;

    /**
     * 3.1.1.13.3. TotalAmount 含稅價 -可包含零或正值（領域屬性：必填、型態：Long、最小長度：1、最大長度：12）<br>
     * 空值請填入零
     * 
     * （因首次公告訂定稅額取位至小數第1位，所以不包含小數點，且第1位不會填入零值，例如，若含稅價為25.9元，則填入值應為259
     * （即便為零值，則為填入為0而非0.0）
     */
    @XStreamAlias("TotalAmount")
    private Long totalAmount;

    /**
     * 3.1.1.13.2. TaxAmount 稅額 –可包含零或正值（領域屬性：必填、型態：Long、最小長度：1、最大長度：9）<br>
     * 空值請填入零
     * 
     * （因首次公告訂定稅額取位至小數第1位，所以不包含小數點，且第1位不會填入零值，例如，若稅額為2.5元，則填入值應為25
     * （即便為零值，則為填入為0而非0.0）
     * 
     * @param taxAmount taxAmount
     */
    public void setTaxAmount(Long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Long getTaxAmount() {
        // The 0L default lives only in this getter; the field itself stays null, so anything
        // reading the field directly still sees null.
        if (this.taxAmount == null) {
            return 0L;
        } else {
            return taxAmount;
        }
    }

    /**
     * 3.1.1.13.3. TotalAmount 含稅價 -可包含零或正值（領域屬性：必填、型態：Long、最小長度：1、最大長度：12）<br>
     * 空值請填入零
     * 
     * （因首次公告訂定稅額取位至小數第1位，所以不包含小數點，且第1位不會填入零值，例如，若含稅價為25.9元，則填入值應為259
     * （即便為零值，則為填入為0而非0.0）
     * 
     * @param totalAmount totalAmount
     */
    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTotalAmount() {
        // Same rule as the tax getter: after setTotalAmount(null), getTotalAmount() returns 0
        // while the field stays null.
        if (this.totalAmount == null) {
            return 0L;
        } else {
            return totalAmount;
        }
    }

}
