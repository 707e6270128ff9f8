/*
 * Represents one product line of an A1401 message, which XStream writes as a ProductItem element
 * with each field under its aliased name. Quantities, unit prices and amounts come in two sets,
 * each stored as a BigDecimal and handled as a string. A blank or null input is stored as zero,
 * and an unset value reads back as "0". Descriptive fields such as description, units, remark and
 * relate number are plain strings marked with ChineseField.
 */
package com.dalverix.gateway.einv.msg.v26.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {

	@ChineseField
	@XStreamAlias("Description")
	private String description; // 品名
	@XStreamAlias("Quantity")
	private BigDecimal quantity; // 數量
	@XStreamAlias("Quantity2")
	private BigDecimal quantity2;
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;
	@XStreamAlias("Amount")
	private BigDecimal amount;
	@XStreamAlias("Amount2")
	private BigDecimal amount2;
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;
	@XStreamAlias("Item")
	private String item;
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber; // 沖帳單號

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * A null field reads as "0"; otherwise BigDecimal.toString keeps the scale given, so "2.500"
	 * stays "2.500" and does not become "2.5".
	 */
	public String getQuantity() {
		if (quantity == null) {
			return "0";
		}
		return quantity.toString();
	}

	/**
	 * Blank, empty or null text becomes zero. Any other text must parse as a BigDecimal, or the
	 * constructor throws NumberFormatException: " 3" with a leading space fails, while "3" gives a
	 * quantity of 3.
	 */
	public void setQuantity(String quantity) {
		this.quantity = new BigDecimal(
				(!GenericValidator.isBlankOrNull(quantity)) ? quantity : "0");
	}

	public String getQuantity2() {
		if (quantity2 == null) {
			return "0";
		}
		return quantity2.toString();
	}

	public void setQuantity2(String quantity2) {
		this.quantity2 = new BigDecimal(
				(!GenericValidator.isBlankOrNull(quantity2)) ? quantity2 : "0");
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit2() {
		return unit2;
	}

	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	public String getUnitPrice() {
		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = new BigDecimal(
				(!GenericValidator.isBlankOrNull(unitPrice)) ? unitPrice : "0");
	}

	public String getUnitPrice2() {
		if (unitPrice2 == null) {
			return "0";
		}
		return unitPrice2.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = new BigDecimal(
				(!GenericValidator.isBlankOrNull(unitPrice2)) ? unitPrice2 : "0");
	}

	public String getAmount() {
		if (amount == null) {
			return "0";
		}
		return amount.toString();
	}

	/**
	 * Takes the line amount as supplied rather than computing it from quantity and unit price. The
	 * same blank-to-zero rule applies.
	 */
	public void setAmount(String amount) {
		this.amount = new BigDecimal(
				(!GenericValidator.isBlankOrNull(amount)) ? amount : "0");
	}

	public String getAmount2() {
		if (amount2 == null) {
			return "0";
		}
		return amount2.toString();
	}

	/**
	 * Amount2 follows the same rules as amount but is set on its own; the second set of values is
	 * never derived from the first.
	 */
	public void setAmount2(String amount2) {
		this.amount2 = new BigDecimal(
				(!GenericValidator.isBlankOrNull(amount2)) ? amount2 : "0");
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}
}
