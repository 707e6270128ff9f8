/*
 * Holds a flat B0201 cancellation payload: the cancelled allowance number, party IDs, allowance
 * and cancel dates, a cancel time and a remark, mapped to XML by XStream. Each date lives in a
 * DateType field that XStream writes and an omitted yyyyMMdd string; setters on either side update
 * both, and getters re-derive them through V28MsgUtil before returning. Routing is fixed: the
 * buyer always sends and the seller always receives, with no allowance type involved.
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
 * 作廢通用折讓證明單(開立人)- 取消
 */
@DataObjectAble
public class B0201 extends V28EINVPayload { 

	private static final long serialVersionUID = 979419973449923350L;
	
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Excluded from XML by XStreamOmitField; only the DateType twin below is written.
	 */
	@XStreamOmitField
	private String  aDAllowanceDate;
	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;
	
	@XStreamOmitField
	private String aDCancelDate;
	@XStreamAlias("CancelDate")
	private DateType cancelDate;
	
	/**
	 * Held as HH:mm:ss text, written by setCancelTime from a Date; a ParseException while reading
	 * it back yields null.
	 */
	@XStreamAlias("CancelTime")
	private String cancelTime;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0201() {
		super(B0201.class.getSimpleName(), "2.8");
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

	public Date getADAllowanceDate() {
		try {
			// Recomputes the string from both fields first, so a DateType set directly is seen
			// here; the string is then parsed as yyyyMMdd.
			aDAllowanceDate = V28MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADAllowanceDate(Date aDAllowanceDate) {
		if(aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V28MsgUtil.toV28Date(aDAllowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}
	}

	public DateType getAllowanceDate() {
		allowanceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
		this.aDAllowanceDate = V28MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADCancelDate() {
		try {
			aDCancelDate = V28MsgUtil.getDate(cancelDate, aDCancelDate);
			return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADCancelDate(Date aDCancelDate) {
		// Both forms come from the same Date, so cancelDate and aDCancelDate stay in agreement;
		// null clears both.
		if(aDCancelDate != null) {
			this.cancelDate = V28MsgUtil.toV28Date(aDCancelDate);
			this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
		} else {
			this.cancelDate = null;
			this.aDCancelDate = null;
		}
	}

	public DateType getCancelDate() {
		// Reading writes back: the stored DateType is replaced with one rebuilt through a Java
		// date, so the object returned need not be the one passed to setCancelDate.
		cancelDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(cancelDate, aDCancelDate));
		return cancelDate;
	}

	public void setCancelDate(DateType cancelDate) {
		this.aDCancelDate = V28MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
		this.cancelDate = cancelDate;
	}

	public Date getCancelTime() {
		try {
			return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	@Override
	public String getFromBan() {
		// Buyer to seller regardless of content; null only when buyerId was never set.
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}

}
