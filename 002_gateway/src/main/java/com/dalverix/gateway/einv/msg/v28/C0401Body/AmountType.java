/*
 * Carries the amount section of a C0401 message as XStream-mapped fields that serialize under the
 * aliases shown. Every getter for a Long or BigDecimal field turns an unset (null) value into 0 or
 * "0", so readers never see null for amounts, but they also cannot tell an unset field from an
 * explicit zero. Decimal values go in and come out as strings but are held as BigDecimal. The tax
 * type goes in and comes out as TaxTypeEnum but is held as its string code, so the XML carries the
 * code.
 */
package com.dalverix.gateway.einv.msg.v28.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	@XStreamAlias("SalesAmount")  // /C0401/Details/ProductItem/Amount 加總
	private Long salesAmount;
	@XStreamAlias("FreeTaxSalesAmount") //免稅銷售額
	private Long freeTaxSalesAmount;
	@XStreamAlias("ZeroTaxSalesAmount")//零稅率銷售額
	private Long zeroTaxSalesAmount;
	@XStreamAlias("TaxType")//應稅、免稅、零稅率種類，未稅時，可為空值
	private String taxType;
	@XStreamAlias("TaxRate") //稅率
	private BigDecimal taxRate;
	@XStreamAlias("TaxAmount")
	private Long taxAmount;
	@XStreamAlias("TotalAmount")//總計金額
	private Long totalAmount;
	@XStreamAlias("DiscountAmount") 
	private Long discountAmount;
	@XStreamAlias("OriginalCurrencyAmount") 
	private BigDecimal originalCurrencyAmount;
	@XStreamAlias("ExchangeRate") 
	private BigDecimal exchangeRate;
	@XStreamAlias("Currency") 
	private String currency;


	public void setSalesAmount(Long salesAmount){
		this.salesAmount = salesAmount;
	}
	public Long getSalesAmount(){
		// Null becomes 0, so a missing SalesAmount reads the same as a zero one; the other Long
		// getters below follow the same rule.
		if(salesAmount==null)
			return 0l;
		return this.salesAmount;
	}
	public void setFreeTaxSalesAmount(Long freeTaxSalesAmount){
		this.freeTaxSalesAmount = freeTaxSalesAmount;
	}
	public Long getFreeTaxSalesAmount(){
		if(freeTaxSalesAmount==null)
			return 0l;
		return this.freeTaxSalesAmount;
	}
	public void setZeroTaxSalesAmount(Long zeroTaxSalesAmount){
		this.zeroTaxSalesAmount = zeroTaxSalesAmount;
	}
	public Long getZeroTaxSalesAmount(){
		if(zeroTaxSalesAmount==null)
			return 0l;
		return this.zeroTaxSalesAmount;
	}
	
	public void setTaxType(TaxTypeEnum taxType){
		// Keeps only the enum's code string; passing null clears the field.
		this.taxType = taxType!=null?taxType.getValue():null;
	}
	public TaxTypeEnum getTaxType(){
		return this.taxType!=null?TaxTypeEnum.getTaxTypeEnum(this.taxType):null;
	}	
	
	public void setTaxRate(String taxRate){
		// Null, empty or whitespace-only text leaves the rate unset. Any other text must parse as
		// a decimal or the BigDecimal constructor throws NumberFormatException: "0.05" is stored
		// as 0.05, but "5%" throws.
		this.taxRate = !GenericValidator.isBlankOrNull(taxRate) ? new BigDecimal(taxRate):null;
	}
	public String getTaxRate(){
		if(taxRate==null)
			return "0";
		// toString keeps the parsed scale, so "0.050" comes back as "0.050", not "0.05".
		return taxRate.toString();
	}
	
	public void setTaxAmount(Long taxAmount){
		this.taxAmount = taxAmount;
	}
	public Long getTaxAmount(){
		if(taxAmount==null)
			return 0l;
		return this.taxAmount;
	}
	public void setTotalAmount(Long totalAmount){
		this.totalAmount = totalAmount;
	}
	public Long getTotalAmount(){
		if(totalAmount==null)
			return 0l;
		return this.totalAmount;
	}
	public void setDiscountAmount(Long discountAmount){
		this.discountAmount = discountAmount;
	}
	public Long getDiscountAmount(){
		if(discountAmount==null)
			return 0l;
		return this.discountAmount;
	}
	public void setOriginalCurrencyAmount(String originalCurrencyAmount){
		this.originalCurrencyAmount =!GenericValidator.isBlankOrNull(originalCurrencyAmount) ? new BigDecimal(originalCurrencyAmount) : null;
	}
	public String getOriginalCurrencyAmount(){
		if(originalCurrencyAmount==null)
			return "0";
		return originalCurrencyAmount.toString();
	}
	public void setExchangeRate(String exchangeRate){
		this.exchangeRate = !GenericValidator.isBlankOrNull(exchangeRate) ? new BigDecimal(exchangeRate) : null;
	}
	public String getExchangeRate(){
		if(exchangeRate==null)
			return "0";
		return exchangeRate.toString();
	}
	public void setCurrency(String currency){
		this.currency = currency;
	}
	/**
	 * Unlike the amount getters there is no default, so an unset currency returns null.
	 */
	public String getCurrency(){
		return this.currency;
	}
	
	
}
