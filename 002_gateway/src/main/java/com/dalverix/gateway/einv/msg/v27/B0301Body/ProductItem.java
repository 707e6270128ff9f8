/*
 * Models one detail line of the message: the referenced invoice number and date, original sequence
 * number, item, description, quantity, unit, unit price, amount, allowance sequence number and tax
 * type. The invoice date lives in a DateType serialized as InvoiceDate and in a yyyyMMdd string
 * that XStream omits. The date setters update both fields, and the date getters re-derive their
 * field from the pair via V27MsgUtil before returning. Quantity, unit price and amount are
 * BigDecimal inside but strings at the API. Blank input is stored as zero, and an unset value
 * reads as "0".
 */
package com.dalverix.gateway.einv.msg.v27.B0301Body;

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

@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {
	
	/**
	 * Excluded from the XML. It stays null after XStream fills invoiceDate until getADInvoiceDate
	 * or getInvoiceDate derives it.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	
	/**
	 * Null resets both date fields at once, so the pair never holds one value without the other.
	 */
	public void setADInvoiceDate(Date date){
		if(date != null){
			aDInvoiceDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
			invoiceDate = V27MsgUtil.toV27Date(date);
		}else{
			aDInvoiceDate = null;
			invoiceDate = null;
		}
	}
	/**
	 * Re-derives the string from the pair before parsing, and returns null when
	 * GatewayUtil.parserDate throws ParseException.
	 */
	public Date getADInvoiceDate(){
		try {
			aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}
	
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	
	/**
	 * Each call stores a freshly rebuilt DateType, so reading this can change what is later
	 * serialized.
	 */
	public DateType getInvoiceDate(){
		invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}
	/**
	 * Derives the yyyyMMdd string from the incoming DateType, then stores the DateType itself.
	 */
	public void setInvoiceDate(DateType date){
		aDInvoiceDate = V27MsgUtil.toJavaDate(date, "yyyyMMdd");
		invoiceDate = date;
	}
	
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;
	
	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;
	
	@XStreamAlias("Item")
	private String item;
	
	@XStreamAlias("OriginalDescription")
	@ChineseField
	private String originalDescription;
	
	/**
	 * BigDecimal preserves the exact decimal text, including trailing zeros such as "2.00".
	 */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	
	@XStreamAlias("Unit")
	@ChineseField
	private String unit;
	
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;

	@XStreamAlias("Amount")
	private BigDecimal amount;
	
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	
	@XStreamAlias("TaxType")
	private String taxType;
	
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
	 * Returns "0" for an unset quantity. Otherwise it returns BigDecimal.toString, which keeps
	 * exponent form for input like "1E+3".
	 */
	public String getQuantity() {
		if(quantity == null){
			return "0";
		}
		return quantity.toString();
	}
	
	/**
	 * Null or blank text is stored as 0. Non-numeric text throws NumberFormatException and leaves
	 * the old value.
	 */
	public void setQuantity(String quantity) {
		this.quantity = new BigDecimal(GenericValidator.isBlankOrNull(quantity)?"0":quantity);
	}


	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnitPrice() {
		if(unitPrice == null){
			return "0";
		}
		return unitPrice.toString();
	}
	
	/**
	 * Same rule as setQuantity: "" stores 0, and "12.345" stores 12.345 with scale 3.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice)?"0":unitPrice);
	}

	public String getAmount() {
		if(amount == null){
			return "0";
		}
		return amount.toString();
	}
	
	
	
	/**
	 * Stored as given. The amount is not checked against quantity times unit price here.
	 */
	public void setAmount( String amount) {
		this.amount = new BigDecimal(GenericValidator.isBlankOrNull(amount)?"0":amount);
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
