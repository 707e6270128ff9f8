package com.dalverix.gateway.einv.msg.v26.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * The Class ProductItem.
 */
@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {

	/** The description. */
	@ChineseField
	@XStreamAlias("Description")
	private String description;

	/** The quantity. */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;

	/** The quantity2. */
	@XStreamAlias("Quantity2")
	private BigDecimal quantity2;

	/** The unit. */
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;

	/** The unit2. */
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;

	/** The unit price. */
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;

	/** The unit price2. */
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;

	/** The amount. */
	@XStreamAlias("Amount")
	private BigDecimal amount;

	/** The amount2. */
	@XStreamAlias("Amount2")
	private BigDecimal amount2;

	/** The sequence number. */
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;

	/** The item. */
	@XStreamAlias("Item")
	private String item;

	/** The remark. */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	/** The relate number. */
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		// Text fields pass through unchanged, null included. Only the numeric fields get a zero
		// default.
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the quantity.
	 *
	 * @return the quantity
	 */
	public String getQuantity() {
		// An unset quantity reads back as "0", the same text as an explicit zero. The parsed scale
		// is kept, so "2.50" stays "2.50".
		return quantity == null ? "0" : quantity.toString();
	}

	/**
	 * Sets the quantity.
	 *
	 * @param quantity
	 *            the new quantity
	 */
	public void setQuantity(String quantity) {
		// Blank or null input becomes zero. Non-numeric text throws NumberFormatException and
		// leaves the old value. Surrounding spaces are not trimmed, so " 3" throws.
		this.quantity = new BigDecimal(
				GenericValidator.isBlankOrNull(quantity) ? "0" : quantity);
	}

	/**
	 * Gets the quantity2.
	 *
	 * @return the quantity2
	 */
	public String getQuantity2() {
		return quantity2 == null ? "0" : quantity2.toString();
	}

	/**
	 * Sets the quantity2.
	 *
	 * @param quantity2
	 *            the new quantity2
	 */
	public void setQuantity2(String quantity2) {
		// The second quantity follows the same rule independently; setting one never fills the
		// other.
		this.quantity2 = new BigDecimal(
				GenericValidator.isBlankOrNull(quantity2) ? "0" : quantity2);
	}

	/**
	 * Gets the unit.
	 *
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the unit.
	 *
	 * @param unit
	 *            the new unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Gets the unit2.
	 *
	 * @return the unit2
	 */
	public String getUnit2() {
		return unit2;
	}

	/**
	 * Sets the unit2.
	 *
	 * @param unit2
	 *            the new unit2
	 */
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	/**
	 * Gets the unit price.
	 *
	 * @return the unit price
	 */
	public String getUnitPrice() {
		return unitPrice == null ? "0" : unitPrice.toString();
	}

	/**
	 * Sets the unit price.
	 *
	 * @param unitPrice
	 *            the new unit price
	 */
	public void setUnitPrice(String unitPrice) {
		// Nothing here recomputes amount. A quantity of "3" and a unit price of "2.5" do not make
		// amount "7.5"; each field keeps only what was set.
		this.unitPrice = new BigDecimal(
				GenericValidator.isBlankOrNull(unitPrice) ? "0" : unitPrice);
	}

	/**
	 * Gets the unit price2.
	 *
	 * @return the unit price2
	 */
	public String getUnitPrice2() {
		return unitPrice2 == null ? "0" : unitPrice2.toString();
	}

	/**
	 * Sets the unit price2.
	 *
	 * @param unitPrice2
	 *            the new unit price2
	 */
	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = new BigDecimal(
				GenericValidator.isBlankOrNull(unitPrice2) ? "0" : unitPrice2);
	}

	/**
	 * Gets the amount.
	 *
	 * @return the amount
	 */
	public String getAmount() {
		return amount == null ? "0" : amount.toString();
	}

	/**
	 * Sets the amount.
	 *
	 * @param amount
	 *            the new amount
	 */
	public void setAmount(String amount) {
		// The amount is stored as given with no check against quantity times unit price, so
		// mismatched lines pass through unchanged.
		this.amount = new BigDecimal(GenericValidator.isBlankOrNull(amount) ? "0" : amount);
	}

	/**
	 * Gets the amount2.
	 *
	 * @return the amount2
	 */
	public String getAmount2() {
		return amount2 == null ? "0" : amount2.toString();
	}

	/**
	 * Sets the amount2.
	 *
	 * @param amount2
	 *            the new amount2
	 */
	public void setAmount2(String amount2) {
		// The second amount is independent of the first set and defaults to zero on blank input
		// like the rest.
		this.amount2 = new BigDecimal(GenericValidator.isBlankOrNull(amount2) ? "0" : amount2);
	}

	/**
	 * Gets the sequence number.
	 *
	 * @return the sequence number
	 */
	public String getSequenceNumber() {
		// The sequence number is text, so "01" and "1" stay distinct, and nothing checks order or
		// uniqueness among items.
		return sequenceNumber;
	}

	/**
	 * Sets the sequence number.
	 *
	 * @param sequenceNumber
	 *            the new sequence number
	 */
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Gets the item.
	 *
	 * @return the item
	 */
	public String getItem() {
		return item;
	}

	/**
	 * Sets the item.
	 *
	 * @param item
	 *            the new item
	 */
	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * Gets the remark.
	 *
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Sets the remark.
	 *
	 * @param remark
	 *            the new remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Gets the relate number.
	 *
	 * @return the relate number
	 */
	public String getRelateNumber() {
		return relateNumber;
	}

	/**
	 * Sets the relate number.
	 *
	 * @param relateNumber
	 *            the new relate number
	 */
	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

}
