/*
 * Holds one detail line of a B0101 allowance and maps each field to an XML element through its
 * XStream alias. The original invoice date is kept as yyyyMMdd text. It can be set from a Date,
 * which is formatted, or from a String, which passes through V30MsgUtil.chkDate. It is read back
 * as a string, a parsed Date, or InvoiceUtil's local form, and every read reruns chkDate and keeps
 * its result. Decimal values arrive as strings, are held as BigDecimal and leave as strings,
 * reading "0" when unset. Tax reads 0L when unset, and the tax type is held as its enum's string
 * value.
 */
package com.dalverix.gateway.einv.msg.v30.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * 3.1.1 折讓單（B0101）：Details 明細 <br>
 * <br>
 * 3.1.1.12. Details registration <br>
 * <br>
 * 可行落數定義，最多999筆。
 * 
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

    /**
     * 3.1.1.12.2. OriginalInvoiceDate 原發票日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）<br>
     * <font color=red>[依原發票可有不同值]</font>
     */
    @XStreamAlias("OriginalInvoiceDate")
    private String originalInvoiceDate;

    /**
     * 3.1.1.12.3. OriginalInvoiceNumber 原發票號碼（領域屬性：必填、型態：String、最小長度：10、最大長度：16）<br>
     * <font color=red>[依原發票可有不同值]</font>
     */
    @XStreamAlias("OriginalInvoiceNumber")
    private String originalInvoiceNumber;

    /**
     * 3.1.1.12.4. OriginalSequenceNumber 原明細排列序號（領域屬性：必填、型態：String、最小長度：1、最大長度：64）<br>
     * <font color=red>[這企業內部流水號與發票明細可不同]</font>
     */
    @XStreamAlias("OriginalSequenceNumber")
    private String originalSequenceNumber;

    /**
     * 3.1.1.12.5. OriginalDescription 原品名描述（領域屬性：必填、型態：String、最小長度：1、最大長度：256）<br>
     * <font color=red>[依原發票可有不同描述]</font>
     */
    @ChineseField
    @XStreamAlias("OriginalDescription")
    private String originalDescription;

    /**
     * 3.1.1.12.6. Quantity 數量（領域屬性：選填、型態：Decimal、最大長度：2、最小長度：10、小數位數：4）<br>
     * <font color=red>[不為 0 為有實際數量；若為 0 代表單價非依數量而算]</font>
     */
    @XStreamAlias("Quantity")
    private BigDecimal quantity;

    /**
     * 3.1.1.12.7. Unit 單位（領域屬性：選填、型態：String、最小長度：1、最大長度：6）
     */
    @ChineseField
    @XStreamAlias("Unit")
    private String unit;

    /**
     * 3.1.1.12.8. UnitPrice 單價（領域屬性：必填、型態：Decimal、最小長度：1、最大長度：12、小數位數：4）<br>
     * <font color=red>[若為不需依數量計算單價，也必填單價值；單價及數量相乘得到之金額為不含稅之值]</font>
     */
    @XStreamAlias("UnitPrice")
    private BigDecimal unitPrice;

    /**
     * 3.1.1.12.9. Amount 金額（領域屬性：必填、型態：Decimal、最小長度：1、最大長度：12、小數位數：4）<br>
     * <font color=red>[單項明細金額]</font>
     */
    @XStreamAlias("Amount")
    private BigDecimal amount;

    /**
     * 3.1.1.12.10. Tax 稅額（領域屬性：必填、型態：Long、最小長度：1、最大長度：9）<br>
     * <font color=red>[單項明細稅額]</font>
     */
    @XStreamAlias("Tax")
    private Long tax;

    /**
     * 3.1.1.12.11. AllowanceSequenceNumber 折讓排列序號(領域屬性：必填、型態：String，長度：40)<br>
     * <font color=red>[明細順序，本單與明細個別折讓單對照用]</font>
     */
    @XStreamAlias("AllowanceSequenceNumber")
    private String allowanceSequenceNumber;

    /**
     * 3.1.1.12.12. TaxType 課稅別(領域屬性：必填、型態：String，長度：1)<br>
     * <font color=red>值為1(應稅)、2(零稅率)、3(免稅)</font>
     */
    @XStreamAlias("TaxType")
    private String taxType;

    /**
     * 3.1.1.12.2. OriginalInvoiceDate 原發票日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）
     * 
     * @param originalInvoiceDate 原發票日期(yyyyMMdd)
     */
    public void setOriginalInvoiceDate(Date originalInvoiceDate) {
        // The Date is formatted with the same yyyyMMdd pattern the Date getter parses with, so a
        // value set here reads back through getOriginalInvoiceDate. A null Date clears the field
        // instead of reaching the formatter.
        this.originalInvoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
    }

    /**
     * 3.1.1.12.2. OriginalInvoiceDate 原發票日期（領域屬性：必填、型態：String、格式：yyyyMMdd、長度：8）
     * 
     * @param originalInvoiceDate 原發票日期(yyyyMMdd)
     */
    public void setOriginalInvoiceDate(String originalInvoiceDate) {
        // This overload does no formatting. It stores whatever chkDate returns for the given text,
        // the same call the string getter repeats on each read.
        this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
    }

    public Date getOriginalInvoiceDate() {
        try {
            // Reading through getStringOriginalInvoiceDate rather than the field makes the chkDate
            // pass run, and rewrite the field, before the text is parsed.
            return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
        } catch (ParseException e) {
            // Text that does not parse as yyyyMMdd comes back as null rather than an exception, so
            // callers see an unparsable date and an unset one alike.
            return null;
        }
    }

    public String getStringOriginalInvoiceDate() {
        // This getter has a side effect: the chkDate result replaces the stored field, so later
        // reads and direct field access see the checked value.
        this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
        return this.originalInvoiceDate;
    }

    public String getChineseOriginalInvoiceDate() {
        try {
            // This builds on getOriginalInvoiceDate, so the chkDate pass and the yyyyMMdd parse
            // both run before the Date reaches InvoiceUtil.getLocalDate.
            return InvoiceUtil.getLocalDate(getOriginalInvoiceDate());
        } catch (ParseException e) {
            // A ParseException from getLocalDate becomes a null return, the same failure signal
            // the Date getter uses.
            return null;
        }
    }

    /**
     * 3.1.1.12.3. OriginalInvoiceNumber 原發票號碼（領域屬性：必填、型態：String、最小長度：10、最大長度：16）
     * 
     * @param originalInvoiceNumber 原發票號碼
     */
    public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
        this.originalInvoiceNumber = originalInvoiceNumber;
    }

    public String getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }

    /**
     * 3.1.1.12.4. OriginalSequenceNumber 原明細排列序號（領域屬性：必填、型態：String、最小長度：1、最大長度：64）<br>
     * [這企業內部流水號與發票明細可不同]
     * 
     * @param originalSequenceNumber 原明細排列序號
     */
    public void setOriginalSequenceNumber(String originalSequenceNumber) {
        this.originalSequenceNumber = originalSequenceNumber;
    }

    public String getOriginalSequenceNumber() {
        return originalSequenceNumber;
    }

    /**
     * 3.1.1.12.5. OriginalDescription 原品名描述 (領域屬性：必填、型態：String、最小長度：1、最大長度：256)<br>
     * <font color=red>[依原發票可有不同描述]</font>
     * 
     * @param originalDescription 原品名描述
     */
    public void setOriginalDescription(String originalDescription) {
        this.originalDescription = originalDescription;
    }

    public String getOriginalDescription() {
        return originalDescription;
    }

    /**
     * 3.1.1.12.6. Quantity 數量 (領域屬性：選填、型態：Decimal、最大長度：2、最小長度：10、小數位數：4)<br>
     * <font color=red>[不為 0 為有實際數量；若為 0 代表單價非依數量而算]</font>
     * 
     * @param quantity 數量
     */
    public void setQuantity(String quantity) {
        // GenericValidator.isBlankOrNull treats null and whitespace-only text as blank, and blank
        // input clears the quantity. Any other text goes straight to the BigDecimal constructor,
        // which throws NumberFormatException for non-numeric text or for padded text such as " 5".
        this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
    }

    public String getQuantity() {
        if (this.quantity == null) {
            // An unset quantity reads back as "0", while the field stays null.
            return "0";
        } else {
            // BigDecimal.toString keeps the scale of the parsed text. For example,
            // setQuantity("2.50") reads back as "2.50", not "2.5", and "1E+3" reads back as
            // "1E+3".
            return quantity.toString();
        }
    }

    /**
     * 3.1.1.12.7. Unit 單位 (領域屬性：選填、型態：String、最小長度：1、最大長度：6)
     * 
     * @param unit 單位
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * 3.1.1.12.8. UnitPrice 單價 (領域屬性：必填、型態：Decimal、最小長度：1、最大長度：12、小數位數：4)<br>
     * <font color=red>[若為不需依數量計算單價，也必填單價值；單價及數量相乘得到之金額為不含稅之值]</font>
     * 
     * @param unitPrice 單價
     */
    public void setUnitPrice(String unitPrice) {
        // Uses the same blank-to-null and parse rule as setQuantity. A price of "12.3456" is held
        // with scale 4 and returned unchanged.
        this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
    }

    public String getUnitPrice() {
        if (this.unitPrice == null) {
            // An unset price and setUnitPrice("0") both read back as "0", so this getter cannot
            // tell them apart.
            return "0";
        } else {
            return unitPrice.toString();
        }
    }

    /**
     * 3.1.1.12.9. Amount 金額 (領域屬性：必填、型態：Decimal、最小長度：1、最大長度：12、小數位數：4)<br>
     * <font color=red>[單項明細金額]</font>
     * 
     * @param amount 金額
     */
    public void setAmount(String amount) {
        // The amount also enters and leaves as a String, so the BigDecimal form never leaves this
        // class through its getters or setters.
        this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
    }

    public String getAmount() {
        if (this.amount == null) {
            return "0";
        } else {
            return amount.toString();
        }
    }

    public Long getTax() {
        // Tax is a Long, unlike the BigDecimal amount fields. A null field reads as 0L, mirroring
        // the "0" default of the decimal getters.
        if (this.tax == null) {
            return 0L;
        } else {
            return tax;
        }
    }

    /**
     * 3.1.1.12.10. Tax 稅額（領域屬性：必填、型態：Long、最小長度：1、最大長度：9）<br>
     * <font color=red>[單項明細稅額]</font>
     * 
     * @param tax 單項明細稅額
     */
    public void setTax(Long tax) {
        this.tax = tax;
    }

    /**
     * 3.1.1.12.11. AllowanceSequenceNumber 折讓排列序號(領域屬性：必填、型態：String，長度：40)<br>
     * [明細順序，本單與明細個別折讓單對照用]
     * 
     * @param allowanceSequenceNumber 折讓排列序號
     */
    public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
        this.allowanceSequenceNumber = allowanceSequenceNumber;
    }

    public String getAllowanceSequenceNumber() {
        return allowanceSequenceNumber;
    }

    /**
     * 3.1.1.12.12. TaxType 課稅別(領域屬性：必填、型態：String，長度：1)<br>
     * 值為1(應稅)、2(零稅率)、3(免稅)
     * 
     * @param taxType TaxTypeEnum
     */
    public void setTaxType(TaxTypeEnum taxType) {
        // Only the enum's getValue string is kept, and passing null clears the field.
        this.taxType = taxType != null ? taxType.getValue() : null;
    }

    /**
     * 3.1.1.12.12. TaxType 課稅別(領域屬性：必填、型態：String，長度：1)<br>
     * 值為1(應稅)、2(零稅率)、3(免稅)
     * 
     * @return TaxTypeEnum
     */
    public TaxTypeEnum getTaxType() {
        // The stored string is mapped back through TaxTypeEnum.getTaxTypeEnum on each call. A null
        // field returns null without calling the lookup.
        return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
    }

}
