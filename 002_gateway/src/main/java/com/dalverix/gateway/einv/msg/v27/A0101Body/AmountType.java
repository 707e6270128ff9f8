/*
 * Holds the amount section of an A0101 upload message, with each field mapped to its XML element
 * by XStream. Most amounts are stored as BigDecimal but are written and read as strings. The
 * setters turn a null or blank string into zero before parsing. The getters return "0" for a field
 * that was never set, so callers never see null for these amounts. Tax type and currency pass
 * through unchanged. Discount is an Integer whose getter reports 0 in place of null.
 */
package com.dalverix.gateway.einv.msg.v27.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/** *
 * @Description:  A0101 發票上傳格式之金額相關欄位
 */
@DataObjectAble
public class AmountType {

    /**
     * 課稅銷售額
     */
    @XStreamAlias("SalesAmount")
    private BigDecimal salesAmount;
    
    /**
     * 課稅別
     * 1.應稅
     * 2.零稅率 , 
     * 3.免稅 
     * 4.特種稅率
     */
    @XStreamAlias("TaxType")
    private String     taxType;
    
    /**
     * 稅率
     */
    @XStreamAlias("TaxRate")
    private BigDecimal taxRate;
    
    /**
     * 稅額
     */
    @XStreamAlias("TaxAmount")
    private BigDecimal taxAmount;
    
    /**
     * 總金額 
     */
    @XStreamAlias("TotalAmount")
    private BigDecimal totalAmount;
    
    /**
     * 折扣
     */
    @XStreamAlias("DiscountAmount")
    private Integer    discountAmount;
    /**
     * 選項  原幣金額
     */
    @XStreamAlias("OriginalCurrencyAmount")
    private BigDecimal originalCurrencyAmount;
    
    /**
     * 選項 匯率
     */
    @XStreamAlias("ExchangeRate")
    private BigDecimal    exchangeRate;
    
    /**
     * 選項 幣別 
     */
    @XStreamAlias("Currency")
    private String     currency;

    // methods
    public String getSalesAmount() {
        // A field left unset, for example when the XML had no SalesAmount element, reads as "0"
        // rather than null.
        if(salesAmount==null) return "0";
        // BigDecimal.toString can use exponent notation for some scales, so new BigDecimal("1E+3")
        // prints as "1E+3", not "1000".
        return  salesAmount.toString(); 
    }
    
    public void setSalesAmount(String salesAmount) {
        // GenericValidator.isBlankOrNull treats null, "" and whitespace-only text as blank, so
        // those store zero. Other text is not trimmed: " 12" or "abc" makes the BigDecimal
        // constructor throw NumberFormatException.
        this.salesAmount = new BigDecimal(!GenericValidator.isBlankOrNull(salesAmount)? salesAmount :"0");
    }
    
    public String getTaxType() {
        return taxType;
    }
    
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }
    
    public String getTaxRate() {
        if(taxRate==null) return "0";
        return  taxRate.toString(); 
    }
    
    public void setTaxRate(String taxRate) {
        // Same blank-to-zero rule as the other amounts, so clearing the rate with "" stores 0
        // rather than null.
        this.taxRate = new BigDecimal(!GenericValidator.isBlankOrNull(taxRate)? taxRate :"0");
    }
    
    public String getTaxAmount() {
        if(taxAmount==null) return "0";
        return  taxAmount.toString(); 
    }
    
    public void setTaxAmount(String taxAmount) {
        this.taxAmount = new BigDecimal(!GenericValidator.isBlankOrNull(taxAmount)? taxAmount :"0");
    }
    
    public String getTotalAmount() {
        if(totalAmount==null) return "0";
        return  totalAmount.toString(); 
    }
    
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = new BigDecimal(!GenericValidator.isBlankOrNull(totalAmount)? totalAmount :"0");
    }
    
    public Integer getDiscountAmount() {
        // The setter stores null as given, and this getter reports it as 0, so callers can't tell
        // an unset discount from a zero one.
        if(discountAmount==null) return 0;
        return discountAmount;
    }
    
    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }
    
    public String getOriginalCurrencyAmount() {
        if(originalCurrencyAmount==null) return "0";
        return  originalCurrencyAmount.toString(); 
    }
    
    public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
        // Same blank-to-zero parse as setSalesAmount, so an optional amount that is absent still
        // reads back as "0".
        this.originalCurrencyAmount = new BigDecimal(!GenericValidator.isBlankOrNull(originalCurrencyAmount) ? originalCurrencyAmount : "0");
    }
    
    public String getExchangeRate() {
        if(exchangeRate==null) return "0";
        return  exchangeRate.toString(); 
    }
    
    public void setExchangeRate(String exchangeRate) {
        // Same rule applies: a blank exchange rate becomes 0, not null.
        this.exchangeRate = new BigDecimal(!GenericValidator.isBlankOrNull(exchangeRate)? exchangeRate :"0");
    }
    
    public String getCurrency() {
        return currency;
    }
    
    public void setCurrency(String currency) {
        this.currency = currency;
    }

  
    
    
    
}
