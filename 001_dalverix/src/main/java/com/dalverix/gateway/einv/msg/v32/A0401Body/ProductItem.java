/*
 * Holds one product line of an A0401 message, in the same shape as the A0101 item: text fields for
 * description, unit, sequence number, remark and related number, and BigDecimal fields for
 * quantity, unit price and amount. The decimal fields are set from strings, with blank or null
 * text stored as null, and read as strings, with null shown as "0". XStream and Jackson aliases
 * give the element names.
 */
package com.dalverix.gateway.einv.msg.v32.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A0401,ProductItem
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty("Description")
	private String description;

    /**
     * BigDecimal keeps the parsed scale, so "3.000" reads back as "3.000".
     */
    @XStreamAlias("Quantity")
    @JsonProperty("Quantity")
	private BigDecimal quantity;
	
    @ChineseField
    @XStreamAlias("Unit")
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
	
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
	private String remark;
	
    @ChineseField
    @XStreamAlias("RelateNumber")
    @JsonProperty("RelateNumber")
	private String relateNumber;
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return description;
	}
	
	/**
	 * Blank or null clears the quantity; text that is not a number makes the BigDecimal
	 * constructor throw NumberFormatException.
	 */
	public void setQuantity(String quantity){
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity)
				: null;
	}
	
	/**
	 * Null reads as "0", so callers see an unset quantity as zero.
	 */
	public String getQuantity(){
		if(quantity == null){
			return "0";
		}
		return quantity.toString();
	}
	
	public void setUnit(String unit){
		this.unit = unit;
	}
	
	public String getUnit(){
		return unit;
	}
	
	/**
	 * Same parsing rule as quantity: blank or null clears the price, and other text must parse as
	 * a BigDecimal.
	 */
	public void setUnitPrice(String unitprice){
		this.unitPrice = !GenericValidator.isBlankOrNull(unitprice) ? new BigDecimal(unitprice)
				: null;
	}
	
	public String getUnitPrice(){
		if(unitPrice == null){
			return "0";
		}
		return unitPrice.toString();
	}
	
	/**
	 * Stored as supplied; nothing here derives amount from quantity and unit price.
	 */
	public void setAmount(String amount){
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount)
				: null;
	}
	
	/**
	 * Returns "0" when amount was never set or was set blank.
	 */
	public String getAmount(){
		if(amount == null){
			return "0";
		}
		return amount.toString();
	}
	
	public void setSequenceNumber(String sequencenumber){
		this.sequenceNumber = sequencenumber;
	}
	
	public String getSequenceNumber(){
		return sequenceNumber;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public String getRemark(){
		return remark;
	}
	
	public void setRelateNumber(String relatenumber){
		this.relateNumber = relatenumber;
	}
	
	public String getRelateNumber(){
		return relateNumber;
	}

}
