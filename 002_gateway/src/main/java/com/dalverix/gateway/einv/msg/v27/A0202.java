/*
 * Payload for the A0202 message in the 2.7 format. It names a cancelled invoice number with its
 * invoice date, buyer and seller IDs, a receive date and time, and a remark. It mirrors A0102's
 * date handling: each date exists as a DateType written by XStream and as a yyyyMMdd string that
 * XStream omits. Every date setter and getter re-syncs the two forms through V27MsgUtil. Routing
 * runs from buyer to seller.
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
public class A0202 extends V27EINVPayload {
	private static final long serialVersionUID = 2475325499030473905L;
	@XStreamAlias("CancelInvoiceNumber")
	private String cancelInvoiceNumber;
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	@XStreamAlias("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	private String sellerId;
	/**
	 * yyyyMMdd copy of receiveDate, kept out of XML. It is filled only by the accessors below.
	 */
	@XStreamOmitField
	private String aDReceiveDate;
	@XStreamAlias("ReceiveDate")
	private DateType receiveDate;	
	@XStreamAlias("ReceiveTime")
	private String receiveTime;
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;	
	
		
	public A0202(){
		super(A0202.class.getSimpleName(), "2.7");
		
	}

	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}
	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}
	

	public void setADInvoiceDate(java.util.Date aDInvoiceDate) {
		// A null Date clears both the string and the DateType, so they never disagree after this
		// call.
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
			// Reading refreshes the string field from getDate's choice. A ParseException is
			// swallowed and null is returned instead.
			aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			java.util.Date invoiceDate = GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
			return invoiceDate;
		} catch (ParseException e) { // Silent
		}
		return null;
	}
	public DateType getInvoiceDate() {
		// Stores a freshly built DateType in place of the current one on every call.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The string copy is derived before the DateType is assigned.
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
			// Same pattern as the invoice date: the chosen form is written back and then parsed,
			// and a failure gives null.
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
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate,"yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}
	
	public DateType getReceiveDate() {
		// Rebuilds the receive DateType from the preferred form and keeps it.
		this.receiveDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(receiveDate, aDReceiveDate));
		return receiveDate;
	}

	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V27MsgUtil.toJavaDate(receiveDate, "yyyyMMdd"); 
		this.receiveDate = receiveDate;
	}


	public java.util.Date getReceiveTime() {
		try {
			// Parses the stored HH:mm:ss text, and unparseable text yields null.
			return GatewayUtil.parserDate(receiveTime,"HH:mm:ss");
		} catch (ParseException e) { // Silent
		}
		return null;
	}

	public void setReceiveTime(java.util.Date receiveTime) {
		// Only the time of day survives formatting, and null clears it.
		this.receiveTime = (receiveTime != null ) ?  GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss" ) : null;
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
		// The buyer's ID is the sender and the seller's ID is the receiver, the reverse of A0201.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// No invoice identifier is given for this message.
		return null;
	}

}
