/*
 * Holds one version 2.7 message body that XStream maps to XML through field aliases. Its shape and
 * behaviour match A0301. Invoice and reject dates are each kept as a hidden yyyyMMdd string and a
 * serialized DateType, and the setters always write both forms. The getters re-derive a date via
 * V27MsgUtil.getDate and store it back, so reads alter state. The reject time travels as HH:mm:ss
 * text, and routing goes from the buyer to the seller.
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
import java.util.Date;

@DataObjectAble
public class A0601 extends V27EINVPayload {
	private static final long serialVersionUID = -1441546743068012032L;
	
	public A0601() {
		// The base class receives the simple class name A0601 and the version text 2.7.
		super(A0601.class.getSimpleName(), "2.7");
	}
	
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;    // 拒絕開立索取發票號碼

	/**
	 * Excluded from serialization. It tracks invoiceDate as yyyyMMdd text for the Date-based
	 * accessors.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;    // (void) 發票日期

	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;					// 發票日期

	@XStreamAlias("BuyerId")
	private String buyerId;                // 買受人營業人統一編號或身分證號
	
	@XStreamAlias("SellerId")
	private String sellerId;               // 銷售人營業人統一編號或身分證號

	@XStreamOmitField
	private String aDRejectDate;    // (void) 拒絕開立日期

	@XStreamAlias("RejectDate")
	private DateType rejectDate;					// 拒絕開立日期

	/**
	 * Held as formatted text so the XML element carries HH:mm:ss.
	 */
	@XStreamAlias("RejectTime")
	private String rejectTime;    // 拒絕開立時間
	
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;             // 拒絕開立發票原因

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;                   // 備註

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	/**
	 * A null argument clears both forms. A real Date fills the string first and then builds the
	 * DateType from the same value.
	 */
	public void setADInvoiceDate(Date invoiceDate) {
		if(invoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(invoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	public Date getADInvoiceDate() {
		try {
			// The reconciled string from V27MsgUtil.getDate replaces the cached one before
			// parsing.
			this.aDInvoiceDate = V27MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}
	
	public DateType getInvoiceDate() {
		// Calling this reassigns invoiceDate, so a getter is not side-effect free here.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return this.invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The string is derived from the DateType before that DateType is stored.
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

	public Date getADRejectDate() {
		try {
			// Reconciles the reject-date pair and caches the string before parsing it as yyyyMMdd.
			this.aDRejectDate = V27MsgUtil.getDate(this.rejectDate, this.aDRejectDate);
			return GatewayUtil.parserDate(aDRejectDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}

	public void setADRejectDate(Date rejectDate) {
		// Both forms are set from one Date, or both cleared on null.
		if(rejectDate != null) {
			this.rejectDate = V27MsgUtil.toV27Date(rejectDate);
			this.aDRejectDate = GatewayUtil.getFormatDateTime(rejectDate, "yyyyMMdd");
		} else {
			this.rejectDate = null;
			this.aDRejectDate = null;
		}
	}

	public DateType getRejectDate() {
		this.rejectDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.rejectDate, this.aDRejectDate));
		return this.rejectDate;
	}

	public void setRejectDate(DateType rejectDate) {
		this.aDRejectDate = V27MsgUtil.toJavaDate(rejectDate, "yyyyMMdd");
		this.rejectDate = rejectDate;
	}

	public Date getRejectTime() {
		try {
			// For example, the text 08:00:30 parses to that time of day. Bad text yields null.
			return GatewayUtil.parserDate(rejectTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setRejectTime(Date rejectTime) {
		// Keeps only the time of day; the calendar date of the argument is not stored.
		this.rejectTime = (rejectTime != null) ? GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss") : null;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Sender is the buyer and receiver the seller, as in A0301.
	 */
	@Override
	public String getFromBan() {
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	/**
	 * This message reports no invoice identifier.
	 */
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
