/*
 * Represents one line item of a C0401 invoice, written under the element name ProductItem inside
 * the product list. Quantity, unit price and amount are kept as BigDecimal but are set and read as
 * strings. Blank or null input clears them and reads back as "0", while other text is parsed and
 * may throw NumberFormatException. The three figures are stored independently: amount is not
 * computed from, or checked against, quantity times unit price.
 */
package com.dalverix.gateway.einv.msg.v32.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty(value = "Description")
	private String description;
	@XStreamAlias("Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty(value = "Unit")
	private String unit;
	@XStreamAlias("UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;
	/**
	 * Kept as text, not a number, so its exact form, such as leading zeros, is written out as set.
	 */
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
		return description;
	}

	/**
	 * For example, "2.50" reads back as "2.50" and "" reads back as "0". Text such as "2,5" throws
	 * NumberFormatException before the field changes.
	 */
	public void setQuantity(String quantity) {
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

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
		this.unitPrice = !GenericValidator.isBlankOrNull(unitprice) ? new BigDecimal(unitprice) : null;
	}

	public String getUnitPrice() {
		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();
	}

	/**
	 * Taken as given, so a caller must supply a line total consistent with the quantity and unit
	 * price it set.
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * An unset amount and an amount of zero both read as "0"; the same holds for quantity and unit
	 * price.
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
