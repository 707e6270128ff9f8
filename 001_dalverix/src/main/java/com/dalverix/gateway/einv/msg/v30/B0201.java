/*
 * Holds the fields of a version 3.0 allowance cancellation, kept as strings and mapped to XML and
 * JSON element names. Date and time values go in through Date setters, which format them, or
 * String setters, which pass them through V30MsgUtil.chkDate. The getStringX getters normalize the
 * stored text again and save the result. getCancelDate merges the cancel date with the cancel
 * time, and getCancelTime and getInvoiceIdentifier reuse it. The buyer is always the from party
 * and the seller the to party, whatever the allowance details.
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
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * B0201 折讓取消訊息
 * B0201 Cancel Allowance Message
 */
@DataObjectAble
public class B0201 extends EINVPayload{
	private static final long serialVersionUID = -932464300948524981L;
	
	/**
	 * Forms part of the identifier, and a blank or null value makes getInvoiceIdentifier return
	 * null.
	 */
	@XStreamAlias("CancelAllowanceNumber")
	@JsonProperty("CancelAllowanceNumber")
	private String cancelAllowanceNumber;//取消折讓Ref.號碼	
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;//折讓證明單日期	
	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;//買方統一編號/買方識別代號	
	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;//營業人統一編號	
	@XStreamAlias("CancelDate")
	@JsonProperty("CancelDate")
	private String cancelDate;//取消日期	
	/**
	 * Stored as HH:mm:ss text with only a Date setter, and read back only merged into
	 * getCancelDate.
	 */
	@XStreamAlias("CancelTime")
	@JsonProperty("CancelTime")
	private String cancelTime;//取消時間	
	@XStreamAlias("CancelReason")
	@JsonProperty("CancelReason")
	private String cancelReason;//取消原因
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;//其它說明事項
	
	public B0201() {
		// Registers the message type as B0201 and the version as 3.0 with EINVPayload.
		super(B0201.class.getSimpleName(),"3.0");
	}
	
	/** 取消折讓 Ref.號碼 CancelAllowanceNumber */
	public void setCancelAllowanceNumber(String cancelAllowanceNumber){
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}
	
	/** 取消折讓 Ref.號碼 CancelAllowanceNumber */
	public String getCancelAllowanceNumber(){
		return cancelAllowanceNumber;
	}
	
	/** 折讓證明單日期 AllowanceDate */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate){
		// A null Date stores null; otherwise only the day is kept, as eight yyyyMMdd digits.
		this.allowanceDate = allowanceDate!=null?GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd"):null;
	}
	/** 折讓證明單日期 AllowanceDate */
	public void setAllowanceDate(String allowanceDate){
		// JSON input uses this overload because the Date overload carries @JsonIgnore, and the
		// value is normalized before storage.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}
	/** 折讓證明單日期 AllowanceDate */
	public Date getAllowanceDate(){
		try {
			// Parses only the day, with no time part, and a ParseException returns null.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 折讓證明單日期 AllowanceDate */
	public String getStringAllowanceDate() {
		// Writes the chkDate result back into the field on every call, so this getter changes
		// state.
		this.allowanceDate = V30MsgUtil.chkDate(this.allowanceDate);
		return this.allowanceDate;
	}
	public String getChineseAllowanceDate(){
		try {
			// Passes the parsed allowance date to InvoiceUtil.getLocalDate, and its ParseException
			// becomes null.
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/** 買方統一編號/買方識別代號 BuyerId */
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}
	/** 買方統一編號/買方識別代號 BuyerId */
	public String getBuyerId() {
		return buyerId;
	}
	
	/** 營業人統一編號 SellerId */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	/** 營業人統一編號 SellerId */
	public String getSellerId() {
		return sellerId;
	}
	
	/** 取消日期 CancelDate */
	@JsonIgnore
	public void setCancelDate(Date cancelDate) {
		// Keeps the yyyyMMdd day only; the time has to be set separately through setCancelTime.
		this.cancelDate = cancelDate!=null?GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd"):null;
	}
	/** 取消日期 CancelDate */
	public void setCancelDate(String cancelDate) {
		this.cancelDate = V30MsgUtil.chkDate(cancelDate);
	}
	/** 取消日期 CancelDate */
	public Date getCancelDate() {
		try {
			// Merges the normalized cancel date with the stored cancelTime text; a parse failure
			// returns null, which also makes getInvoiceIdentifier return null.
			return GatewayUtil.parserTime(getStringCancelDate(),"yyyyMMdd",this.cancelTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 取消日期 CancelDate */
	public String getStringCancelDate() {
		this.cancelDate = V30MsgUtil.chkDate(this.cancelDate);
		return this.cancelDate;
	}
	public String getChineseCancelDate(){
		try {
			// Formats the combined cancel date and time through InvoiceUtil.getLocalDate and
			// returns null on ParseException.
			return InvoiceUtil.getLocalDate(getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/** 取消時間 CancelTime */
	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime!=null?GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss"):null;
	}
	/** 取消時間 CancelTime */
	public Date getCancelTime() {
		// Returns the same merged date and time as getCancelDate, not a value holding only the
		// time.
		return getCancelDate();
	}
	
	/** 取消原因 CancelReason */
	public String getCancelReason() {
		return cancelReason;
	}
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}
	
	/** 其它說明事項 Remark */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/** 其它說明事項 Remark */
	public String getRemark() {
		return remark;
	}
	

	@Override
	public String getFromBan() {
		// Unlike B0101 and B0102, there is no AllowanceType check: the buyer ID is always the from
		// party and the seller ID is always the to party.
		return buyerId;
	}


	@Override
	public String getToBan() {
		return sellerId;
	}


	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) return null;
		if(getCancelDate() == null) return null;
		// Joins "B0201", the cancellation reference number and the getDate text of the cancel
		// date, so the allowance date plays no part in the identifier.
		String identifier = getClass().getSimpleName() + getCancelAllowanceNumber() + GatewayUtil.getDate(getCancelDate());
		return identifier;
	}
}
