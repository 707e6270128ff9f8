/*
 * Holds the amount block of an A0101 invoice message. XStream maps it to XML elements through the
 * aliases on its fields. Decimal amounts are kept as BigDecimal but pass through the accessors as
 * strings. Each setter turns a blank or null string into zero and parses any other text, and each
 * getter reports an unset value as "0", so callers get a numeric string in either case. The
 * discount is an Integer that also reads as zero when unset, while tax type and currency pass
 * through unchanged.
 */
package com.dalverix.gateway.einv.msg.v26.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * @Purpose: [A0101] - 兩聯式發票金額結構內含小計、稅別、稅率、稅額、總計、外幣相關資訊
 *
 */
@DataObjectAble
public class AmountType {

	/**
	 * （必要）小計 SAL-Sales Amount : Decimal
	 */
	@XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;

	/**
	 * （必要）稅別 TAX-Tax Type : String
	 */
	@XStreamAlias("TaxType")
	private String taxType;
	
	/**
	 * （必要）稅率 TCA-Tax Rate : Decimal
	 */
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;

	/**
	 * （必要）稅額 TXA-Tax Amount : Decimal
	 */
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;

	/**
	 * （必要）總計 AMT-Total Amount : Decimal
	 */
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	
	/**
	 * （選用）折讓 折讓金額請輸入負值 DAM-Discount Amount : Integer
	 */
	@XStreamAlias("DiscountAmount")
	private Integer discountAmount;

	/**
	 * (選用) 原幣金額 OCA-Original Currency Amount : Decimal
	 */
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	/**
	 * (選用) 匯率 ERT-Exchange Rate : Decimal
	 */
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;
	
	/**
	 * (必要) 幣別 CUT-Currency
	 */
	@XStreamAlias("Currency")
	private String currency;

	/**
	 * An unset amount and one set to zero both read back as "0". A set value keeps its scale, so
	 * "100.50" reads back as "100.50", not "100.5".
	 */
	public String getSalesAmount() {
		if (salesAmount == null) {
			return "0";
		} else {
			return this.salesAmount.toString();
		}
	}

	public void setSalesAmount(String salesAmount) {
		// isBlankOrNull also treats whitespace-only text as blank, so "  " stores zero. Other
		// non-decimal text, such as "12a" or " 5", makes the BigDecimal constructor throw
		// NumberFormatException, and the previous value stays in place.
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
		} else {
			return this.taxRate.toString();
		}
	}

	public void setTaxRate(String taxRate) {
		// The rate follows the same blank-to-zero rule and is stored exactly as given, so "0.05"
		// and "5" stay different values and nothing rescales them.
		this.taxRate = new BigDecimal(GenericValidator.isBlankOrNull(taxRate) ? "0" : taxRate);
	}

	public String getTaxAmount() {
		if (taxAmount == null) {
			return "0";
		} else {
			return this.taxAmount.toString();
		}
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(GenericValidator.isBlankOrNull(taxAmount) ? "0" : taxAmount);
	}

	public String getTotalAmount() {
		if (totalAmount == null) {
			return "0";
		} else {
			return this.totalAmount.toString();
		}
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(GenericValidator.isBlankOrNull(totalAmount) ? "0" : totalAmount);
	}

	public Integer getDiscountAmount() {
		if (discountAmount == null) {
			// A null here reads as 0, but the setter stores null as given. A discount never set
			// and one cleared with null both read 0.
			return 0;
		} else {
			return this.discountAmount;
		}
	}

	public void setDiscountAmount(Integer discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) {
			return "0";
		} else {
			return this.originalCurrencyAmount.toString();
		}
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		// This optional foreign-currency amount also reads as "0" when absent, so the getter
		// cannot tell an omitted value from an explicit zero.
		this.originalCurrencyAmount = new BigDecimal(GenericValidator.isBlankOrNull(originalCurrencyAmount) ? "0" : originalCurrencyAmount);
	}

	public String getExchangeRate() {
		if (exchangeRate == null) {
			return "0";
		} else {
			return this.exchangeRate.toString();
		}
	}

	public void setExchangeRate(String exchangeRate) {
		// The exchange rate has the same zero default on both read and write, so a blank input and
		// a missing rate look alike to callers.
		this.exchangeRate = new BigDecimal(GenericValidator.isBlankOrNull(exchangeRate) ? "0" : exchangeRate);
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	

}
