/*
 * Carries a cancellation message whose dates and times are kept as formatted strings. The setters
 * take a Date and format it with a fixed pattern, and the getters parse the text back. The cancel
 * date and cancel time are stored apart but read together: getCancelDate parses both strings into
 * one Date, and getCancelTime returns that same combined value. The identifier joins the class
 * name, the cancelled invoice number and that combined date. It is null while the number is blank
 * or the date cannot be produced.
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
public class C0501 extends V28EINVPayload {

	private static final long serialVersionUID = 9180167887945390470L;
	
	@XStreamAlias("CancelInvoiceNumber")
	private String cancelInvoiceNumber;              //發票號碼
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;                      //發票日期（格式yyyy/MM/dd）
	
	@XStreamAlias("BuyerId")
	private String buyerId;                          //購方營業人統一編號
	
	@XStreamAlias("SellerId")
	private String sellerId;						 //銷方營業人統一編號
	
	@XStreamAlias("CancelDate")
	private String cancelDate;					     //作廢日期（格式yyyy/MM/dd）
	
	@XStreamAlias("CancelTime")
	private String cancelTime;                       //作廢時間（格式HH:mm:ss）
	
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber;          //退貨折讓單據編號
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;                           //備註說明
	
	public C0501(){		
		super(C0501.class.getSimpleName(), "2.8");
	}

	public void setCancelInvoiceNumber(String cancelInvoiceNumber){
		this.cancelInvoiceNumber = cancelInvoiceNumber;		
	}
	
	public String getCancelInvoiceNumber(){
		return this.cancelInvoiceNumber;		
	}
	
	public void setInvoiceDate(Date invoiceDate){
		// Only the formatted text is stored. The Date object itself is not kept, so the getter
		// always rebuilds a new one from the string.
		this.invoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyy/MM/dd");
	}
	
	public Date getInvoiceDate(){
		try {
			// Unparseable stored text comes back as null, not as an exception.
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
	
	public void setCancelDate(Date cancelDate){
		this.cancelDate = GatewayUtil.getFormatDateTime(cancelDate, "yyyy/MM/dd");
	}
	
	public Date getCancelDate(){
		try {
			// The date and time strings feed one parse, so calling either setter changes this
			// result. A ParseException becomes null.
			return GatewayUtil.parserTime(this.cancelDate, "yyyy/MM/dd", this.cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setCancelTime(Date cancelTime){
		this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss");
	}
	
	public Date getCancelTime(){
		// This returns the same combined date-and-time as getCancelDate, not a time-only value.
		return getCancelDate();
	}
	
	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber){
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;		
	}
	
	public String getReturnTaxDocumentNumber(){
		return this.returnTaxDocumentNumber;		
	}
	
	public void setRemark(String remark){
		this.remark = remark;		
	}
	
	public String getRemark(){
		return this.remark;		
	}
	
	@Override
	public String getFromBan() {
		// Sender and receiver come straight from the flat seller and buyer id fields, with no
		// nested lookup.
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(this.getCancelInvoiceNumber()))
			return null;
		
		// The key uses the cancellation date rather than invoiceDate, so it follows when the
		// cancellation happened and not the invoice's own date.
		if(this.getCancelDate() == null)
			return null;
		
		// For example, cancelled number AB12345678 gives "C0501AB12345678" followed by
		// GatewayUtil.getDate's text for the cancel date.
		String identifier = this.getClass().getSimpleName() + this.getCancelInvoiceNumber() + 
			GatewayUtil.getDate(this.getCancelDate());
		return identifier;
	}
}
