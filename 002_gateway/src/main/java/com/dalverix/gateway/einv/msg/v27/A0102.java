/*
 * Payload for the A0102 message in the 2.7 format, keyed by invoice number, with buyer and seller
 * IDs, an invoice date, a receive date and time, and a remark. Each date is held twice: as a
 * DateType that XStream serializes and as a yyyyMMdd string that XStream skips. Setters for either
 * form refresh both, and getters rebuild the DateType or the Date from whichever form
 * V27MsgUtil.getDate picks, then store the result back. The sender is the buyer and the receiver
 * is the seller.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;

import java.text.ParseException;

@DataObjectAble
public class A0102 extends V27EINVPayload {
	private static final long serialVersionUID = -7384807982495488461L;
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;
	/**
	 * yyyyMMdd copy of the invoice date. It is omitted from XML, so after a message is read it
	 * stays null until it is derived from invoiceDate.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	@XStreamAlias("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	private String sellerId;
	@XStreamOmitField
	private String aDReceiveDate;
	@XStreamAlias("ReceiveDate")
	private DateType receiveDate;	
	@XStreamAlias("ReceiveTime")
	private String receiveTime;
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;	

	public A0102(){
		super(A0102.class.getSimpleName(), "2.7");		
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	/**
	 * Sets both forms together, and a null Date clears both.
	 */
	public void setADInvoiceDate(java.util.Date aDInvoiceDate) {
		if (aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,
					"yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	public java.util.Date getADInvoiceDate() {
		try {
			// Overwrites the string field with the value getDate picks from the two forms, so a
			// read also updates state. A ParseException from the parse is swallowed and null is
			// returned.
			aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			java.util.Date invoiceDate = GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
			return invoiceDate;
		} catch (ParseException e) { // Silent
		}
		return null;
	}
	public DateType getInvoiceDate() {
		// Replaces the stored reference with whatever toV27Date builds from the chosen form.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The string form is derived before the DateType is stored, which keeps the two in step.
		this.aDInvoiceDate = V27MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd"); 
		this.invoiceDate = invoiceDate;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public java.util.Date getADReceiveDate() {
		try {
			// Same flow as the invoice date: the receive string is refreshed first and then
			// parsed.
			aDReceiveDate = V27MsgUtil.getDate(receiveDate, aDReceiveDate);
			java.util.Date receiveDate = GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
			return receiveDate;
		} catch (ParseException e) { // Silent
		}
		return null;
	}

	public void setADReceiveDate(java.util.Date aDReceiveDate) {
		if (aDReceiveDate != null) {
			this.receiveDate = V27MsgUtil.toV27Date(aDReceiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate,
					"yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}
	public DateType getReceiveDate() {
		this.receiveDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(receiveDate, aDReceiveDate));
		return receiveDate;
	}

	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V27MsgUtil.toJavaDate(receiveDate, "yyyyMMdd"); 
		this.receiveDate = receiveDate;
	}


	/**
	 * The time is kept as an HH:mm:ss string, and a parsing failure yields null.
	 */
	public java.util.Date getReceiveTime() {
		try {
			return GatewayUtil.parserDate(receiveTime,"HH:mm:ss");
		} catch (ParseException e) { // Silent
		}
		return null;
	}

	public void setReceiveTime(java.util.Date receiveTime) {
		// Formats to HH:mm:ss, dropping the date part and any fraction of a second. Null clears
		// the time.
		this.receiveTime = (receiveTime != null) ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		// The direction here is buyer to seller, unlike A0101, where the seller's ID is the
		// sender.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		return null;
	}



}
