package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <b>Class名稱：AmountType</b><br>
 * <b>Class描述：</b> AmountType<br>
 */
@DataObjectAble
public class AmountType {

	/** <b>欄位描述：</b> SalesAmount **/
	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")
	private Long salesAmount;

	/** <b>欄位描述：</b> TaxType **/
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;

	/** <b>欄位描述：</b> TaxRate **/
	@XStreamAlias("TaxRate")
	@JsonProperty("TaxRate")
	private BigDecimal taxRate;

	/** <b>欄位描述：</b> TaxAmount **/
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private Long taxAmount;

	/** <b>欄位描述：</b> TotalAmount **/
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;

	/** <b>欄位描述：</b> DiscountAmount **/
	@XStreamAlias("DiscountAmount")
	@JsonProperty("DiscountAmount")
	private Long discountAmount;

	/** <b>欄位描述：</b> OriginalCurrencyAmount **/
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	/** <b>欄位描述：</b> ExchangeRate **/
	@XStreamAlias("ExchangeRate")
	@JsonProperty("ExchangeRate")
	private BigDecimal exchangeRate;

	/** <b>欄位描述：</b> Currency **/
	@XStreamAlias("Currency")
	@JsonProperty("Currency")
	private String currency;

	/**
	 * <b>Method：</b>setSalesAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param salesAmount
	 */
	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}


	/**
	 * <b>Method：</b>getSalesAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public Long getSalesAmount() {
		// Unset amounts read as 0, so a caller cannot tell a missing SalesAmount from a zero one.
		// The same holds for the other Long getters below.
		if(this.salesAmount == null)
			return 0L;
		return salesAmount;
	}


	/**
	 * <b>Method：</b>setTaxType<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param taxType
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's string value is kept, since that is what the annotated field carries
		// into XML and JSON. Null clears it.
		this.taxType = taxType != null ? taxType.getValue() : null;
	}


	/**
	 * <b>Method：</b>getTaxType<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public TaxTypeEnum getTaxType() {
		// Unlike getCurrency, this passes the stored string to the lookup even when it is null.
		return TaxTypeEnum.getTaxTypeEnum(taxType);
	}


	/**
	 * <b>Method：</b>setTaxRate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param taxRate
	 */
	public void setTaxRate(String taxRate) {
		// A null or blank string clears the rate. Any other text must parse as a BigDecimal, or
		// the constructor throws NumberFormatException. The parsed scale is kept, so "5.00" reads
		// back as "5.00".
		this.taxRate = !GenericValidator.isBlankOrNull(taxRate) ? new BigDecimal(taxRate) : null;
	}


	/**
	 * <b>Method：</b>getTaxRate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public String getTaxRate() {
		// An unset rate reads as "0", the same text as an explicit zero.
		if(taxRate == null)
			return "0";
		// Exponent input keeps its form: a rate set from "1E+3" reads back as "1E+3", not "1000".
		return taxRate.toString();
	}


	/**
	 * <b>Method：</b>setTaxAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param taxAmount
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}


	/**
	 * <b>Method：</b>getTaxAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public Long getTaxAmount() {
		if(this.taxAmount == null)
			return 0L;
		return taxAmount;
	}


	/**
	 * <b>Method：</b>setTotalAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param totalAmount
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}


	/**
	 * <b>Method：</b>getTotalAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public Long getTotalAmount() {
		if(this.totalAmount == null)
			return 0L;
		return totalAmount;
	}


	/**
	 * <b>Method：</b>setDiscountAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param discountAmount
	 */
	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}


	/**
	 * <b>Method：</b>getDiscountAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public Long getDiscountAmount() {
		if(this.discountAmount == null)
			return 0L;
		return discountAmount;
	}


	/**
	 * <b>Method：</b>setOriginalCurrencyAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param originalCurrencyAmount
	 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		// Same parsing rule as setTaxRate: blank or null clears, and non-numeric text throws.
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount)
			? new BigDecimal(originalCurrencyAmount)
			: null;
	}


	/**
	 * <b>Method：</b>getOriginalCurrencyAmount<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public String getOriginalCurrencyAmount() {
		if(this.originalCurrencyAmount == null)
			return "0";
		return originalCurrencyAmount.toString();
	}


	/**
	 * <b>Method：</b>setExchangeRate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param exchangeRate
	 */
	public void setExchangeRate(String exchangeRate) {
		// Same parsing rule as setTaxRate. An unset rate reads back as "0".
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? new BigDecimal(exchangeRate) : null;
	}


	/**
	 * <b>Method：</b>getExchangeRate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public String getExchangeRate() {
		if(this.exchangeRate == null)
			return "0";
		return exchangeRate.toString();
	}


	/**
	 * <b>Method：</b>setCurrency<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param currency
	 */
	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency != null ? currency.getValue() : null);
	}


	/**
	 * <b>Method：</b>getCurrency<br>
	 * <b>描述：</b><br>
	 * Spec：
	 * @return
	 */
	public CurrencyCodeEnum getCurrency() {
		// Null stays null here, so an unset currency never reaches the lookup.
		return (this.currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null);
	}

}
