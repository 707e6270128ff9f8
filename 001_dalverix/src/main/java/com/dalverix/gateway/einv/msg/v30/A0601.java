/*
 * Holds the fields of a version 3.0 reject-invoice message, mapped to XML element names through
 * XStream aliases and to JSON names through Jackson properties. It also overrides the EINVPayload
 * methods that give the from and to party IDs and an invoice identifier. Dates and times are kept
 * as strings. Date setters format them as yyyyMMdd or HH:mm:ss, while String setters and the
 * getStringX getters pass them through V30MsgUtil.chkDate. getRejectDate merges the stored date
 * and time into one Date, and getRejectTime and getInvoiceIdentifier both depend on it, so a
 * reject date that fails to parse makes all three return null.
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
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 *A0601 退回發票訊息
 *A0601 Reject Invoice Message
 */
@DataObjectAble
public class A0601 extends EINVPayload{
	private static final long serialVersionUID = 6368421809048271422L;

	/**
	 * Together with the reject date this number forms the invoice identifier, and a blank or null
	 * value makes getInvoiceIdentifier return null.
	 */
	@XStreamAlias("RejectInvoiceNumber")
	@JsonProperty("RejectInvoiceNumber")
	private String rejectInvoiceNumber;
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;
	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;
	@XStreamAlias("RejectDate")
	@JsonProperty("RejectDate")
	private String rejectDate;
	/**
	 * Stored as HH:mm:ss text, with only a Date setter, and read back only as part of the combined
	 * value from getRejectDate.
	 */
	@XStreamAlias("RejectTime")
	@JsonProperty("RejectTime")
	private String rejectTime;
	@ChineseField
	@XStreamAlias("RejectReason")
	@JsonProperty("RejectReason")
	private String rejectReason;
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;
	
	public A0601() {
		// Passes the simple class name, A0601, as the message type and 3.0 as the version to
		// EINVPayload.
		super(A0601.class.getSimpleName(),"3.0");
	}
	
	
	/** 退回發票號碼 RejectInvoiceNumber */
	public void setRejectInvoiceNumber(String rejectinvoicenumber) {
		this.rejectInvoiceNumber = rejectinvoicenumber;
	}
	/** 退回發票號碼 RejectInvoiceNumber */
	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}
	
	/** 發票日期 InvoiceDate */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// A null Date stores null instead of formatting; otherwise only the day is kept as eight
		// yyyyMMdd digits and the time of day is dropped.
		this.invoiceDate = invoicedate!=null?GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd"):null;
	}
	/** 發票日期 InvoiceDate */
	public void setInvoiceDate(String invoicedate) {
		// @JsonIgnore on the Date overload leaves this String overload for JSON input, and the
		// value is passed through chkDate before it is stored.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}
	/** 發票日期 InvoiceDate */
	public Date getInvoiceDate() {
		try {
			// Parses the normalized string as yyyyMMdd, and a ParseException yields null instead
			// of propagating.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 發票日期 InvoiceDate */
	public String getStringInvoiceDate() {
		// This getter has a side effect: each call writes the chkDate result back into the field,
		// so afterwards the field holds the normalized text.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	/** 買方統一編號/買方識別代號 BuyerId */
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}
	/** 買方統一編號/買方識別代號 BuyerId */
	public String getBuyerId() {
		return buyerId;
	}
	
	/** 營業人統一編號 SellerId */
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}
	/** 營業人統一編號 SellerId */
	public String getSellerId() {
		return sellerId;
	}
	
	/** 退回日期 RejectDate */
	@JsonIgnore
	public void setRejectDate(Date rejectdate) {
		this.rejectDate = rejectdate!=null?GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd"):null;
	}
	/** 退回日期 RejectDate */
	public void setRejectDate(String rejectdate) {
		this.rejectDate = V30MsgUtil.chkDate(rejectdate);
	}
	/** 退回日期 RejectDate */
	public Date getRejectDate() {
		try {
			// Merges the normalized date with rejectTime in one parserTime call; rejectTime is
			// used as stored, without chkDate.
			return GatewayUtil.parserTime(getStringRejectDate(),"yyyyMMdd",this.rejectTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	/** 退回日期 RejectDate */
	public String getStringRejectDate() {
		this.rejectDate = V30MsgUtil.chkDate(this.rejectDate);
		return this.rejectDate;
	}
	
	/** 退回時間 RejectTime */
	public void setRejectTime(Date rejecttime) {
		this.rejectTime = rejecttime!=null?GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss"):null;
	}
	/** 退回時間 RejectTime */
	public Date getRejectTime() {
		// Returns the same combined date-and-time Date as getRejectDate, not a time-only value.
		return getRejectDate();
	}
	
	/** 退回原因 RejectReason */
	public void setRejectReason(String rejectreason) {
		this.rejectReason = rejectreason;
	}
	/** 退回原因 RejectReason */
	public String getRejectReason() {
		return rejectReason;
	}
	
	/** 其他說明事項 Remark */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/** 其他說明事項 Remark */
	public String getRemark() {
		return remark;
	}


	@Override
	public String getFromBan() {
		// Reports the buyer ID as the from party, and getToBan reports the seller ID as the to
		// party.
		return buyerId;
	}


	@Override
	public String getToBan() {
		return sellerId;
	}


	@Override
	public String getInvoiceIdentifier() {
		// Builds the class name, the reject number and the GatewayUtil.getDate text of the reject
		// date, in that order, as in "A0601" + number + date text; getRejectDate is evaluated
		// twice, and each call renormalizes the date field.
		if(GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) return null;
		if(getRejectDate() ==null) return null;
		String identifier = getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
		return identifier;
	}	
}
