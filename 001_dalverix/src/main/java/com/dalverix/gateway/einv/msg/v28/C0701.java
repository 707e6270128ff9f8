/*
 * Carries a void message in which dates and times travel as formatted strings: the setters format
 * a Date and the getters parse the text back. The void date and void time are kept in two fields,
 * but getVoidDate parses them together into one Date, and getVoidTime returns that same value. The
 * identifier is the class name, the voided invoice number and the combined void date, and is null
 * when either is missing.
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
public class C0701 extends V28EINVPayload {

	private static final long serialVersionUID = -900309534552119458L;
	
	@XStreamAlias("VoidInvoiceNumber")
	private String voidInvoiceNumber;                //發票號碼
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;                      //發票日期（格式yyyy/MM/dd）
	
	@XStreamAlias("BuyerId")
	private String buyerId;                          //購方營業人統一編號
	
	@XStreamAlias("SellerId")
	private String sellerId;						 //銷方營業人統一編號
	
	@XStreamAlias("VoidDate")
	private String voidDate;					     //註銷日期（格式yyyy/MM/dd）
	
	@XStreamAlias("VoidTime")
	private String voidTime;                         //註銷時間（格式HH:mm:ss）
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;                           //備註說明
	
	public C0701(){
		super(C0701.class.getSimpleName(), "2.8");
	}

	public void setVoidInvoiceNumber(String voidInvoiceNumber){
		this.voidInvoiceNumber = voidInvoiceNumber;		
	}
	
	public String getVoidInvoiceNumber(){
		return this.voidInvoiceNumber;		
	}
	
	public void setInvoiceDate(Date invoiceDate){
		// The stored value is the yyyy/MM/dd text, and the getter rebuilds a Date from it.
		this.invoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyy/MM/dd");
	}
	
	public Date getInvoiceDate(){
		try {
			// If parsing fails, null is returned rather than an exception.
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
	
	public void setVoidDate(Date voidDate){
		this.voidDate = GatewayUtil.getFormatDateTime(voidDate, "yyyy/MM/dd");
	}
	
	public Date getVoidDate(){
		try {
			// Both the date and time strings go into one parse, so a change through either setter
			// shows up here. A ParseException becomes null.
			return GatewayUtil.parserTime(this.voidDate, "yyyy/MM/dd", this.voidTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setVoidTime(Date voidTime){
		this.voidTime = GatewayUtil.getFormatDateTime(voidTime, "HH:mm:ss");
	}
	
	public Date getVoidTime(){
		// This returns the combined date-and-time from getVoidDate.
		return getVoidDate();
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public String getRemark(){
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
		if(GenericValidator.isBlankOrNull(this.getVoidInvoiceNumber()))
			return null;
		
		// The void date, not invoiceDate, is used for the key.
		if(this.getVoidDate() == null)
			return null;
		
		// For example, voided number AB12345678 gives "C0701AB12345678" followed by
		// GatewayUtil.getDate's text for the void date.
		String identifier = this.getClass().getSimpleName() + this.getVoidInvoiceNumber() + 
			GatewayUtil.getDate(this.getVoidDate());
		return identifier;
	}
	
}
