/*
 * Models one line of the B0101 details list, referring to an invoice by date, number and original
 * sequence number, with item text, quantity, unit, prices, tax and tax type. The invoice date is
 * kept both as an XML DateType and as a yyyyMMdd string that XStream skips, and each date accessor
 * resyncs one from the other through V28MsgUtil. Quantity, unit price and amount are exchanged as
 * strings but stored as BigDecimal; their getters, like getTax, turn a missing value into zero.
 */
package com.dalverix.gateway.einv.msg.v28.B0101Body;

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
	 * Text copy of the invoice date in yyyyMMdd form; XStream skips it, so only invoiceDate
	 * reaches the XML.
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
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("Amount")
	private BigDecimal amount;
	@XStreamAlias("Tax")
	private Long tax;
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	@XStreamAlias("TaxType")
	private String taxType;
	
	/**
	 * A null Date clears both copies; otherwise both are set from the same Date so they agree.
	 */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		if(aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
			this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}
	
	/**
	 * Refreshes the string copy through V28MsgUtil.getDate, then parses it with yyyyMMdd, so
	 * calling this getter rewrites aDInvoiceDate; a ParseException yields null.
	 */
	public Date getADInvoiceDate() {
		try {
			this.aDInvoiceDate = V28MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * Stores the DateType as given and derives the string copy from it through toJavaDate.
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}
	/**
	 * Overwrites invoiceDate with a DateType rebuilt from getDate's result before returning it.
	 */
	public DateType getInvoiceDate() {
		this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate,aDInvoiceDate));
		return this.invoiceDate;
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
	 * BigDecimal.toString keeps the input scale, so setQuantity("2.50") reads back as "2.50"; an
	 * unset quantity reads as "0".
	 */
	public String getQuantity() {
		if(this.quantity == null) {
			return "0";
		}else {
			return this.quantity.toString();
		}
	}
	/**
	 * GenericValidator.isBlankOrNull trims, so null, "" or "  " store null; any other text must
	 * parse as a BigDecimal or NumberFormatException is thrown and the field keeps its old value.
	 */
	public void setQuantity(String quantity) {
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity):null;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnitPrice() {
		if(this.unitPrice == null) {
			return "0";
		} else {
			return this.unitPrice.toString();
		}
	}
	/**
	 * Follows the same blank-to-null and parse rules as setQuantity, as does setAmount.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice):null;
	}
	public String getAmount() {
		if(this.amount == null) {
			return "0";
		} else {
			return this.amount.toString();
		}
	}
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount):null;
	}
	/**
	 * Tax is a whole-number Long, unlike the BigDecimal amounts; null reads as 0.
	 */
	public Long getTax() {
		if(tax== null) 
			return 0l;
		return this.tax;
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
