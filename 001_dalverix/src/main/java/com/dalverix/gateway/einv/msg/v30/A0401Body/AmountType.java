/*
 * Holds the amount section of an A0401 message as a bean that XStream and Jackson map field by
 * field to the element named in each alias. Whole amounts are kept as Long, rates and
 * foreign-currency figures as BigDecimal built from strings, and tax type and currency as their
 * enums' code strings. Setters convert inward and getters convert back. Unset numeric values read
 * as zero rather than null, while unset enum fields read as null.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")
	private Long salesAmount;
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;
	@XStreamAlias("TaxRate")
	@JsonProperty("TaxRate")
	private BigDecimal taxRate;
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
    private Long taxAmount;
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;
	@XStreamAlias("DiscountAmount")
	@JsonProperty("DiscountAmount")
	private Long discountAmount;
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	@XStreamAlias("ExchangeRate")
	@JsonProperty("ExchangeRate")
	private BigDecimal exchangeRate;
	@XStreamAlias("Currency")
	@JsonProperty("Currency")
	private String currency;
	
	public AmountType() {
		super();
	}
	
	public void setSalesAmount(Long salesamount){
		this.salesAmount = salesamount;
	}
	
	/**
	 * Null and an explicit 0 both read back as 0, so a caller cannot tell an unset amount from a
	 * zero one through this getter.
	 */
	public Long getSalesAmount(){
		if (this.salesAmount == null)
			return 0l;
		return this.salesAmount;
	}
	
	public void setTaxType(TaxTypeEnum taxtype){
		// Only the enum's code string is kept, and getTaxType rebuilds the enum from it via
		// getTaxTypeEnum; passing null clears the field.
		this.taxType = (taxtype != null)?taxtype.getValue():null;
	}
	
	public TaxTypeEnum getTaxType(){
		return (this.taxType != null)?TaxTypeEnum.getTaxTypeEnum(this.taxType):null;
	}
	
	public void setTaxRate(String taxrate){
		// Blank or null input clears the rate. Any other text goes straight to the BigDecimal
		// constructor, so non-numeric text throws NumberFormatException and nothing is stored.
		this.taxRate = (!GenericValidator.isBlankOrNull(taxrate))?new BigDecimal(taxrate):null;
	}
	
	public String getTaxRate(){
		if (this.taxRate == null){
			return "0";
		}
		// BigDecimal keeps the scale it was parsed with, so setTaxRate("0.050") reads back as
		// "0.050", not "0.05".
		return this.taxRate.toString();
	}
	
	public void setTaxAmount(Long taxamount){
		this.taxAmount = taxamount;
	}
	
	public Long getTaxAmount(){
		if (this.taxAmount == null)
			return 0l;
		return this.taxAmount;
	}
	
	public void setTotalAmount(Long totalamount){
		this.totalAmount = totalamount;
	}
	
	public Long getTotalAmount(){
		if (this.totalAmount == null)
			return 0l;
		return this.totalAmount;
	}

	public void setDiscountAmount(Long discountamount){
		this.discountAmount = discountamount;
	}
	
	public Long getDiscountAmount(){
		if (this.discountAmount == null)
			return 0l;
		return this.discountAmount;
	}

	public void setOriginalCurrencyAmount(String originalcurrencyamount){
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalcurrencyamount))?new BigDecimal(originalcurrencyamount):null;
	}
	
	public String getOriginalCurrencyAmount(){
		if (this.originalCurrencyAmount == null)
			return "0";
		return this.originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangerate){
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate))?new BigDecimal(exchangerate):null;
	}
	
	public String getExchangeRate(){
		if (this.exchangeRate == null)
			return "0";
		return this.exchangeRate.toString();
	}

	public void setCurrency(CurrencyCodeEnum currency){
		this.currency = (currency != null)?currency.getValue():null;
	}
	
	public CurrencyCodeEnum getCurrency(){
		// Reads the stored code string back into the enum through getCurrencyCodeEnum; a null
		// field returns null rather than a default currency.
		return (this.currency != null)?CurrencyCodeEnum.getCurrencyCodeEnum(currency):null;
	}

}
