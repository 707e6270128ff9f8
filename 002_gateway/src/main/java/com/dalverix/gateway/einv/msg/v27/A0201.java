/*
 * Payload for the A0201 message in the 2.7 format. It names the invoice number being cancelled
 * along with the invoice date, buyer and seller IDs, a cancel date and time, a return tax document
 * number and a remark. Most fields are protected, so subclasses can reach them directly. As in
 * A0102, each date lives both as a serialized DateType and as a yyyyMMdd string that XStream
 * skips, and the accessors keep the two in step through V27MsgUtil. Here the seller is the sender
 * and the buyer is the receiver.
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
public class A0201 extends V27EINVPayload {
	private static final long serialVersionUID = 2527247690585449369L;
	@XStreamAlias("CancelInvoiceNumber")
	protected String cancelInvoiceNumber;
	/**
	 * Private yyyyMMdd copy of invoiceDate, kept out of XML. Only the accessors in this class
	 * update it, so a subclass writing invoiceDate directly leaves this copy untouched.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	protected DateType invoiceDate;
	@XStreamAlias("BuyerId")
	protected String buyerId;
	@XStreamAlias("SellerId")
	protected String sellerId;
	@XStreamOmitField
	private String aDCancelDate;
	@XStreamAlias("CancelDate")
	protected DateType cancelDate;	
	@XStreamAlias("CancelTime")
	protected String cancelTime;
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	protected String returnTaxDocumentNumber;
	@ChineseField
	@XStreamAlias("Remark")
	protected String remark;	
	
		
	public A0201(){
		// Registers the simple class name and version 2.7 with the parent.
		super(A0201.class.getSimpleName(), "2.7");
		
	}

	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}
	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}
	

	public java.util.Date getADInvoiceDate() {
		try {
			// The chosen yyyyMMdd form is written back to the field before parsing. A
			// ParseException is swallowed and null is returned.
			aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			java.util.Date invoiceDate = GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
			return invoiceDate;
		} catch (ParseException e) { // Silent
		}
		return null;
	}
	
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
	public DateType getInvoiceDate() {
		// Replaces the stored DateType with one rebuilt from the form that getDate chooses.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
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


	public java.util.Date getADCancelDate() {
		try {
			// Same flow as getADInvoiceDate, applied to the cancel date: the field is refreshed
			// first, and a parse failure gives null.
			aDCancelDate = V27MsgUtil.getDate(cancelDate, aDCancelDate);
			java.util.Date cancelDate = GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
			return cancelDate;
		} catch (ParseException e) { // Silent
		}
		return null;
	}

	public void setADCancelDate(java.util.Date aDCancelDate) {
		if (aDCancelDate != null) {
			// The DateType is built from the Date itself and the string from formatting it. A null
			// clears both.
			this.cancelDate = V27MsgUtil.toV27Date(aDCancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate,"yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}
	
	public DateType getCancelDate() {
		// Stores whatever toV27Date returns, so the reference held afterwards may not be the one
		// passed to setCancelDate.
		this.cancelDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(cancelDate, aDCancelDate));
		return cancelDate;
	}

	public void setCancelDate(DateType cancelDate) {
		// Derives the string form first so that both fields describe the same date.
		this.aDCancelDate = V27MsgUtil.toJavaDate(cancelDate, "yyyyMMdd"); 
		this.cancelDate = cancelDate;
	}


	public java.util.Date getCancelTime() {
		try {
			// The time is stored as HH:mm:ss text, and a string that does not parse gives null.
			return GatewayUtil.parserDate(cancelTime,"HH:mm:ss");
		} catch (ParseException e) { // Silent
		}
		return null;
	}

	public void setCancelTime(java.util.Date cancelTime) {
		// Keeps only the hours, minutes and seconds of the given Date. Null clears the time.
		this.cancelTime = (cancelTime != null ) ?  GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	/**
	 * @return the returnTaxDocumentNumber
	 */
	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	/**
	 * @param returnTaxDocumentNumber the returnTaxDocumentNumber to set
	 */
	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		// The sender is the seller and the receiver is the buyer, the reverse of A0102 and A0202.
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		return null;
	}

}
