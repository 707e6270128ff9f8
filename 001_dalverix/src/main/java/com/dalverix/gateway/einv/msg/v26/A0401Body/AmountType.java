/*
 * Holds the amount block of an invoice: string setters parse into BigDecimal fields, turning null
 * or blank input into "0", and getters return "0" for a field that was never set. The field
 * declarations come after the accessors, which Java permits, and carry the XStream aliases that
 * map each field to its XML element.
 */
package com.dalverix.gateway.einv.msg.v26.A0401Body;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	
	 /**
	  * A null field yields "0"; otherwise the decimal's toString is returned, so a value set from
	  * "100" returns "100" and one set from "100.00" returns "100.00".
	  */
	 public String getSalesAmount() {
		 
		 if(salesAmount== null)
			 return "0";
		 
		 return salesAmount.toString();
	 }

	 public void setSalesAmount(String salesAmount) {
		// Reuses the parameter to hold the defaulted text: null, "" or whitespace become "0", so
		// the field is zero rather than null afterwards; any other non-numeric text, including
		// text with surrounding spaces, makes the BigDecimal constructor throw
		// NumberFormatException.
		salesAmount = !GenericValidator.isBlankOrNull(salesAmount) ? salesAmount : "0"; 
		this.salesAmount = new BigDecimal(salesAmount);
	}

	 /**
	  * Tax type is not checked against the codes listed on its field; any string, or null, is
	  * stored and returned as is.
	  */
	 public String getTaxType() {
		return taxType;
	}

	 public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	 /**
	  * A rate set as "0.05" comes back as "0.05"; an unset rate comes back as "0", which differs
	  * in scale from a stored "0.00".
	  */
	 public String getTaxRate() {
		 if(taxRate == null)
			 return "0";
		 
		 return taxRate.toString();
	}

	 public void setTaxRate(String taxRate) {
		taxRate = !GenericValidator.isBlankOrNull(taxRate) ? taxRate : "0"; 
		this.taxRate = new BigDecimal(taxRate);
	}
	 
	 public String getTaxAmount() {
	  if(taxAmount== null)
		  return "0";
	  return taxAmount.toString();
	 }

	 public void setTaxAmount(String taxAmount) {
		 taxAmount = !GenericValidator.isBlankOrNull(taxAmount) ? taxAmount : "0"; 
		this.taxAmount = new BigDecimal(taxAmount);
	 }

	 public String getTotalAmount() {
		 if(totalAmount== null)
			 return "0";
		 return totalAmount.toString();
	 }

	 public void setTotalAmount(String totalAmount) {
		 totalAmount = !GenericValidator.isBlankOrNull(totalAmount) ? totalAmount : "0"; 
		this.totalAmount = new BigDecimal(totalAmount);
	 }

	 /**
	  * Returns 0L for a null field, while setDiscountAmount stores null unchanged, so a discount
	  * set to null reads back as 0.
	  */
	 public Long getDiscountAmount() {
		if(discountAmount== null)
			return 0L;
		return discountAmount;
	 }

	 public void setDiscountAmount(Long discountAmount) {
		this.discountAmount = discountAmount;
	 }

	 public String getOriginalCurrencyAmount() {
		if(originalCurrencyAmount== null)
			return "0";
		return originalCurrencyAmount.toString();
	 }

	 public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		 originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount) ? originalCurrencyAmount : "0"; 
		this.originalCurrencyAmount = new BigDecimal(originalCurrencyAmount);
	 }

	 public String getExchangeRate() {
		 if(exchangeRate == null)
			 return "0";	 
		  return exchangeRate.toString();
	 }

	 public void setExchangeRate(String exchangeRate) {
		 exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? exchangeRate : "0"; 
		this.exchangeRate = new BigDecimal(exchangeRate);
	 }

	 public String getCurrency() {
		return currency;
	 }

	 public void setCurrency(String currency) {
		this.currency = currency;
	 }

	/**
	 * * 銷售額合計
	 */
	@com.thoughtworks.xstream.annotations.XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;

	/**
	 *  課徵類別
	 * 	1. 應稅稅額(含稅)
	 * 	2. 零稅率 
	 * 	3. 免稅
	 * 	9. 不計入銷售額合計(僅為累計折讓用) 
	 */
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("TaxType")
	private String taxType;

	/** 
	 *  稅率
	 *	零稅率如外銷,本欄位寫0.00
	 *	免稅寫0.00
	*/
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("TaxRate")
	private BigDecimal taxRate;

	/**
	 *  稅額
	 * 	零稅率如外銷,本欄位寫0元
	 *	免稅寫0元
	 */
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;

	/** 
	 *  總計(銷售額合計+稅額)(原始幣別)
	 *	零稅率如外銷,本欄位為原始外幣金額
	 *	免稅本欄位為原始外幣金額
	*/
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;

	/**
	 *  折扣
	 */
	@com.thoughtworks.xstream.annotations.XStreamAlias("DiscountAmount")
	private Long discountAmount;

	/**
	 *  外幣總計(銷售額合計+稅額)
	 */
	@com.thoughtworks.xstream.annotations.XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;

	/**
	 *  匯率
	 */
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;

	/**
	 * 幣別
	 */
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("Currency")
	private String currency;

	
	 
	 
}
