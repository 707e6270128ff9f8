/*
 * Describes one line of a body's details: the invoice it refers to (date and number), item text,
 * quantities, units, unit prices and amounts, each with a second variant, plus a sequence number
 * and a tax type. Numeric fields are BigDecimal for XML but pass through setters and getters as
 * strings, and blank input and unset fields both read as "0". The invoice date is held as a
 * yyyyMMdd string omitted from XML and as the DateType written as InvoiceDate. Setters refresh
 * both forms, and getters rebuild one form through V26MsgUtil and store it.
 */
package com.dalverix.gateway.einv.msg.v26.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	
	/**
	 * Never serialized, so it stays unset after XStream reads a message; getADInvoiceDate fills it
	 * from V26MsgUtil.getDate over both date fields.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	
	@XStreamAlias("InvoiceNumber")    
	private String invoiceNumber;
	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;
	
	@XStreamAlias("Item")
	private String item;
	@ChineseField
	@XStreamAlias("OriginalDescription")
	private String originalDescription;
	
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	@XStreamAlias("Quantity2")
	private BigDecimal quantity2;
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;
	@XStreamAlias("Amount")
	private BigDecimal amount;
	@XStreamAlias("Amount2")
	private BigDecimal amount2;
	

	
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	@XStreamAlias("TaxType")    
	private String taxType;

	
	  public void setADInvoiceDate(Date aDInvoiceDate)
	  {
	    // The Date is formatted as an eight-digit yyyyMMdd string and also converted to DateType;
	    // null clears both so no stale form remains.
	    if (aDInvoiceDate != null) {
	      this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
	      this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
	    } else {
	      this.aDInvoiceDate = null;
	      this.invoiceDate = null;
	    }
	  }
	  
	  public Date getADInvoiceDate() {
	    // Writes the reconciled string back before parsing it; any ParseException is swallowed and
	    // the method returns null.
	    try {
	      this.aDInvoiceDate = V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
	      return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
	    } catch (ParseException e) {
	    	
	    }
	    return null;
	  }
	 
	
	/**
	 * Rebuilds and stores invoiceDate from both fields each time it is read, so reading can
	 * replace the object that was previously set.
	 */
	public DateType getInvoiceDate() {
		this.invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return invoiceDate;
	}
	/**
	 * Sets the string form first from the given DateType with the yyyyMMdd pattern, then keeps the
	 * object itself.
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate,"yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}
	
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}
	
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}

	public String getOriginalDescription() {
		return originalDescription;
	}
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}
	
	/**
	 * An unset field reads as "0", the same as a blank value given to setQuantity.
	 */
	public String getQuantity() {
		if(this.quantity == null){
			return "0";			
		}
		else{
			return quantity.toString();
		}
	}
	/**
	 * Blank or null text becomes zero; anything else must be valid BigDecimal text, so "3.50"
	 * keeps two decimals while "3 pcs" throws NumberFormatException.
	 */
	public void setQuantity(String quantity) {
		this.quantity = new BigDecimal((!GenericValidator.isBlankOrNull(quantity)) ? quantity : "0");
	}
	
	public String getQuantity2() {
		if(this.quantity2 == null){
			return "0";			
		}
		else{
			return quantity2.toString();
		}
	}
	/**
	 * Follows the same rule as setQuantity: blank input stores zero rather than null.
	 */
	public void setQuantity2(String quantity2) {
		this.quantity2 = new BigDecimal((!GenericValidator.isBlankOrNull(quantity2)) ? quantity2 : "0");
	}
	
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public String getUnit2() {
		return unit2;
	}
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}
	
	public String getUnitPrice() {
		if(this.unitPrice == null){
			return "0";			
		}
		else{
			return unitPrice.toString();
		}
	}
	/**
	 * Blank input stores zero; "1E3" is accepted and later read back by getUnitPrice as "1E+3",
	 * because BigDecimal.toString keeps exponent notation.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = new BigDecimal((!GenericValidator.isBlankOrNull(unitPrice)) ? unitPrice : "0");
	}
	public String getUnitPrice2() {
		if(this.unitPrice2 == null){
			return "0";			
		}
		else{
			return unitPrice2.toString();
		}
	}
	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = new BigDecimal((!GenericValidator.isBlankOrNull(unitPrice2)) ? unitPrice2 : "0");
	}
	
	public String getAmount() {
		if(this.amount == null){
			return "0";			
		}
		else{
			return amount.toString();
		}		
	}
	/**
	 * Blank input stores zero; the text's sign and scale are kept, so "-5.0" reads back as "-5.0".
	 */
	public void setAmount(String amount) {
		this.amount = new BigDecimal((!GenericValidator.isBlankOrNull(amount)) ? amount : "0");
	}
	
	public String getAmount2() {
		if(this.amount2 == null){
			return "0";			
		}
		else{
			return amount2.toString();
		}
	}
	public void setAmount2(String amount2) {
		this.amount2 = new BigDecimal((!GenericValidator.isBlankOrNull(amount2)) ? amount2 : "0");
	}
	
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}
	
	public String getTaxType() {
		return taxType;
	}
	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}
	
}
