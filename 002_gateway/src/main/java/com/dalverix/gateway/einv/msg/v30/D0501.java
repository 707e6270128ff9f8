/*
 * Carries an allowance cancellation message as flat text fields that XStream maps by alias. Dates
 * are set as Date, stored as text in the named pattern, and parsed back on read, with a
 * ParseException turned into null. Cancel date and cancel time are kept apart and combined by
 * getCancelDate, which getCancelTime also returns. The seller and buyer identifiers are the sender
 * and receiver, and the identifier joins the class name, the cancelled allowance number and the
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
public class D0501 extends EINVPayload {

	private static final long serialVersionUID = 4959871218501333750L;

	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
	
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Date text only; cancelTime holds the HH:mm:ss part used when reading.
	 */
	@XStreamAlias("CancelDate")
	private String cancelDate;
	
	@XStreamAlias("CancelTime")
	private String cancelTime;
	
	@XStreamAlias("CancelReason")
	private String cancelReason;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
	
	public D0501() {
		super(D0501.class.getSimpleName(), "3.0");
	}
	
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	public void setAllowanceDate(Date allowanceDate) {
		// Null input clears the field instead of formatting it.
		this.allowanceDate = allowanceDate!=null? GatewayUtil.getFormatDateTime(allowanceDate, "yyyy-MM-dd"): null;
	}

	public Date getAllowanceDate() {
		try {
			// A ParseException is ignored, so unreadable text gives null.
			return GatewayUtil.parserDate(allowanceDate, "yyyy-MM-dd");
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
			// Parses the date and time strings together; if either can't be parsed, the result is
			// null.
			return GatewayUtil.parserTime(cancelDate, "yyyy-MM-dd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {}
		return null;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime!=null? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss"): null;
	}

	public Date getCancelTime() {
		// Returns the combined value from getCancelDate, not a separate time.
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
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		if(GenericValidator.isBlankOrNull(getCancelAllowanceNumber()))
			return null;
		if(getCancelDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getCancelAllowanceNumber())
				.append(GatewayUtil.getDate(getCancelDate())).toString();
	}

}
