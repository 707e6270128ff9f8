/*
 * Holds a version "2.8" allowance-cancellation message that XStream maps to XML. Each of the two
 * dates is kept in two forms: a "yyyyMMdd" string marked @XStreamOmitField, and a DateType that is
 * serialized. Every date getter and setter rewrites both forms, so either one can serve as the
 * source. The cancel time is stored as an "HH:mm:ss" string. For routing, the buyer id is the
 * sender and the seller id is the receiver.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 
 * 作廢折讓證明單
 * 
 *
 */
@DataObjectAble
public class B0401 extends V28EINVPayload {

	private static final long serialVersionUID = 979419973449923350L;

	/**
	 * 欲作廢之折讓證明單號碼
	 */
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	/**
	 * 買方統一編號
	 */
	@XStreamAlias("BuyerId")
	private String buyerId;

	/**
	 * 賣方統一編號
	 */
	@XStreamAlias("SellerId")
	private String sellerId;

	/**
	 * 折讓證明單日期
	 */
	@XStreamOmitField
	private String aDAllowanceDate;

	/**
	 * Only this DateType form is written to the AllowanceDate element, because XStream skips its
	 * string twin. After unmarshalling, this field holds the value alone until a getter brings the
	 * string back in step.
	 */
	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;

	/**
	 * 作廢日期
	 */
	@XStreamOmitField
	private String aDCancelDate;

	@XStreamAlias("CancelDate")
	private DateType cancelDate;

	/**
	 * 作廢時間
	 */
	@XStreamAlias("CancelTime")
	private String cancelTime;

	/**
	 * 作廢原因
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0401() {
		super(B0401.class.getSimpleName(),
				"2.8");
	}

	/**
	 * @return the cancelAllowanceNumber
	 */
	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * @param cancelAllowanceNumber the cancelAllowanceNumber to set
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
	 * @param buyerId the buyerId to set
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
	 * @param sellerId the sellerId to set
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * Writes the merged string back into aDAllowanceDate before parsing it, so calling this getter
	 * changes state. An unparsable string gives null instead of an exception.
	 */
	public Date getADAllowanceDate() {
		try {
			aDAllowanceDate=V28MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Sets both forms from the same Date, so the XML output and the string stay in step.
	 */
	public void setADAllowanceDate(Date aDAllowanceDate) {
		this.aDAllowanceDate=GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
		this.allowanceDate=V28MsgUtil.toV28Date(aDAllowanceDate);
	}	

	public DateType getAllowanceDate() {
		// Normalizes the DateType by passing it through the merged string before returning it.
		this.allowanceDate=V28MsgUtil.toV28Date(V28MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
		// Derives the string form first, so a later getADAllowanceDate parses this value.
		this.aDAllowanceDate=V28MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADCancelDate() {
		try {
			aDCancelDate=V28MsgUtil.getDate(cancelDate, aDCancelDate);
			return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADCancelDate(Date aDCancelDate) {
		// Both assignments derive only from the argument, so swapping their order, unlike in the
		// allowance setter, has no effect.
		this.cancelDate=V28MsgUtil.toV28Date(aDCancelDate);
		this.aDCancelDate=GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
	}

	public DateType getCancelDate() {
		this.cancelDate=V28MsgUtil.toV28Date(V28MsgUtil.getDate(cancelDate, aDCancelDate));
		return cancelDate;
	}

	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate=V28MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}	

	/**
	 * @return the cancelTime
	 */
	public Date getCancelTime() {
		try {
			// Parses only a time of day; a malformed string gives null.
			return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param cancelTime the cancelTime to set
	 */
	public void setCancelTime(Date cancelTime) {
		this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss");
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Here the buyer is the sending party and the seller the receiving one, the opposite of the
	 * invoice and allowance-issue messages.
	 */
	@Override
	public String getFromBan() {
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	/**
	 * No identifier is built for this message, so callers always get null.
	 */
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}

}
