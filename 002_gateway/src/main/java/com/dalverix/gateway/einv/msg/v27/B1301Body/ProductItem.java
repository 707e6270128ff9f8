/*
 * Describes one product line of a body: the invoice it refers to, its sequence numbers, item text,
 * quantities, units, prices, amounts and tax type. The class alias makes each instance a
 * ProductItem element, which DetailsType lists directly. The invoice date is kept both as a
 * DateType, written as InvoiceDate, and as yyyyMMdd text left out of the XML; setters fill both
 * forms and getters rebuild each from V27MsgUtil.getDate. Numeric fields are BigDecimal but go in
 * and out as strings, and both blank input and unset values mean zero.
 */
package com.dalverix.gateway.einv.msg.v27.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * B1301Body - ProductItem<br>
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/**
	 * yyyyMMdd text of the invoice date. It is never written to XML, and it is the form
	 * getADInvoiceDate parses.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;

	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;

	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;

	@XStreamAlias("Item")
	private String item;

	@ChineseField
	@XStreamAlias("OriginalDescription")
	private String originalDescription;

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

	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	@XStreamAlias("TaxType")
	private String taxType;

	public void setADInvoiceDate(Date aDInvoiceDate) {
		// Formats the date as yyyyMMdd for the text form and converts it to a DateType, so the two
		// stay in step. Null clears both.
		if (aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	public Date getADInvoiceDate() {
		try {
			// The merged value is written back into the text form before parsing, so even a read
			// changes state. A value that does not parse as yyyyMMdd yields null instead of a
			// ParseException.
			aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public DateType getInvoiceDate() {
		// Rebuilds the DateType from the same merged value that getADInvoiceDate uses, and
		// replaces the stored field on every call.
		invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The text form is derived first, so it matches the DateType being stored.
		this.aDInvoiceDate = V27MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getOriginalDescription() {
		return originalDescription;
	}

	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	public String getQuantity() {
		// An unset quantity reads as "0", the same as one set from blank text.
		return this.quantity == null ? "0" : this.quantity.toString();
	}

	public void setQuantity(String quantity) {
		// Null, empty or whitespace-only text stores zero. Other text must parse as a decimal, or
		// NumberFormatException is thrown. For example, "3.500" keeps its scale and reads back as
		// "3.500", not "3.5".
		this.quantity = new BigDecimal(GenericValidator.isBlankOrNull(quantity) ? "0" : quantity);
	}

	public String getQuantity2() {
		return this.quantity2 == null ? "0" : this.quantity2.toString();
	}

	public void setQuantity2(String quantity2) {
		this.quantity2 = new BigDecimal(GenericValidator.isBlankOrNull(quantity2) ? "0" : quantity2);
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
		return this.unitPrice == null ? "0" : this.unitPrice.toString();
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice) ? "0" : unitPrice);
	}

	public String getUnitPrice2() {
		return this.unitPrice2 == null ? "0" : this.unitPrice2.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice2) ? "0" : unitPrice2);
	}

	public String getAmount() {
		return this.amount == null ? "0" : this.amount.toString();
	}

	public void setAmount(String amount) {
		this.amount = new BigDecimal(GenericValidator.isBlankOrNull(amount) ? "0" : amount);
	}

	public String getAmount2() {
		return this.amount2 == null ? "0" : this.amount2.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = new BigDecimal(GenericValidator.isBlankOrNull(amount2) ? "0" : amount2);
	}

	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}

	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

}
