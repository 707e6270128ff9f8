/*
 * Carries a rejection message whose invoice date and reject date and time are held as formatted
 * strings. The Date setters format them and the getters parse them back. The reject date and
 * reject time are stored separately, but getRejectDate parses both into one Date, and
 * getRejectTime returns that same combined value. The identifier joins the class name, the
 * rejected invoice number and the combined reject date, and is null if either part is missing.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class C0601 extends V28EINVPayload {

	private static final long serialVersionUID = -6369836176430759770L;
	
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;              //發票號碼
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;                      //發票日期（格式yyyy/MM/dd）
	
	@XStreamAlias("BuyerId")
	private String buyerId;                          //購方營業人統一編號
	
	@XStreamAlias("SellerId")
	private String sellerId;						 //銷方營業人統一編號
	
	@XStreamAlias("RejectDate")
	private String rejectDate;					     //退回日期（格式yyyy/MM/dd）
	
	@XStreamAlias("RejectTime")
	private String rejectTime;                       //退回時間（格式HH:mm:ss）
	
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;          	         //退回原因
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;                           //備註說明
	
	public C0601(){
		super(C0601.class.getSimpleName(), "2.8");
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber){
		this.rejectInvoiceNumber = rejectInvoiceNumber;		
	}
	
	public String getRejectInvoiceNumber(){
		return this.rejectInvoiceNumber;		
	}
	
	public void setInvoiceDate(Date invoiceDate){
		// The field keeps only the yyyy/MM/dd text produced here. Reading it back goes through a
		// parse.
		this.invoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyy/MM/dd");
	}
	
	public Date getInvoiceDate(){
		try {
			// If the text cannot be parsed, null is returned instead of an exception.
			return GatewayUtil.parserDate(this.invoiceDate, "yyyy/MM/dd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setBuyerId(String buyerId){
		this.buyerId = buyerId;		
	}
	
	public String getBuyerId(){
		return this.buyerId;		
	}
	
	public void setSellerId(String sellerId){
		this.sellerId = sellerId;		
	}
	
	public String getSellerId(){
		return this.sellerId;		
	}
	
	public void setRejectDate(Date rejectDate){
		this.rejectDate = GatewayUtil.getFormatDateTime(rejectDate, "yyyy/MM/dd");
	}
	
	public Date getRejectDate(){
		try {
			// The date and time text are combined in one parse, so both setters affect this value.
			// Any ParseException yields null.
			return GatewayUtil.parserTime(this.rejectDate, "yyyy/MM/dd", this.rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setRejectTime(Date rejectTime){
		this.rejectTime = GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss");
	}
	
	public Date getRejectTime(){
		// This gives the combined reject date-and-time, the same as getRejectDate.
		return getRejectDate();
	}
	
	public void setRejectReason(String rejectReason){
		this.rejectReason = rejectReason;		
	}
	
	public String getRejectReason(){
		return this.rejectReason;		
	}
	
	public void setRemark(String remark){
		this.remark = remark;		
	}
	
	public String getRemark(){
		return this.remark;		
	}
	
	@Override
	public String getFromBan() {
		// The routing sender is the seller id as set, with no checks.
		return this.sellerId;
	}
	
	@Override
	public String getToBan() {
		return this.buyerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(this.getRejectInvoiceNumber()))
			return null;
		
		// The reject date, not invoiceDate, goes into the key, and an unparseable reject date
		// stops the key from being built.
		if(this.getRejectDate() == null)
			return null;
		
		// For example, rejected number AB12345678 gives "C0601AB12345678" followed by
		// GatewayUtil.getDate's text for the reject date.
		String identifier = this.getClass().getSimpleName() + this.getRejectInvoiceNumber() + 
			GatewayUtil.getDate(this.getRejectDate());
		return identifier;
	}
	
}
