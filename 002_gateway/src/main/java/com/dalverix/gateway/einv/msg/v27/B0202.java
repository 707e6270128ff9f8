/*
 * XStream-mapped message that names an allowance by cancelAllowanceNumber and carries buyer and
 * seller ids, allowance and receive dates, a receive time and a remark. Each date exists both as a
 * serialized DateType and as an XStream-omitted yyyyMMdd string. Setters assign both forms, and
 * getters rebuild their own field from both through V27MsgUtil before returning. The receive time
 * is HH:mm:ss text exposed as a Date, and routing is fixed: the seller id is the from value and
 * the buyer id the to value.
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
public class B0202 extends V27EINVPayload {

	private static final long serialVersionUID = -5417349266734789389L;

	@XStreamAlias(value = "CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	@XStreamAlias(value = "BuyerId")
	private String buyerId;

	@XStreamAlias(value = "SellerId")
	private String sellerId;

	/**
	 * Skipped by XStream; it keeps the allowance date as a yyyyMMdd string that getADAllowanceDate
	 * parses.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias(value = "AllowanceDate")
	private DateType allowanceDate;

	/**
	 * Receive-date twin of aDAllowanceDate, also omitted from XStream output.
	 */
	@XStreamOmitField
	private String aDReceiveDate;

	@XStreamAlias(value = "ReceiveDate")
	private DateType receiveDate;

	/**
	 * Text in HH:mm:ss form, for example 14:05:09, written by XStream as is and converted by the
	 * Date accessors.
	 */
	@XStreamAlias(value = "ReceiveTime")
	private String receiveTime;

	@ChineseField
	@XStreamAlias(value = "Remark")
	private String remark;

	public B0202() {
		// Passes the simple class name and "2.7" to the base payload.
		super(B0202.class.getSimpleName(), "2.7");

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
		// Updates the string from both fields through V27MsgUtil.getDate, then parses it as
		// yyyyMMdd. A ParseException returns null instead of reaching the caller.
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
		// Sets both forms from one Date; null clears both, so the two never describe different
		// days after this call.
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
		// Has a side effect: every read replaces allowanceDate, the serialized field, with a value
		// rebuilt from both fields.
		this.allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(this.allowanceDate, this.aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		// Derives the yyyyMMdd string from the DateType before storing it, keeping both fields in
		// step.
		this.aDAllowanceDate = V27MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADReceiveDate() {
		// Same refresh-then-parse as getADAllowanceDate, applied to the receive date.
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
		// The two assignments are independent, so their order does not matter; null clears both.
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
		// Rebuilds receiveDate from both fields on each read, as getAllowanceDate does.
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
			// Text that fails to parse as HH:mm:ss returns null.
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
		// Null clears the stored text rather than being formatted.
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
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
		// Fixed direction, opposite to B0201: the seller id is always the from value, whatever the
		// other fields hold.
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Always null for this message.
		return null;
	}

}
