/*
 * Represents one product line of an invoice message, mapped field by field to XML elements by
 * XStream and to JSON keys by Jackson. Quantity, unit price and amount are BigDecimal inside but
 * cross the class boundary only as strings. Description, unit, sequence number, remark and related
 * number are plain strings.
 */
package com.dalverix.gateway.einv.msg.v31.A0401Body;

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
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Blank or null text stores null. Other text must be a decimal number or the BigDecimal
	 * constructor throws NumberFormatException, so setQuantity("3") stores 3 and
	 * setQuantity("three") fails.
	 */
	public void setQuantity(String quantity) {
		this.quantity = GenericValidator.isBlankOrNull(quantity) ? null
				: new BigDecimal(quantity);
	}

	/**
	 * An unset quantity reads as "0", the same as an explicit zero. A set value is returned
	 * through BigDecimal.toString with its parsed scale, so "1.500" stays "1.500".
	 */
	public String getQuantity() {
		if (quantity == null) {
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
		this.unitPrice = GenericValidator.isBlankOrNull(unitprice) ? null
				: new BigDecimal(unitprice);
	}

	public String getUnitPrice() {
		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();
	}

	public void setAmount(String amount) {
		this.amount = GenericValidator.isBlankOrNull(amount) ? null
				: new BigDecimal(amount);
	}

	/**
	 * Same null-to-"0" rule as the other numeric getters, so a line missing its amount still
	 * yields a number string.
	 */
	public String getAmount() {
		if (amount == null) {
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
