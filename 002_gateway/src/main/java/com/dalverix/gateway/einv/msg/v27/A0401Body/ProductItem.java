/*
 * Holds one product line of an invoice body for XStream, and each field alias names its child
 * element. The text fields pass through their accessors unchanged. Quantity, UnitPrice and Amount
 * arrive as text, the setters parse them into BigDecimal, and the getters format them back, so
 * only these three accessors convert anything.
 */
package com.dalverix.gateway.einv.msg.v27.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * One entry of the implicit DetailsType list; the class alias names its element ProductItem.
 * Numbers are held as BigDecimal and read and written as text.
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	@ChineseField
	@XStreamAlias("Description")
	private String description;
	/**
	 * Stays null until a non-blank value is set. XStream writes the field itself and does not call
	 * getQuantity, so a null here drops the element rather than writing "0".
	 */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("Amount")
	private BigDecimal amount;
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

	public void setDescription(String description){
		this.description=description;
	}

	public String getDescription(){
		return this.description;
	}

	/**
	 * Blank or null clears the value; other text must parse as a BigDecimal.
	 */
	public void setQuantity(String quantity){
		// Nothing is trimmed first: " 2" is not blank, so it reaches the constructor and throws
		// NumberFormatException, as "1,000" does. "2.50" is stored with scale 2.
		this.quantity=!GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity):null;
	}

	/**
	 * Unset reads back as "0", like the other numeric getters.
	 */
	public String getQuantity(){
		if (quantity==null){
			return "0";
		}
		// toString keeps the scale and may use exponent form, so "2.50" reads back as "2.50" and
		// "1E+3" reads back as "1E+3", not "1000".
		return this.quantity.toString();
	}

	public void setUnit(String unit){
		this.unit=unit;
	}

	public String getUnit(){
		return this.unit;
	}

	public void setUnitPrice(String unitPrice){
		this.unitPrice=!GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) :null;
	}

	public String getUnitPrice(){
		if (unitPrice==null){
			return "0";
		}
		return this.unitPrice.toString();
	}

	public void setAmount(String amount){
		// Parsed by the same rule as Quantity. Nothing here checks Amount against Quantity times
		// UnitPrice.
		this.amount=!GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) :null;
	}

	public String getAmount(){
		if (amount==null){
			return "0";
		}
		return this.amount.toString();
	}

	public void setSequenceNumber(String sequenceNumber){
		this.sequenceNumber=sequenceNumber;
	}

	public String getSequenceNumber(){
		return this.sequenceNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return relateNumber;
	}
}
