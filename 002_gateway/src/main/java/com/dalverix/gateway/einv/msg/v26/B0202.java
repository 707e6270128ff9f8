/*
 * Holds one MIG 2.6 B0202 message and maps it to and from XML through XStream annotations. Each of
 * its two dates is kept twice: a yyyyMMdd text copy that XStream omits, and a DateType that is
 * written as the XML element. Date setters fill both copies at once. Each date getter first
 * recomputes its own copy from the pair, so either form may be set first. The receive time is held
 * only as HH:mm:ss text but read and written as a Date, and the seller and buyer ids serve as the
 * sending and receiving numbers.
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
 * Handles MIG2.6 B0202
 * </pre>
 */

@DataObjectAble
public class B0202 extends V26EINVPayload {

	private static final long serialVersionUID = -5417349266734789389L;

	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	@XStreamAlias("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	private String sellerId;

	/**
	 * Text copy of the allowance date. Because XStream omits it, it stays null after a message is
	 * read until a getter or setter fills it.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;

	@XStreamOmitField
	private String aDReceiveDate;

	@XStreamAlias("ReceiveDate")
	private DateType receiveDate;

	@XStreamAlias("ReceiveTime")
	private String receiveTime;

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0202() {
		// Passes the simple class name and version 2.6 to the base, which also clears xsi, xmlns
		// and schema.
		super(B0202.class.getSimpleName(), "2.6");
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
			// Recomputes the text copy from both stored forms and keeps it before parsing. This
			// matters after XML reading has left the text copy null.
			aDAllowanceDate = V26MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			// Text that does not match yyyyMMdd yields null rather than an exception.
			return null;
		}
	}

	/**
	 * @param aDAllowanceDate
	 *            the aDAllowanceDate to set
	 */
	public void setADAllowanceDate(Date aDAllowanceDate) {
		// A null Date clears both forms, so no stale DateType is left to be written.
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
		// Refreshes the DateType from both forms, so a date set only as text still appears here.
		this.allowanceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * @param allowanceDate
	 *            the allowanceDate to set
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		// Converts the new DateType to text first so the two forms stay in step.
		this.aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;

	}

	/**
	 * @return the aDReceiveDate
	 */
	public Date getADReceiveDate() {
		try {
			aDReceiveDate = V26MsgUtil.getDate(receiveDate, aDReceiveDate);
			return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param aDReceiveDate
	 *            the aDReceiveDate to set
	 */
	public void setADReceiveDate(Date aDReceiveDate) {
		// Same pairing as the allowance date: both forms are set, or both are cleared on null.
		if (aDReceiveDate != null) {
			this.receiveDate = V26MsgUtil.toV26Date(aDReceiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}

	/**
	 * @return the receiveDate
	 */
	public DateType getReceiveDate() {
		this.receiveDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(receiveDate, aDReceiveDate));
		return receiveDate;
	}

	/**
	 * @param receiveDate
	 *            the receiveDate to set
	 */
	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V26MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
		this.receiveDate = receiveDate;
	}

	/**
	 * @return the receiveTime
	 */
	public Date getReceiveTime() {
		try {
			// Parsed on each call from the stored text; unparseable text gives null.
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
		// The HH:mm:ss pattern keeps only the time of day; the date part of the argument is
		// dropped.
		this.receiveTime = (receiveTime != null) ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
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
		return this.sellerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return this.buyerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Returns null; this message holds an allowance number, not an invoice number.
		return null;
	}

}
