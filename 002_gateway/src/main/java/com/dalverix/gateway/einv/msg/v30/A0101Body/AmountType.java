/*
 * Carries the amount block of an A0101 message, with each field mapped to an XML element by
 * XStream. Tax type and currency are kept as their string codes and rebuilt through the enum
 * lookups on read. Rate, original-currency amount and exchange rate are kept as BigDecimal but set
 * and read as strings. The Long getters and the decimal getters never return null: an unset amount
 * reads as 0 and an unset decimal as the string "0", so callers cannot tell unset from zero.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	@XStreamAlias("SalesAmount")
	private Long salesAmount;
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
	public void setSalesAmount(Long salesamount) {
		this.salesAmount = salesamount;
	}
	/**
	 * XStream fills fields directly, so a missing element leaves the field null and this getter
	 * yields 0L, the same rule as the other Long getters.
	 */
	public Long getSalesAmount() {
		if(this.salesAmount == null) {
			return 0L;
		}
		return salesAmount;
	}
	public void setTaxType(TaxTypeEnum taxtype) {
		this.taxType = (taxtype != null ? taxtype.getValue() : null);
	}
	/**
	 * The stored code, null included, goes straight to the enum lookup; unlike getCurrency there
	 * is no null short-circuit here.
	 */
	public TaxTypeEnum getTaxType() {
		return TaxTypeEnum.getTaxTypeEnum(this.taxType);
	}
	/**
	 * Blank or null text clears the rate; anything else must parse as a BigDecimal or
	 * NumberFormatException escapes. The input's scale is kept, so "5.00" reads back as "5.00",
	 * not "5".
	 */
	public void setTaxRate(String taxrate) {
		this.taxRate = (!GenericValidator.isBlankOrNull(taxrate)?new BigDecimal(taxrate):null);
	}
	public String getTaxRate() {
		if(this.taxRate==null){
			return "0";
		}
		return this.taxRate.toString();
	}
	public void setTaxAmount(Long taxamount) {
		this.taxAmount = taxamount;
	}
	public Long getTaxAmount() {
		if(this.taxAmount == null) {
			return 0L;
		}
		return taxAmount;
	}
	public void setTotalAmount(Long totalamount) {
		this.totalAmount = totalamount;
	}
	public Long getTotalAmount() {
		if(this.totalAmount == null) {
			return 0L;
		}
		return totalAmount;
	}
	public void setDiscountAmount(Long discountamount) {
		this.discountAmount = discountamount;
	}
	public Long getDiscountAmount() {
		if(this.discountAmount == null) {
			return 0L;
		}
		return discountAmount;
	}
	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalcurrencyamount)?new BigDecimal(originalcurrencyamount):null);
	}
	public String getOriginalCurrencyAmount() {
		if(this.originalCurrencyAmount==null){
			return "0";
		}
		return this.originalCurrencyAmount.toString();
	}
	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate)?new BigDecimal(exchangerate):null);
	}
	public String getExchangeRate() {
		if(this.exchangeRate==null){
			return "0";
		}
		return this.exchangeRate.toString();
	}
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency != null ? currency.getValue() : null);
	}
	public CurrencyCodeEnum getCurrency() {
		// Null when no currency is set; otherwise the code is looked up again on each call.
		return (this.currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null);
	}
	
}
