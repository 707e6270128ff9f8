/*
 * Holds one MIG 2.6 B0401 message, mapped to XML through XStream annotations. The allowance date
 * and the cancel date each live in two fields: an XStream-omitted yyyyMMdd string and a DateType
 * that becomes the XML element. Setters write both fields together. Getters recompute their own
 * field from the pair before returning, so the two forms agree whichever was set. The cancel time
 * is stored as HH:mm:ss text behind Date accessors, and the buyer id is reported as the sender
 * with the seller id as the receiver.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * <pre>
 * Handles MIG2.6 B0401
 * </pre>
 */

@DataObjectAble
public class B0401 extends V26EINVPayload {

	private static final long serialVersionUID = 979419973449923350L;

	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	@XStreamAlias("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	private String sellerId;

	/**
	 * Omitted from XML, so after a message is read this stays null until an accessor recomputes
	 * it.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;

	@XStreamOmitField
	private String aDCancelDate;

	@XStreamAlias("CancelDate")
	private DateType cancelDate;

	@XStreamAlias("CancelTime")
	private String cancelTime;

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0401() {
		// Supplies B0401 and version 2.6 to the base constructor, whose V26 layer nulls xsi, xmlns
		// and schema.
		super(B0401.class.getSimpleName(), "2.6");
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

	/**
	 * @return the aDAllowanceDate
	 */
	public Date getADAllowanceDate() {
		try {
			// The recomputed text is stored back, then parsed with yyyyMMdd; a parse failure
			// returns null.
			aDAllowanceDate = V26MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param aDAllowanceDate
	 *            the aDAllowanceDate to set
	 */
	public void setADAllowanceDate(Date aDAllowanceDate) {
		// Formats the Date to yyyyMMdd text and converts it to a DateType together; null clears
		// both.
		if (aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V26MsgUtil.toV26Date(aDAllowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}
	}

	/**
	 * @return the allowanceDate
	 */
	public DateType getAllowanceDate() {
		// Rebuilds the DateType from both stored forms, so a date given only as text is still
		// returned.
		this.allowanceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		// Text is derived from the incoming DateType before it is stored, keeping the two forms
		// paired.
		this.aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	/**
	 * @return the aDCancelDate
	 */
	public Date getADCancelDate() {
		try {
			// Same refresh-then-parse path as the allowance date, applied to the cancel date.
			aDCancelDate = V26MsgUtil.getDate(cancelDate, aDCancelDate);
			return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param aDCancelDate
	 *            the aDCancelDate to set
	 */
	public void setADCancelDate(Date aDCancelDate) {
		// Both cancel-date forms are assigned together, or both are set to null.
		if (aDCancelDate != null) {
			this.cancelDate = V26MsgUtil.toV26Date(aDCancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}

	/**
	 * @return the cancelDate
	 */
	public DateType getCancelDate() {
		// Refreshes cancelDate from both forms before returning it.
		this.cancelDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(cancelDate, aDCancelDate));
		return cancelDate;
	}

	/**
	 * @param cancelDate
	 *            the cancelDate to set
	 */
	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate = V26MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}

	/**
	 * @return the cancelTime
	 */
	public Date getCancelTime() {
		try {
			// The stored HH:mm:ss string is parsed on every call; text that fails to parse yields
			// null.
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
		// Formatting with HH:mm:ss discards the date part of the argument; null clears the time.
		this.cancelTime = (cancelTime != null) ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		// Unlike B0202, the buyer id is the sending number here and the seller id the receiving
		// one.
		return this.buyerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return this.sellerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Returns null: the message carries an allowance number but no invoice number.
		return null;
	}

}
