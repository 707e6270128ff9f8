/*
 * Holds the amount block of the message as fields that XStream writes under the element names in
 * their aliases. Whole-number amounts are kept as Long. Tax rate, original-currency amount and
 * exchange rate are kept as BigDecimal but set and read as strings. Tax type and currency are kept
 * as the string value of their enums. Every numeric getter turns an unset field into zero, so a
 * caller reading through getters sees 0 for both an unset value and a real zero.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {

	@XStreamAlias("SalesAmount")
	private Long salesAmount;

	@XStreamAlias("TaxType")
	private String taxType;

	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;

	@XStreamAlias("TaxAmount")
	private Long taxAmount;

	@XStreamAlias("TotalAmount")
	private Long totalAmount;

	@XStreamAlias("DiscountAmount")
	private Long discountAmount;

	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;

	@XStreamAlias("Currency")
	private String currency;

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	public Long getSalesAmount() {
		// An unset amount reads as 0L, never null, so callers can add amounts without a null
		// check.
		if (salesAmount == null) {
			return 0L;
		}
		return salesAmount;
	}

	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's value string is stored, and getTaxType maps it back through
		// TaxTypeEnum's lookup. A null enum clears the field.
		this.taxType = (taxType != null) ? taxType.getValue() : null;
	}

	public TaxTypeEnum getTaxType() {
		return (taxType != null) ? TaxTypeEnum.getTaxTypeEnum(this.taxType) : null;
	}

	public void setTaxRate(String taxRate) {
		// isBlankOrNull treats null and whitespace-only text alike, so "  " clears the rate. Any
		// other text must parse as a BigDecimal, or the constructor throws NumberFormatException.
		this.taxRate = (!GenericValidator.isBlankOrNull(taxRate)) ? new BigDecimal(taxRate) : null;
	}

	public String getTaxRate() {
		if (taxRate == null) {
			return "0";
		}
		// toString keeps the parsed scale, so a rate set as "5.00" reads back as "5.00", not "5".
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

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalCurrencyAmount)) ? new BigDecimal(originalCurrencyAmount) : null;
	}

	public String getOriginalCurrencyAmount() {
		if (originalCurrencyAmount == null) {
			return "0";
		}
		return originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangeRate)) ? new BigDecimal(exchangeRate) : null;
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

	public CurrencyCodeEnum getCurrency() {
		return (currency != null) ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null;
	}
}
