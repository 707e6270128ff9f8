/*
 * Holds the amount block of an A0101 invoice body, whose XML element names come from XStream
 * aliases. Integer amounts are kept as Long, and their getters report 0 when a field was never
 * set. The rate and currency amounts are stored as BigDecimal but go in and out as strings: a
 * blank setter input clears the field, and the getter returns "0" when the field is unset. Because
 * XStream writes the fields themselves, an unset amount is left out of the XML even though its
 * getter reports 0.
 */
package com.dalverix.gateway.einv.msg.v28.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {

	@XStreamAlias("SalesAmount")
	private Long salesAmount;
																// READ/WRITE <integer>  課稅別銷售額
	@XStreamAlias("TaxType")
	private String taxType;
																// READ/WRITE <enum> 課稅別
																// 1:應稅  
																// 2:零稅率  
																// 3:免稅  
																// 4:特種稅含
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;
																// READ/WRITE <decimal>  課稅別稅率
	@XStreamAlias("TaxAmount")
	private Long taxAmount;
																// READ/WRITE <integer>  課稅別營業稅
	@XStreamAlias("TotalAmount")
	private Long totalAmount;
																// READ/WRITE <integer>  1.課稅別總計 (課稅別銷售額+課稅別營業稅) 
																//						2.若此張發票為免稅,則總計欄位應為免稅總計(免稅銷售額)
																//					    3.若此張發票為應稅兼有免稅,則總計應為課稅別總計+免稅總計
																//						4.若為零稅率,則總計應為課稅別總計及零稅率總計
	@XStreamAlias("DiscountAmount")
	private Long discountAmount;
																// READ/WRITE <integer>  課稅別合計折讓,於明細無折讓者，該欄位必須為 0
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
																// READ/WRITE <decimal> 若為外幣交易需填  原幣金額
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;
																// READ/WRITE <decimal> 若為外幣交易需填  匯率
	@XStreamAlias("Currency")
	private String currency;
																// READ/WRITE <string[10]> 若為外幣交易需填  幣別
	
	public Long getSalesAmount() {
		// Returning 0L for an unset value lets callers add amounts without a null check. The field
		// itself stays null.
		if(salesAmount == null )return 0L;
		return salesAmount;
	}

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTaxRate() {
		// An unset rate reads as "0". Otherwise the value is the BigDecimal's own text, so
		// setTaxRate("0.05") reads back as "0.05" with its scale kept.
		if(taxRate==null)return "0";
		return taxRate.toString();
	}

	public void setTaxRate(String taxRate) {
		// Null, empty or whitespace-only input clears the rate. Any other text must parse as a
		// decimal, or new BigDecimal throws NumberFormatException and the old value stays.
		this.taxRate = !GenericValidator.isBlankOrNull(taxRate) ? new BigDecimal(taxRate):null;
	}

	public Long getTaxAmount() {
		if(taxAmount == null)return 0L;
		return taxAmount;
	}

	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	public Long getTotalAmount() {
		if(totalAmount == null)return 0L;
		return totalAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getDiscountAmount() {
		if(discountAmount==null)return 0L;
		return discountAmount;
	}

	public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getOriginalCurrencyAmount() {
		if(originalCurrencyAmount == null)return "0";
		return originalCurrencyAmount.toString();
	}

	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		// Same blank-clears rule as the tax rate. Non-numeric text throws NumberFormatException.
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount) ? new BigDecimal(originalCurrencyAmount):null;
	}

	public String getExchangeRate() {
		if(exchangeRate == null)return "0";
		return exchangeRate.toString();
	}

	public void setExchangeRate(String exchangeRate) {
		// Blank input clears the rate; any other text is parsed as a BigDecimal.
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? new BigDecimal(exchangeRate):null;
	}

	public String getCurrency() {
		
		// Unlike the numeric getters, this has no default: an unset currency comes back as null.
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
