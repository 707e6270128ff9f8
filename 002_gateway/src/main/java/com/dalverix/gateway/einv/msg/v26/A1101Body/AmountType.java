package com.dalverix.gateway.einv.msg.v26.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * The Class AmountType.
 */
@DataObjectAble
public class AmountType {

	/** The sales amount. */
	@XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;

	/** The tax type. */
	@XStreamAlias("TaxType")
	private String taxType;

	/** The tax rate. */
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;

	/** The tax amount. */
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;

	/** The total amount. */
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;

	/** The discount amount. */
	@XStreamAlias("DiscountAmount")
	private Integer discountAmount;

	/** The original currency amount. */
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	/** The exchange rate. */
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;

	/** The currency. */
	@XStreamAlias("Currency")
	private String currency;

	/**
	 * Gets the sales amount.
	 *
	 * @return the sales amount
	 */
	public String getSalesAmount() {
		// A field that was never set reads back as "0", so callers cannot tell an unset amount
		// from an explicit zero. toString keeps the parsed scale, so "100.00" comes back as
		// "100.00", not "100".
		return salesAmount == null ? "0" : salesAmount.toString();
	}

	/**
	 * Sets the sales amount.
	 *
	 * @param salesAmount
	 *            the new sales amount
	 */
	public void setSalesAmount(String salesAmount) {
		// Null, empty or whitespace-only input is stored as zero. Any other text must parse as a
		// decimal, or the BigDecimal constructor throws NumberFormatException and the old value
		// stays. Surrounding spaces are not trimmed, so " 5 " throws.
		this.salesAmount = new BigDecimal(
				GenericValidator.isBlankOrNull(salesAmount) ? "0" : salesAmount);
	}

	/**
	 * Gets the tax type.
	 *
	 * @return the tax type
	 */
	public String getTaxType() {
		return taxType;
	}

	/**
	 * Sets the tax type.
	 *
	 * @param taxType
	 *            the new tax type
	 */
	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	/**
	 * Gets the tax rate.
	 *
	 * @return the tax rate
	 */
	public String getTaxRate() {
		return taxRate == null ? "0" : taxRate.toString();
	}

	/**
	 * Sets the tax rate.
	 *
	 * @param taxRate
	 *            the new tax rate
	 */
	public void setTaxRate(String taxRate) {
		// This uses the same blank-to-zero rule, so a missing rate is stored as 0, not left null.
		this.taxRate = new BigDecimal(GenericValidator.isBlankOrNull(taxRate) ? "0" : taxRate);
	}

	/**
	 * Gets the tax amount.
	 *
	 * @return the tax amount
	 */
	public String getTaxAmount() {
		return taxAmount == null ? "0" : taxAmount.toString();
	}

	/**
	 * Sets the tax amount.
	 *
	 * @param taxAmount
	 *            the new tax amount
	 */
	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(
				GenericValidator.isBlankOrNull(taxAmount) ? "0" : taxAmount);
	}

	/**
	 * Gets the total amount.
	 *
	 * @return the total amount
	 */
	public String getTotalAmount() {
		return totalAmount == null ? "0" : totalAmount.toString();
	}

	/**
	 * Sets the total amount.
	 *
	 * @param totalAmount
	 *            the new total amount
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(
				GenericValidator.isBlankOrNull(totalAmount) ? "0" : totalAmount);
	}

	/**
	 * Gets the discount amount.
	 *
	 * @return the discount amount
	 */
	public Integer getDiscountAmount() {
		// Unlike the decimal fields, this is an Integer and reads back as the number 0 rather than
		// the text "0" when unset.
		return discountAmount == null ? 0 : discountAmount;
	}

	/**
	 * Sets the discount amount.
	 *
	 * @param discountAmount
	 *            the new discount amount
	 */
	public void setDiscountAmount(Integer discountAmount) {
		// Null is stored as given. No blank handling applies because the value is already numeric.
		this.discountAmount = discountAmount;
	}

	/**
	 * Gets the original currency amount.
	 *
	 * @return the original currency amount
	 */
	public String getOriginalCurrencyAmount() {
		return originalCurrencyAmount == null ? "0"
				: originalCurrencyAmount.toString();
	}

	/**
	 * Sets the original currency amount.
	 *
	 * @param originalCurrencyAmount
	 *            the new original currency amount
	 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = new BigDecimal(
				GenericValidator.isBlankOrNull(originalCurrencyAmount) ? "0"
						: originalCurrencyAmount);
	}

	/**
	 * Gets the exchange rate.
	 *
	 * @return the exchange rate
	 */
	public String getExchangeRate() {
		return exchangeRate == null ? "0" : exchangeRate.toString();
	}

	/**
	 * Sets the exchange rate.
	 *
	 * @param exchangeRate
	 *            the new exchange rate
	 */
	public void setExchangeRate(String exchangeRate) {
		// This uses the same blank-to-zero rule as the amounts, so an unset exchange rate reads
		// back as "0", not as a rate of one.
		this.exchangeRate = new BigDecimal(
				GenericValidator.isBlankOrNull(exchangeRate) ? "0" : exchangeRate);
	}

	/**
	 * Gets the currency.
	 *
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Sets the currency.
	 *
	 * @param currency
	 *            the new currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
