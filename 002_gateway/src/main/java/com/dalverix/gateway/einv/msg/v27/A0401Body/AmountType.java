package com.dalverix.gateway.einv.msg.v27.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * Amount block of the message, mapped to XML by XStream. Decimal amounts are held as BigDecimal
 * but passed in and out as strings, and an unset amount reads back as "0". XStream fills the
 * fields by reflection, so the setters' rules apply only to calls made in code.
 */
@DataObjectAble
public class AmountType {
	@XStreamAlias("SalesAmount")
	private BigDecimal salesAmount;
	@XStreamAlias("TaxType")
	private String taxType;
	@XStreamAlias("TaxRate")
	private BigDecimal taxRate;
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	@XStreamAlias("DiscountAmount")
	private Integer discountAmount;
	@XStreamAlias("OriginalCurrencyAmount")
	private BigDecimal originalCurrencyAmount;
	@XStreamAlias("ExchangeRate")
	private BigDecimal exchangeRate;
	@XStreamAlias("Currency")
	private String currency;
	

	/**
	 * Gets the value of the salesAmount property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSalesAmount() {
		if(salesAmount==null){
			return "0";
		}else{
			// BigDecimal.toString can use exponent form, e.g. new BigDecimal("1E+3") reads back as
			// "1E+3", not "1000".
			return salesAmount.toString();
		}
	}

	/**
	 * Sets the value of the salesAmount property.
	 * 
	 * @param salesAmount
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSalesAmount(String salesAmount) {
		// Null, empty or all-space text is stored as zero; any other text must parse as a
		// BigDecimal, so " 12 " or "1,000" throws NumberFormatException and the old value stays.
		this.salesAmount = new BigDecimal(GenericValidator
				.isBlankOrNull(salesAmount) ? "0" : salesAmount);
	}

	/**
	 * Gets the value of the taxType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxType() {
		return taxType;
	}

	/**
	 * Sets the value of the taxType property.
	 * 
	 * @param taxType
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	/**
	 * Gets the value of the taxRate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxRate() {
		if(taxRate==null){
			return "0";
		}else{
			return taxRate.toString();
		}
	}

	/**
	 * Sets the value of the taxRate property.
	 * 
	 * @param taxRate
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxRate(String taxRate) {
		// Same blank-to-zero rule and parse errors as setSalesAmount.
		this.taxRate = new BigDecimal(GenericValidator
				.isBlankOrNull(taxRate) ? "0" : taxRate);
	}

	/**
	 * Gets the value of the taxAmount property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxAmount() {
		if(taxAmount==null){
			return "0";
		}else{
			return taxAmount.toString();
		}
	}

	/**
	 * Sets the value of the taxAmount property.
	 * 
	 * @param taxAmount
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(GenericValidator
				.isBlankOrNull(taxAmount) ? "0" : taxAmount);
	}

	/**
	 * Gets the value of the totalAmount property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTotalAmount() {
		if(totalAmount==null){
			return "0";
		}else{
			return totalAmount.toString();
		}
	}

	/**
	 * Sets the value of the totalAmount property.
	 * 
	 * @param totalAmount
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(GenericValidator
				.isBlankOrNull(totalAmount) ? "0" : totalAmount);
	}

	/**
	 * Gets the value of the discountAmount property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDiscountAmount() {
		if(discountAmount==null){
			// Only the reading side maps null to 0; the field itself can still be null.
			return 0;
		}else{
			return discountAmount;
		}
	}

	/**
	 * Sets the value of the discountAmount property.
	 * 
	 * @param discountAmount
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDiscountAmount(Integer discountAmount) {
		// Null is kept here, and XStream leaves null fields out of the XML it writes.
		this.discountAmount = discountAmount;
	}
	
	/**
	 * Gets the value of the originalCurrencyAmount property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOriginalCurrencyAmount() {
		if(originalCurrencyAmount==null){
			return "0";
		}else{
			return originalCurrencyAmount.toString();
		}
	}

	/**
	 * Sets the value of the originalCurrencyAmount property.
	 * 
	 * @param originalCurrencyAmount
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOriginalCurrencyAmount(String originalCurrencyAmount) {
		this.originalCurrencyAmount = new BigDecimal(GenericValidator
				.isBlankOrNull(originalCurrencyAmount) ? "0" : originalCurrencyAmount);
	}

	/**
	 * Gets the value of the exchangeRate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExchangeRate() {
		if(exchangeRate==null){
			return "0";
		}else{
			return exchangeRate.toString();
		}
	}

	/**
	 * Sets the value of the exchangeRate property.
	 * 
	 * @param exchangeRate
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = new BigDecimal(GenericValidator
				.isBlankOrNull(exchangeRate) ? "0" : exchangeRate);
	}

	/**
	 * Gets the value of the currency property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Sets the value of the currency property.
	 * 
	 * @param currency
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
