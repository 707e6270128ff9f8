/*
 * Holds one rejection message in schema version 3.0, each field bound to an XML element by its
 * XStream alias: the rejected invoice number, the original invoice date, buyer and seller
 * identifiers, reject date and time, and a remark. Dates are kept as "yyyyMMdd" strings and the
 * time as an "HH:mm:ss" string. Date setters format into those strings, and String setters and the
 * string getters pass values through V30MsgUtil.chkDate. Date getters parse the strings back and
 * return null on a ParseException. The seller is reported as sender, the buyer as receiver, and
 * the identifier joins the class name, invoice number and reject date.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class A0302 extends EINVPayload {

	private static final long serialVersionUID = 4451866693961347488L;

	/**
	 * Passes the simple class name "A0302" and the version "3.0" to the EINVPayload constructor.
	 */
	public A0302() {
		super(A0302.class.getSimpleName(),"3.0");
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
	
	/**
	 * A null Date clears the field instead of being formatted.
	 */
	public void setInvoiceDate(Date invoicedate) {
		this.invoiceDate = invoicedate!=null ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate=V30MsgUtil.chkDate(invoicedate);
	}
	
	/**
	 * Runs the stored string through getStringInvoiceDate first, then parses it as yyyyMMdd, so an
	 * unparsable value gives null rather than an exception.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Reading has a side effect: the field is overwritten with chkDate's result on every call, so
	 * a value that never went through the String setter is still checked here.
	 */
	public String getStringInvoiceDate() {
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	/**
	 * A ParseException from InvoiceUtil.getLocalDate is swallowed and turned into null.
	 */
	public String getChineseInvoiceDate(){
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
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
	
	public void setRejectDate(Date receivedate) {
		this.rejectDate = receivedate!=null ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
	}
	
	public void setRejectDate(String receivedate) {
		this.rejectDate = V30MsgUtil.chkDate(receivedate);
	}
	
	/**
	 * Merges the checked reject date with the rejectTime string into one Date through
	 * GatewayUtil.parserTime; a null result here also makes getInvoiceIdentifier return null.
	 */
	public Date getRejectDate() {
		try {
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd",this.rejectTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		this.rejectDate = V30MsgUtil.chkDate(this.rejectDate);
		return this.rejectDate;
	}
	
	public String getChineseRejectDate(){
		try {
			return InvoiceUtil.getLocalDate(getRejectDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Keeps only the time of day: a Date at 14:05:09 is stored as "14:05:09". This field has no
	 * String setter.
	 */
	public void setRejectTime(Date receivetime) {
		this.rejectTime = receivetime!=null ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
	}
	
	/**
	 * Returns the same combined date-and-time Date as getRejectDate, not a time-only value.
	 */
	public Date getRejectTime() {
		return this.getRejectDate();
	}
	
	public void setRemark(String remark) {
		this.remark=remark;
	}
	
	public String getRemark() {
		return this.remark;
	}

	@Override
	public String getFromBan() {
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		// Returns null when the number is blank or the reject date will not parse. Otherwise the
		// key is "A0302", then the number, then GatewayUtil.getDate of the reject date.
		if(GenericValidator.isBlankOrNull(this.getRejectInvoiceNumber())) return null;
		if(this.getRejectDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getRejectInvoiceNumber()).append(GatewayUtil.getDate(this.getRejectDate())).toString();
	}

}
