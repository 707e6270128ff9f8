/*
 * Holds one cancellation message in schema version 3.0, each field bound to an XML element by its
 * XStream alias: the cancelled invoice number, the original invoice date, buyer and seller
 * identifiers, cancel date and time, cancel reason, return tax document number and remark. Dates
 * are kept as "yyyyMMdd" strings and the time as an "HH:mm:ss" string. Date setters format into
 * those strings, and String setters and the string getters pass values through V30MsgUtil.chkDate.
 * Date getters parse them back and return null on a ParseException. The seller is the sender, the
 * buyer the receiver, and the identifier joins the class name, number and cancel date.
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
public class A0501 extends EINVPayload {

	private static final long serialVersionUID = -3775517360281986630L;
	
	public A0501() {
		// Passes "A0501" and "3.0" to the EINVPayload constructor.
		super(A0501.class.getSimpleName(),"3.0");
	}

	/**
	 * 發票號碼 
	 */
	@XStreamAlias("CancelInvoiceNumber")
	private String cancelInvoiceNumber;
	
	/**
	 * 原發票開立日期
	 */
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	
	/**
	 * 買方 id
	 */
	@XStreamAlias("BuyerId") 
	private String buyerId;
	
	/**
	 * 賣方 id
	 */
	@XStreamAlias("SellerId") 
	private String sellerId;
	
	/**
	 * 取消日期
	 */
	@XStreamAlias("CancelDate")
	private String cancelDate;
	
	/**
	 * 取消時間
	 */
	@XStreamAlias("CancelTime")
	private String cancelTime;
	
	/**
	 * 取消原因
	 */
	@XStreamAlias("CancelReason")
	private String cancelReason;
	
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber;
	
	/**
	 * 備註 zh
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public void setCancelInvoiceNumber(String cancelinvoicenumber){
		this.cancelInvoiceNumber = cancelinvoicenumber;
	}
	
	public String getCancelInvoiceNumber(){
		return this.cancelInvoiceNumber;
	}
	
	public void setInvoiceDate(Date invoicedate){
		// A null Date clears the field instead of being formatted.
		this.invoiceDate = invoicedate!=null ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate=V30MsgUtil.chkDate(invoicedate);
	}

	public Date getInvoiceDate() {
		try {
			// Goes through getStringInvoiceDate so the stored string is rechecked before being
			// parsed as yyyyMMdd.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringInvoiceDate() {
		// Overwrites the field with chkDate's result on every read, so calling this getter can
		// change stored state.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}
	
	public String getBuyerId(){
		return this.buyerId;
	}
	
	public void setSellerId(String sellerid){
		this.sellerId = sellerid;
	}
	
	public String getSellerId(){
		return this.sellerId;
	}
	
	public void setCancelDate(Date canceldate){
		this.cancelDate = canceldate!=null ? GatewayUtil.getFormatDateTime(canceldate, "yyyyMMdd") : null;
	}
	
	public void setCancelDate(String canceldate) {
		this.cancelDate = V30MsgUtil.chkDate(canceldate);
	}
	
	public Date getCancelDate(){
		try {
			// Merges the checked cancel date with the cancelTime string into one Date via
			// GatewayUtil.parserTime; an unparsable pair yields null.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd",this.cancelTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringCancelDate() {
		this.cancelDate = V30MsgUtil.chkDate(this.cancelDate);
		return this.cancelDate;
	}
	
	public void setCancelTime(Date canceltime){
		// Keeps only the time of day: a Date at 09:30:00 is stored as "09:30:00". This field has
		// no String setter.
		this.cancelTime = canceltime!=null ? GatewayUtil.getFormatDateTime(canceltime, "HH:mm:ss") : null;
	}
	
	public Date getCancelTime(){
		// Returns the same combined date-and-time Date as getCancelDate.
		return this.getCancelDate();
	}
	
	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setReturnTaxDocumentNumber(String returntaxdocumentnumber){
		this.returnTaxDocumentNumber = returntaxdocumentnumber;
	}
	
	public String getReturnTaxDocumentNumber(){
		return this.returnTaxDocumentNumber;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public String getRemark() {
		return remark;
	}

	@Override
	public String getFromBan() {
		// The seller is the sending party for a cancellation.
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		 return this.buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Returns null if the number is blank or the cancel date will not parse. Otherwise the
		// result is "A0501" + number + GatewayUtil.getDate of the cancel date, and the time part
		// feeds only the parse check.
		if(GenericValidator.isBlankOrNull(this.getCancelInvoiceNumber())) return null;
		if(this.getCancelDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getCancelInvoiceNumber()).append(GatewayUtil.getDate(this.getCancelDate())).toString();
	}
	
}
