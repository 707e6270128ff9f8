/*
 * Holds one version 3.1 A0501 message, which cancels an invoice, as text fields. XStream binds
 * each field to an XML element name and Jackson to a JSON name. Date setters format into yyyyMMdd
 * or HH:mm:ss, String setters pass input through V31MsgUtil.chkDate or chkTime, and Date getters
 * parse the stored text back. The cancel date and cancel time are read together as one Date.
 * getInvoiceIdentifier joins that Date with the cancel invoice number to build a key, and the
 * seller and buyer ids give the base class its two parties.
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
public class A0501 extends EINVPayload {

	private static final long serialVersionUID = -3775517360281986630L;

	/**
	 * 作廢電子發票號碼
	 */
	@XStreamAlias(value = "CancelInvoiceNumber")
	@JsonProperty(value = "CancelInvoiceNumber")
	private String cancelInvoiceNumber;

	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty(value = "InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias(value = "BuyerId")
	@JsonProperty(value = "BuyerId")
	private String buyerId;
	
	@XStreamAlias(value = "SellerId")
	@JsonProperty(value = "SellerId")
	private String sellerId;
	
	@XStreamAlias(value = "CancelDate")
	@JsonProperty(value = "CancelDate")
	private String cancelDate;
	
	@XStreamAlias(value = "CancelTime")
	@JsonProperty(value = "CancelTime")
	private String cancelTime;
	
	@XStreamAlias(value = "CancelReason")
	@JsonProperty(value = "CancelReason")
	private String cancelReason;
	
	@ChineseField
	@XStreamAlias(value = "ReturnTaxDocumentNumber")
	@JsonProperty(value = "ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber;

	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty(value = "Remark")
	private String remark;
	
	/**
	 * Gives the base class the message name A0501 and the version text 3.1.
	 */
	public A0501() {
		super(A0501.class.getSimpleName(), "3.1");
	}

	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}

	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}
	
	/**
	 * Hidden from Jackson, so JSON binding uses the String overload. A null Date clears the field
	 * instead of being formatted.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		
		this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
	}

	public void setInvoiceDate(String invoiceDate) {
		
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * A ParseException becomes null, so null means either unset or unreadable text.
	 */
	public Date getInvoiceDate() {

		try {
			
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Runs the stored text through chkDate again and writes the result back before returning it,
	 * so this getter can change the field.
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
	public void setCancelDate(Date cancelDate) {
		
		this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
	}

	public void setCancelDate(String cancelDate) {
		
		this.cancelDate = V31MsgUtil.chkDate(cancelDate);
	}

	/**
	 * Parses this date text together with the separate cancelTime text into one Date. A
	 * ParseException from the call makes the whole result null.
	 */
	public Date getCancelDate() {

		try {
			
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringCancelDate() {
		
		cancelDate = V31MsgUtil.chkDate(cancelDate);
		return cancelDate;
	}
	
	@JsonIgnore
	public void setCancelTime(Date cancelTime) {
		
		this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	public void setCancelTime(String cancelTime) {
		
		this.cancelTime = V31MsgUtil.chkTime(cancelTime);
	}

	/**
	 * Returns the same combined date and time as getCancelDate, not a time-only value.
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

	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
	}

	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}
	
	/**
	 * The seller is the sending party of a cancellation and the buyer is the receiving party.
	 */
	@Override
	public String getFromBan() {
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}	
	
	/**
	 * Returns null when the number is blank or getCancelDate gives null. Otherwise it returns, for
	 * example, "A0501" + "AB12345678" + the text GatewayUtil.getDate makes from the cancel Date.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
			return null;
		}
		if (getCancelDate() == null) {
			return null;
		}

		String identifier = this.getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
		return identifier;
	}
}
