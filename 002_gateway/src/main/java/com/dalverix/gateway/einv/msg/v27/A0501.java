/*
 * Holds one version 2.7 message body, with its fields mapped to XML by XStream aliases. The
 * invoice date and cancel date each live in two forms: a yyyyMMdd string that is not serialized
 * and a DateType that is. The setters write both forms, and the getters rebuild them through
 * V27MsgUtil and store the result. The cancel time is held as HH:mm:ss text, and routing goes from
 * the seller to the buyer. Unlike the other bodies here, the serialized fields are protected and
 * the cached strings private.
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
public class A0501 extends V27EINVPayload {
	private static final long serialVersionUID = 2527247690585449369L;

	public A0501() {
		// The base class receives the simple class name A0501 and the version text 2.7.
		super(A0501.class.getSimpleName(), "2.7");
	}
	
	@XStreamAlias("CancelInvoiceNumber")
	protected String cancelInvoiceNumber;	    // 註銷發票號碼
	
	/**
	 * Not written to XML. It caches invoiceDate as yyyyMMdd text and is reset by every
	 * invoice-date accessor.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;	    // (void) 發票日期
	@XStreamAlias("InvoiceDate")
	protected DateType invoiceDate;		// 發票日期
	
	@XStreamAlias("BuyerId")
	protected String buyerId;		// 買受人營業人統一編號或身分證號
	@XStreamAlias("SellerId")
	protected String sellerId;		// 銷售人營業人統一編號或身分證號

	@XStreamOmitField
	private String aDCancelDate;    // (void) 註銷日期
	@XStreamAlias("CancelDate")
	protected DateType cancelDate;		// 註銷日期
	/**
	 * The time is stored as text, so XML shows the HH:mm:ss string directly.
	 */
	@XStreamAlias("CancelTime")
	protected String cancelTime;	// 註銷時間
	

	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	protected String returnTaxDocumentNumber;	// 退回稅籍編號
	
	@ChineseField
	@XStreamAlias("Remark")
	protected String remark;		// 備註

	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}

	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}

	public Date getADInvoiceDate() {
		try {
			// The cached string is overwritten by V27MsgUtil.getDate's result for both forms, then
			// parsed with the matching pattern.
			this.aDInvoiceDate = V27MsgUtil.getDate(this.invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}

	public void setADInvoiceDate(Date aDInvoiceDate) {
		// A null argument clears both forms. Otherwise both are derived from the same Date, so
		// they always name the same day.
		if(aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}
	
	public DateType getInvoiceDate() {
		// The getter reassigns the field each call, so the returned DateType may be a new
		// instance.
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return this.invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The string is converted before the DateType is stored, keeping the pair consistent.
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

	public Date getADCancelDate() {
		try {
			// The cancel-date pair is reconciled, cached and parsed just as the invoice date is
			// above.
			this.aDCancelDate = V27MsgUtil.getDate(this.cancelDate, aDCancelDate);
			return GatewayUtil.parserDate(this.aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}
	
	public void setADCancelDate(Date aDCancelDate) {
		if(aDCancelDate != null) {
			// The DateType is set before the string here; either order leaves the same final
			// state.
			this.cancelDate = V27MsgUtil.toV27Date(aDCancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}
	
	public DateType getCancelDate() {
		this.cancelDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.cancelDate, this.aDCancelDate));
		return this.cancelDate;
	}

	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate = V27MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}

	public Date getCancelTime() {
		try {
			// For example, the text 23:59:59 parses to that time of day. Anything unparseable
			// returns null.
			return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}
	
	public void setCancelTime(Date cancelTime) {
		// The date part of the argument is discarded, and only HH:mm:ss text remains.
		this.cancelTime = (cancelTime != null) ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}	

	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Sender is the seller and receiver the buyer, matching A0302.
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
	 * No invoice identifier is reported for this message.
	 */
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
