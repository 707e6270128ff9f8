/*
 * Describes one product line of an A0401 message as fields that XStream maps to a ProductItem
 * element. Quantity, unit price and amount are taken as strings, parsed into BigDecimal and
 * returned as strings again, with an unset value read as "0". Text fields are stored unchanged.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias(value = "ProductItem")
@DataObjectAble
public class ProductItem {
	@ChineseField
	@XStreamAlias(value = "Description")
	private String description;

	@XStreamAlias(value = "Quantity")
	private BigDecimal quantity;

	@ChineseField
	@XStreamAlias(value = "Unit")
	private String unit;

	@XStreamAlias(value = "UnitPrice")
	private BigDecimal unitPrice;

	@XStreamAlias(value = "Amount")
	private BigDecimal amount;

	/**
	 * Kept as text, so any leading zeros in the given value are serialized unchanged.
	 */
	@XStreamAlias(value = "SequenceNumber")
	private String sequenceNumber;

	@ChineseField
	@XStreamAlias(value = "Remark")
	private String remark;

	@ChineseField
	@XStreamAlias(value = "RelateNumber")
	private String relateNumber;

	/**
	 * 設置品名
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 取得品名
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 設置數量
	 * 
	 * @param quantity
	 */
	public void setQuantity(String quantity) {
		// Blank or null input leaves quantity unset. Non-numeric text, or a number with spaces
		// such as " 3", throws NumberFormatException from the BigDecimal constructor.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * 取得數量
	 * 
	 * @return
	 */
	public String getQuantity() {
		// The scale given on input survives, so setQuantity("2.50") reads back as "2.50". A value
		// parsed from exponent form like "1E+3" reads back in that form.
		return quantity == null ? "0" : quantity.toString();
	}

	/**
	 * 設置單位
	 * 
	 * @param unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 取得單位
	 * 
	 * @return
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * 設置單價
	 * 
	 * @param unitprice
	 */
	public void setUnitPrice(String unitprice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitprice) ? new BigDecimal(unitprice) : null;
	}

	/**
	 * 取得單價
	 * 
	 * @return
	 */
	public String getUnitPrice() {
		return unitPrice == null ? "0" : unitPrice.toString();
	}

	/**
	 * 設置金額
	 * 
	 * @param amount
	 */
	public void setAmount(String amount) {
		// Stored independently of quantity and unit price; nothing here computes or compares it.
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * 取得金額
	 * 
	 * @return
	 */
	public String getAmount() {
		return amount == null ? "0" : amount.toString();
	}

	/**
	 * 設置序號
	 * 
	 * @param sequencenumber
	 */
	public void setSequenceNumber(String sequencenumber) {
		this.sequenceNumber = sequencenumber;
	}

	/**
	 * 取得序號
	 * 
	 * @return
	 */
	public String getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * 設置備註
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 取得備註
	 * 
	 * @return
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 設置相關號碼
	 * 
	 * @param relatenumber
	 */
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}

	/**
	 * 取得相關號碼
	 * 
	 * @return
	 */
	public String getRelateNumber() {
		return relateNumber;
	}
}
