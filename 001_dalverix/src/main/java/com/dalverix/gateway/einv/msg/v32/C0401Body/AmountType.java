/*
 * Holds the invoice-level money figures, tax type, tax rate and currency of a C0401 message,
 * mapped to XML by XStream and to JSON by Jackson under the element names in the annotations.
 * Numeric figures are kept as BigDecimal but are set and read as strings. Each numeric setter
 * turns a null or blank string into null and parses any other text, and each numeric getter turns
 * null back into "0". Tax type and currency are kept as the getValue() code of their enum, which
 * is what gets serialized, and are converted back to the enum on each read.
 */
package com.dalverix.gateway.einv.msg.v32.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Amount getters return "0" for amounts that were never set.
 */
@DataObjectAble
public class AmountType {
	/**
	 * Kept as BigDecimal so the scale of the parsed text survives: "100.50" reads back as
	 * "100.50", not "100.5".
	 */
	@XStreamAlias("SalesAmount")
	@JsonProperty(value = "SalesAmount")
	private BigDecimal salesAmount;
	@XStreamAlias("FreeTaxSalesAmount")
	@JsonProperty(value = "FreeTaxSalesAmount")
	private BigDecimal freeTaxSalesAmount;
	@XStreamAlias("ZeroTaxSalesAmount")
	@JsonProperty(value = "ZeroTaxSalesAmount")
	private BigDecimal zeroTaxSalesAmount;
	/**
	 * Holds the TaxTypeEnum's getValue() string rather than the enum, so the serialized element
	 * carries that code.
	 */
	@XStreamAlias("TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;
	@XStreamAlias("TaxRate")
	@JsonProperty(value = "TaxRate")
	private BigDecimal taxRate;
	@XStreamAlias("TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private BigDecimal taxAmount;
	@XStreamAlias("TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private BigDecimal totalAmount;
	@XStreamAlias("DiscountAmount")
	@JsonProperty(value = "DiscountAmount")
	private BigDecimal discountAmount;
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty(value = "OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	@XStreamAlias("ExchangeRate")
	@JsonProperty(value = "ExchangeRate")
	private BigDecimal exchangeRate;
	/**
	 * Holds the CurrencyCodeEnum's getValue() string, converted back to the enum only in
	 * getCurrency.
	 */
	@XStreamAlias("Currency")
	@JsonProperty(value = "Currency")
	private String currency;

	/**
	 * A null, empty or all-whitespace string clears the field to null. Any other text goes
	 * straight to new BigDecimal, so a number with a stray space around it, a thousands separator
	 * or letters throws NumberFormatException and leaves the previous value in place.
	 */
	public void setSalesAmount(String salesamount) {
		this.salesAmount = !GenericValidator.isBlankOrNull(salesamount) ? new BigDecimal(salesamount) : null;
	}

	/**
	 * Returns BigDecimal.toString(), which can use exponent form: a value parsed from "1E+3" comes
	 * back as "1E+3", not "1000".
	 */
	public String getSalesAmount() {
		if (salesAmount == null) {
			return "0";
		}
		return salesAmount.toString();
	}

	public void setFreeTaxSalesAmount(String freetaxsalesamount) {
		this.freeTaxSalesAmount = !GenericValidator.isBlankOrNull(freetaxsalesamount) ? new BigDecimal(freetaxsalesamount) : null;
	}

	public String getFreeTaxSalesAmount() {
		if (freeTaxSalesAmount == null) {
			return "0";
		}
		return freeTaxSalesAmount.toString();
	}

	public void setZeroTaxSalesAmount(String zerotaxsalesamount) {
		this.zeroTaxSalesAmount = !GenericValidator.isBlankOrNull(zerotaxsalesamount) ? new BigDecimal(zerotaxsalesamount) : null;
	}

	public String getZeroTaxSalesAmount() {
		if (zeroTaxSalesAmount == null) {
			return "0";
		}
		return zeroTaxSalesAmount.toString();
	}

	/**
	 * A null enum clears the field; otherwise only its getValue() code is stored.
	 */
	public void setTaxType(TaxTypeEnum taxtype) {
		this.taxType = (taxtype != null) ? taxtype.getValue() : null;
	}

	/**
	 * Rebuilds the enum from the stored code through TaxTypeEnum.getTaxTypeEnum on every call; a
	 * null code stays null rather than taking a default.
	 */
	public TaxTypeEnum getTaxType() {
		return (taxType != null) ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

	public void setTaxRate(String taxrate) {
		this.taxRate = !GenericValidator.isBlankOrNull(taxrate) ? new BigDecimal(taxrate) : null;
	}

	/**
	 * As with the amounts, an unset rate reads as "0", so this getter alone cannot tell an unset
	 * rate from a zero rate.
	 */
	public String getTaxRate() {
		if (taxRate == null) {
			return "0";
		}
		return taxRate.toString();
	}

	public void setTaxAmount(String taxamount) {
		this.taxAmount = (!GenericValidator.isBlankOrNull(taxamount)) ? new BigDecimal(taxamount) : null;
	}

	public String getTaxAmount() {
		if (taxAmount == null) {
			return "0";
		}
		return taxAmount.toString();
	}

	public void setTotalAmount(String totalamount) {
		this.totalAmount = !GenericValidator.isBlankOrNull(totalamount) ? new BigDecimal(totalamount) : null;
	}

	public String getTotalAmount() {
		if (totalAmount == null) {
			return "0";
		}
		return totalAmount.toString();
	}

	public void setDiscountAmount(String discountamount) {
		this.discountAmount = !GenericValidator.isBlankOrNull(discountamount) ? new BigDecimal(discountamount) : null;
	}

	public String getDiscountAmount() {
		if (discountAmount == null) {
			return "0";
		}
		return discountAmount.toString();
	}

	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalcurrencyamount) ? new BigDecimal(originalcurrencyamount) : null;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) {
			return "0";
		}
		return originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate)) ? new BigDecimal(exchangerate) : null;
	}

	public String getExchangeRate() {
		if (exchangeRate == null) {
			return "0";
		}
		return exchangeRate.toString();
	}

	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency != null) ? currency.getValue() : null;
	}

	/**
	 * Converts the stored code back through CurrencyCodeEnum.getCurrencyCodeEnum; a null code
	 * gives null.
	 */
	public CurrencyCodeEnum getCurrency() {
		return (currency != null) ? CurrencyCodeEnum.getCurrencyCodeEnum(currency) : null;
	}

}
