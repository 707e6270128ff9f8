/*
 * Holds the amount block of an A0401 message: sales, tax, total, discount and original-currency
 * amounts, tax and exchange rates, and tax type and currency codes. Each decimal field is a
 * BigDecimal set from a string, where blank or null text stores null, and read back as a string,
 * where null comes out as "0". Tax type and currency are stored as the code string from the enum's
 * getValue(), and each read turns that code back into an enum through the enum's lookup method. No
 * method computes one amount from another; each value is kept as supplied.
 */
package com.dalverix.gateway.einv.msg.v32.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A0401
 */
@DataObjectAble
public class AmountType {
	
	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")
	private BigDecimal salesAmount;
	
	/**
	 * Holds the TaxTypeEnum code string rather than the enum constant.
	 */
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;
	
	@XStreamAlias("TaxRate")
	@JsonProperty("TaxRate")
	private BigDecimal taxRate;
	
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private BigDecimal taxAmount;
	
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private BigDecimal totalAmount;
	
	@XStreamAlias("DiscountAmount")
	@JsonProperty("DiscountAmount")
	private BigDecimal discountAmount;
	
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	
	@XStreamAlias("ExchangeRate")
	@JsonProperty("ExchangeRate")
	private BigDecimal exchangeRate;
	
	@XStreamAlias("Currency")
	@JsonProperty("Currency")
	private String currency;

	
	/**
	 * Blank or null clears the amount; non-numeric text such as "abc" makes the BigDecimal
	 * constructor throw NumberFormatException.
	 */
	public void setSalesAmount(String salesAmount){
		this.salesAmount = !GenericValidator.isBlankOrNull(salesAmount) ? new BigDecimal(salesAmount)
				: null;
	}
	
	/**
	 * Null reads as "0"; a set value keeps its scale, so "100.00" reads back as "100.00".
	 */
	public String getSalesAmount(){
		if(this.salesAmount == null){
			return "0";
		}
		return salesAmount.toString();
	}
	
	/**
	 * A null enum clears the stored code.
	 */
	public void setTaxType(TaxTypeEnum taxtype){
		this.taxType = taxtype != null ? taxtype.getValue() : null;
	}
	
	/**
	 * Converts the stored code back on every call through getTaxTypeEnum; that lookup decides the
	 * result for a code with no matching constant.
	 */
	public TaxTypeEnum getTaxType(){
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType)
				: null;
	}
	
	/**
	 * Parsed the same way as the amounts, so an unset rate reads as "0" from the getter.
	 */
	public void setTaxRate(String taxrate){
		this.taxRate = !GenericValidator.isBlankOrNull(taxrate) ? new BigDecimal(taxrate)
				: null;
	}
	
	public String getTaxRate(){
		if(taxRate == null){
			return "0";
		}
		return taxRate.toString();
	}
	
	public void setTaxAmount(String taxAmount){
		this.taxAmount = !GenericValidator.isBlankOrNull(taxAmount) ? new BigDecimal(taxAmount)
				: null;
	}
	
	public String getTaxAmount(){
		if(taxAmount == null){
			return "0";
		}
		return taxAmount.toString();
	}
	
	public void setTotalAmount(String totalAmount){
		this.totalAmount = !GenericValidator.isBlankOrNull(totalAmount) ? new BigDecimal(totalAmount)
				: null;
	}
	
	public String getTotalAmount(){
		if(totalAmount == null){
			return "0";
		}
		return totalAmount.toString();
	}
	
	public void setDiscountAmount(String discountamount){
		this.discountAmount = !GenericValidator.isBlankOrNull(discountamount) ? new BigDecimal(discountamount)
				: null;
	}
	
	public String getDiscountAmount(){
		if(discountAmount == null){
			return "0";
		}
		return discountAmount.toString();
	}
	
	public void setOriginalCurrencyAmount(String originalcurrencyamount){
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalcurrencyamount) ? new BigDecimal(originalcurrencyamount)
				: null;
	}
	
	public String getOriginalCurrencyAmount(){
		if(originalCurrencyAmount == null){
			return "0";
		}
		return originalCurrencyAmount.toString();
	}
	
	/**
	 * Blank or null clears the rate, which then reads as "0".
	 */
	public void setExchangeRate(String exchangerate){
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangerate) ? new BigDecimal(exchangerate)
				: null;
	}
	
	public String getExchangeRate(){
		if(exchangeRate == null){
			return "0";
		}
		return exchangeRate.toString();
	}
	
	/**
	 * Stores the code from getValue(); null clears it.
	 */
	public void setCurrency(CurrencyCodeEnum currency){
		this.currency = currency != null ? currency.getValue() : null;
	}
	
	/**
	 * Looks the enum up from the stored code on each call, as getTaxType does.
	 */
	public CurrencyCodeEnum getCurrency(){
		return currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(currency)
				: null;
	}
}
