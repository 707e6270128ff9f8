/*
 * Holds the amount section of an A1401 message as XStream-mapped fields, each annotation giving
 * the XML element name. Whole-currency amounts are Long, while rates and the foreign-currency
 * amount are BigDecimal values built from text. Tax type and currency are kept as the code strings
 * of their enums and looked up again on read. Every numeric getter turns an unset field into zero
 * (0L or "0"), so a reader cannot tell an unset amount from a real zero.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	@XStreamAlias("SalesAmount")
	private Long salesAmount;				//銷售金額(未稅)
	@XStreamAlias("TaxType")
	private String taxType;					//課稅別
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;				//稅率
	@XStreamAlias("TaxAmount")
	private Long taxAmount;					//稅額
	@XStreamAlias("TotalAmount")
	private Long totalAmount;				//總計(含稅)
	@XStreamAlias("DiscountAmount")
	private Long discountAmount;			//折讓總計
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;	//原幣金額
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;		//匯率
	@XStreamAlias("Currency")
	private String currency;				//幣別
	
	public void setSalesAmount(Long salesamount) {
		this.salesAmount = salesamount;
	}

	/**
	 * A null amount reads back as 0L rather than null; the same rule holds for taxAmount,
	 * totalAmount and discountAmount below.
	 */
	public Long getSalesAmount() {
		if(this.salesAmount == null)
			return 0L;
		return this.salesAmount;
	}

	public void setTaxType(TaxTypeEnum taxtype) {
		// Only the enum's code string is kept, so the field serializes as plain text; a null
		// argument clears it.
		this.taxType = (taxtype == null) ? null : taxtype.getValue();
	}

	public TaxTypeEnum getTaxType() {
		// Unlike getCurrency, the stored code is passed to the lookup even when it is null, so
		// what an unset tax type returns depends on TaxTypeEnum.getTaxTypeEnum.
		return TaxTypeEnum.getTaxTypeEnum(this.taxType);
	}

	public void setTaxRate(String taxrate) {
		// Null, empty or all-whitespace text (e.g. "  ") clears the rate; any other text must
		// parse as a BigDecimal or the constructor throws NumberFormatException, e.g. for "5%".
		this.taxRate = (!GenericValidator.isBlankOrNull(taxrate)) ? new BigDecimal(taxrate) : null;
	}

	public String getTaxRate() {
		if(this.taxRate == null)
			return "0";
		// BigDecimal.toString keeps the scale that was parsed, so "0.050" comes back as "0.050",
		// not "0.05".
		return this.taxRate.toString();
	}

	public void setTaxAmount(Long taxamount) {
		this.taxAmount = taxamount;
	}

	public Long getTaxAmount() {
		if(this.taxAmount == null)
			return 0L;
		return this.taxAmount;
	}

	public void setTotalAmount(Long totalamount) {
		this.totalAmount = totalamount;
	}

	public Long getTotalAmount() {
		if(this.totalAmount == null)
			return 0L;
		return this.totalAmount;
	}
	
	public void setDiscountAmount(Long discountamount) {
		this.discountAmount = discountamount;
	}

	public Long getDiscountAmount() {
		if(this.discountAmount == null)
			return 0L;
		return this.discountAmount;
	}

	public void setOriginalCurrencyAmount(String originalcurrencyamount) {
		// Same parse rule as setTaxRate: blank text stores null and getOriginalCurrencyAmount then
		// returns "0".
		this.originalCurrencyAmount = (!GenericValidator.isBlankOrNull(originalcurrencyamount)) ? new BigDecimal(originalcurrencyamount) : null;
	}

	public String getOriginalCurrencyAmount() {
		if(this.originalCurrencyAmount == null)
			return "0";
		return this.originalCurrencyAmount.toString();
	}

	public void setExchangeRate(String exchangerate) {
		this.exchangeRate = (!GenericValidator.isBlankOrNull(exchangerate)) ? new BigDecimal(exchangerate) : null;
	}

	public String getExchangeRate() {
		if(this.exchangeRate == null)
			return "0";
		return this.exchangeRate.toString();
	}

	public void setCurrency(CurrencyCodeEnum currency) {
		this.currency = (currency == null) ? null : currency.getValue();
	}

	public CurrencyCodeEnum getCurrency() {
		// An unset currency short-circuits to null without calling the lookup.
		return (this.currency != null) ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null;
	}

}
