/*
 * Holds one version 3.1 C0701 invoice void message as flat string fields, each named for XStream
 * and Jackson by its alias. Dates and times live as text: Date overloads format with yyyyMMdd or
 * HH:mm:ss, String overloads go through V31MsgUtil, and getters parse back, turning a
 * ParseException into null. Void date and void time are parsed together into one Date, which also
 * makes the identifier; seller and buyer ids serve as the from and to values.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble 
public class C0701 extends EINVPayload{

	private static final long serialVersionUID = -900309534552119458L;
	
	@XStreamAlias("VoidInvoiceNumber")
	@JsonProperty("VoidInvoiceNumber")
	private String voidInvoiceNumber;

	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;

	@XStreamAlias("VoidDate")
	@JsonProperty("VoidDate")
	private String voidDate;

	/**
	 * Set from a Date it holds HH:mm:ss text; it is read only as the time half of getVoidDate.
	 */
	@XStreamAlias("VoidTime")
	@JsonProperty("VoidTime")
	private String voidTime;

	@XStreamAlias("VoidReason")
	@JsonProperty("VoidReason")
	private String voidReason;

	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;
	
	public C0701() {
		super(C0701.class.getSimpleName(), "3.1");
	}
	
	public void setVoidInvoiceNumber(String voidInvoiceNumber) {
		this.voidInvoiceNumber = voidInvoiceNumber;
	}

	public String getVoidInvoiceNumber() {
		return voidInvoiceNumber;
	}
	
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = (invoiceDate != null) ? GatewayUtil
				.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;

	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Any ParseException from parsing the yyyyMMdd text is caught, so a malformed value comes back
	 * as null, the same as a missing one.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(this.invoiceDate, "yyyyMMdd");
		} catch (ParseException pe) {
			return null;
		}
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerId() {
		return sellerId;
	}
	
	@JsonIgnore
	public void setVoidDate(Date voidDate) {
		this.voidDate = (voidDate != null) ? GatewayUtil
				.getFormatDateTime(voidDate, "yyyyMMdd") : null;
	}
	
	public void setVoidDate(String voidDate) {
		this.voidDate = V31MsgUtil.chkDate(voidDate);
	}

	/**
	 * Both voidDate and voidTime go to GatewayUtil.parserTime with their own patterns, so the
	 * result holds date and time; a ParseException gives null.
	 */
	public Date getVoidDate() {
		try {
			return GatewayUtil.parserTime(this.voidDate, "yyyyMMdd", this.voidTime,
					"HH:mm:ss");
		} catch (ParseException pe) {
			return null;
		}
	}
	
	@JsonIgnore
	public void setVoidTime(Date voidTime) {
		this.voidTime = (voidTime != null) ? GatewayUtil
				.getFormatDateTime(voidTime, "HH:mm:ss") : null;
	}
	
	public void setVoidTime(String voidTime) {
		this.voidTime = V31MsgUtil.chkTime(voidTime);
	}
	
	/**
	 * Delegates to getVoidDate, so it returns the combined date-and-time value rather than a
	 * separate time.
	 */
	public Date getVoidTime() {
		return getVoidDate();
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}
	
	@Override
	public String getFromBan() {
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}

	public String getVoidReason() {
		return voidReason;
	}

	public void setVoidReason(String voidReason) {
		this.voidReason = voidReason;
	}
	
	@Override
	public String getInvoiceIdentifier(){
		String identifier = null;
		// A null or blank void number, or a void date and time that will not parse, yields null;
		// otherwise "C0701", the number and GatewayUtil.getDate of the combined value are joined.
		if(GenericValidator.isBlankOrNull(this.getVoidInvoiceNumber())){
			return null;
		}else if(this.getVoidDate() == null){
			return null;
		}
		identifier = this.getClass().getSimpleName()+this.getVoidInvoiceNumber()+GatewayUtil.getDate(this.getVoidDate());
		return identifier;
	}
}
