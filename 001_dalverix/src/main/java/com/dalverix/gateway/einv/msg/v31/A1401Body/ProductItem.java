/*
 * Describes one line item of an A1401 invoice, mapped to a ProductItem element by XStream and to
 * JSON keys by Jackson. Text fields are stored as given. Every quantity, price and amount, for
 * both the main unit and the second unit, is set from a numeric string, held as a BigDecimal and
 * read back as a string, with "0" returned for an unset value.
 */
package com.dalverix.gateway.einv.msg.v31.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {

	public ProductItem() {
		super();

	}

	// 貨名
	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty("Description")
	private String description;

	// 數量
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;

	// 副單位數量
	@XStreamAlias("Quantity2")
	@JsonProperty("Quantity2")
	private BigDecimal quantity2;

	// 單位
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")
	private String unit;

	// 副單位
	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty("Unit2")
	private String unit2;

	// 單價
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;

	// 副單位單價
	@XStreamAlias("UnitPrice2")
	@JsonProperty("UnitPrice2")
	private BigDecimal unitPrice2;

	// 金額
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;

	// 副單位金額
	@XStreamAlias("Amount2")
	@JsonProperty("Amount2")
	private BigDecimal amount2;

	// 序號
	@XStreamAlias("SequenceNumber")
	@JsonProperty("SequenceNumber")
	private String sequenceNumber;

	// 單價註記
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;

	// 關連號碼
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")
	private String relateNumber;

	/**
	 * 貨名
	 *
	 * @param description
	 */
	public void setDescription(String description) {

		this.description = description;
	}

	/**
	 * 貨名
	 *
	 */
	public String getDescription() {

		return this.description;
	}

	/**
	 * 數量
	 *
	 * @param quantity
	 */
	public void setQuantity(String quantity) {

		// Null or blank text leaves the quantity unset. Other text must parse as a BigDecimal, so
		// "12.5" is stored but "12,5" throws a NumberFormatException; the other numeric setters
		// below apply the same rule.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null);
	}

	/**
	 * 數量
	 *
	 */
	public String getQuantity() {

		// An unset quantity reads back as "0", so a blank input and an explicit zero look the same
		// to callers; every numeric getter in this class does this.
		if (this.quantity == null) {
			return "0";
		}
		// toString keeps the input's scale and may use exponent form: a value set as "2.00"
		// returns "2.00", while one set as "1E+3" returns "1E+3" rather than "1000".
		return this.quantity.toString();
	}

	/**
	 * 副單位數量
	 *
	 * @param quantity2
	 */
	public void setQuantity2(String quantity2) {

		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2) ? new BigDecimal(quantity2) : null);
	}

	/**
	 * 副單位數量
	 *
	 */
	public String getQuantity2() {

		if (this.quantity2 == null) {
			return "0";
		}
		return this.quantity2.toString();
	}

	/**
	 * 單位
	 *
	 * @param unit
	 */
	public void setUnit(String unit) {

		this.unit = unit;
	}

	/**
	 * 單位
	 *
	 */
	public String getUnit() {

		return this.unit;
	}

	/**
	 * 副單位
	 *
	 * @param unit2
	 */
	public void setUnit2(String unit2) {

		this.unit2 = unit2;
	}

	/**
	 * 副單位
	 *
	 */
	public String getUnit2() {

		return this.unit2;
	}

	/**
	 * 單價
	 *
	 * @param unitprice
	 */
	public void setUnitPrice(String unitprice) {

		this.unitPrice = (!GenericValidator.isBlankOrNull(unitprice) ? new BigDecimal(unitprice) : null);
	}

	/**
	 * 單價
	 *
	 */
	public String getUnitPrice() {

		if (this.unitPrice == null) {
			return "0";
		}
		return this.unitPrice.toString();
	}

	/**
	 * 副單位單價
	 *
	 * @param unitprice2
	 */
	public void setUnitPrice2(String unitprice2) {

		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitprice2) ? new BigDecimal(unitprice2) : null);
	}

	/**
	 * 副單位單價
	 *
	 */
	public String getUnitPrice2() {

		if (this.unitPrice2 == null) {
			return "0";
		}
		return this.unitPrice2.toString();
	}

	/**
	 * 金額
	 *
	 * @param amount
	 */
	public void setAmount(String amount) {

		// The line amount is stored as given and is not derived from quantity times unit price
		// here; a quantity of 3 at a price of 10 with an amount of "31" keeps 31.
		this.amount = (!GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null);
	}

	/**
	 * 金額
	 *
	 */
	public String getAmount() {

		if (this.amount == null) {
			return "0";
		}
		return this.amount.toString();
	}

	/**
	 * 副單位金額
	 *
	 * @param amount2
	 */
	public void setAmount2(String amount2) {

		// Amount2 likewise has no link to quantity2 or unitPrice2 in this class.
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2) ? new BigDecimal(amount2) : null);
	}

	/**
	 * 副單位金額
	 *
	 */
	public String getAmount2() {

		if (this.amount2 == null) {
			return "0";
		}
		return this.amount2.toString();
	}

	/**
	 * 序號
	 *
	 * @param sequencenumber
	 */
	public void setSequenceNumber(String sequencenumber) {

		// The sequence number is kept as text, so "01" and "1" stay distinct, and no ordering or
		// uniqueness is checked here.
		this.sequenceNumber = sequencenumber;
	}

	/**
	 * 序號
	 *
	 */
	public String getSequenceNumber() {

		return this.sequenceNumber;
	}

	/**
	 * 單價註記
	 *
	 * @param remark
	 */
	public void setRemark(String remark) {

		this.remark = remark;
	}

	/**
	 * 單價註記
	 *
	 */
	public String getRemark() {

		return this.remark;
	}

	/**
	 * 關連號碼
	 *
	 * @param relatenumber
	 */
	public void setRelateNumber(String relatenumber) {

		// Uses the same RelateNumber name as the header in MainType, but this value is held
		// separately for each line item.
		this.relateNumber = relatenumber;
	}

	/**
	 * 關連號碼
	 *
	 */
	public String getRelateNumber() {

		return this.relateNumber;
	}

}
