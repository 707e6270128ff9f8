/*
 * Carries a void message as flat text fields mapped by XStream aliases. Setters turn Date values
 * into pattern-formatted strings, and getters parse them back to Date, returning null when parsing
 * fails. The void date and void time are kept in separate fields and read as one value through
 * getVoidDate, which getVoidTime also returns. The seller and buyer identifiers are the sender and
 * receiver, and the identifier joins the class name, the voided invoice number and the void
 * date-time.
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
public class C0701 extends EINVPayload {

	private static final long serialVersionUID = -900309534552119458L;

	@XStreamAlias("VoidInvoiceNumber")
	private String voidInvoiceNumber;
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Stores the yyyy-MM-dd part; voidTime supplies the time when the value is read back.
	 */
	@XStreamAlias("VoidDate")
	private String voidDate;
	
	@XStreamAlias("VoidTime")
	private String voidTime;
	
	@XStreamAlias("VoidReason")
	private String voidReason;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public C0701() {
		super(C0701.class.getSimpleName(), "3.0");
	}
	
	public void setVoidInvoiceNumber(String voidInvoiceNumber) {
		this.voidInvoiceNumber = voidInvoiceNumber;
	}

	public String getVoidInvoiceNumber() {
		return voidInvoiceNumber;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate!=null? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd"): null;
	}

	public Date getInvoiceDate() {
		try {
			// Any ParseException is swallowed below, so a bad string gives null rather than an
			// exception.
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

	public void setVoidDate(Date voidDate) {
		this.voidDate = voidDate!=null? GatewayUtil.getFormatDateTime(voidDate, "yyyy-MM-dd"): null;
	}

	public Date getVoidDate() {
		try {
			// Combines voidDate and voidTime in one parse with their two patterns; failure of
			// either gives null.
			return GatewayUtil.parserTime(voidDate, "yyyy-MM-dd", voidTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setVoidTime(Date voidTime) {
		this.voidTime = voidTime!=null? GatewayUtil.getFormatDateTime(voidTime, "HH:mm:ss"): null;
	}

	public Date getVoidTime() {
		// Same result as getVoidDate, the combined date-time.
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
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	public String getVoidReason() {
		return voidReason;
	}

	public void setVoidReason(String voidReason) {
		this.voidReason = voidReason;
	}

	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getVoidInvoiceNumber()))
			return null;
		if(getVoidDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getVoidInvoiceNumber())
				.append(GatewayUtil.getDate(getVoidDate())).toString();
	}

}
