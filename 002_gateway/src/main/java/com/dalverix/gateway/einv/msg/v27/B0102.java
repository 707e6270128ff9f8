/*
 * Flat XStream-mapped message that carries an allowance number, buyer and seller ids, allowance
 * and receive dates, a receive time, an allowance type and a remark. Each date is held twice: a
 * DateType field that XStream writes and an XStream-omitted yyyyMMdd string. Every date setter
 * updates both. Each date getter rebuilds its own field from both through V27MsgUtil before it
 * returns. The receive time is stored as HH:mm:ss text but read and written as a Date, and routing
 * picks the seller or buyer id by allowance type.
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
public class B0102 extends V27EINVPayload {

	private static final long serialVersionUID = -3207029627602116530L;

	@XStreamAlias(value = "AllowanceNumber")
	private String allowanceNumber;

	@XStreamAlias(value = "BuyerId")
	private String buyerId;

	@XStreamAlias(value = "SellerId")
	private String sellerId;

	/**
	 * Skipped by XStream; it keeps the allowance date as an eight-digit yyyyMMdd string that
	 * getADAllowanceDate parses into a java.util.Date.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias(value = "AllowanceDate")
	private DateType allowanceDate;

	/**
	 * Receive-date twin of aDAllowanceDate, also skipped by XStream and kept in yyyyMMdd form.
	 */
	@XStreamOmitField
	private String aDReceiveDate;

	@XStreamAlias(value = "ReceiveDate")
	private DateType receiveDate;

	/**
	 * Kept as text so XStream writes it as is; the Date accessors below use the HH:mm:ss pattern,
	 * for example 14:05:09.
	 */
	@XStreamAlias(value = "ReceiveTime")
	private String receiveTime;

	@XStreamAlias(value = "AllowanceType")
	private String allowanceType;

	@ChineseField
	@XStreamAlias(value = "Remark")
	private String remark;

	public B0102() {
		// Passes the simple class name and "2.7" to the base payload.
		super(B0102.class.getSimpleName(), "2.7");

	}

	/**
	 * @return the allowanceNumber
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * @param allowanceNumber
	 *            the allowanceNumber to set
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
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
		// First refreshes the string from both date fields through V27MsgUtil.getDate, then parses
		// it as yyyyMMdd. A ParseException returns null instead of propagating, so a malformed
		// date reads as absent.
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
		// Writes both forms from one Date so they describe the same day; null clears both rather
		// than leaving one of them stale.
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
		// Reading has a side effect: every call overwrites allowanceDate, the field XStream
		// serializes, with a value rebuilt from both fields.
		this.allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.allowanceDate, this.aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		// Derives the yyyyMMdd string from the incoming DateType before storing it, so both fields
		// stay in step.
		this.aDAllowanceDate = V27MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADReceiveDate() {
		// Same refresh-then-parse as getADAllowanceDate, applied to the receive date; a
		// ParseException gives null.
		try {
			aDReceiveDate = V27MsgUtil.getDate(receiveDate, aDReceiveDate);
			return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param receiveDate
	 *            the receiveDate to set
	 */
	public void setADReceiveDate(Date receiveDate) {
		if (receiveDate != null) {
			this.receiveDate = V27MsgUtil.toV27Date(receiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}

	/**
	 * @return the receiveDate
	 */
	public DateType getReceiveDate() {
		// Same rebuild-on-read as getAllowanceDate, applied to the receive date.
		this.receiveDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.receiveDate, this.aDReceiveDate));
		return receiveDate;
	}

	/**
	 * @param receiveDate
	 *            the receiveDate to set
	 */
	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V27MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
		this.receiveDate = receiveDate;
	}

	public Date getReceiveTime() {
		try {
			// Text that does not parse as HH:mm:ss returns null.
			return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param receiveTime
	 *            the receiveTime to set
	 */
	public void setReceiveTime(Date receiveTime) {
		// A null Date clears the text field instead of formatting it.
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	/**
	 * @return the allowanceType
	 */
	public String getAllowanceType() {
		return allowanceType;
	}

	/**
	 * @param allowanceType
	 *            the allowanceType to set
	 */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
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
		// Here type "1" makes the seller id the from value and "2" the buyer id; any other value,
		// including null, returns null. getToBan returns the other id for each type.
		if ("1".equals(allowanceType)) {
			return sellerId;
		} else if ("2".equals(allowanceType)) {
			return buyerId;
		}
		return null;
	}

	@Override
	public String getToBan() {
		if ("1".equals(allowanceType)) {
			return buyerId;
		} else if ("2".equals(allowanceType)) {
			return sellerId;
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Always null for this message.
		return null;
	}

}
