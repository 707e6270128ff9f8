/*
 * Describes one line item of a C0401 invoice. Quantity, unit price and amount are held as
 * BigDecimal but are set and read as strings: blank or null input stores null, and an unset value
 * reads back as "0". The text fields are stored as given.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The class alias gives each instance the element name ProductItem in XML.
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/**
	 * 品名描述
	 */
	@ChineseField
	@JsonProperty("Description")
	@XStreamAlias("Description")
	private String description;

	/**
	 * 數量
	 */
	@JsonProperty("Quantity")
	@XStreamAlias("Quantity")
	private BigDecimal quantity;

	/**
	 * 單位
	 */
	@ChineseField
	@JsonProperty("Unit")
	@XStreamAlias("Unit")
	private String unit;

	/**
	 * 單價
	 */
	@JsonProperty("UnitPrice")
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;

	/**
	 * 金額
	 */
	@JsonProperty("Amount")
	@XStreamAlias("Amount")
	private BigDecimal amount;

	/**
	 * 明細排列序號(number)
	 */
	@JsonProperty("SequenceNumber")
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;

	/**
	 * 單品備註
	 */
	@ChineseField
	@JsonProperty("Remark")
	@XStreamAlias("Remark")
	private String remark;

	/**
	 * 單品相關號碼
	 */
	@ChineseField
	@JsonProperty("RelateNumber")
	@XStreamAlias("RelateNumber")
	private String relateNumber;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param quantity
	 *            數量
	 */
	public void setQuantity(String quantity) {
		// GenericValidator.isBlankOrNull treats null and whitespace-only text as blank, so "  "
		// stores null. Other text goes to new BigDecimal, which throws NumberFormatException for
		// input such as "abc". "2.50" keeps its scale and reads back as "2.50".
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	public String getQuantity() {
		// An unset quantity reads as "0", so callers cannot tell it apart from an explicit zero.
		if (quantity == null)
			return "0";
		return quantity.toString();
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * 
	 * @param unitPrice
	 *            單價
	 */
	public void setUnitPrice(String unitPrice) {
		// Unit price and amount below follow the same parse-on-set, zero-on-unset rules as
		// quantity.
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice() {
		if (unitPrice == null)
			return "0";
		return unitPrice.toString();
	}

	/**
	 * 
	 * @param amount
	 *            金額
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	public String getAmount() {
		if (amount == null)
			return "0";
		return amount.toString();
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
