/*
 * Holds one product line of an invoice message, bound to XML element names by XStream and to JSON
 * keys by Jackson through the field annotations. Quantity, unit price and amount are kept as
 * BigDecimal but are set and read only as strings. Blank or null text is stored as null, and each
 * numeric getter turns null back into "0". The remaining fields are plain strings passed through
 * unchanged.
 */
package com.dalverix.gateway.einv.msg.v31.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {
	
	@XStreamAlias("Description")
	@ChineseField
	@JsonProperty("Description")
	private String description;  //品名

	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;	//數量
	
	@XStreamAlias("Unit")
	@ChineseField
	@JsonProperty("Unit")
	private String unit; //單位
	
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;  //單價
	
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;  //總金額
	
	@XStreamAlias("SequenceNumber")
	@JsonProperty("SequenceNumber")
	private String sequenceNumber; //明細排列順序
	
	@XStreamAlias("Remark")
	@ChineseField
	@JsonProperty("Remark")
	private String remark;
	
	@XStreamAlias("RelateNumber")
	@ChineseField
	@JsonProperty("RelateNumber")
	private String relateNumber;
	
	public ProductItem(){
	}
	
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	public String getDescription() {
		return description;
	}
	
	
	/**
	 * Blank or null input leaves the field null. Any other text must parse as a decimal, or the
	 * BigDecimal constructor throws NumberFormatException. The parsed scale is kept, so "2.50" is
	 * read back as "2.50".
	 */
	public void setQuantity(String quantity) {
		this.quantity = GenericValidator.isBlankOrNull(quantity)?null:new BigDecimal(quantity);
	}
	
	/**
	 * Returns "0" when nothing was set, so an unset quantity reads the same as a zero one.
	 * Otherwise it uses BigDecimal.toString, which can give exponent form, such as "1E+3" for a
	 * value parsed from "1E3".
	 */
	public String getQuantity() {
		if(quantity==null){
			return "0";
		}
		return quantity.toString();
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnitPrice(String unitprice) {
		this.unitPrice = GenericValidator.isBlankOrNull(unitprice)?null:new BigDecimal(unitprice);
	}
	
	public String getUnitPrice() {
		if(unitPrice==null){
			return "0";
		}
		return unitPrice.toString();
	}
	
	public void setAmount(String amount) {
		this.amount = GenericValidator.isBlankOrNull(amount)?null:new BigDecimal(amount);
	}
	
	public String getAmount() {
		if(amount==null){
			return "0";
		}
		return amount.toString();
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
