/*
 * A0102 payload for version 3.1 with flat string fields. Dates are held as text and the receive
 * time as HH:mm:ss text. Each of these has a Date setter that formats, a String setter that goes
 * through V31MsgUtil, and getters that parse back to Date, returning null on ParseException.
 * Enum-typed values are stored as their code strings and mapped back on read.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BondedAreaCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0102 extends EINVPayload {

	private static final long serialVersionUID = 2443549812258240466L;

	@XStreamAlias("InvoiceNumber")
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;

	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;

	@XStreamAlias("ReceiveDate")
	@JsonProperty("ReceiveDate")
	private String receiveDate;

	@XStreamAlias("ReceiveTime")
	@JsonProperty("ReceiveTime")
	private String receiveTime;
	
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")
	private String buyerRemark;
	
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;

	@XStreamAlias("BondedAreaConfirm")
	@JsonProperty("BondedAreaConfirm")
	private String bondedAreaConfirm;
	
	public A0102() {
		super(A0102.class.getSimpleName(), "3.1");
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Goes through getStringInvoiceDate, so the field is checked again before parsing; a
	 * ParseException yields null instead of propagating.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringInvoiceDate() {
		// Writes the checked value back into the field, so a read can change stored state.
		invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return invoiceDate;
	}

	/**
	 * Converts through getInvoiceDate, so an unparseable stored date reaches
	 * InvoiceUtil.getLocalDate as null; that call's ParseException maps to null.
	 */
	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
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
	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
	}
	
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = V31MsgUtil.chkDate(receiveDate);;
	}

	/**
	 * Combines the stored date with receiveTime through GatewayUtil.parserTime, so the returned
	 * Date carries both parts; a parse failure gives null.
	 */
	public Date getReceiveDate() {
		try {
			return GatewayUtil.parserTime(getStringReceiveDate(), "yyyyMMdd", receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringReceiveDate() {
		receiveDate = V31MsgUtil.chkDate(receiveDate);
		return receiveDate;
	}

	public String getChineseReceiveDate() {
		try {
			return InvoiceUtil.getLocalDate(getReceiveDate());
		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public void setReceiveTime(Date receiveTime) {
		// Formats only the time part as HH:mm:ss; the date part of the argument is dropped.
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}
	
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = V31MsgUtil.chkTime(receiveTime);
	}

	/**
	 * Returns the same combined date and time as getReceiveDate; there is no Date for the time
	 * alone.
	 */
	public Date getReceiveTime() {
		return getReceiveDate();
	}

	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		// Only the enum's code is stored; null clears the field.
		this.buyerRemark = buyerRemark != null ? buyerRemark.getValue() : null;
	}

	public BuyerRemarkEnum getBuyerRemark() {
		// Maps the stored code back through getBuyerRemarkEnum, so a code set by deserialization
		// is read the same way.
		return buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public String getFromBan() {
		// The buyer is the sender of this message and the seller the receiver, the reverse of
		// A0101.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	@JsonIgnore
	public void setBondedAreaConfirm(BondedAreaCodeEnum bondedAreaConfirm) {
		this.bondedAreaConfirm = bondedAreaConfirm != null ? bondedAreaConfirm.getValue() : null;
	}
	
	public void setBondedAreaConfirm(String bondedAreaConfirm) {
		// Stores the text as given, with no check against BondedAreaCodeEnum, unlike the date and
		// time String setters, which go through V31MsgUtil.
		this.bondedAreaConfirm = bondedAreaConfirm;
	}
	
	public BondedAreaCodeEnum getBondedAreaConfirm() {
		return bondedAreaConfirm != null ? BondedAreaCodeEnum.getBondedAreaCodeEnum(bondedAreaConfirm) : null;
	}
	
	/**
	 * 發票識別碼，組法為 "訊息種類" + "發票號碼" + "發票日期"
	 * 
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Returns null when the number is blank or the date is missing or unparseable. Example:
		// number XY00000001 gives "A0102XY00000001" followed by the formatted date.
		if (GenericValidator.isBlankOrNull(this.getInvoiceNumber()))
			return null;
		if (this.getInvoiceDate() == null)
			return null;
		
		String identifier = this.getClass().getSimpleName() + this.getInvoiceNumber() + 
				GatewayUtil.getDate(this.getInvoiceDate());
		
		return identifier;
	}
	
}
