/*
 * Carries a rejection message as flat text fields that XStream maps by alias. Date values go in as
 * Date, are stored as pattern-formatted strings, and are parsed back on read. Reject date and
 * reject time are stored separately and combined by getRejectDate, which getRejectTime also
 * returns. Seller and buyer identifiers serve as sender and receiver, and the identifier joins the
 * class name, the rejected invoice number and the reject date-time.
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
public class C0601 extends EINVPayload {

	private static final long serialVersionUID = -6369836176430759770L;

	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Date part only; the matching HH:mm:ss text is in rejectTime.
	 */
	@XStreamAlias("RejectDate")
	private String rejectDate;
	
	@XStreamAlias("RejectTime")
	private String rejectTime;
	
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public C0601() {
		super(C0601.class.getSimpleName(), "3.0");
	}
	
	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	public void setInvoiceDate(Date invoiceDate) {
		// Null input leaves the field null, and getInvoiceDate then returns whatever parsing null
		// gives or null on a ParseException.
		this.invoiceDate = invoiceDate!=null? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd"): null;
	}

	public Date getInvoiceDate() {
		try {
			// Malformed text raises a ParseException, which is dropped so the getter returns null.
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

	public void setRejectDate(Date rejectDate) {
		this.rejectDate = rejectDate!=null? GatewayUtil.getFormatDateTime(rejectDate, "yyyy-MM-dd"): null;
	}

	public Date getRejectDate() {
		try {
			// Both fields feed one parse, so an unreadable date or time yields null from this
			// getter and from getRejectTime.
			return GatewayUtil.parserTime(rejectDate, "yyyy-MM-dd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setRejectTime(Date rejectTime) {
		this.rejectTime = rejectTime!=null? GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss"): null;
	}

	public Date getRejectTime() {
		// Delegates to getRejectDate, so the result is the full combined value.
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
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getRejectInvoiceNumber()))
			return null;
		if(getRejectDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getRejectInvoiceNumber())
				.append(GatewayUtil.getDate(getRejectDate())).toString();
	}

}
