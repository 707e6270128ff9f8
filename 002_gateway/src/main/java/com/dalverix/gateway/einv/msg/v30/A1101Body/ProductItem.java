/*
 * Describes one product line of the invoice, which XStream serializes as a ProductItem element.
 * Quantities, unit prices and amounts each come in a primary and a second variant. They are held
 * as BigDecimal but accepted and returned as strings. Text fields such as description, unit and
 * remark are stored unchanged. Numeric getters return "0" for an unset value.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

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
	private String description;

	@XStreamAlias("Quantity")
	private BigDecimal quantity;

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

	public void setQuantity(String quantity) {
		// Blank or null text, including whitespace only, leaves the quantity unset. Other text
		// must parse as a BigDecimal, so "1,000" throws NumberFormatException while "1000" and
		// "1E3" are accepted.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)) ? new BigDecimal(quantity) : null;
	}

	public String getQuantity() {
		// An unset quantity reads as "0", the same as an explicit zero.
		if (this.quantity == null) {
			return "0";
		}
		// toString keeps the scale and exponent form of the parsed text, so "2.50" reads back as
		// "2.50" and "1E3" reads back as "1E+3".
		return this.quantity.toString();
	}

	public void setQuantity2(String quantity2) {
		// Second-variant fields follow the same blank-to-unset and parse rules as their primary
		// counterparts.
		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2)) ? new BigDecimal(quantity2) : null;
	}

	public String getQuantity2() {
		if (this.quantity2 == null) {
			return "0";
		}
		return this.quantity2.toString();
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
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice)) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice() {
		if (this.unitPrice == null) {
			return "0";
		}
		return this.unitPrice.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitPrice2)) ? new BigDecimal(unitPrice2) : null;
	}

	public String getUnitPrice2() {
		if (this.unitPrice2 == null) {
			return "0";
		}
		return this.unitPrice2.toString();
	}

	public void setAmount(String amount) {
		// Amount is stored only as given. Nothing here derives it from quantity and unit price or
		// checks that it equals their product.
		this.amount = (!GenericValidator.isBlankOrNull(amount)) ? new BigDecimal(amount) : null;
	}

	public String getAmount() {
		if (this.amount == null) {
			return "0";
		}
		return this.amount.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2)) ? new BigDecimal(amount2) : null;
	}

	public String getAmount2() {
		if (this.amount2 == null) {
			return "0";
		}
		return this.amount2.toString();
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
