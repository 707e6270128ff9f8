/*
 * Holds the amount section of an invoice. It covers sales totals split into taxable, tax-free and
 * zero-rate, the tax type and rate, tax amount, total and discount, and an original-currency
 * amount with its exchange rate and currency code. Each field maps to an XML/JSON element.
 * Whole-unit amounts are Long and read as 0 when unset. Rates and the original-currency amount are
 * BigDecimal values set and read as strings, reading "0" when unset. Tax type and currency are
 * stored as string codes and exchanged as TaxTypeEnum and CurrencyCodeEnum.
 */
package com.dalverix.gateway.einv.msg.v31.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 电子发票金额资讯
 */
@DataObjectAble
public class AmountType {

	/**销售额合计SalesAmount */
	@XStreamAlias("SalesAmount")
	@JsonProperty(value = "SalesAmount")
	private Long salesAmount;

	/**免税销售额合计FreeTaxSalesAmount*/
	@XStreamAlias("FreeTaxSalesAmount")
	@JsonProperty(value = "FreeTaxSalesAmount")
	private Long freeTaxSalesAmount;

	/**零税率销售额合计ZeroTaxSalesAmount*/
	@XStreamAlias("ZeroTaxSalesAmount")
	@JsonProperty(value = "ZeroTaxSalesAmount")
	private Long zeroTaxSalesAmount;

	/**
	 * The tax type is held as the TaxTypeEnum code string, so serialization writes the code and
	 * only the accessors convert to and from the enum.
	 */
	@XStreamAlias("TaxType")
	@JsonProperty(value="TaxType")
	private String taxType;

	/** 税率TaxRate */
	@XStreamAlias("TaxRate")
	@JsonProperty(value = "TaxRate")
	private BigDecimal taxRate;

	/** 税额TaxAmount*/
	@XStreamAlias("TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;

	/** 总计TotalAmount*/
	@XStreamAlias("TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;

	/** 折扣金额DiscountAmount*/
	@XStreamAlias("DiscountAmount")
	@JsonProperty(value = "DiscountAmount")
	private Long discountAmount;

	/** 原币金额OriginalCurrencyAmount*/
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	
	/** 汇率ExchangeRate*/
	@XStreamAlias("ExchangeRate")
	@JsonProperty(value = "ExchangeRate")
	private BigDecimal exchangeRate;
	
	/** 原始币别 Currency*/
	@XStreamAlias("Currency")
	@JsonProperty(value="Currency")	
	private String currency;
	

	/** set 销售额 */
	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	/** get 销售额 */
	public Long getSalesAmount() {
		// Null reads back as 0L. The tax-free, zero-rate, tax, total and discount getters below do
		// the same, so a missing element and a zero amount look alike to callers.
		return (salesAmount == null) ? 0L : salesAmount;
	}

	/** set 免税销售额 */
	public void setFreeTaxSalesAmount(Long freeTaxSalesAmount) {
		this.freeTaxSalesAmount = freeTaxSalesAmount;
	}

	/** get 免税销售额 */
	public Long getFreeTaxSalesAmount() {
		return (freeTaxSalesAmount == null) ? 0L : freeTaxSalesAmount;
	}

	/** set 零税率销售额 */
	public void setZeroTaxSalesAmount(Long zeroTaxSalesAmount) {
		this.zeroTaxSalesAmount = zeroTaxSalesAmount;
	}

	/** get 零税率销售额 */
	public Long getZeroTaxSalesAmount() {
		return (zeroTaxSalesAmount == null) ? 0L : zeroTaxSalesAmount;
	}

	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's getValue() code is kept, and a null argument clears the field.
		this.taxType =taxType!=null? taxType.getValue():null;
	}

	public TaxTypeEnum getTaxType() {
		// Converts the stored code back to the enum on every call; an unset field gives null.
		return (taxType!=null)?TaxTypeEnum.getTaxTypeEnum(taxType):null;
	}

	/** set 税率*/
	public void setTaxRate(String taxRate) {
		// Blank or null text clears the rate. Other text is parsed with the BigDecimal
		// constructor, which keeps "0.05" as written but throws NumberFormatException on text such
		// as "5%".
		this.taxRate = (!GenericValidator.isBlankOrNull(taxRate))?new BigDecimal(taxRate):null;
	}

	/** get 税率*/
	public String getTaxRate() {
		// Unset reads as "0". A set rate comes back through BigDecimal.toString with its scale
		// kept, so "0.050" stays "0.050".
		return (taxRate == null)?"0":taxRate.toString();
	}

	/** set 税额 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	/** get 税额 */
	public Long getTaxAmount() {
		return (taxAmount == null) ? 0L : taxAmount;
	}

	/** set 总计 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	/** get 总计 */
	public Long getTotalAmount() {
		return (totalAmount == null) ? 0L : totalAmount;
	}

	/** set 折扣金额 */
	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	/** get 折扣金额 */
	public Long getDiscountAmount() {
		return (discountAmount == null) ? 0L : discountAmount;
	}
	
	/** set 原币金额 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		// Follows the same rule as the tax rate: blank or null clears the field, and anything else
		// must be a decimal literal or the setter throws.
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalCurrencyAmount))?new BigDecimal(originalCurrencyAmount):null;
	}

	/** get 原币金额 */
	public String getOriginalCurrencyAmount() {
		return (originalCurrencyAmount == null)?"0":originalCurrencyAmount.toString();
	}
	
	/** set 汇率 */
	public void setExchangeRate(String exchangeRate) {
		// Uses the same blank-clears, parse-or-throw rule. An unset rate reads as "0" in the
		// getter below, not as missing.
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangeRate))?new BigDecimal(exchangeRate):null;
	}

	/** get 汇率 */
	public String getExchangeRate() {
		return (exchangeRate == null)?"0":exchangeRate.toString();
	}	
	
	/** set 原始币别 **/
	public void setCurrency(CurrencyCodeEnum currency) {
		// Stores the currency enum's code string from getValue(), and null clears it.
		this.currency =currency!=null? currency.getValue():null;
	}

	/** get 原始币别 **/
	public CurrencyCodeEnum getCurrency() {
		// Maps the stored code back with CurrencyCodeEnum.getCurrencyCodeEnum on each call; an
		// unset currency yields null.
		return (currency!=null)?CurrencyCodeEnum.getCurrencyCodeEnum(currency):null;
	}	
}
