/*
 * Holds one invoice line item for the XStream message mapping, with each field bound to the XML
 * element named by its alias. Numeric fields are kept as BigDecimal but read and written as
 * strings. The setters turn null or blank text into zero and parse anything else, and the getters
 * report an unset number as "0", so callers cannot tell an absent value from an explicit zero.
 * Text fields are stored and returned unchanged, null included.
 */
package com.dalverix.gateway.einv.msg.v27.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>
 * 傳送訊息之品名資訊。
 * </p>
 * 
 */
@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {
	
	/**
	 * <p>
	 * 品名內容。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("Description")
	private String description;

	/**
	 * <p>
	 * 數量。
	 * </p>
	 */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	
	/**
	 * <p>
	 * 原數量
	 * </p>
	 */
	@XStreamAlias("Quantity2")
    private BigDecimal quantity2;
	
	/**
	 * <p>
	 * 單位。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	
	/**
	 * <p>
	 * 原單位
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;
	
	/**
	 * <p>
	 * 單價。
	 * </p>
	 */
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	
	/**
	 * <p>
	 * 原單價
	 * </p>
	 */
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;
	
	/**
	 * <p>
	 * 金額。
	 * </p>
	 */
	@XStreamAlias("Amount")
	private BigDecimal amount;
	
	/**
	 * <p>
	 * 原金額。
	 * </p>
	 */
	@XStreamAlias("Amount2")
	private BigDecimal amount2;
	
	/**
	 * <p>
	 * 次序號碼
	 * </p>
	 */
	@XStreamAlias("SequenceNumber")
	private String sequenceNumber;
	
	/**
	 * <p>
	 * 品號
	 * </p>
	 */
	@XStreamAlias("Item")
	private String item;
	
	/**
	 * <p>
	 * 明細備註
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	
	/**
	 * <p>
	 * 關連號碼。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns BigDecimal.toString(), so the scale given to the setter survives: "2.50" reads back
	 * as "2.50", not "2.5". A field never set is still null and reads as "0".
	 */
	public String getQuantity() {
		if (quantity == null) {
			return "0";
		} else {
			return quantity.toString();
		}
	}

	/**
	 * GenericValidator.isBlankOrNull sends null, empty and whitespace-only input to "0". Anything
	 * else goes straight to new BigDecimal, so text such as "12,000" or "abc" throws
	 * NumberFormatException and leaves the previous value in place.
	 */
	public void setQuantity(String quantity) {
		this.quantity = new BigDecimal(GenericValidator.isBlankOrNull(quantity) ? "0": quantity);
	}

	public String getQuantity2() {
		if (quantity2 == null) {
			return "0";
		} else {
			return quantity2.toString();
		}
	}

	/**
	 * Follows the same blank-to-zero rule as setQuantity. The two quantity fields are independent
	 * and are not compared with each other here.
	 */
	public void setQuantity2(String quantity2) {
			this.quantity2 = new BigDecimal(GenericValidator.isBlankOrNull(quantity2) ? "0": quantity2);
	}

	/**
	 * Text fields like this one are plain pass-throughs: blank input is not handled, and null
	 * comes back as null rather than a default.
	 */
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
		if (unitPrice == null){
			return "0";
		}
		return unitPrice.toString();
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice) ? "0" : unitPrice);
	}

	public String getUnitPrice2() {
		if (unitPrice2 == null) {
			return "0";
		}
		return unitPrice2.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice2) ? "0" : unitPrice2);
	}

	/**
	 * Amount is not computed from quantity and unit price. It keeps whatever the caller set, so
	 * quantity 3 at unit price 10 with amount "29" is held exactly as given.
	 */
	public String getAmount() {
		if (amount == null) {
			return "0";
		}
		return amount.toString();
	}

	public void setAmount(String amount) {
		this.amount = new BigDecimal(GenericValidator.isBlankOrNull(amount) ? "0" : amount);
	}

	public String getAmount2() {
		if (amount2 == null) {
			return "0";
		}
		return amount2.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = new BigDecimal(GenericValidator.isBlankOrNull(amount2) ? "0" : amount2);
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
