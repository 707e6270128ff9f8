/*
 * Holds the amount block of an A0101 message. The sales, tax, total, discount and foreign-currency
 * figures are kept as BigDecimal, and the tax type and currency are kept as their code strings.
 * The XStream and Jackson annotations give each field the element or property name used in XML and
 * JSON. Numeric setters take text and parse it, with blank text becoming null. Numeric getters
 * turn the value back into text and report a missing value as "0". The enum setters and getters
 * convert between enum constants and the stored codes.
 */
package com.dalverix.gateway.einv.msg.v32.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {
	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")
	private BigDecimal salesAmount;
	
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
	 * Blank or null input clears the field. Any other text must be a valid BigDecimal literal, or
	 * the constructor throws NumberFormatException. For example, "100.50" is stored with scale 2
	 * and reads back as "100.50".
	 */
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = (!GenericValidator.isBlankOrNull(salesAmount))?new BigDecimal(salesAmount):null;
	}
	
	/**
	 * A field that was never set, or was set blank, reads as "0", so callers cannot tell it from
	 * an explicit zero. BigDecimal.toString may use exponent notation: a value parsed from "1E+3"
	 * comes back as "1E+3".
	 */
	public String getSalesAmount() {
		if ( salesAmount == null ) {
			return "0";
		}
		
		return salesAmount.toString();
	}
	
	/**
	 * Only the enum's code string is stored; null clears it.
	 */
	public void setTaxType(TaxTypeEnum taxtype) {
		this.taxType = (taxtype!=null)?taxtype.getValue():null;
	}

	/**
	 * The stored code, including null, goes straight to TaxTypeEnum.getTaxTypeEnum for the lookup.
	 */
	public TaxTypeEnum getTaxType() {
		return TaxTypeEnum.getTaxTypeEnum(taxType);
	}

	public void setTaxRate(String taxrate) {
		this.taxRate = (!GenericValidator.isBlankOrNull(taxrate))?new BigDecimal(taxrate):null;
	}
	
	public String getTaxRate() {
		if ( taxRate == null ) {
			return "0";
		}
		
		return taxRate.toString();
	}
	

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = (!GenericValidator.isBlankOrNull(taxAmount))?new BigDecimal(taxAmount):null;
	}
	
	public String getTaxAmount() {
		if ( taxAmount == null ) {
			return "0";
		}
		
		return taxAmount.toString();
	}
	
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = (!GenericValidator.isBlankOrNull(totalAmount))?new BigDecimal(totalAmount):null;
	}

	public String getTotalAmount() {
		if ( totalAmount == null ) {
			return "0";
		}
		
		return totalAmount.toString();
	}
	
	public void setDiscountAmount(String discountamount) {
		this.discountAmount = (!GenericValidator.isBlankOrNull(discountamount))?new BigDecimal(discountamount):null;
	}

	public String getDiscountAmount() {
		if ( discountAmount == null ) {
			return "0";
		}
		
		return discountAmount.toString();
	}
	
	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalcurrencyamount))?new BigDecimal(originalcurrencyamount):null;
	}

	public String getOriginalCurrencyAmount() {
		if ( originalCurrencyAmount == null ) {
			return "0";
		}
		
		return originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate))?new BigDecimal(exchangerate):null;
	}

	public String getExchangeRate() {
		if ( exchangeRate == null ) {
			return "0";
		}
		
		return exchangeRate.toString();
	}

	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency!=null)?currency.getValue():null;
	}
	
	/**
	 * Unlike getTaxType, a missing code returns null here without calling the lookup.
	 */
	public CurrencyCodeEnum getCurrency() {
		return (currency!=null)?CurrencyCodeEnum.getCurrencyCodeEnum(currency):null;
	}
}
