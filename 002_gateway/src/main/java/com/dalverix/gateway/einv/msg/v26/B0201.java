/*
 * Holds the fields of a B0201 payload for XStream XML mapping and reports the buyer as sender and
 * the seller as receiver, regardless of other fields. The allowance and cancel dates are each kept
 * as a yyyyMMdd string omitted from the XML and as the serialized DateType. The setters keep both
 * in step, and the getters rebuild from both through V26MsgUtil.getDate, so either form alone is
 * enough. The cancel time is HH:mm:ss text parsed on read.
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
 * 作廢註銷折讓證明單 B0201
 * 
 *
 */
@DataObjectAble
public class B0201 extends V26EINVPayload {
	
	private static final long serialVersionUID = 979419973449923350L;
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
	@XStreamAlias("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	private String sellerId;
	/**
	 * Never serialized. Holds the yyyyMMdd form of allowanceDate and is rebuilt by the getters
	 * when only the DateType came from XML.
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
	
	/**
	 * Passes the simple name "B0201" and version "2.6" to the superclass.
	 */
	public B0201() {
		super(B0201.class.getSimpleName(), "2.6");
	}

	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * Refreshes aDAllowanceDate from the pair and keeps the refreshed string before parsing. Text
	 * that fails yyyyMMdd parsing yields null.
	 */
	public Date getADAllowanceDate() {
		try {
			this.aDAllowanceDate = V26MsgUtil.getDate(this.allowanceDate,this.aDAllowanceDate);
			return GatewayUtil.parserDate(this.aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADAllowanceDate(Date aDAllowanceDate) {
		if (aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V26MsgUtil.toV26Date(aDAllowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}
	}

	/**
	 * Writes the rebuilt DateType back to the field, so the serialized value agrees with the
	 * string copy.
	 */
	public DateType getAllowanceDate() {
		allowanceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(allowanceDate,aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
		aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADCancelDate() {
		try {
			this.aDCancelDate = V26MsgUtil.getDate(this.cancelDate,this.aDCancelDate);
			return GatewayUtil.parserDate(this.aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Unlike setADAllowanceDate, this writes the DateType before the string. The order does not
	 * matter because both come from the same Date, and null clears both.
	 */
	public void setADCancelDate(Date aDCancelDate) {
		if (aDCancelDate != null) {
			this.cancelDate = V26MsgUtil.toV26Date(aDCancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}

	public DateType getCancelDate() {
		this.cancelDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.cancelDate, this.aDCancelDate));
		return cancelDate;
	}

	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate = V26MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}

	/**
	 * Parses the HH:mm:ss text. A ParseException yields null rather than propagating.
	 */
	public Date getCancelTime() {
		try {
			return GatewayUtil.parserDate(this.cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = (cancelTime != null) ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	@Override
	public String getFromBan() {
		return this.buyerId;
	}
	@Override
	public String getToBan() {
		return this.sellerId;
	}
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}	
}
