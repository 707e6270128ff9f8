/*
 * Holds one version 3.1 D0501 allowance cancellation message as flat string fields mapped by
 * element name for XStream and Jackson. Dates and times are stored as text, written from a Date
 * with a fixed pattern or from a String run through V31MsgUtil, and parsed back on read with null
 * on failure. Cancel date and cancel time are read together as one Date, which also forms the
 * identifier, while seller and buyer ids give the from and to values.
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
public class D0501 extends EINVPayload {

	private static final long serialVersionUID = 4959871218501333750L;

	@XStreamAlias("CancelAllowanceNumber")
	@JsonProperty("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;

	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;

	@XStreamAlias("CancelDate")
	@JsonProperty("CancelDate")
	private String cancelDate;

	/**
	 * Written by setCancelTime in both forms and by setInvoiceTime; read only through
	 * getCancelDate as the time half.
	 */
	@XStreamAlias("CancelTime")
	@JsonProperty("CancelTime")
	private String cancelTime;

	@XStreamAlias("CancelReason")
	@JsonProperty("CancelReason")
	private String cancelReason;

	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;

	public D0501() {
		super(D0501.class.getSimpleName(), "3.1");
	}

	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * Jackson ignores this Date overload; a null Date stores null, any other is formatted as
	 * yyyyMMdd.
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil
				.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	public void setAllowanceDate(String allowanceDate) {
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * The stored yyyyMMdd text is parsed on each call; a ParseException is swallowed and null
	 * returned.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(this.allowanceDate, "yyyyMMdd");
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
	public void setCancelDate(Date cancelDate) {
		this.cancelDate = (cancelDate != null) ? GatewayUtil
				.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = V31MsgUtil.chkDate(cancelDate);
	}

	/**
	 * Parses cancelDate with yyyyMMdd and cancelTime with HH:mm:ss together, so the Date holds
	 * both; if GatewayUtil.parserTime throws ParseException the result is null.
	 */
	public Date getCancelDate() {
		try {
			return GatewayUtil.parserTime(this.cancelDate, "yyyyMMdd", this.cancelTime,
					"HH:mm:ss");
		} catch (ParseException pe) {
			return null;
		}
	}

	@JsonIgnore
	public void setCancelTime(Date cancelTime) {
		this.cancelTime = (cancelTime != null) ? GatewayUtil
				.getFormatDateTime(cancelTime, "HH:mm:ss") : null;

	}

	/**
	 * Same as setCancelTime(String): the text passes through V31MsgUtil.chkTime first.
	 */
	public void setInvoiceTime(String cancelTime) {
		this.cancelTime = V31MsgUtil.chkTime(cancelTime);
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = V31MsgUtil.chkTime(cancelTime);
	}

	/**
	 * Same combined value as getCancelDate; no separate time-only Date is built.
	 */
	public Date getCancelTime() {
		return getCancelDate();
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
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
	public String getInvoiceIdentifier() {
		String identifier = null;
		// Null for a null or blank cancelled allowance number or for a cancel date and time that
		// fails to parse; otherwise "D0501", the number and GatewayUtil.getDate of the combined
		// value are joined.
		if (GenericValidator.isBlankOrNull(this.getCancelAllowanceNumber())) {
			return null;
		} else if (this.getCancelDate() == null) {
			return null;
		}
		identifier = this.getClass().getSimpleName() + this.getCancelAllowanceNumber()
				+ GatewayUtil.getDate(this.getCancelDate());
		return identifier;
	}
}
