/*
 * Carries the money totals of an invoice message for XStream and Jackson binding. Whole amounts
 * are Long, and their getters return 0 when unset. Tax rate, original-currency amount and exchange
 * rate are BigDecimal values set and read as strings, with blank input stored as null and read
 * back as "0". Tax type and currency are stored as the string returned by their enum's getValue
 * and turned back into the enum on read, so the bound field holds that string rather than the enum
 * itself.
 */
package com.dalverix.gateway.einv.msg.v31.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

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
	

	public AmountType(){
		
	}
	
	public void setSalesAmount(Long salesamount) {
			this.salesAmount = salesamount;
	}
	
	/**
	 * Null means unset and reads as 0L. The tax, total and discount amounts below follow the same
	 * rule, so a caller cannot tell an unset amount from zero.
	 */
	public Long getSalesAmount(){
		if(this.salesAmount==null)
			return 0L;
		else
			return salesAmount; 
	}
	
	/**
	 * A null enum clears the field. Otherwise only its getValue string is kept, and getTaxType
	 * maps that string back through TaxTypeEnum.getTaxTypeEnum.
	 */
	public void setTaxType(TaxTypeEnum taxtype) {
		this.taxType = taxtype!=null?taxtype.getValue():null;
	}
	
	public TaxTypeEnum getTaxType() {
		return this.taxType!=null?TaxTypeEnum.getTaxTypeEnum(this.taxType):null;
	}
	
	/**
	 * setTaxRate("0.05") stores 0.05, and getTaxRate then returns "0.05". Blank or null stores
	 * null, and non-numeric text throws NumberFormatException.
	 */
	public void setTaxRate(String taxrate) {
		this.taxRate = GenericValidator.isBlankOrNull(taxrate)?null:new BigDecimal(taxrate);
	}
	
	public String getTaxRate() {
		if(this.taxRate==null){
			return "0";
		}
		return taxRate.toString();
	}
	
	public void setTaxAmount(Long taxamount) {
		this.taxAmount = taxamount;
	}
	
	public Long getTaxAmount() {
		if(this.taxAmount==null)
			return 0L;
		else
			return taxAmount;
	}
	
	public void setTotalAmount(Long totalamount) {
		this.totalAmount = totalamount;
	}
	
	public Long getTotalAmount() {
		if(this.totalAmount==null)
			return 0L;
		else
			return totalAmount;
	}
	
	public void setDiscountAmount(Long discountamount) {
		this.discountAmount = discountamount;
	}
	
	public Long getDiscountAmount() {
		if(this.discountAmount==null)
			return 0L;
		else
			return discountAmount;
	}
	
	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		this.originalCurrencyAmount = GenericValidator.isBlankOrNull(originalcurrencyamount)?null:new BigDecimal(originalcurrencyamount);
	}
	
	public String getOriginalCurrencyAmount() {
		if(this.originalCurrencyAmount==null){
			return "0";
		}
		return this.originalCurrencyAmount.toString();
	}
	
	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = GenericValidator.isBlankOrNull(exchangerate)?null:new BigDecimal(exchangerate);
	}
	
	public String getExchangeRate() {
		if(this.exchangeRate==null){
			return "0";
		}
		return this.exchangeRate.toString();
	}
	
	/**
	 * Same storage rule as the tax type: only the enum's getValue string is kept, and getCurrency
	 * converts it back through CurrencyCodeEnum.getCurrencyCodeEnum.
	 */
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = currency!=null?currency.getValue():null;
	}
	
	public CurrencyCodeEnum getCurrency() {
		return this.currency!=null?CurrencyCodeEnum.getCurrencyCodeEnum(this.currency):null;
	}
	
	
}
