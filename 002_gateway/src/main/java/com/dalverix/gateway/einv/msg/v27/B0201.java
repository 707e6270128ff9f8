/*
 * XStream-mapped message that names an allowance by cancelAllowanceNumber and carries buyer and
 * seller ids, the allowance date, a cancel date and time, and a remark. Each date is held as a
 * serialized DateType plus an XStream-omitted yyyyMMdd string. Setters write both forms, and
 * getters rebuild their own field from both through V27MsgUtil. The cancel time is stored as
 * HH:mm:ss text, and routing does not depend on any type: the buyer id is the from value and the
 * seller id the to value.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class B0201 extends V27EINVPayload {

	private static final long serialVersionUID = 979419973449923350L;

	@XStreamAlias(value = "CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	@XStreamAlias(value = "BuyerId")
	private String buyerId;

	@XStreamAlias(value = "SellerId")
	private String sellerId;

	/**
	 * Skipped by XStream; it holds the allowance date as a yyyyMMdd string for parsing into a
	 * java.util.Date.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias(value = "AllowanceDate")
	private DateType allowanceDate;

	/**
	 * Cancel-date twin of aDAllowanceDate, also skipped by XStream.
	 */
	@XStreamOmitField
	private String aDCancelDate;

	@XStreamAlias(value = "CancelDate")
	private DateType cancelDate;

	/**
	 * Stored as text so XStream writes it directly; the accessors convert it with the HH:mm:ss
	 * pattern.
	 */
	@XStreamAlias(value = "CancelTime")
	private String cancelTime;

	@ChineseField
	@XStreamAlias(value = "Remark")
	private String remark;

	public B0201() {
		// Passes the simple class name and "2.7" to the base payload.
		super(B0201.class.getSimpleName(), "2.7");

	}

	/**
	 * @return the cancelAllowanceNumber
	 */
	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * @param cancelAllowanceNumber
	 *            the cancelAllowanceNumber to set
	 */
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	/**
	 * @return the buyerId
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * @param buyerId
	 *            the buyerId to set
	 */
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	/**
	 * @return the sellerId
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * @param sellerId
	 *            the sellerId to set
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public Date getADAllowanceDate() {
		// Refreshes the string from both fields through V27MsgUtil.getDate, then parses it as
		// yyyyMMdd. A ParseException returns null, so a malformed date looks the same as a missing
		// one.
		try {
			aDAllowanceDate = V27MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setADAllowanceDate(Date allowanceDate) {
		// One Date sets both forms; null clears both, so neither is left holding an older day.
		if (allowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd");
			this.allowanceDate = V27MsgUtil.toV27Date(allowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}

	}

	/**
	 * @return the allowanceDate
	 */
	public DateType getAllowanceDate() {
		// Each call overwrites allowanceDate, the serialized field, with a value rebuilt from both
		// fields, so calling a getter changes state.
		this.allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.allowanceDate, this.aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		// Converts the incoming DateType to the yyyyMMdd string before storing it, so both fields
		// agree.
		this.aDAllowanceDate = V27MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADCancelDate() {
		// Same refresh-then-parse as getADAllowanceDate, applied to the cancel date.
		try {
			aDCancelDate = V27MsgUtil.getDate(cancelDate, aDCancelDate);
			return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param cancelDate
	 *            the cancelDate to set
	 */
	public void setADCancelDate(Date cancelDate) {
		if (cancelDate != null) {
			this.cancelDate = V27MsgUtil.toV27Date(cancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}

	/**
	 * @return the cancelDate
	 */
	public DateType getCancelDate() {
		// Rebuilds cancelDate from both fields on every read, like getAllowanceDate.
		this.cancelDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.cancelDate, this.aDCancelDate));
		return cancelDate;
	}

	/**
	 * @param cancelDate
	 *            the cancelDate to set
	 */
	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate = V27MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}

	public Date getCancelTime() {
		try {
			// Text that is not HH:mm:ss returns null.
			return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param cancelTime
	 *            the cancelTime to set
	 */
	public void setCancelTime(Date cancelTime) {
		// A null argument clears the field instead of being formatted.
		this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		// Fixed direction: the buyer id is always the from value, whatever the other fields hold.
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Always null for this message.
		return null;
	}

}
