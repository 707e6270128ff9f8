/*
 * Holds the sales, tax, total, discount and foreign-currency figures of one invoice, and the field
 * annotations map each one to XML through XStream and to JSON through Jackson. Setters that take
 * enums store the enum's value string, and the matching getters turn it back through that enum's
 * lookup. Setters that take strings parse decimal text into BigDecimal and store null for blank or
 * null input. Getters for amounts and rates return 0 or "0" when the field is unset, so an unset
 * value reads the same as an explicit zero.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 營業稅額資料
 */
@DataObjectAble
public class AmountType {
	
	// =============相關欄位===============
	/**銷售額合計*/
	@XStreamAlias("SalesAmount")
	@JsonProperty("SalesAmount")	
	private Long salesAmount;
	
	/**課稅別*/
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")	
	private String taxType;
	
	/**稅率*/
	@XStreamAlias("TaxRate")
	@JsonProperty("TaxRate")	
	private BigDecimal taxRate;
	
	/**營業稅額*/
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")	
	private Long taxAmount;
	
	/**總計*/
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")	
	private Long totalAmount;
	
	/**折讓金額*/
	@XStreamAlias("DiscountAmount")
	@JsonProperty("DiscountAmount")	
	private Long discountAmount;
	
	/**原幣金額*/
	@XStreamAlias("OriginalCurrencyAmount")
	@JsonProperty("OriginalCurrencyAmount")	
	private BigDecimal originalCurrencyAmount;
	
	/**匯率*/
	@XStreamAlias("ExchangeRate")
	@JsonProperty("ExchangeRate")	
	private BigDecimal exchangeRate;
	
	/**幣別*/
	@XStreamAlias("Currency")
	@JsonProperty("Currency")	
	private String currency;
	
	/**設定 「銷售額合計」 欄位*/
	public void setSalesAmount(Long salesamount){			
		this.salesAmount = salesamount;			
	}
	
	/**取得 「銷售額合計」 欄位*/
	public Long getSalesAmount(){
		if(salesAmount == null)
			return 0L;
		return this.salesAmount;
	}	
	
	/**設定 「課稅別」 欄位*/
	public void setTaxType(TaxTypeEnum taxtype){			
		// The field keeps the enum's value code, not the enum itself, so serialization writes that
		// code.
		this.taxType = taxtype != null?taxtype.getValue():null;			
	}
	
	/**取得 「課稅別」 欄位*/
	public TaxTypeEnum getTaxType(){
		return this.taxType != null?TaxTypeEnum.getTaxTypeEnum(taxType):null;
	}	

	/**設定 「稅率」 欄位*/
	public void setTaxRate(String taxrate){			
		// Non-numeric text such as "5%" makes the BigDecimal constructor throw
		// NumberFormatException, and the previous value is kept. Text such as "0.05" is stored
		// with its scale.
		this.taxRate = !GenericValidator.isBlankOrNull(taxrate)?new BigDecimal(taxrate):null;			
	}
	
	/**取得 「稅率」 欄位*/
	public String getTaxRate(){
		if(taxRate == null)
			return "0";
		// BigDecimal.toString keeps scale and may use exponent form, so "0.050" returns "0.050"
		// and "1E+3" returns "1E+3", not "1000".
		return this.taxRate.toString();
	}	
	
	
	/**設定 「營業稅額」 欄位*/
	public void setTaxAmount(Long taxamount){			
		this.taxAmount = taxamount;			
	}
	
	/**取得 「營業稅額」 欄位*/
	public Long getTaxAmount(){
		if(taxAmount == null)
			return 0L;
		return this.taxAmount;
	}	
	
	/**設定 「總計」 欄位*/
	public void setTotalAmount(Long totalamount){			
		this.totalAmount = totalamount;			
	}
	
	/**取得 「總計」 欄位*/
	public Long getTotalAmount(){
		if(totalAmount == null)
			return 0L;
		return this.totalAmount;
	}	
	
	/**設定 「折讓金額」 欄位*/
	public void setDiscountAmount(Long discountamount){			
		this.discountAmount = discountamount;			
	}
	
	/**取得 「折讓金額」 欄位*/
	public Long getDiscountAmount(){
		if(discountAmount == null)
			return 0L;
		return this.discountAmount;
	}	
	
	/**設定 「原幣金額」 欄位*/
	public void setOriginalCurrencyAmount(String originalcurrencyamount){			
		// Uses the same parse rule as the tax rate. Blank input clears the field, so the getter
		// then reports "0".
		this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalcurrencyamount)?new BigDecimal(originalcurrencyamount):null;			
	}
	
	/**取得 「原幣金額」 欄位*/
	public String getOriginalCurrencyAmount(){
		if(originalCurrencyAmount == null)
			return "0";
		return this.originalCurrencyAmount.toString();
	}	
	
	/**設定 「匯率」 欄位*/
	public void setExchangeRate(String exchangerate){			
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangerate)?new BigDecimal(exchangerate):null;			
	}
	
	/**取得 「匯率」 欄位*/
	public String getExchangeRate(){
		if(exchangeRate == null)
			return "0";
		return this.exchangeRate.toString();
	}	
	
	/**設定 「幣別」 欄位*/
	public void setCurrency(CurrencyCodeEnum currency){			
		this.currency = currency != null?currency.getValue():null;			
	}
	
	/**取得 「幣別」 欄位*/
	public CurrencyCodeEnum getCurrency(){
		// The stored code goes back through the enum's own lookup, and null stays null.
		return this.currency != null?CurrencyCodeEnum.getCurrencyCodeEnum(this.currency):null;
	}	

}
