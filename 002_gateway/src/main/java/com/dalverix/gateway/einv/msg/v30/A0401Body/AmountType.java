/*
 * Holds the amount section of an A0401 message as fields that XStream maps to XML elements through
 * their aliases. Whole-currency amounts are Long, while rates and the original-currency amount are
 * BigDecimal. Tax type and currency are kept as their enum's code string. Setters leave a field
 * null when given null or blank text. Getters substitute 0, "0" or null, so callers always get a
 * usable amount but cannot tell an unset amount from a zero one.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	/**
	 * XStream reads and writes the fields directly, so a null field stays absent from the XML even
	 * though getSalesAmount reports 0.
	 */
	@XStreamAlias(value = "SalesAmount")
	private Long salesAmount;

	/**
	 * Stored as the enum's code string rather than the enum, so the XML carries only the code;
	 * setTaxType and getTaxType convert in each direction.
	 */
	@XStreamAlias(value = "TaxType")
	private String taxType;

	@XStreamAlias(value = "TaxRate")
	private BigDecimal taxRate;

	@XStreamAlias(value = "TaxAmount")
	private Long taxAmount;

	@XStreamAlias(value = "TotalAmount")
	private Long totalAmount;

	@XStreamAlias(value = "DiscountAmount")
	private Long discountAmount;

	@XStreamAlias(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	@XStreamAlias(value = "ExchangeRate")
	private BigDecimal exchangeRate;

	@XStreamAlias(value = "Currency")
	private String currency;

	/**
	 * 設置商品未稅銷售額
	 * 
	 * @param salesamount
	 */
	public void setSalesAmount(Long salesamount) {
		this.salesAmount = salesamount;
	}

	/**
	 * 取得商品未稅銷售額
	 * 
	 * @return
	 */
	public Long getSalesAmount() {
		// The literal 0l autoboxes to a Long of zero, so the result is never null.
		return salesAmount == null ? 0l : salesAmount;
	}

	/**
	 * 設置課稅別
	 * 
	 * @param taxtype
	 */
	public void setTaxType(TaxTypeEnum taxtype) {
		this.taxType = (taxtype != null ? taxtype.getValue() : null);
	}

	/**
	 * 取得課稅別
	 * 
	 * @return
	 */
	public TaxTypeEnum getTaxType() {
		// Converted back through TaxTypeEnum.getTaxTypeEnum on each call; a null code
		// short-circuits to null without the lookup.
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

	/**
	 * 設置課稅別稅率
	 * 
	 * @param taxrate
	 */
	public void setTaxRate(String taxrate) {
		// Blank input such as "" or "  " clears the rate to null. Text that BigDecimal cannot
		// parse, including a number with surrounding spaces like " 5", throws
		// NumberFormatException.
		this.taxRate = !GenericValidator.isBlankOrNull(taxrate) ? new BigDecimal(taxrate) : null;
	}

	/**
	 * 取得課稅別稅率
	 * 
	 * @return
	 */
	public String getTaxRate() {
		// BigDecimal.toString keeps the scale given at parse time, so setTaxRate("0.050") reads
		// back as "0.050", not "0.05".
		return taxRate == null ? "0" : taxRate.toString();
	}

	/**
	 * 設置課稅別稅額
	 * 
	 * @param taxamount
	 */
	public void setTaxAmount(Long taxamount) {
		this.taxAmount = taxamount;
	}

	/**
	 * 取得課稅別稅額
	 * 
	 * @return
	 */
	public Long getTaxAmount() {
		return taxAmount == null ? 0l : taxAmount;
	}

	/**
	 * 設置總計金額 (未稅銷售額 + 課稅別稅額)
	 * 
	 * @param totalamount
	 */
	public void setTotalAmount(Long totalamount) {
		this.totalAmount = totalamount;
	}

	/**
	 * 取得總計金額 (未稅銷售額 + 課稅別稅額)
	 * 
	 * @return
	 */
	public Long getTotalAmount() {
		return totalAmount == null ? 0l : totalAmount;
	}

	/**
	 * 設置折讓金額
	 * 
	 * @param discountamount
	 */
	public void setDiscountAmount(Long discountamount) {
		this.discountAmount = discountamount;
	}

	/**
	 * 取得折讓金額
	 * 
	 * @return
	 */
	public Long getDiscountAmount() {
		return discountAmount == null ? 0l : discountAmount;
	}

	/**
	 * 設置原幣銷售額
	 * 
	 * @param originalcurrencyamount
	 */
	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		// Follows the same rule as setTaxRate: blank means unset, and any other text must be a
		// valid BigDecimal.
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalcurrencyamount)
				? new BigDecimal(originalcurrencyamount)
				: null;
	}

	/**
	 * 取得原幣銷售額 (未設置時為0)
	 * 
	 * @return
	 */
	public String getOriginalCurrencyAmount() {
		return originalCurrencyAmount == null ? "0" : originalCurrencyAmount.toString();
	}

	/**
	 * 設置匯率
	 * 
	 * @param exchangerate
	 */
	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangerate) ? new BigDecimal(exchangerate) : null;
	}

	/**
	 * 取得匯率 (未設置時為0)
	 * 
	 * @return
	 */
	public String getExchangeRate() {
		return exchangeRate == null ? "0" : exchangeRate.toString();
	}

	/**
	 * 設置幣別
	 * 
	 * @param currency
	 */
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = currency != null ? currency.getValue() : null;
	}

	/**
	 * 取得幣別
	 * 
	 * @return
	 */
	public CurrencyCodeEnum getCurrency() {
		// A null code gives null; otherwise CurrencyCodeEnum.getCurrencyCodeEnum maps the stored
		// code back to the enum.
		return currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(currency) : null;
	}
}
