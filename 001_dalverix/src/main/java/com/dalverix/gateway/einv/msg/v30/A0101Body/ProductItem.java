/*
 * One product line of an A0101 message, mapped by XStream and Jackson under the aliases on its
 * fields. Quantity, unit price and amount arrive as strings, are held as BigDecimal, and are
 * returned as strings again, with "0" standing in for an unset value. The text fields are stored
 * and returned unchanged.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <b>Class名稱：ProductItem</b><br>
 * <b>Class描述：</b> ProductItem<br>
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	/** <b>欄位描述：</b>Description **/
	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty("Description")
	private String description;

	/** <b>欄位描述：</b>Quantity **/
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;

	/** <b>欄位描述：</b>Unit **/
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")
	private String unit;

	/** <b>欄位描述：</b>UnitPrice **/
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;

	/** <b>欄位描述：</b>Amount **/
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;

	/** <b>欄位描述：</b>SequenceNumber **/
	@XStreamAlias("SequenceNumber")
	@JsonProperty("SequenceNumber")
	private String sequenceNumber;

	/** <b>欄位描述：</b>Remark **/
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;

	/** <b>欄位描述：</b>RelateNumber **/
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")
	private String relateNumber;

	/** <b>欄位描述：</b>setDescription **/
	public void setDescription(String description) {
		this.description = description;
	}

	/** <b>欄位描述：</b>getDescription **/
	public String getDescription() {
		return description;
	}

	/** <b>欄位描述：</b>setQuantity **/
	public void setQuantity(String quantity) {
		// Null, empty or whitespace-only input (GenericValidator.isBlankOrNull trims before
		// checking length) clears the field. Any other text must parse as BigDecimal, or the
		// constructor throws NumberFormatException.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/** <b>欄位描述：</b>getQuantity **/
	public String getQuantity() {
		// An unset quantity reads back as "0", so a caller cannot tell "never set" from an
		// explicit zero.
		if(quantity == null)
			return "0";
		// BigDecimal keeps the scale of its input, so "2.50" reads back as "2.50". Exponent input
		// such as "1E+3" reads back in that exponent form.
		return quantity.toString();
	}

	/** <b>欄位描述：</b>setUnit **/
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/** <b>欄位描述：</b>getUnit **/
	public String getUnit() {
		return unit;
	}

	/** <b>欄位描述：</b>setUnitPrice **/
	public void setUnitPrice(String unitPrice) {
		// Same parsing rule as setQuantity: blank or null clears the field, and non-numeric text
		// throws NumberFormatException.
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	/** <b>欄位描述：</b>getUnitPrice **/
	public String getUnitPrice() {
		// Null reads back as "0", matching the other numeric getters.
		if(unitPrice == null)
			return "0";
		return unitPrice.toString();
	}

	/** <b>欄位描述：</b>setAmount **/
	public void setAmount(String amount) {
		// Parsed independently of quantity and unitPrice. Nothing here checks that amount equals
		// quantity times unit price.
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/** <b>欄位描述：</b>getAmount **/
	public String getAmount() {
		// An unset amount is reported as "0" rather than null.
		if(amount == null)
			return "0";
		// Returns BigDecimal.toString, so the scale given at set time is kept, for example
		// "100.00" stays "100.00".
		return amount.toString();
	}

	/** <b>欄位描述：</b>setSequenceNumber **/
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/** <b>欄位描述：</b>getSequenceNumber **/
	public String getSequenceNumber() {
		return sequenceNumber;
	}

	/** <b>欄位描述：</b>setRemark **/
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/** <b>欄位描述：</b>getRemark **/
	public String getRemark() {
		return remark;
	}

	/** <b>欄位描述：</b>setRelateNumber **/
	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	/** <b>欄位描述：</b>getRelateNumber **/
	public String getRelateNumber() {
		return relateNumber;
	}

}
