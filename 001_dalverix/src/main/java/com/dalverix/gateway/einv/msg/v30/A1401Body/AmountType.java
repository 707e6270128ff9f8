/*
 * Carries the sales, tax, discount, total and foreign-currency figures of one message body, each
 * bound by annotation to an XML element and JSON property of the same name. Values are kept in a
 * storage form and converted at the accessors: whole amounts as Long, rates and foreign amounts as
 * BigDecimal parsed from text, and tax type and currency as the String code of their enum. Every
 * numeric getter turns an unset value into 0 or "0", so callers never get null for a number.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

	@XStreamAlias(value = "SalesAmount")
	@JsonProperty(value = "SalesAmount")
	private Long salesAmount;

	@XStreamAlias(value = "TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;

	@XStreamAlias(value = "TaxRate")
	@JsonProperty(value = "TaxRate")
	private BigDecimal taxRate;

	@XStreamAlias(value = "TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;

	@XStreamAlias(value = "TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;

	@XStreamAlias(value = "DiscountAmount")
	@JsonProperty(value = "DiscountAmount")
	private Long discountAmount;

	@XStreamAlias(value = "OriginalCurrencyAmount")
	@JsonProperty(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	@XStreamAlias(value = "ExchangeRate")
	@JsonProperty(value = "ExchangeRate")
	private BigDecimal exchangeRate;

	@XStreamAlias(value = "Currency")
	@JsonProperty(value = "Currency")
	private String currency;

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	/**
	 * Returns 0 rather than null when unset, so an absent amount and an explicit zero read the
	 * same. The other Long getters follow this rule.
	 */
	public Long getSalesAmount() {
		if (salesAmount == null) {
			return (long) 0;
		}
		return salesAmount;
	}

	/**
	 * Stores only the enum's code string; a null argument clears the field.
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * Unlike getCurrency, this passes the stored code to the lookup even when it is null.
	 */
	public TaxTypeEnum getTaxType() {
		return TaxTypeEnum.getTaxTypeEnum(taxType);
	}

	public void setTaxRate(String taxRate) {

		// Null or blank text clears the rate. Any other text must parse as a BigDecimal, or the
		// constructor throws NumberFormatException before the field is touched. Example: "5" is
		// kept and read back as "5", while "  " reads back as "0".
		this.taxRate = !GenericValidator.isBlankOrNull(taxRate) ? new BigDecimal(taxRate) : null;
	}

	public String getTaxRate() {

		if (taxRate == null) {
			return "0";
		}
		return taxRate.toString();
	}

	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	public Long getTaxAmount() {
		if (taxAmount == null) {
			return (long) 0;
		}
		return taxAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null) {
			return (long) 0;
		}
		return totalAmount;
	}

	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public Long getDiscountAmount() {
		if (discountAmount == null) {
			return (long) 0;
		}
		return discountAmount;
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {

		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount) ? new BigDecimal(originalCurrencyAmount) : null;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) {
			return "0";
		}
		return originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangeRate) {

		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? new BigDecimal(exchangeRate) : null;
	}

	public String getExchangeRate() {

		if (exchangeRate == null) {
			return "0";
		}
		return exchangeRate.toString();
	}

	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = currency != null ? currency.getValue() : null;
	}

	public CurrencyCodeEnum getCurrency() {
		return currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(currency) : null;

	}

}
