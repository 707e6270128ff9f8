/*
 * Carries the invoice amount block for the XStream message mapping. Money and rate fields are
 * BigDecimal values exposed as strings under one convention: null or blank input becomes zero,
 * other text is parsed as a decimal, and an unset field reads as "0". The discount amount differs:
 * it is a nullable Integer that its setter passes through unchanged and that reads as 0 when null.
 * Tax type and currency are plain text.
 */
package com.dalverix.gateway.einv.msg.v27.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>
 * 傳送訊息之發票金額資訊
 * </p>
 * 
 */
@DataObjectAble
public class AmountType {
	
	/**
	 * <p>
	 * 銷售總額。
	 * </p>
	 */
	@XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;
	
	/**
	 * <p>
	 * 課稅別。
	 * </p>
	 */
	@XStreamAlias("TaxType")
	private String taxType;
	
	/**
	 * <p>
	 * 稅率。
	 * </p>
	 */
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;
	
	/**
	 * <p>
	 * 稅額。
	 * </p>
	 */
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;
	
	/**
	 * <p>
	 * 總計。
	 * </p>
	 */
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	
	/**
	 * <p>
	 * 折讓總計，未設定時取值為 0。
	 * </p>
	 */
	@XStreamAlias("DiscountAmount")
	private Integer discountAmount;
	
	/**
	 * <p>
	 * 原始幣別總計。
	 * </p>
	 */
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	
	/**
	 * <p>
	 * 匯率。
	 * </p>
	 */
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;
	
	/**
	 * <p>
	 * 原始幣別代號。
	 * </p>
	 */
	@XStreamAlias("Currency")
	private String currency;

	/**
	 * Returns "0" both when the field was never set and when it was set from blank text, because
	 * the setter stores zero for blank input.
	 */
	public String getSalesAmount() {
		if (salesAmount == null){
			return "0";
		}
		return salesAmount.toString();
	}

	/**
	 * Non-numeric text such as "1,000" throws NumberFormatException from the BigDecimal
	 * constructor, and the previous value is kept.
	 */
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = new BigDecimal(GenericValidator.isBlankOrNull(salesAmount) ? "0" : salesAmount);
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTaxRate() {
		if (taxRate == null) {
			return "0";
		}
		return taxRate.toString();
	}

	/**
	 * The rate is kept exactly as written, so "0.05" stays "0.05". Nothing in this class relates
	 * it to taxAmount or salesAmount.
	 */
	public void setTaxRate(String taxRate) {
		this.taxRate = new BigDecimal(GenericValidator.isBlankOrNull(taxRate) ? "0" : taxRate);		
	}

	public String getTaxAmount() {
		if (taxAmount == null) {
			return "0";
		}
		return taxAmount.toString();
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(GenericValidator.isBlankOrNull(taxAmount) ? "0" : taxAmount);
	}

	public String getTotalAmount() {
		if (totalAmount == null) {
			return "0";
		}
		return totalAmount.toString();
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(GenericValidator.isBlankOrNull(totalAmount) ? "0" : totalAmount);
	}

	/**
	 * Null is reported as 0 through autoboxing, so callers always receive a non-null Integer.
	 */
	public Integer getDiscountAmount() {
		if (discountAmount == null) {
			return 0;
		}
		return discountAmount;
	}

	/**
	 * Accepts and stores null, unlike the string setters, which always store a number. The getter
	 * hides that null.
	 */
	public void setDiscountAmount(Integer discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) {
			return "0";
		}
		return originalCurrencyAmount.toString();
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = new BigDecimal(GenericValidator.isBlankOrNull(originalCurrencyAmount) ? "0" : originalCurrencyAmount);
	}

	public String getExchangeRate() {
		if (exchangeRate == null) {
			return "0";
		}
		return exchangeRate.toString();
	}

	/**
	 * A blank rate is stored as zero, the same rule as the amount fields.
	 */
	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = new BigDecimal(GenericValidator.isBlankOrNull(exchangeRate) ? "0" : exchangeRate);
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	

}
