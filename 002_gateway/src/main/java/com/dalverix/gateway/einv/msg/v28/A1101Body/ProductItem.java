/*
 * Holds one product line of an invoice message and maps each field to an XML element of the same
 * capitalised name through XStream aliases. Text fields are kept exactly as given. The eight
 * quantity, unit price and amount fields are stored as BigDecimal but set and read as strings, so
 * callers deal only in text while the object keeps an exact decimal. A blank or null string clears
 * a numeric field, and a cleared field reads back as "0". XStream reads fields rather than
 * getters, so a cleared number is left out of the XML instead of being written as 0.
 */
package com.dalverix.gateway.einv.msg.v28.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {
	
    @ChineseField
	@XStreamAlias("Description")
	private String description;
    
	/**
	 * Every numeric field below uses the same pair of methods. The setter parses with new
	 * BigDecimal, which keeps the scale, so "2.50" reads back as "2.50", not "2.5".
	 */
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
	
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;
	
	@XStreamAlias("Item")
	private String item;
	
    @ChineseField
	@XStreamAlias("Remark")
	private String remark;
    
    @ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Null reads as "0". Otherwise toString may give exponent form, so a value set as "1E+3" reads
	 * back as "1E+3" rather than "1000".
	 */
	public String getQuantity() {
		if (quantity == null) return "0";
		return quantity.toString();
	}

	public void setQuantity(String quantity) {
		// isBlankOrNull trims only for its test. So " " clears the field, but " 3" reaches the
		// constructor with its spaces and throws NumberFormatException, as any non-numeric text
		// does.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity))?new BigDecimal(quantity):null;
	}

	public String getQuantity2() {
		if (quantity2 == null) return "0";
		return quantity2.toString();
	}

	public void setQuantity2(String quantity2) {
		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2))?new BigDecimal(quantity2):null;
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
		if (unitPrice == null) return "0";
		return unitPrice.toString();
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice))?new BigDecimal(unitPrice):null;
	}

	public String getUnitPrice2() {
		if (unitPrice2 == null) return "0";
		return unitPrice2.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitPrice2))?new BigDecimal(unitPrice2):null;
	}

	public String getAmount() {
		if (amount == null) return "0";
		return amount.toString();
	}

	public void setAmount(String amount) {
		this.amount = (!GenericValidator.isBlankOrNull(amount))?new BigDecimal(amount):null;
	}

	public String getAmount2() {
		if (amount2 == null) return "0";
		return amount2.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2))?new BigDecimal(amount2):null;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}
	
}
