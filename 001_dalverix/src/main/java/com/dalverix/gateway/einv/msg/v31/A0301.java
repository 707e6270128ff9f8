/*
 * Represents a version 3.1 A0301 reject message whose fields carry the rejected invoice number,
 * invoice date, buyer, seller, reject date and time, reason and remark. XStream aliases and
 * Jackson property names give each field its element or property name. Dates are stored as
 * yyyyMMdd strings and the reject time as HH:mm:ss. Paired Date and String setters write these,
 * and the Date getters parse them, yielding null when parsing throws. The reject date and reject
 * time are read together for the timestamp, and that timestamp feeds getInvoiceIdentifier.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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
public class A0301 extends EINVPayload {

	private static final long serialVersionUID = -1423686778076968491L;
	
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

	public A0301() {
		// Supplies "A0301" and the version string "3.1" to the base payload constructor.
		super(A0301.class.getSimpleName(), "3.1");
	}

	/**
	 * @param rejectinvoicenumber String
	 */
	public void setRejectInvoiceNumber(String rejectinvoicenumber) {
		this.rejectInvoiceNumber = rejectinvoicenumber;
	}

	public String getRejectInvoiceNumber() {
		return this.rejectInvoiceNumber;
	}

	/**
	 * @param invoicedate Date
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// A null Date sets the field to null. Otherwise any time of day is discarded and the day
		// is kept as yyyyMMdd.
		this.invoiceDate = (invoicedate != null) ?
				GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	/**
	 * @param invoicedate String
	 */
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoicedate);
	}
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
		}
		return null;
	}

	public String getStringInvoiceDate() {
		// The chkDate result replaces the stored value, so reading normalizes the field. This also
		// covers XML input, which XStream writes directly into fields.
		invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return this.invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
		}

		return null;
	}

	/**
	 * @param buyerid String
	 */
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}

	public String getBuyerId() {
		return this.buyerId;
	}

	/**
	 * @param sellerid String
	 */
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}

	public String getSellerId() {
		return this.sellerId;
	}
	
	/**
	 * @param rejectdate Date
	 */
	@JsonIgnore
	public void setRejectDate(Date rejectdate) {
		this.rejectDate = (rejectdate != null) ?
				GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd") : null;
	}

	/**
	 * @param rejectdate String
	 */
	public void setRejectDate(String rejectdate) {
		this.rejectDate = V31MsgUtil.chkDate(rejectdate);
	}

	public Date getRejectDate() {
		try {
			// Parses the reject date with yyyyMMdd and the reject time with HH:mm:ss into a single
			// Date. Null is returned if either parse raises ParseException.
			return GatewayUtil.parserTime(
					getStringRejectDate(), "yyyyMMdd", 
	    			rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
		}
		return null;
	}

	public String getStringRejectDate() {
		rejectDate = V31MsgUtil.chkDate(rejectDate);
		return this.rejectDate;
	}

	public String getChineseRejectDate() {
		try {
			return InvoiceUtil.getLocalDate(getRejectDate());
		} catch (ParseException e) {
		}

		return null;
	}	
	/**
	 * @param rejecttime Date
	 */
	@JsonIgnore
	public void setRejectTime(Date rejecttime) {
		// Only the HH:mm:ss part of the Date is stored, and null clears it.
		this.rejectTime = (rejecttime != null) ?
				GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss") : null;
	}

	/**
	 * @param rejecttime String
	 */
	public void setRejectTime(String rejecttime) {
		this.rejectTime = V31MsgUtil.chkTime(rejecttime);
	}

	public Date getRejectTime() {
		// Returns the combined reject timestamp, the same value as getRejectDate.
		return this.getRejectDate();
	}

	/**
	 * @param rejectreason String
	 */
	public void setRejectReason(String rejectreason) {
		this.rejectReason = rejectreason;
	}

	public String getRejectReason() {
		return this.rejectReason;
	}

	/**
	 * @param remark String
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}


	@Override
	public String getFromBan() {
		// Here the buyer id is the from side and the seller id the to side.
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		
		// Returns null unless the reject number is non-blank and the reject date and time parse to
		// a Date.
		if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) 
			return null;			
		
		if (getRejectDate() == null)
			return null;
		
		// Concatenates "A0301", the reject number and GatewayUtil.getDate of the reject timestamp.
		// For example, "AB12345678" gives "A0301AB12345678" plus that date text.
		String identifier = this.getClass().getSimpleName()+getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
		
		return identifier;
	}
}
