/*
 * Represents one product line of an A1401 message, which XStream writes as a ProductItem element.
 * Text fields are stored as given. Each quantity, unit price and amount, in both its plain and 2
 * form, is taken in as text, parsed to BigDecimal and returned as text again. An unset or blank
 * numeric field reads back as "0", so these numeric getters never return null.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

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
	private String description;			//品名
	@XStreamAlias("Quantity")
	private BigDecimal quantity;		//數量
	@XStreamAlias("Quantity2")
	private BigDecimal quantity2;		//數量2
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;				//單位
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;				//單位2
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;		//單價
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;		//單價2
	@XStreamAlias("Amount")
	private BigDecimal amount;			//金額
	@XStreamAlias("Amount2")
	private BigDecimal amount2;			//金額2
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;		//明細檔號
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;				//備註
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;		//相關號碼
	
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return this.description;
	}
	public void setQuantity(String quantity) {
		// Null, empty or all-whitespace text clears the field; other text must be a valid
		// BigDecimal such as "2" or "1.5", otherwise NumberFormatException is thrown and the old
		// value stays.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)) ? new BigDecimal(quantity) : null;
	}
	public String getQuantity() {
		if(this.quantity == null)
			return "0";
		// Returns BigDecimal.toString, which can use exponent notation, e.g. "1E+3" when the input
		// text was "1E+3".
		return this.quantity.toString();
	}
	public void setQuantity2(String quantity2) {
		// Parsed exactly like quantity but kept separately; nothing here checks one against the
		// other.
		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2)) ? new BigDecimal(quantity2) : null;
	}
	public String getQuantity2() {
		if(this.quantity2 == null)
			return "0";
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
	public void setUnitPrice(String unitprice) {
		// Same parse rule as setQuantity; an invalid price throws before the field is changed.
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitprice)) ? new BigDecimal(unitprice) : null;
	}
	public String getUnitPrice() {
		if(this.unitPrice == null)
			return "0";
		return this.unitPrice.toString();
	}
	public void setUnitPrice2(String unitprice2) {
		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitprice2)) ? new BigDecimal(unitprice2) : null;
	}
	public String getUnitPrice2() {
		if(this.unitPrice2 == null)
			return "0";
		return this.unitPrice2.toString();
	}
	public void setAmount(String amount) {
		// Same parse rule as setQuantity: "120.50" keeps its scale, so getAmount returns "120.50",
		// while "" stores null and getAmount returns "0".
		this.amount = (!GenericValidator.isBlankOrNull(amount)) ? new BigDecimal(amount) : null;
	}
	public String getAmount() {
		if(this.amount == null)
			return "0";
		return this.amount.toString();
	}
	public void setAmount2(String amount2) {
		// Kept apart from amount; the setters neither compute it from quantity and unit price nor
		// check it against them.
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2)) ? new BigDecimal(amount2) : null;
	}
	public String getAmount2() {
		if(this.amount2 == null)
			return "0";
		return this.amount2.toString();
	}
	public void setSequenceNumber(String sequencenumber) {
		this.sequenceNumber = sequencenumber;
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
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}
	public String getRelateNumber() {
		return this.relateNumber;
	}


}
