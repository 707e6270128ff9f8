/*
 * Holds one version 3.1 A0601 message, which rejects an invoice, as text fields mapped to XML
 * through XStream and to JSON through Jackson. Date setters format into yyyyMMdd or HH:mm:ss text,
 * and the String date setters go through V31MsgUtil.chkDate. The reject date and reject time are
 * parsed together into one Date. getInvoiceIdentifier uses that Date with the reject invoice
 * number, and the buyer and seller ids name the two parties.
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
public class A0601 extends EINVPayload {

	private static final long serialVersionUID = 6368421809048271422L;

	/**
	 * 退回電子發票號碼
	 */
	@XStreamAlias(value = "RejectInvoiceNumber")
	@JsonProperty(value = "RejectInvoiceNumber")
	private String rejectInvoiceNumber;

	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty(value = "InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias(value = "BuyerId")
	@JsonProperty(value = "BuyerId")
	private String buyerId;
	
	@XStreamAlias(value = "SellerId")
	@JsonProperty(value = "SellerId")
	private String sellerId;
	
	@XStreamAlias(value = "RejectDate")
	@JsonProperty(value = "RejectDate")
	private String rejectDate;
	
	@XStreamAlias(value = "RejectTime")
	@JsonProperty(value = "RejectTime")
	private String rejectTime;

	@ChineseField
	@XStreamAlias(value = "RejectReason")
	@JsonProperty(value = "RejectReason")
	private String rejectReason;
	
	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty(value = "Remark")
	private String remark;
	
	/**
	 * Gives the base class the message name A0601 and the version text 3.1.
	 */
	public A0601() {
		super(A0601.class.getSimpleName(), "3.1");
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}
	
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		
		this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
	}

	public void setInvoiceDate(String invoiceDate) {
		
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Returns null both when the date is unset and when the text fails to parse.
	 */
	public Date getInvoiceDate() {

		try {
			
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Re-checks the stored text with chkDate and stores the result, so reading it can rewrite the
	 * field.
	 */
	public String getStringInvoiceDate() {
		
		invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return invoiceDate;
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
		
		this.rejectDate = rejectDate != null ? GatewayUtil.getFormatDateTime(rejectDate, "yyyyMMdd") : null;
	}

	public void setRejectDate(String rejectDate) {
		
		this.rejectDate = V31MsgUtil.chkDate(rejectDate);
	}

	/**
	 * Combines the date text with rejectTime as yyyyMMdd plus HH:mm:ss. Any ParseException yields
	 * null.
	 */
	public Date getRejectDate() {

		try {
			
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		
		rejectDate = V31MsgUtil.chkDate(rejectDate);
		return rejectDate;
	}
	
	@JsonIgnore
	public void setRejectTime(Date rejectTime) {
		
		this.rejectTime = rejectTime != null ? GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss") : null;
	}

	public void setRejectTime(String rejectTime) {
		
		this.rejectTime = rejectTime;
	}

	/**
	 * Delegates to getRejectDate, so the result carries both the date and the time.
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
	
	/**
	 * The direction is reversed from A0501: the buyer sends the rejection and the seller receives
	 * it.
	 */
	@Override
	public String getFromBan() {
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}	
	
	/**
	 * Returns null when the reject number is blank or the reject date cannot be read. Otherwise it
	 * returns "A0601", then the reject number, then GatewayUtil.getDate of the combined Date.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
			return null;
		}
		if (getRejectDate() == null) {
			return null;
		}

		String identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
		return identifier;
	}
}
