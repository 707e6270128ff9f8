/*
 * Holds the amount block of a C0401 message, with each field mapped to an XML element name by an
 * XStream alias. Whole-number totals are kept as Long, rates and foreign-currency amounts as
 * BigDecimal, and tax type and currency as code strings. Every getter except the two enum ones
 * returns a zero for an unset field, so reading back cannot tell an unset field from a real zero.
 * The setters and getters convert between the stored form and the types callers use, so each field
 * holds what goes on the wire.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
    // 應稅合計
    @XStreamAlias("SalesAmount")
    private Long salesAmount;

    public void setSalesAmount(Long value) {
        salesAmount = value;
    }

    /**
     * Returns 0L when nothing was set, and the other Long getters below follow the same
     * null-to-zero rule.
     */
    public Long getSalesAmount() {
        return (salesAmount == null) ? 0L : salesAmount;
    }

    // 免稅合計
    @XStreamAlias("FreeTaxSalesAmount")
    private Long freeTaxSalesAmount;

    public void setFreeTaxSalesAmount(Long value) {
        freeTaxSalesAmount = value;
    }

    public Long getFreeTaxSalesAmount() {
        return (freeTaxSalesAmount == null) ? 0L : freeTaxSalesAmount;
    }

    // 零稅率合計
    @XStreamAlias("ZeroTaxSalesAmount")
    private Long zeroTaxSalesAmount;

    public void setZeroTaxSalesAmount(Long value) {
        zeroTaxSalesAmount = value;
    }

    public Long getZeroTaxSalesAmount() {
        return (zeroTaxSalesAmount == null) ? 0L : zeroTaxSalesAmount;
    }

    // 課稅別
    @XStreamAlias("TaxType")
    private String taxType;

    /**
     * Stores the code from the enum's getValue rather than the enum itself, so the string code is
     * what is serialized; null clears the field.
     */
    public void setTaxType(TaxTypeEnum value) {
        taxType = (value != null) ? value.getValue() : null;

    }

    /**
     * Maps the stored code back through TaxTypeEnum.getTaxTypeEnum, and an unset field gives null,
     * not a default.
     */
    public TaxTypeEnum getTaxType() {
        return (taxType != null) ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
    }

    // 稅率
    @XStreamAlias("TaxRate")
    private BigDecimal taxRate;

    /**
     * Blank, empty or null input clears the field; other text must parse as a BigDecimal or
     * NumberFormatException is thrown, so "0.05" is kept as 0.05 and "abc" fails.
     */
    public void setTaxRate(String value) {
        taxRate = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    public String getTaxRate() {
        // Returns "0" when unset, else BigDecimal.toString, which can switch to exponent form: a
        // value set from "1E3" reads back as "1E+3".
        return (taxRate == null) ? "0" : taxRate.toString();
    }

    // 營業稅額
    @XStreamAlias("TaxAmount")
    private Long taxAmount;

    public void setTaxAmount(Long value) {
        taxAmount = value;
    }

    public Long getTaxAmount() {
        return (taxAmount == null) ? 0L : taxAmount;
    }

    // 總計
    @XStreamAlias("TotalAmount")
    private Long totalAmount;

    public void setTotalAmount(Long value) {
        totalAmount = value;
    }

    public Long getTotalAmount() {
        return (totalAmount == null) ? 0L : totalAmount;
    }

    // 折扣總計
    @XStreamAlias("DiscountAmount")
    private Long discountAmount;

    public void setDiscountAmount(Long value) {
        discountAmount = value;
    }

    public Long getDiscountAmount() {
        return (discountAmount == null) ? 0L : discountAmount;
    }

    // 原幣金額
    @XStreamAlias("OriginalCurrencyAmount")
    private BigDecimal originalCurrencyAmount;

    /**
     * Uses the same blank-to-null parsing as setTaxRate, and the scale of the input is kept, so
     * "10.50" reads back as "10.50", not "10.5".
     */
    public void setOriginalCurrencyAmount(String value) {
        originalCurrencyAmount = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    public String getOriginalCurrencyAmount() {
        return (originalCurrencyAmount == null) ? "0" : originalCurrencyAmount.toString();
    }

    // 匯率
    @XStreamAlias("ExchangeRate")
    private BigDecimal exchangeRate;

    public void setExchangeRate(String value) {
        exchangeRate = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    public String getExchangeRate() {
        return (exchangeRate == null) ? "0" : exchangeRate.toString();
    }

    // 幣別
    @XStreamAlias("Currency")
    private String currency;

    public void setCurrency(CurrencyCodeEnum value) {
        currency = (value != null) ? value.getValue() : null;
    }

    public CurrencyCodeEnum getCurrency() {
        return (currency != null) ? CurrencyCodeEnum.getCurrencyCodeEnum(currency) : null;
    }
}
