/*
 * Carries the amount block of an invoice, with money and rate values kept as BigDecimal but passed
 * in and out as strings. Each string setter turns null or blank input into "0" before parsing, and
 * each matching getter returns "0" while its field is null, so callers never get null for these
 * amounts. Tax type and currency pass through unchanged, and the discount stays a Long.
 */
package com.dalverix.gateway.einv.msg.v26.A0101Body;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
*   電子發票主檔
*/
@DataObjectAble
public class AmountType {
	
	
	 
	 //銷售額合計
	 @com.thoughtworks.xstream.annotations.XStreamAlias("SalesAmount")
	 private BigDecimal salesAmount;
	 //課徵類別
	 @com.thoughtworks.xstream.annotations.XStreamAlias("TaxType")
	 private String taxType;
	 
	 //稅率
	 @com.thoughtworks.xstream.annotations.XStreamAlias("TaxRate")
	 private BigDecimal taxRate;
	 
	 //稅額
	 @com.thoughtworks.xstream.annotations.XStreamAlias("TaxAmount")
	 private BigDecimal taxAmount;
	 
	 //總計
	 @com.thoughtworks.xstream.annotations.XStreamAlias("TotalAmount")
	 private BigDecimal totalAmount;
	 
	 //折讓
	 @com.thoughtworks.xstream.annotations.XStreamAlias("DiscountAmount")
	 private Long discountAmount;

	 //外幣總計
	 @com.thoughtworks.xstream.annotations.XStreamAlias("OriginalCurrencyAmount")
	 private BigDecimal originalCurrencyAmount;
	 
	    //匯率
	 @com.thoughtworks.xstream.annotations.XStreamAlias("ExchangeRate")
	 private BigDecimal exchangeRate;
	 
	    //幣別
	 @com.thoughtworks.xstream.annotations.XStreamAlias("Currency")
		private String currency;

	 /**
	  * Returns BigDecimal.toString of the stored value, which keeps the scale of the parsed text:
	  * set "1200.50" and this returns "1200.50", not "1200.5".
	  */
	 public String getSalesAmount()
	 {
		 
		 if(salesAmount== null)
			 return "0";
		 
		 return salesAmount.toString();
	 }

	 public void setSalesAmount(String salesAmount)
	 {
		 
		 // GenericValidator.isBlankOrNull is true for null or for text that is empty after
		 // trimming, so "  " becomes "0"; any other text goes to the BigDecimal constructor as
		 // given, which throws NumberFormatException for non-numeric input such as "12a" or for
		 // text with surrounding spaces such as " 5".
		 salesAmount = !GenericValidator.isBlankOrNull(salesAmount) ? salesAmount : "0";		 
		 this.salesAmount = new BigDecimal(salesAmount);
	 }

	 public String getTaxType()
	 {
		 return taxType;
	 }

	 public void setTaxType(String taxType)
	 {
		 this.taxType = taxType;
	 }

	 public String getTaxRate()
	 {
		 if(taxRate == null)
			 return "0";
		 
		 return taxRate.toString();
	 }

	 public void setTaxRate(String taxRate)
	 {
		 taxRate = !GenericValidator.isBlankOrNull(taxRate) ? taxRate : "0";
		 this.taxRate = new BigDecimal(taxRate);
	 }
	 
	 public String getTaxAmount()
	 {
		 if(taxAmount == null)
			 return "0";
		 return taxAmount.toString();
	 }

	 public void setTaxAmount(String taxAmount)
	 {
		 taxAmount = !GenericValidator.isBlankOrNull(taxAmount) ? taxAmount : "0";
		 this.taxAmount = new BigDecimal(taxAmount);
	 }

	 public String getTotalAmount()
	 {
		 if(totalAmount == null)
			 return "0";
		 
		 return totalAmount.toString();
	 }

	 public void setTotalAmount(String totalAmount)
	 {
		 totalAmount = !GenericValidator.isBlankOrNull(totalAmount) ? totalAmount : "0";
		 this.totalAmount = new BigDecimal(totalAmount);
	 }

	 /**
	  * Returns 0L when nothing or null was stored; unlike the string setters, setDiscountAmount
	  * keeps null as given.
	  */
	 public Long getDiscountAmount()
	 {
		 if(discountAmount == null)
			 return 0L;
		 return discountAmount;
	 }

	 public void setDiscountAmount(Long discountAmount)
	 {
		 this.discountAmount = discountAmount;
	 }

	 public String getOriginalCurrencyAmount()
	 {
		 if(originalCurrencyAmount==null)
			 return "0";
		 return originalCurrencyAmount.toString();
	 }

	 public void setOriginalCurrencyAmount(String
	 originalCurrencyAmount)
	 {
		 originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalCurrencyAmount) ? originalCurrencyAmount : "0";
		 this.originalCurrencyAmount = new BigDecimal(originalCurrencyAmount);
	 }

	 public String getExchangeRate()
	 {
		 if(exchangeRate == null)
			 return "0";
		 
		 return exchangeRate.toString();
	 }

	 public void setExchangeRate(String exchangeRate)
	 {
		 exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? exchangeRate : "0";
		 this.exchangeRate = new BigDecimal(exchangeRate);
	 }

	 /**
	  * Currency and tax type have no default, so these getters return null until set.
	  */
	 public String getCurrency()
	 {
		 return currency;
	 }

	 public void setCurrency(String currency)
	 {
		 this.currency = currency;
	 }

	 

	 
	 
}
