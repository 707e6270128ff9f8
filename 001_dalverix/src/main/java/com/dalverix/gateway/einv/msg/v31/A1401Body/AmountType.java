/*
 * Holds the amount block of an A1401 invoice message as a bean, which XStream maps to XML elements
 * and Jackson to JSON keys using the annotated names. Setters take typed input (enums, Longs or
 * numeric strings) and store it in the form the message carries: enum codes as strings and
 * decimals as BigDecimal. Getters convert the stored values back. Most getters return zero, as 0L
 * or "0", when a value is unset; only the tax type and currency return an enum.
 */
package com.dalverix.gateway.einv.msg.v31.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

	public AmountType() {
		super();
	}

	// 發票銷售金額
	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")
	private Long salesAmount;

	// 課稅別
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;

	// 發票課稅稅率
	@XStreamAlias("TaxRate")
	@JsonProperty("TaxRate")
	private BigDecimal taxRate;

	// 發票營業稅額
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private Long taxAmount;

	// 發票總金額
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;

	// 折讓總金額
	@XStreamAlias("DiscountAmount")
	@JsonProperty("DiscountAmount")
	private Long discountAmount;

	// 原始幣別金額
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	// 匯率
	@XStreamAlias("ExchangeRate")
	@JsonProperty("ExchangeRate")
	private BigDecimal exchangeRate;

	// 原始幣別代號
	@XStreamAlias("Currency")
	@JsonProperty("Currency")
	private String currency;

	/**
	 * 發票銷售金額
	 *
	 * @param salesamount
	 */
	public void setSalesAmount(Long salesamount) {

		this.salesAmount = salesamount;
	}

	/**
	 * 發票銷售金額
	 *
	 */
	public Long getSalesAmount() {

		// An unset sales amount reads back as 0, so callers cannot tell a missing value from an
		// explicit zero; the tax, total and discount amount getters below behave the same way.
		if (this.salesAmount == null) {
			return 0L;
		}
		return this.salesAmount;
	}

	/**
	 * 課稅別
	 *
	 * @param taxtype
	 */
	public void setTaxType(TaxTypeEnum taxtype) {

		// Stores the enum's code string rather than the enum itself, which is what the TaxType
		// element carries; a null enum clears the field.
		this.taxType = (taxtype != null ? taxtype.getValue() : null);
	}

	/**
	 * 課稅別
	 *
	 */
	public TaxTypeEnum getTaxType() {

		// The stored code is passed to the lookup even when it is null, so what an unset tax type
		// returns depends on TaxTypeEnum.getTaxTypeEnum; getCurrency below checks for null before
		// its lookup.
		return TaxTypeEnum.getTaxTypeEnum(this.taxType);
	}

	/**
	 * 發票課稅稅率
	 *
	 * @param taxrate
	 */
	public void setTaxRate(String taxrate) {

		// Null, empty or whitespace-only text clears the rate. Any other text must parse as a
		// BigDecimal or a NumberFormatException is thrown: "5" is stored, but "5%" fails.
		this.taxRate = (!GenericValidator.isBlankOrNull(taxrate) ? new BigDecimal(taxrate) : null);
	}

	/**
	 * 發票課稅稅率
	 *
	 */
	public String getTaxRate() {

		if (this.taxRate == null) {
			return "0";
		}
		// BigDecimal.toString keeps the scale the value was given with, so a rate set as "0.050"
		// reads back as "0.050", not "0.05".
		return this.taxRate.toString();
	}

	/**
	 * 發票營業稅額
	 *
	 * @param taxamount
	 */
	public void setTaxAmount(Long taxamount) {

		this.taxAmount = taxamount;
	}

	/**
	 * 發票營業稅額
	 *
	 */
	public Long getTaxAmount() {

		if (this.taxAmount == null) {
			return 0L;
		}
		return this.taxAmount;
	}

	/**
	 * 發票總金額
	 *
	 * @param totalamount
	 */
	public void setTotalAmount(Long totalamount) {

		this.totalAmount = totalamount;
	}

	/**
	 * 發票總金額
	 *
	 */
	public Long getTotalAmount() {

		if (this.totalAmount == null) {
			return 0L;
		}
		return this.totalAmount;
	}

	/**
	 * 折讓總金額
	 *
	 * @param discountamount
	 */
	public void setDiscountAmount(Long discountamount) {

		this.discountAmount = discountamount;
	}

	/**
	 * 折讓總金額
	 *
	 */
	public Long getDiscountAmount() {

		if (this.discountAmount == null) {
			return 0L;
		}
		return this.discountAmount;
	}

	/**
	 * 原始幣別金額
	 *
	 * @param originalcurrencyamount
	 */
	public void setOriginalCurrencyAmount(String originalcurrencyamount) {

		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalcurrencyamount) ? new BigDecimal(originalcurrencyamount) : null);
	}

	/**
	 * 原始幣別金額
	 *
	 */
	public String getOriginalCurrencyAmount() {

		if (this.originalCurrencyAmount == null) {
			return "0";
		}
		return this.originalCurrencyAmount.toString();
	}

	/**
	 * 匯率
	 *
	 * @param exchangerate
	 */
	public void setExchangeRate(String exchangerate) {

		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate) ? new BigDecimal(exchangerate) : null);
	}

	/**
	 * 匯率
	 *
	 */
	public String getExchangeRate() {

		if (this.exchangeRate == null) {
			return "0";
		}
		return this.exchangeRate.toString();
	}

	/**
	 * 原始幣別代號
	 *
	 * @param currency
	 */
	public void setCurrency(CurrencyCodeEnum currency) {

		this.currency = (currency != null ? currency.getValue() : null);
	}

	/**
	 * 原始幣別代號
	 *
	 */
	public CurrencyCodeEnum getCurrency() {

		return (this.currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null);
	}

}
