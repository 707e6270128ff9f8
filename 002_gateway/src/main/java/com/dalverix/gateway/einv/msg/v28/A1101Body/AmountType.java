package com.dalverix.gateway.einv.msg.v28.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * 開立稅額參數的XML類別
 */
@DataObjectAble
public class AmountType {

    /**
     * 銷售明細總計
     */
    @XStreamAlias("SalesAmount")
    private Long salesAmount;

    /**
     * 課稅別
     */
    @XStreamAlias("TaxType")
    private String taxType;

    /**
     * 稅率
     */
    @XStreamAlias("TaxRate")
    private BigDecimal taxRate;

    /**
     * 總稅額
     */
    @XStreamAlias("TaxAmount")
    private Long taxAmount;
    
	/**
	 * 含稅總金額
	 */
	@XStreamAlias("TotalAmount")
	private Long totalAmount;
    
    /**
     * 折扣金額
     */
    @XStreamAlias("DiscountAmount")
    private Long discountAmount;

    /**
     * 銷售總金額(原幣別)
     */
    @XStreamAlias("OriginalCurrencyAmount")
    private BigDecimal originalCurrencyAmount;

    /**
     * 匯率
     */
    @XStreamAlias("ExchangeRate")
    private BigDecimal exchangeRate;

    /**
     * 幣別
     */
    @XStreamAlias("Currency")
    private String currency;

    /**
     * 銷售明細總計
     * @return the salesAmount
     */
    public Long getSalesAmount() {
    	// Every getter in this class reads a missing value as zero, so an unset amount and a real
    	// zero look the same.
    	if(this.salesAmount==null){
    		return 0L;
    	}
        return salesAmount;
    }

    /**
     * 銷售明細總計
     * @param salesAmount the salesAmount to set
     */
    public void setSalesAmount(Long salesAmount) {
        this.salesAmount = salesAmount;
    }

    /**
     * 課稅別
     * @return the taxType
     */
    public String getTaxType() {
        return taxType;
    }

    /**
     * 課稅別
     * @param taxType the taxType to set
     */
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * 稅率
     * @return the taxRate
     */
    public String getTaxRate() {
    	// Decimal fields are exchanged as strings; an unset value reads back as "0".
    	if(this.taxRate==null){
    		return "0";
    	}
        // The scale given to the setter is kept, so "0.050" is returned as "0.050".
        return this.taxRate.toString();
    }

    /**
     * 稅率
     * @param taxRate the taxRate to set
     */
    public void setTaxRate(String taxRate) {
        // Null, empty or whitespace-only text clears the rate. Other text that is not a number
        // throws NumberFormatException, and the field stays unchanged.
        this.taxRate = (!GenericValidator.isBlankOrNull(taxRate))?new BigDecimal(taxRate):null;
    }

    /**
     * 總稅額
     * @return the taxAmount
     */
    public Long getTaxAmount() {
    	// An unset tax amount reads as 0L.
    	if (taxAmount == null) {
	    	return 0L;
    	}
        return taxAmount;
    }

    /**
     * 總稅額
     * @param taxAmount the taxAmount to set
     */
    public void setTaxAmount(Long taxAmount) {
        this.taxAmount = taxAmount;
    }
    
	/**
	 * 含稅總金額
	 * @return the totalAmount
	 */
	public Long getTotalAmount() {
    	if (totalAmount == null) {
	    	return 0L;
    	}
		return totalAmount;
	}

	/**
	 * 含稅總金額
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
     * 折扣金額
     * @return the discountAmount
     */
    public Long getDiscountAmount() {
    	// An unset discount reads as 0L, the same as no discount.
    	if(this.discountAmount==null){
    		return 0L;
    	}
        return discountAmount;
    }

    /**
     * 折扣金額
     * @param discountAmount the discountAmount to set
     */
    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 銷售總金額(原幣別)
     * @return the originalCurrencyAmount
     */
    public String getOriginalCurrencyAmount() {
    	if(this.originalCurrencyAmount==null){
    		return "0";
    	}
        // A negative-scale value such as "1E+3" is returned in that exponent form, not as "1000".
        return this.originalCurrencyAmount.toString();
    }

    /**
     * 銷售總金額(原幣別)
     * @param originalCurrencyAmount the originalCurrencyAmount to set
     */
    public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
        // Blank input clears the amount. Non-numeric text throws before the field changes.
        this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalCurrencyAmount))?new BigDecimal(originalCurrencyAmount):null;
    }

    /**
     * 匯率
     * @return the exchangeRate
     */
    public String getExchangeRate() {
    	// An unset rate reads as "0", which is not a usable exchange rate if a caller divides by
    	// it.
    	if(this.exchangeRate==null){
    		return "0";
    	}
        return this.exchangeRate.toString();
    }

    /**
     * 匯率
     * @param exchangeRate the exchangeRate to set
     */
    public void setExchangeRate(String exchangeRate) {
        // Same rule as the other decimal setters: blank clears, and non-numeric text throws
        // without changing the field.
        this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangeRate))?new BigDecimal(exchangeRate):null;
    }

    /**
     * 幣別
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 幣別
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
