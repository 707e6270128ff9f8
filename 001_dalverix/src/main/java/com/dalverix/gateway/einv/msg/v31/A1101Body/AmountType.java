/*
 * Holds the money totals of an A1101 invoice message and maps each field to a same-named element
 * in XML through XStream and in JSON through Jackson. Whole amounts are kept as Long. The rate and
 * foreign-currency figures are parsed from text into BigDecimal and handed back as text. Tax type
 * and currency are stored as the string values of their enums and turned back into enums on each
 * read. Every numeric getter reports an unset field as 0 or "0", so a reader cannot tell a missing
 * amount from a zero one.
 */
package com.dalverix.gateway.einv.msg.v31.A1101Body;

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
	@JsonProperty(value = "SalesAmount")
	private Long salesAmount;

	@XStreamAlias("TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;

	@XStreamAlias("TaxRate")
	@JsonProperty(value = "TaxRate")
	private BigDecimal taxRate;

	@XStreamAlias("TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;

	@XStreamAlias("TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;

	@XStreamAlias("DiscountAmount")
	@JsonProperty(value = "DiscountAmount")
	private Long discountAmount;

	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	@XStreamAlias("ExchangeRate")
	@JsonProperty(value = "ExchangeRate")
	private BigDecimal exchangeRate;

	@XStreamAlias("Currency")
	@JsonProperty(value = "Currency")
	private String currency;

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	/**
	 * Returns 0L instead of null when unset; the field itself stays null. The other Long getters
	 * below follow the same rule.
	 */
	public Long getSalesAmount() {
		if (salesAmount == null)
			return 0L;
		return salesAmount;
	}

	/**
	 * Stores the enum's getValue string, not the enum itself; a null argument clears the field.
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = (taxType == null) ? null : taxType.getValue();
	}

	/**
	 * Rebuilds the enum from the stored string on every call through TaxTypeEnum.getTaxTypeEnum.
	 */
	public TaxTypeEnum getTaxType() {
		return (this.taxType == null) ? null
				: TaxTypeEnum.getTaxTypeEnum(this.taxType);
	}

	/**
	 * Null or whitespace-only text clears the rate. Any other text must parse as a decimal or new
	 * BigDecimal throws NumberFormatException: "5" stores 5, and "abc" throws.
	 */
	public void setTaxRate(String taxRate) {
		this.taxRate = (GenericValidator.isBlankOrNull(taxRate)) ? null
				: new BigDecimal(taxRate);
	}

	/**
	 * BigDecimal.toString keeps the scale of the parsed text, so "0.050" comes back as "0.050",
	 * not "0.05".
	 */
	public String getTaxRate() {
		if (this.taxRate == null) {
			return "0";
		} else
			return this.taxRate.toString();
	}

	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	public Long getTaxAmount() {
		if (taxAmount == null)
			return 0L;
		return taxAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null)
			return 0L;
		return totalAmount;
	}

	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public Long getDiscountAmount() {
		if (discountAmount == null)
			return 0L;
		return discountAmount;
	}

	/**
	 * Same blank-clears, parse-or-throw rule as the tax rate.
	 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = GenericValidator
				.isBlankOrNull(originalCurrencyAmount) ? null : new BigDecimal(
				originalCurrencyAmount);
	}

	public String getOriginalCurrencyAmount() {
		if (this.originalCurrencyAmount == null) {
			return "0";
		} else
			return this.originalCurrencyAmount.toString();
	}

	/**
	 * Same blank-clears, parse-or-throw rule as the tax rate.
	 */
	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = (GenericValidator.isBlankOrNull(exchangeRate)) ? null
				: new BigDecimal(exchangeRate);
	}

	public String getExchangeRate() {
		if (this.exchangeRate == null) {
			return "0";
		} else
			return this.exchangeRate.toString();
	}

	/**
	 * Stores only the enum's string value; null clears it.
	 */
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency == null) ? null : currency.getValue();
	}

	/**
	 * Converts the stored code back through CurrencyCodeEnum.getCurrencyCodeEnum on each call.
	 */
	public CurrencyCodeEnum getCurrency() {
		return (this.currency == null) ? null : CurrencyCodeEnum
				.getCurrencyCodeEnum(this.currency);
	}
}
