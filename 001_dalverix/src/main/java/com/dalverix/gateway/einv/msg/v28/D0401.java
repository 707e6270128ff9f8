/*
 * Carries an allowance cancellation whose dates and times are stored as formatted strings. The
 * Date setters format them and the getters parse them back. The cancel date and cancel time are
 * separate fields, but getCancelDate parses them together into one Date, and getCancelTime returns
 * that same value. The identifier is the class name, the cancelled allowance number and the
 * combined cancel date, and is null if either is missing.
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
public class D0401 extends V28EINVPayload {

	private static final long serialVersionUID = 4959871218501333750L;
	
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
	
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	@XStreamAlias("CancelDate")
	private String cancelDate;
	
	@XStreamAlias("CancelTime")
	private String cancelTime;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public D0401(){
		super(D0401.class.getSimpleName(), "2.8");
	}

	public void setCancelAllowanceNumber(String cancelAllowanceNumber){
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}
	
	public String getCancelAllowanceNumber(){
		return this.cancelAllowanceNumber;
	}
	
	public void setAllowanceDate(Date allowanceDate){
		// Only the yyyy/MM/dd text is kept. The getter parses a new Date from it each time.
		this.allowanceDate = GatewayUtil.getFormatDateTime(allowanceDate, "yyyy/MM/dd");
	}
	
	public Date getAllowanceDate(){
		try {
			// Text that cannot be parsed is reported as null instead of an exception.
			return GatewayUtil.parserDate(this.allowanceDate, "yyyy/MM/dd");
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
			// The date and time text are parsed in a single call, so both setters feed this value.
			// A ParseException yields null.
			return GatewayUtil.parserTime(this.cancelDate, "yyyy/MM/dd", this.cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setCancelTime(Date cancelTime){
		this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss");
	}
	
	public Date getCancelTime(){
		// This returns the combined cancel date-and-time, the same as getCancelDate.
		return getCancelDate();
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
		if(GenericValidator.isBlankOrNull(this.getCancelAllowanceNumber()))
			return null;
		
		// The cancel date, not allowanceDate, goes into the key, so the key follows when the
		// cancellation happened.
		if(this.getCancelDate() == null)
			return null;
		
		// For example, allowance number AL0001 gives "D0401AL0001" followed by
		// GatewayUtil.getDate's text for the cancel date.
		String identifier = this.getClass().getSimpleName() + this.getCancelAllowanceNumber() + 
			GatewayUtil.getDate(this.getCancelDate());
		return identifier;
	}
}
