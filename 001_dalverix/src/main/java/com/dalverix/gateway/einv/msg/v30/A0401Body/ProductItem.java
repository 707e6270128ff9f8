/*
 * Holds one product line of an A0401 message, written by XStream as a ProductItem element and
 * mapped by Jackson under the aliased names. Quantity, unit price and amount are kept as
 * BigDecimal parsed from strings and returned as strings. Blank input clears them to null, and
 * null reads back as "0". Text fields pass through unchanged.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	@XStreamAlias("Description")
	@ChineseField
	@JsonProperty("Description")
	private String description;
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;
	@XStreamAlias("Unit")
	@ChineseField
	@JsonProperty("Unit")
	private String unit;
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;
	@XStreamAlias("SequenceNumber")
	@JsonProperty("SequenceNumber")
	private String sequenceNumber;
	@XStreamAlias("Remark")
	@ChineseField
	@JsonProperty("Remark")
	private String remark;
	@XStreamAlias("RelateNumber")
	@ChineseField
	@JsonProperty("RelateNumber")
	private String relateNumber;
	
	public ProductItem() {
		super();
	}

	public void setDescription(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return this.description;
	}
	
	public void setQuantity(String quantity){
		// Any non-blank text goes to the BigDecimal constructor. So "2.50" is stored with scale 2
		// and reads back as "2.50", while text such as "two" throws NumberFormatException.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity))?new BigDecimal(quantity):null;
	}
	
	public String getQuantity(){
		if (this.quantity == null)
			return "0";
		return this.quantity.toString();
	}
	
	public void setUnit(String unit){
		this.unit = unit;
	}
	
	public String getUnit(){
		return this.unit;
	}
	
	public void setUnitPrice(String unitprice){
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitprice))?new BigDecimal(unitprice):null;
	}
	
	public String getUnitPrice(){
		if (this.unitPrice == null)
			return "0";
		return this.unitPrice.toString();
	}
	
	public void setAmount(String amount){
		this.amount = (!GenericValidator.isBlankOrNull(amount))?new BigDecimal(amount):null;
	}
	
	/**
	 * Nothing here checks amount against quantity times unit price; each of the three values is
	 * set and read on its own.
	 */
	public String getAmount(){
		if (this.amount == null)
			return "0";
		return this.amount.toString();
	}
	
	public void setSequenceNumber(String sequencenumber){
		// Kept as text with no parsing or range check, so any string, including null, is accepted.
		this.sequenceNumber = sequencenumber;
	}
	
	public String getSequenceNumber(){
		return this.sequenceNumber;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return this.remark;
	}

	public void setRelateNumber(String relatenumber){
		this.relateNumber = relatenumber;
	}

	public String getRelateNumber(){
		return this.relateNumber;
	}
}
