/*
 * One detail line of this message body: the referenced invoice number and date, item text, paired
 * quantity, unit, unit price and amount values, tax and tax type. Decimals are held as BigDecimal
 * but exchanged as strings: blank input becomes null, and null reads back as "0"; an unset tax
 * reads as 0. The invoice date exists as a serialized DateType and an omitted yyyyMMdd string;
 * setters write both, and getters recompute their own form from both and store it.
 */
package com.dalverix.gateway.einv.msg.v28.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/**
	 * Omitted from XML; the yyyyMMdd string behind the Date accessors.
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

	/**
	 * BigDecimal keeps the parsed scale, so "3.00" reads back as "3.00".
	 */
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

	@XStreamAlias("Tax")
	private Long tax;

	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	@XStreamAlias("TaxType")
	private String taxType;

	/**
	 * Has no null branch: both forms are always taken from the argument, the string formatted as
	 * yyyyMMdd.
	 */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
		this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
	}

	/**
	 * Recomputes the string from both stored forms and writes it back, then parses it; a
	 * ParseException returns null.
	 */
	public Date getADInvoiceDate() {
		try {
			aDInvoiceDate = V28MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Reassigns invoiceDate with a DateType rebuilt from both forms before returning it.
	 */
	public DateType getInvoiceDate() {
		invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	/**
	 * The string form is derived from the given DateType first, then the DateType is stored.
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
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

	/**
	 * "0" when unset, else BigDecimal.toString, which can yield exponent form such as "1E+3".
	 */
	public String getQuantity() {
		if (quantity == null)
			return "0";
		return quantity.toString();
	}

	/**
	 * Blank or null text stores null; non-numeric text makes the BigDecimal constructor throw
	 * NumberFormatException, leaving the previous value in place.
	 */
	public void setQuantity(String quantity) {
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)) ? new BigDecimal(quantity) : null;
	}

	public String getQuantity2() {
		if (quantity2 == null)
			return "0";
		return quantity2.toString();
	}

	public void setQuantity2(String quantity2) {
		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2)) ? new BigDecimal(quantity2) : null;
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
		if (unitPrice == null)
			return "0";
		return unitPrice.toString();
	}

	/**
	 * Example: setUnitPrice("12.5") makes getUnitPrice() return "12.5"; setUnitPrice("") makes it
	 * return "0".
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice)) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice2() {
		if (unitPrice2 == null)
			return "0";
		return unitPrice2.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitPrice2)) ? new BigDecimal(unitPrice2) : null;
	}

	public String getAmount() {
		if (amount == null)
			return "0";
		return amount.toString();
	}

	/**
	 * Amount is kept as given and not computed from quantity and unit price.
	 */
	public void setAmount(String amount) {
		this.amount = (!GenericValidator.isBlankOrNull(amount)) ? new BigDecimal(amount) : null;
	}

	public String getAmount2() {
		if (amount2 == null)
			return "0";
		return amount2.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2)) ? new BigDecimal(amount2) : null;
	}

	/**
	 * An unset tax reads as 0 rather than null.
	 */
	public Long getTax() {
		if (tax == null) {
			return 0l;
		} else {
			return this.tax;
		}
	}

	public void setTax(Long tax) {
		this.tax = tax;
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
