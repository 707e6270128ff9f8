/*
 * Holds one product line of an A0101 message, with XStream aliases and Jackson property names
 * giving each field its element name. Quantity, unit price and amount are kept as BigDecimal but
 * are set and read as strings: setters turn blank or null text into null, and getters turn null
 * back into "0". The other fields are text that is stored and returned unchanged.
 */
package com.dalverix.gateway.einv.msg.v32.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
/**
 * A0101,ProductItem
 */
	
	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty("Description")
	private String description;

    /**
     * Kept as BigDecimal so toString reproduces the parsed scale, e.g. "2.50" reads back as
     * "2.50", not "2.5".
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
	 * Blank or null input stores null; other text goes to the BigDecimal constructor, which throws
	 * NumberFormatException for non-numeric text such as "1,000".
	 */
	public void setQuantity(String quantity){
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity)
				: null;
	}
	
	/**
	 * A null quantity reads as "0", so callers see an unset or blank quantity the same as an
	 * explicit zero.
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
	 * Same rule as quantity: blank or null clears the price, and any other text must parse as a
	 * BigDecimal.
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
	
	public void setAmount(String amount){
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount)
				: null;
	}
	
	/**
	 * Returns "0" when unset; amount is stored as supplied and is not derived from quantity and
	 * unit price.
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
