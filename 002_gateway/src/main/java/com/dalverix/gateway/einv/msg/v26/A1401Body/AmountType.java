/*
 * Holds the amount block of an A1401 message, with each field mapped by XStream to the element
 * named in its alias. Monetary and rate values are kept as BigDecimal but exposed through String
 * getters and setters. A blank or null input is stored as zero, and an unset field reads back as
 * "0". The discount is an Integer, and tax type and currency are plain strings.
 */
package com.dalverix.gateway.einv.msg.v26.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {

	@XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;
	@XStreamAlias("TaxType")
	private String taxType;
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	/**
	 * This is the only numeric field kept as an Integer, so its setter does no string parsing and
	 * no blank-to-zero conversion.
	 */
	@XStreamAlias("DiscountAmount")
	private Integer discountAmount;
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;
	@XStreamAlias("Currency")
	private String currency;

	/**
	 * Returns BigDecimal.toString, so the scale given to the setter is kept: setting "100.50"
	 * reads back as "100.50", and a field that was never set reads "0".
	 */
	public String getSalesAmount() { // 銷售額合計
		if (salesAmount == null) {
			return "0";
		}
		return salesAmount.toString();
	}

	/**
	 * Null, empty or whitespace-only input is stored as zero. Any other text goes straight to the
	 * BigDecimal constructor, which throws NumberFormatException if the text is not a number, for
	 * example "12a".
	 */
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = new BigDecimal(
				(!GenericValidator.isBlankOrNull(salesAmount)) ? salesAmount : "0");
	}

	public String getTaxType() { // 課稅別
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTaxRate() { // 稅率
		if (taxRate == null) {
			return "0";
		}
		return taxRate.toString();
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = new BigDecimal(
				(!GenericValidator.isBlankOrNull(taxRate)) ? taxRate : "0");
	}

	public String getTaxAmount() { // 稅額
		if (taxAmount == null) {
			return "0";
		}
		return taxAmount.toString();
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(
				(!GenericValidator.isBlankOrNull(taxAmount)) ? taxAmount : "0");
	}

	public String getTotalAmount() { // 總計
		if (totalAmount == null) {
			return "0";
		}
		return totalAmount.toString();
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(
				(!GenericValidator.isBlankOrNull(totalAmount)) ? totalAmount : "0");
	}

	/**
	 * A null field reads as 0, so this getter never returns null.
	 */
	public Integer getDiscountAmount() { // 折讓金額
		if (discountAmount == null) {
			return 0;
		}
		return discountAmount;
	}

	public void setDiscountAmount(Integer discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getOriginalCurrencyAmount() { // 原幣金額
		if (originalCurrencyAmount == null) {
			return "0";
		}
		return originalCurrencyAmount.toString();
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = new BigDecimal(
				(!GenericValidator.isBlankOrNull(originalCurrencyAmount)) ? originalCurrencyAmount : "0");
	}

	public String getExchangeRate() { // 匯率
		if (exchangeRate == null) {
			return "0";
		}
		return exchangeRate.toString();
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = new BigDecimal(
				(!GenericValidator.isBlankOrNull(exchangeRate)) ? exchangeRate : "0");
	}

	public String getCurrency() { // 幣別
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
