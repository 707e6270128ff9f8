/*
 * Holds one invoice's amount block, with each field mapped by XStream to an XML element and by
 * Jackson to a JSON property of the same name. Whole amounts are stored as Long, while rates and
 * the foreign-currency figure are stored as BigDecimal. Tax type and currency are kept as their
 * string codes and exposed as enum values. Getters turn unset numbers into zero, so callers never
 * see a null amount but also cannot tell an unset field from an explicit zero.
 */
package com.dalverix.gateway.einv.msg.v31.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

    @XStreamAlias("SalesAmount")
    @JsonProperty("SalesAmount")
    private Long salesAmount;

    @XStreamAlias("TaxType")
    @JsonProperty("TaxType")
    private String taxType;

    @XStreamAlias("TaxRate")
    @JsonProperty("TaxRate")
    private BigDecimal taxRate;

    @XStreamAlias("TaxAmount")
    @JsonProperty("TaxAmount")
    private Long taxAmount;

    @XStreamAlias("TotalAmount")
    @JsonProperty("TotalAmount")
    private Long totalAmount;

    @XStreamAlias("DiscountAmount")
    @JsonProperty("DiscountAmount")
    private Long discountAmount;

    @XStreamAlias("OriginalCurrencyAmount")
    @JsonProperty("OriginalCurrencyAmount")
    private BigDecimal originalCurrencyAmount;

    @XStreamAlias("ExchangeRate")
    @JsonProperty("ExchangeRate")
    private BigDecimal exchangeRate;

    @XStreamAlias("Currency")
    @JsonProperty("Currency")
    private String currency;

    public void setSalesAmount(Long salesamount) {
        this.salesAmount = salesamount;
    }

    /**
     * An unset sales amount reads as 0L rather than null. The tax, total and discount amount
     * getters below follow the same rule.
     */
    public Long getSalesAmount() {
    	if(this.salesAmount==null){
    		return 0L;
		}else{
			return this.salesAmount;
		}
    }

    /**
     * Only the enum's code string is kept, so serialization writes the code, and a null enum
     * clears the field.
     */
    public void setTaxType(TaxTypeEnum taxtype) {
        this.taxType = (taxtype != null) ? taxtype.getValue() : null;
    }

    /**
     * Each call converts back through TaxTypeEnum.getTaxTypeEnum. Unlike getCurrency, there is no
     * null guard here, so a null code goes straight to the lookup.
     */
    public TaxTypeEnum getTaxType() {
        return TaxTypeEnum.getTaxTypeEnum(this.taxType);
    }

    /**
     * Blank or null text clears the rate, and any other text must parse as a BigDecimal. For
     * example, "0.05" is stored exactly, while "5%" throws NumberFormatException.
     */
    public void setTaxRate(String taxrate) {
        this.taxRate = !GenericValidator.isBlankOrNull(taxrate) ? new BigDecimal(taxrate) : null;
    }

    /**
     * An unset rate reads "0". Otherwise the value comes from BigDecimal.toString, so a rate set
     * from "1E-2" comes back in that scientific form.
     */
    public String getTaxRate() {
        if(this.taxRate==null){
    		return "0";
		}else{
			return taxRate.toString();
		}
    }

    public void setTaxAmount(Long taxamount) {
        this.taxAmount = taxamount;
    }

    public Long getTaxAmount() {
		if(this.taxAmount==null){
			return 0L;
		}else{
			return this.taxAmount;
		}
    }

    public void setTotalAmount(Long totalamount) {
        this.totalAmount = totalamount;
    }

    public Long getTotalAmount() {
    	if(this.totalAmount==null){
			return 0L;
		}else{
			return this.totalAmount;
		}
    }

    public void setDiscountAmount(Long discountamount) {
        this.discountAmount = discountamount;
    }

    public Long getDiscountAmount() {
		if(this.discountAmount==null){
			return 0L;
		}else{
			return this.discountAmount;
		}
    }

    /**
     * Uses the same parse rule as setTaxRate: blank clears the field and non-numeric text throws
     * NumberFormatException.
     */
    public void setOriginalCurrencyAmount(String originalcurrencyamount) {
        this.originalCurrencyAmount = !GenericValidator.isBlankOrNull(originalcurrencyamount) ? new BigDecimal(originalcurrencyamount) : null;
    }

    public String getOriginalCurrencyAmount() {
		if(this.originalCurrencyAmount==null){
			return "0";
		}else{
			return this.originalCurrencyAmount.toString();
		}
    }

    /**
     * Uses the same parse rule as setTaxRate; the getter below reads an unset rate as "0".
     */
    public void setExchangeRate(String exchangerate) {
        this.exchangeRate = !GenericValidator.isBlankOrNull(exchangerate) ? new BigDecimal(exchangerate) : null;
    }

    public String getExchangeRate() {
		if(this.exchangeRate==null){
			return "0";
		}else{
			return exchangeRate.toString();
		}
    }

    public void setCurrency(CurrencyCodeEnum currency) {
        this.currency = currency != null ? currency.getValue() : null;
    }

    /**
     * Returns null when no code is stored; otherwise it returns the result of the CurrencyCodeEnum
     * lookup.
     */
    public CurrencyCodeEnum getCurrency() {
        return this.currency != null ? CurrencyCodeEnum.getCurrencyCodeEnum(this.currency) : null;
    }
}
