/*
 * Holds one rejection message in schema version 3.0, each field bound to an XML element by its
 * XStream alias: the rejected invoice number, the original invoice date, buyer and seller
 * identifiers, reject date and time, reject reason and remark. Dates are kept as "yyyyMMdd"
 * strings and the time as an "HH:mm:ss" string. Date setters format into them, and String setters
 * and the string getters pass values through V30MsgUtil.chkDate. Date getters parse them back and
 * return null on a ParseException. Here the buyer is reported as sender and the seller as
 * receiver.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class A0601 extends EINVPayload {

	private static final long serialVersionUID = 6368421809048271422L;

	public A0601() {
		// Passes "A0601" and "3.0" to the EINVPayload constructor.
		super(A0601.class.getSimpleName(),"3.0");
	}
 
	/**
	 * 發票號碼 
	 */
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;
	
	/**
	 * 原發票開立日期
	 */
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	
	/**
	 * 買方統一編號
	 */
	@XStreamAlias("BuyerId") 
	private String buyerId;
	
	/**
	 * 賣方統一編號
	 */
	@XStreamAlias("SellerId") 
	private String sellerId;
	
	/**
	 * 拒收日期
	 */
	@XStreamAlias("RejectDate")
	private String rejectDate;
	
	/**
	 * 拒收時間
	 */
	@XStreamAlias("RejectTime")
	private String rejectTime;
	
	/**
	 * 拒收原因 zh
	 */
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;
	
	/**
	 * 備註 zh
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public void setRejectInvoiceNumber(String rejectinvoicenumber) {
		this.rejectInvoiceNumber = rejectinvoicenumber;
	}
	
	public String getRejectInvoiceNumber() {
		return this.rejectInvoiceNumber;
	}
	
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field instead of being formatted.
		this.invoiceDate = invoicedate!=null ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate=V30MsgUtil.chkDate(invoicedate);
	}
			
	public Date getInvoiceDate() {
		try {
			// Rechecks the stored string through getStringInvoiceDate, then parses it as yyyyMMdd.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringInvoiceDate() {
		// Every read overwrites the field with chkDate's result, so the getter changes stored
		// state.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}
	
	public String getBuyerId() {
		return this.buyerId;
	}
	
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}
	
	public String getSellerId() {
		return this.sellerId;
	}
	
	public void setRejectDate(Date rejectdate) {
		this.rejectDate = rejectdate!=null ? GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd") : null;
	}

	public void setRejectDate(String rejectdate) {
		this.rejectDate = V30MsgUtil.chkDate(rejectdate);
	}
	
	public Date getRejectDate() {
		try {
			// Merges the checked reject date and the rejectTime string into one Date through
			// GatewayUtil.parserTime; a ParseException gives null.
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd",this.rejectTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		this.rejectDate = V30MsgUtil.chkDate(this.rejectDate);
		return this.rejectDate;
	}
	
	public void setRejectTime(Date rejecttime) {
		// A Date at 18:00:05 is stored as "18:00:05". This field has no String setter.
		this.rejectTime = rejecttime!=null ? GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss") : null;
	}
	
	public Date getRejectTime() {
		// Returns the combined date-and-time from getRejectDate, not a separate time value.
		return this.getRejectDate();
	}
	
	public void setRejectReason(String rejectreason) {
		this.rejectReason = rejectreason;
	}
	
	public String getRejectReason() {
		return this.rejectReason;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getRemark() {
		return remark;
	}

	@Override
	public String getFromBan() {
		// Unlike the seller-sent messages, the buyer's identifier is returned as the sender here.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		// A blank number or an unparsable reject date gives null. Otherwise the result is "A0601"
		// + number + GatewayUtil.getDate of the reject date.
		if(GenericValidator.isBlankOrNull(this.getRejectInvoiceNumber())) return null;
		if(this.getRejectDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getRejectInvoiceNumber()).append(GatewayUtil.getDate(this.getRejectDate())).toString();
	}

	
}
