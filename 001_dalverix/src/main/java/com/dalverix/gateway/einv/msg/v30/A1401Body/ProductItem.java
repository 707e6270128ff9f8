/*
 * Describes one product line: a free-text description, units and remarks, plus two parallel sets
 * of quantity, unit price and amount, each set with its own unit field. The class-level alias
 * gives every instance the ProductItem element name, which the implicit list in DetailsType emits
 * for each item. Numeric values are held as BigDecimal but exchanged as text: setters parse
 * strings, and getters return toString or "0" when the value is unset.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
@XStreamAlias(value = "ProductItem")
public class ProductItem {

	@ChineseField
	@XStreamAlias(value = "Description")
	@JsonProperty(value = "Description")
	private String description;

	@XStreamAlias(value = "Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;

	@XStreamAlias(value = "Quantity2")
	@JsonProperty(value = "Quantity2")
	private BigDecimal quantity2;

	@ChineseField
	@XStreamAlias(value = "Unit")
	@JsonProperty(value = "Unit")
	private String unit;

	@ChineseField
	@XStreamAlias(value = "Unit2")
	@JsonProperty(value = "Unit2")
	private String unit2;

	@XStreamAlias(value = "UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;

	@XStreamAlias(value = "UnitPrice2")
	@JsonProperty(value = "UnitPrice2")
	private BigDecimal unitPrice2;

	@XStreamAlias(value = "Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;

	@XStreamAlias(value = "Amount2")
	@JsonProperty(value = "Amount2")
	private BigDecimal amount2;

	@XStreamAlias(value = "SequenceNumber")
	@JsonProperty(value = "SequenceNumber")
	private String sequenceNumber;

	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty(value = "Remark")
	private String remark;

	@ChineseField
	@XStreamAlias(value = "RelateNumber")
	@JsonProperty(value = "RelateNumber")
	private String relateNumber;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Null, empty or whitespace-only text leaves the quantity unset. Other text goes to the
	 * BigDecimal constructor, which throws NumberFormatException for non-numeric input before the
	 * field changes. Every numeric setter in this class follows the same rule.
	 */
	public void setQuantity(String quantity) {

		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * Gives "0" for an unset value, so callers cannot tell unset from an explicit zero. Set values
	 * keep their scale, so "2.50" reads back as "2.50", not "2.5".
	 */
	public String getQuantity() {

		if (quantity == null) {
			return "0";
		}
		return quantity.toString();

	}

	/**
	 * The second quantity is independent of the first; nothing in this class derives one from the
	 * other or checks them against each other.
	 */
	public void setQuantity2(String quantity2) {

		this.quantity2 = !GenericValidator.isBlankOrNull(quantity2) ? new BigDecimal(quantity2) : null;
	}

	public String getQuantity2() {

		if (quantity2 == null) {
			return "0";
		}
		return quantity2.toString();

	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	public String getUnit2() {
		return unit2;
	}

	public void setUnitPrice(String unitPrice) {

		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice() {

		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();

	}

	public void setUnitPrice2(String unitPrice2) {

		this.unitPrice2 = !GenericValidator.isBlankOrNull(unitPrice2) ? new BigDecimal(unitPrice2) : null;
	}

	public String getUnitPrice2() {

		if (unitPrice2 == null) {
			return "0";
		}
		return unitPrice2.toString();

	}

	/**
	 * The amount is stored as given. It is not computed from quantity times unit price, so keeping
	 * those values consistent is up to the caller.
	 */
	public void setAmount(String amount) {

		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * Input in exponent form stays in that form on output: setAmount("1E+2") reads back as "1E+2",
	 * because the text is built with BigDecimal.toString rather than toPlainString.
	 */
	public String getAmount() {

		if (amount == null) {
			return "0";
		}
		return amount.toString();

	}

	public void setAmount2(String amount2) {

		this.amount2 = !GenericValidator.isBlankOrNull(amount2) ? new BigDecimal(amount2) : null;
	}

	public String getAmount2() {

		if (amount2 == null) {
			return "0";
		}
		return amount2.toString();

	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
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

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

}
