/*
 * Carries the amount block of an invoice message, with each field mapped to an XML element through
 * an XStream alias. Sales, tax, total and discount amounts are whole numbers passed as Integer or
 * Long. Tax rate, original currency amount and exchange rate are BigDecimal values set and read as
 * strings. Every numeric getter turns a missing value into zero ("0", 0 or 0L), so callers get no
 * null for a number. The field itself stays null, and XStream then leaves it out.
 */
package com.dalverix.gateway.einv.msg.v28.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
    @XStreamAlias("SalesAmount")
    private Integer salesAmount;
    
    @XStreamAlias("TaxType")
    private String taxType;
    
    @XStreamAlias("TaxRate")
    private BigDecimal taxRate;
    
    @XStreamAlias("TaxAmount")
    private Long taxAmount;
    
    @XStreamAlias("TotalAmount")
    private Long totalAmount;
    
    @XStreamAlias("DiscountAmount")
    private Long discountAmount;
    
    @XStreamAlias("OriginalCurrencyAmount")
    private BigDecimal originalCurrencyAmount;
    
    @XStreamAlias("ExchangeRate")
    private BigDecimal exchangeRate;

    @XStreamAlias("Currency")
    private String currency;

	/**
	 * Returns 0 when unset. The field keeps its null, so reading does not store the zero.
	 */
	public Integer getSalesAmount() {
		if (salesAmount == null) return 0;
		return salesAmount;
	}

	public void setSalesAmount(Integer salesAmount) {
		this.salesAmount = salesAmount;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTaxRate() {
		if (taxRate == null) return "0";
		return taxRate.toString();
	}

	public void setTaxRate(String taxRate) {
		// Blank or null text clears the rate. Any other text must parse as a plain decimal, so
		// "5%" or " 5" throws NumberFormatException.
		this.taxRate = (!GenericValidator.isBlankOrNull(taxRate))?new BigDecimal(taxRate):null;
	}

	public Long getTaxAmount() {
		if (taxAmount == null) return 0l;
		return taxAmount;
	}

	/**
	 * Unlike the string setters, this stores a null as is, and the getter then reports 0L.
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null) return 0l;
		return totalAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getDiscountAmount() {
		if (discountAmount == null) return 0l;
		return discountAmount;
	}

	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) return "0";
		return originalCurrencyAmount.toString();
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalCurrencyAmount))?new BigDecimal(originalCurrencyAmount):null;
	}

	public String getExchangeRate() {
		if (exchangeRate == null) return "0";
		return exchangeRate.toString();
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangeRate))?new BigDecimal(exchangeRate):null;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
}
