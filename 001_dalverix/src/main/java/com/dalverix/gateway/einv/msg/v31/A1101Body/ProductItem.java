/*
 * Describes one product line of an A1101 invoice; the class-level @XStreamAlias names its XML
 * element ProductItem. Description, units, sequence number and remarks are plain strings.
 * Quantity, unit price and amount, plus their second variants, are parsed from text into
 * BigDecimal and handed back as text. A null or blank value clears each numeric field, and its
 * getter then reports "0".
 */
package com.dalverix.gateway.einv.msg.v31.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {

	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty(value = "Description")
	private String description;

	/**
	 * Each numeric field stays null until it is set with non-blank text.
	 */
	@XStreamAlias("Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;

	@XStreamAlias("Quantity2")
	@JsonProperty(value = "Quantity2")
	private BigDecimal quantity2;

	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty(value = "Unit")
	private String unit;

	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty(value = "Unit2")
	private String unit2;

	@XStreamAlias("UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;

	@XStreamAlias("UnitPrice2")
	@JsonProperty(value = "UnitPrice2")
	private BigDecimal unitPrice2;

	@XStreamAlias("Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;

	@XStreamAlias("Amount2")
	@JsonProperty(value = "Amount2")
	private BigDecimal amount2;

	@XStreamAlias("SequenceNumber")
	@JsonProperty(value = "SequenceNumber")
	private String sequenceNumber;

	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty(value = "Remark")
	private String remark;

	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty(value = "RelateNumber")
	private String relateNumber;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Null or whitespace-only text clears the quantity. Other text must parse as a decimal or
	 * NumberFormatException is thrown: " " clears, "2.50" stores 2.50, and "two" throws.
	 */
	public void setQuantity(String quantity) {
		this.quantity = (GenericValidator.isBlankOrNull(quantity)) ? null : new BigDecimal(
				quantity);
	}

	/**
	 * An unset quantity and a zero quantity both read as "0". A set value keeps its scale, so
	 * "2.50" returns "2.50".
	 */
	public String getQuantity() {
		if (this.quantity == null) {
			return "0";
		} else
			return this.quantity.toString();

	}

	/**
	 * Same blank-clears, parse-or-throw rule as the first quantity.
	 */
	public void setQuantity2(String quantity2) {
		this.quantity2 = (GenericValidator.isBlankOrNull(quantity2)) ? null : new BigDecimal(
				quantity2);
	}

	public String getQuantity2() {
		if (this.quantity2 == null) {
			return "0";
		} else
			return this.quantity2.toString();

	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	public String getUnit2() {
		return this.unit2;
	}

	/**
	 * Same blank-clears, parse-or-throw rule as the quantity.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = (GenericValidator.isBlankOrNull(unitPrice)) ? null : new BigDecimal(
				unitPrice);
	}

	public String getUnitPrice() {
		if (this.unitPrice == null) {
			return "0";
		} else
			return this.unitPrice.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = (GenericValidator.isBlankOrNull(unitPrice2)) ? null : new BigDecimal(
				unitPrice2);
	}

	public String getUnitPrice2() {
		if (this.unitPrice2 == null) {
			return "0";
		} else
			return this.unitPrice2.toString();
	}

	/**
	 * Stored as given; nothing here derives it from quantity and unit price or checks it against
	 * them.
	 */
	public void setAmount(String amount) {
		this.amount = (GenericValidator.isBlankOrNull(amount)) ? null : new BigDecimal(amount);
	}

	public String getAmount() {
		if (this.amount == null) {
			return "0";
		} else
			return this.amount.toString();
	}

	/**
	 * Same blank-clears, parse-or-throw rule as the amount.
	 */
	public void setAmount2(String amount2) {
		this.amount2 = (GenericValidator.isBlankOrNull(amount2)) ? null : new BigDecimal(amount2);
	}

	/**
	 * Reports "0" when unset, like the other numeric getters.
	 */
	public String getAmount2() {
		if (this.amount2 == null) {
			return "0";
		} else
			return this.amount2.toString();
	}

	/**
	 * Kept as text with no check of its format or of uniqueness across the items in DetailsType.
	 */
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return this.relateNumber;
	}
}
