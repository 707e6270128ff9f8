/*
 * Carries a cancellation message as flat text fields that XStream reads and writes under their
 * aliases. Date setters take Date objects and store formatted strings, and date getters parse them
 * back, so callers work with Date while the XML holds text. Cancel date and cancel time are stored
 * apart but read back as one value through getCancelDate. Sender and receiver are the seller and
 * buyer identifiers, and the identifier joins the class name, the cancelled invoice number and the
 * cancel date-time.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class C0501 extends EINVPayload {

	private static final long serialVersionUID = 9180167887945390470L;

	@XStreamAlias("CancelInvoiceNumber")
	private String cancelInvoiceNumber;
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Holds only the yyyy-MM-dd text; the time of day is kept in cancelTime and the two are joined
	 * on read.
	 */
	@XStreamAlias("CancelDate")
	private String cancelDate;
	
	@XStreamAlias("CancelTime")
	private String cancelTime;
	
	@XStreamAlias("CancelReason")
	private String cancelReason;
	
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public C0501() {
		super(C0501.class.getSimpleName(), "3.0");
	}
	
	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}

	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}

	public void setInvoiceDate(Date invoiceDate) {
		// A null Date clears the field instead of being formatted.
		this.invoiceDate = invoiceDate!=null? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd"): null;
	}

	public Date getInvoiceDate() {
		try {
			// A ParseException is caught and ignored, so unreadable stored text reads back as
			// null.
			return GatewayUtil.parserDate(invoiceDate, "yyyy-MM-dd");
		} catch (ParseException e) {}
		return null;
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

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate!=null? GatewayUtil.getFormatDateTime(cancelDate, "yyyy-MM-dd"): null;
	}

	public Date getCancelDate() {
		try {
			// Parses both strings together with their patterns, so the result also depends on
			// cancelTime being in HH:mm:ss form; a ParseException gives null.
			return GatewayUtil.parserTime(cancelDate, "yyyy-MM-dd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime!=null? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss"): null;
	}

	public Date getCancelTime() {
		// Returns the same combined date-time as getCancelDate, not a time of day on its own.
		return getCancelDate();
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

	@Override
	public String getFromBan() {
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getCancelInvoiceNumber()))
			return null;
		if(getCancelDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getCancelInvoiceNumber())
				.append(GatewayUtil.getDate(getCancelDate())).toString();
	}

}
