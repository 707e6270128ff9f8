/*
 * Holds the flat fields of a version 3.0 allowance confirmation, stored as strings and mapped to
 * XML and JSON names. Date setters format values as yyyyMMdd or HH:mm:ss, and String setters and
 * the getStringX getters normalize them through V30MsgUtil.chkDate and write the result back.
 * getReceiveDate merges the receive date and receive time, and getReceiveTime returns that same
 * merged value. The from and to parties depend on AllowanceType, with "1" routing seller to buyer,
 * the reverse of B0101's mapping. The identifier joins the class name, allowance number and
 * allowance date.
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
 *B0102 折讓通知確認訊息
 *B0102 Confirm Allowance Notification
 */
@DataObjectAble
public class B0102 extends EINVPayload{
	private static final long serialVersionUID = -4918963407869617041L;
	
	/**
	 * A blank value here makes getInvoiceIdentifier return null.
	 */
	@XStreamAlias("AllowanceNumber")
	@JsonProperty("AllowanceNumber")
	private String allowanceNumber;//折讓證明單號碼	
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;//折讓證明單日期	
	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;//買方統一編號/買方識別代號	
	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;//營業人統一編號	
	@XStreamAlias("ReceiveDate")
	@JsonProperty("ReceiveDate")
	private String receiveDate;//接收日期	
	/**
	 * Kept as HH:mm:ss text and used only inside getReceiveDate; it has no String setter.
	 */
	@XStreamAlias("ReceiveTime")
	@JsonProperty("ReceiveTime")
	private String receiveTime;//接收時間	
	/**
	 * Only "1" and "2" select a routing direction, and any other value leaves both party getters
	 * returning null.
	 */
	@XStreamAlias("AllowanceType")
	@JsonProperty("AllowanceType")
	private String allowanceType;//折讓開立種類
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;//其它說明事項
	
	public B0102() {
		// Registers the message type as B0102 and the version as 3.0 with EINVPayload.
		super(B0102.class.getSimpleName(),"3.0");
	}
	
	/** 折讓證明單號碼 AllowanceNumber */
	public void setAllowanceNumber(String allowanceNumber){
		this.allowanceNumber = allowanceNumber;
	}
	/** 折讓證明單號碼 AllowanceNumber */
	public String getAllowanceNumber(){
		return allowanceNumber;
	}
	
	/** 折讓證明單日期 AllowanceDate */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate){
		// A null Date clears the field; otherwise only the yyyyMMdd day is kept.
		this.allowanceDate = allowanceDate!=null?GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd"):null;
	}
	/** 折讓證明單日期 AllowanceDate */
	public void setAllowanceDate(String allowanceDate){
		// The Date overload is marked @JsonIgnore, so JSON input is left to this overload, which
		// normalizes through chkDate.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}
	/** 折讓證明單日期 AllowanceDate */
	public Date getAllowanceDate(){
		try {
			// A ParseException from the normalized text becomes null, which getInvoiceIdentifier
			// then treats as a missing date.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 折讓證明單日期 AllowanceDate */
	public String getStringAllowanceDate() {
		// Each call rewrites the field with the chkDate result, so even a read changes stored
		// state.
		this.allowanceDate = V30MsgUtil.chkDate(this.allowanceDate);
		return this.allowanceDate;
	}
	public String getChineseAllowanceDate(){
		try {
			// Formats the parsed allowance date with InvoiceUtil.getLocalDate and returns null
			// when that call throws ParseException.
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/** 買方統一編號/買方識別代號 BuyerId */
	public void setBuyerId(String buyerId){
		this.buyerId = buyerId;
	}
	/** 買方統一編號/買方識別代號 BuyerId */
	public String getBuyerId(){
		return buyerId;
	}
	
	/** 營業人統一編號 SellerId */
	public void setSellerId(String sellerId){
		this.sellerId = sellerId;
	}
	/** 營業人統一編號 SellerId */
	public String getSellerId(){
		return sellerId;
	}
	
	/** 接收日期 ReceiveDate */
	@JsonIgnore
	public void setReceiveDate(Date receiveDate){
		this.receiveDate = receiveDate!=null?GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd"):null;
	}
	/** 接收日期 ReceiveDate */
	public void setReceiveDate(String receiveDate){
		this.receiveDate = V30MsgUtil.chkDate(receiveDate);
	}
	/** 接收日期 ReceiveDate */
	public Date getReceiveDate(){
		try {
			// Combines the normalized receive date with the raw receiveTime text in one parserTime
			// call, and a parse failure gives null.
			return GatewayUtil.parserTime(getStringReceiveDate(),"yyyyMMdd",this.receiveTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 接收日期 ReceiveDate */
	public String getStringReceiveDate() {
		this.receiveDate = V30MsgUtil.chkDate(this.receiveDate);
		return this.receiveDate;
	}
	public String getChineseReceiveDate(){
		try {
			return InvoiceUtil.getLocalDate(getReceiveDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/** 接收時間 ReceiveTime */
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime!=null?GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss"):null;
	}
	/** 接收時間 ReceiveTime */
	public Date getReceiveTime() {
		// Returns the merged date and time from getReceiveDate, not a time-only value.
		return getReceiveDate();
	}
	
	/** 其它說明事項 Remark */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/** 折讓開立種類 AllowanceType */
	public String getAllowanceType() {
		return allowanceType;
	}
	/** 折讓開立種類 AllowanceType */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}
	/** 其它說明事項 Remark */
	public String getRemark() {
		return remark;
	}
	

	@Override
	public String getFromBan() {
		// Type "1" makes the seller the from party and type "2" makes the buyer the from party;
		// other values give null.
		if("1".equals(allowanceType)) return sellerId;
		else if("2".equals(allowanceType)) return buyerId;
		return null;
	}


	@Override
	public String getToBan() {
		// This is the mirror of getFromBan: type "1" gives the buyer as the to party and type "2"
		// gives the seller.
		if("1".equals(allowanceType)) return buyerId;
		else if("2".equals(allowanceType)) return sellerId;
		return null;
	}


	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getAllowanceNumber())) return null;
		if(getAllowanceDate() == null) return null;
		// For example, "B0102" + allowance number + the GatewayUtil.getDate text of the allowance
		// date; getAllowanceDate runs twice here and renormalizes the field each time.
		String identifier = getClass().getSimpleName() + getAllowanceNumber() + GatewayUtil.getDate(getAllowanceDate());
		return identifier;
	}	
}
