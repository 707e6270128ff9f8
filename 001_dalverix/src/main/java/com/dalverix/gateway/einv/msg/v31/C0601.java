/*
 * Holds one version 3.1 C0601 invoice rejection message as flat string fields mapped by element
 * name for XStream and Jackson. Each date or time is stored as text, written either from a Date
 * with a fixed pattern or from a String checked by V31MsgUtil, and parsed back on read with null
 * on failure. Reject date and reject time are read as one Date that also drives the identifier;
 * seller and buyer ids give the from and to values.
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
public class C0601 extends EINVPayload {

	private static final long serialVersionUID = -6369836176430759770L;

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
	 * Stored as HH:mm:ss text when set from a Date and consumed only by getRejectDate, which pairs
	 * it with rejectDate.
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

	public C0601() {
		super(C0601.class.getSimpleName(), "3.1");
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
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
	 * Returns null both when invoiceDate is unset text that fails to parse and when
	 * GatewayUtil.parserDate throws ParseException.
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
	public void setRejectDate(Date rejectDate) {
		this.rejectDate = (rejectDate != null) ? GatewayUtil
				.getFormatDateTime(rejectDate, "yyyyMMdd") : null;
	}

	public void setRejectDate(String rejectDate) {
		this.rejectDate = V31MsgUtil.chkDate(rejectDate);
	}

	/**
	 * Combines rejectDate (yyyyMMdd) and rejectTime (HH:mm:ss) into one Date through
	 * GatewayUtil.parserTime; a ParseException is turned into null.
	 */
	public Date getRejectDate() {
		try {
			return GatewayUtil.parserTime(this.rejectDate, "yyyyMMdd", this.rejectTime,
					"HH:mm:ss");
		} catch (ParseException pe) {
			return null;
		}
	}

	@JsonIgnore
	public void setRejectTime(Date rejectTime) {
		this.rejectTime = (rejectTime != null) ? GatewayUtil
				.getFormatDateTime(rejectTime, "HH:mm:ss") : null;

	}

	public void setRejectTime(String rejectTime) {
		this.rejectTime = V31MsgUtil.chkTime(rejectTime);
	}

	/**
	 * Gives the same combined value as getRejectDate, date and time together.
	 */
	public Date getRejectTime() {
		return getRejectDate();
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getRejectReason() {
		return rejectReason;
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
	
	@Override
	public String getInvoiceIdentifier(){
		String identifier = null;
		// Returns null when the rejected number is null or blank or when the combined reject date
		// and time does not parse; otherwise joins "C0601", the number and GatewayUtil.getDate of
		// that combined value.
		if(GenericValidator.isBlankOrNull(this.getRejectInvoiceNumber())){
			return null;
		}else if(this.getRejectDate() == null){
			return null;
		}
		identifier = this.getClass().getSimpleName()+this.getRejectInvoiceNumber()+GatewayUtil.getDate(this.getRejectDate());
		return identifier;
	}
}
