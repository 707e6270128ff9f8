/*
 * Holds the amount block of a C0401 message: sales amounts split into taxable, tax-free and
 * zero-rate parts, tax type and rate, tax, total, discount, original-currency amount, exchange
 * rate and currency, each bound to an XML and JSON name. Whole-number amounts are Longs whose
 * getters turn null into 0L. Decimal values (tax rate, original-currency amount, exchange rate)
 * are set and read as strings and stored as BigDecimal; blank input is stored as null and an unset
 * value reads as "0". Tax type and currency are kept as their enum string values and converted
 * back on each read.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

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
	private Long salesAmount;// 2 NUMBER Len12 課徵營業稅之銷售額
	@XStreamAlias(value = "FreeTaxSalesAmount")
	@JsonProperty(value = "FreeTaxSalesAmount")
	private Long freeTaxSalesAmount;// 2 NUMBER Len12 免徵營業稅之銷售額
	@XStreamAlias(value = "ZeroTaxSalesAmount")
	@JsonProperty(value = "ZeroTaxSalesAmount")
	private Long zeroTaxSalesAmount;// 2 NUMBER Len12 適用零稅率之銷售額
	@XStreamAlias(value = "TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;// 稅別 1: 應稅 2: 零稅率 3: 免稅 4: 特種稅率<br/>特殊需求時開立，一般POS免填
	@XStreamAlias(value = "TaxRate")
	@JsonProperty(value = "TaxRate")
	private BigDecimal taxRate;// 1,2 NUMBER Len12 稅率<br/>特殊需求時開立，一般POS免填
	@XStreamAlias(value = "TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;// 2 NUMBER Len12 營業稅額
	@XStreamAlias(value = "TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;// 2 NUMBER Len12 總計
	@XStreamAlias(value = "DiscountAmount")
	@JsonProperty(value = "DiscountAmount")
	private Long discountAmount;// 2 NUMBER Len12 折扣金額
	@XStreamAlias(value = "OriginalCurrencyAmount")
	@JsonProperty(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;// 7,2 NUMBER Len12 原幣金額
	@XStreamAlias(value = "ExchangeRate")
	@JsonProperty(value = "ExchangeRate")
	private BigDecimal exchangeRate;// 3,6 NUMBER Len12 匯率
	@XStreamAlias(value = "Currency")
	@JsonProperty(value = "Currency")
	private String currency;// 3 STRING LEN 幣別

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	/**
	 * Returns 0L when unset, so a sum such as getSalesAmount() + getTaxAmount() never unboxes
	 * null; nothing here checks that the parts add up to getTotalAmount().
	 */
	public Long getSalesAmount() {
		if (salesAmount == null) {
			return 0L;
		}
		return salesAmount;
	}

	public void setFreeTaxSalesAmount(Long freeTaxSalesAmount) {
		this.freeTaxSalesAmount = freeTaxSalesAmount;
	}

	public Long getFreeTaxSalesAmount() {
		if (freeTaxSalesAmount == null) {
			return 0L;
		}
		return freeTaxSalesAmount;
	}

	public void setZeroTaxSalesAmount(Long zeroTaxSalesAmount) {
		this.zeroTaxSalesAmount = zeroTaxSalesAmount;
	}

	public Long getZeroTaxSalesAmount() {
		if (zeroTaxSalesAmount == null) {
			return 0L;
		}
		return zeroTaxSalesAmount;
	}

	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * Converts the stored string with TaxTypeEnum.getTaxTypeEnum on each call; null is returned
	 * without a lookup when nothing was set.
	 */
	public TaxTypeEnum getTaxType() {
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

	/**
	 * Blank or null text clears the rate; "0.05" stores BigDecimal 0.05 and reads back as "0.05",
	 * while an unset rate reads "0".
	 */
	public void setTaxRate(String taxRate) {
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
			return 0L;
		}
		return taxAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null) {
			return 0L;
		}
		return totalAmount;
	}

	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public Long getDiscountAmount() {
		if (discountAmount == null) {
			return 0L;
		}
		return discountAmount;
	}

	/**
	 * Parses non-blank text into BigDecimal, so malformed text throws NumberFormatException; blank
	 * or null input clears the field.
	 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount)
				? new BigDecimal(originalCurrencyAmount)
				: null;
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

	/**
	 * An unset rate reads "0", so an exchange rate that was never given and an explicit "0" look
	 * the same to callers.
	 */
	public String getExchangeRate() {
		if (exchangeRate == null) {
			return "0";
		}
		return exchangeRate.toString();
	}

	/**
	 * Stores the enum's value string; getCurrency converts it back with
	 * CurrencyCodeEnum.getCurrencyCodeEnum and returns null when nothing was set.
	 */
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = currency != null ? currency.getValue() : null;
	}

	public CurrencyCodeEnum getCurrency() {
		return currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(currency) : null;
	}
}
