/*
 * Holds one version 2.7 message body mapped to XML by XStream through its field aliases. The
 * invoice date and receive date are each stored as an omitted yyyyMMdd string plus a serialized
 * DateType. Setters fill both forms of a date, and getters reconcile them via V27MsgUtil and write
 * the result back. The receive time is HH:mm:ss text, and routing runs from the seller to the
 * buyer.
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
public class A0302 extends V27EINVPayload {
	private static final long serialVersionUID = 4999338107052102431L;
	
	public A0302() {
		// The base class receives the simple class name A0302 and the version text 2.7.
		super(A0302.class.getSimpleName(), "2.7");
	}
	
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;    // 拒絕收受發票號碼

	@XStreamOmitField
	private String aDInvoiceDate;    // (void) 發票日期

	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;					// 發票日期

	@XStreamAlias("BuyerId")
	private String buyerId;               // 買受人營業人統一編號或身分證號
	
	@XStreamAlias("SellerId")
	private String sellerId;              // 銷售人營業人統一編號或身分證號

	/**
	 * Left out of XML. It mirrors receiveDate and is refreshed whenever either form is set or
	 * read.
	 */
	@XStreamOmitField
	private String aDReceiveDate;    // (void)拒絕收受日期

	@XStreamAlias("ReceiveDate")
	private DateType receiveDate;					// 拒絕收受日期

	/**
	 * Kept as text so the serialized element holds the HH:mm:ss form.
	 */
	@XStreamAlias("ReceiveTime")
	private String receiveTime;   // 拒絕收受時間

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;                  // 備註

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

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
			// V27MsgUtil.getDate combines the DateType and the cached string. Its result replaces
			// the string, which is then parsed with the yyyyMMdd pattern.
			this.aDInvoiceDate = V27MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}
	
	public DateType getInvoiceDate() {
		// Each call reassigns the field from the reconciled value, so this getter mutates state.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return this.invoiceDate;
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

	public Date getADReceiveDate() {
		try {
			// This follows the same reconcile, cache and parse steps as getADInvoiceDate, but for
			// the receive date.
			this.aDReceiveDate = V27MsgUtil.getDate(this.receiveDate, this.aDReceiveDate);
			return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}

	public void setADReceiveDate(Date receiveDate) {
		// A null argument clears both forms so they never disagree about presence.
		if(receiveDate != null) {
			this.receiveDate = V27MsgUtil.toV27Date(receiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}

	public DateType getReceiveDate() {
		this.receiveDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.receiveDate, this.aDReceiveDate));
		return this.receiveDate;
	}

	public void setReceiveDate(DateType receiveDate) {
		// The string form is computed from the DateType before the field itself is replaced.
		this.aDReceiveDate = V27MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
		this.receiveDate = receiveDate;
	}

	public Date getReceiveTime() {
		try {
			return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setReceiveTime(Date receiveTime) {
		// Only hour, minute and second survive, so 09:30:00 is stored whatever day the Date falls
		// on.
		this.receiveTime = (receiveTime != null) ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Sender is the seller and receiver the buyer, opposite to A0301 and A0601.
	 */
	@Override
	public String getFromBan() {
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}

	/**
	 * This message reports no invoice identifier.
	 */
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}

}
