/*
 * Describes one line item of the invoice for XStream and Jackson mapping. Quantity, unit price and
 * amount are held as BigDecimal but set and read as Strings: the setters parse text and map blank
 * or null input to null, and the getters render a missing value as "0". The remaining fields are
 * strings passed through unchanged.
 */
package com.dalverix.gateway.einv.msg.v31.C0401Body;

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
	@JsonProperty("Description")
	private String description;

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
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Blank or null text leaves quantity null rather than zero; text that is not a number makes
	 * the BigDecimal constructor throw NumberFormatException.
	 */
	public void setQuantity(String quantity) {
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(
				quantity) : null;
	}

	/**
	 * An unset quantity reads as "0", the same as an explicit zero. Otherwise toString keeps the
	 * parsed scale, so "2.50" reads back as "2.50", while "0.0000001" reads back as "1E-7".
	 */
	public String getQuantity() {
		if (this.quantity == null)
			return "0";

		return this.quantity.toString();
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}

	/**
	 * Follows the same parse rule as setQuantity: blank becomes null, and non-numeric text throws.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(
				unitPrice) : null;
	}

	/**
	 * Gives "0" when no unit price is set, and otherwise the BigDecimal's toString form.
	 */
	public String getUnitPrice() {
		if (this.unitPrice == null)
			return "0";

		return this.unitPrice.toString();
	}

	/**
	 * Follows the same parse rule as setQuantity. No check ties the amount to quantity times unit
	 * price.
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(
				amount) : null;
	}

	/**
	 * Gives "0" when no amount is set, and otherwise the BigDecimal's toString form.
	 */
	public String getAmount() {
		if (this.amount == null)
			return "0";

		return this.amount.toString();
	}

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
