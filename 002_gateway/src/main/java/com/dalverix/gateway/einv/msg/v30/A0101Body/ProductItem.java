/*
 * Carries one product line of an A0101 message, written by XStream as a ProductItem element.
 * Quantity, unit price and amount are kept as BigDecimal but set and read as strings. Blank or
 * null text clears a value, text that is not a number throws NumberFormatException from the
 * BigDecimal constructor, and an unset value reads back as "0". Text fields are stored as given.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	@ChineseField
	@XStreamAlias("Description")
	private String description;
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
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;


	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * The input's scale is kept: "2.50" reads back as "2.50", and "" stores null, which reads back
	 * as "0".
	 */
	public void setQuantity(String quantity) {
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)?new BigDecimal(quantity):null);
	}
	public String getQuantity() {
		if(this.quantity==null){
			return "0";
		}
		return this.quantity.toString();
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnitPrice(String unitprice) {
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitprice)?new BigDecimal(unitprice):null);
	}
	public String getUnitPrice() {
		if(this.unitPrice==null){
			return "0";
		}
		return this.unitPrice.toString();
	}
	/**
	 * The amount is set on its own; nothing here derives it from quantity times unit price or
	 * checks it against them.
	 */
	public void setAmount(String amount) {
		this.amount = (!GenericValidator.isBlankOrNull(amount)?new BigDecimal(amount):null);
	}
	
	public String getAmount() {
		if(this.amount==null){
			return "0";
		}
		return this.amount.toString();
	}

	public void setSequenceNumber(String sequencenumber) {
		this.sequenceNumber = sequencenumber;
	}
	public String getSequenceNumber() {
		return sequenceNumber;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}
	public String getRelateNumber() {
		return relateNumber;
	}
}
