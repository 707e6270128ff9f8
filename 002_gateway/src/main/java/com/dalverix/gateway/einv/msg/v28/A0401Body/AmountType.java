package com.dalverix.gateway.einv.msg.v28.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * 金額總計的XML類別
 */
@DataObjectAble
public class AmountType {

    /**
     * 該課稅別銷售總金額
     */
    @XStreamAlias("SalesAmount")
    private Integer salesAmount;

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
     * 折扣(讓)總金額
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
     * 該課稅別銷售總金額
     * @return the salesAmount
     */
    public Integer getSalesAmount() {
    	// Every getter in this class reads a missing value as zero, so callers cannot tell an
    	// unset amount from a real zero.
    	if(this.salesAmount==null){
    		return 0;
    	}
        return salesAmount;
    }

    /**
     * 該課稅別銷售總金額
     * @param salesAmount the salesAmount to set
     */
    public void setSalesAmount(Integer salesAmount) {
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
    	// Tax rate, original-currency amount and exchange rate are held as BigDecimal but read and
    	// written as strings; an unset value reads back as "0".
    	if(this.taxRate==null){
    		return "0";
    	}
        // toString keeps the scale given to the setter, so "0.050" comes back as "0.050", not
        // "0.05".
        return this.taxRate.toString();
    }

    /**
     * 稅率
     * @param taxRate the taxRate to set
     */
    public void setTaxRate(String taxRate) {
        // Null, empty or whitespace-only text clears the rate. Any other text must parse as a
        // BigDecimal, or the constructor throws NumberFormatException and the old value stays.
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
     * 折扣(讓)總金額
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
     * 折扣(讓)總金額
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
        // An amount given with a negative scale, such as "1E+3", is returned as "1E+3", not
        // "1000".
        return this.originalCurrencyAmount.toString();
    }

    /**
     * 銷售總金額(原幣別)
     * @param originalCurrencyAmount the originalCurrencyAmount to set
     */
    public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
        // Blank input clears the amount. Text that is not a number throws NumberFormatException
        // before the field changes.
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
