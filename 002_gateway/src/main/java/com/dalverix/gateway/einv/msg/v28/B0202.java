/*
 * Holds a flat B0202 payload for a cancelled allowance: its number, party IDs, allowance and
 * receive dates, a receive time and a remark, mapped to XML by XStream. Dates are kept as a
 * DateType that XStream writes plus an omitted yyyyMMdd string; every date setter updates both and
 * every date getter re-derives them through V28MsgUtil first, so getters also mutate state.
 * Routing is fixed opposite to B0201: the seller sends and the buyer receives.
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

@DataObjectAble
public class B0202 extends V28EINVPayload { 

	private static final long serialVersionUID = -5417349266734789389L;
	
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Omitted yyyyMMdd copy of allowanceDate; without the paired setters it would drift from the
	 * XML value.
	 */
	@XStreamOmitField
	private String  aDAllowanceDate;
	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;
	
	@XStreamOmitField
	private String aDReceiveDate;
	@XStreamAlias("ReceiveDate")
	private DateType receiveDate;
	
	/**
	 * Text in HH:mm:ss form; for instance a Date at 09:30:00 is stored as "09:30:00" by
	 * setReceiveTime.
	 */
	@XStreamAlias("ReceiveTime")
	private String receiveTime;

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0202() {
		super(B0202.class.getSimpleName(), "2.8");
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
			// Syncs the string with the DateType before parsing; a ParseException from the
			// yyyyMMdd parse returns null.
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
		// Converts the DateType into the yyyyMMdd string form that getADAllowanceDate parses, so
		// both getters agree afterwards.
		this.aDAllowanceDate = V28MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADReceiveDate() {
		try {
			aDReceiveDate = V28MsgUtil.getDate(receiveDate, aDReceiveDate);
			return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADReceiveDate(Date aDReceiveDate) {
		if(aDReceiveDate != null) {
			this.receiveDate = V28MsgUtil.toV28Date(aDReceiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}

	public DateType getReceiveDate() {
		// Stores the rebuilt DateType before returning it, so the field XStream reads holds the
		// rebuilt value after any call.
		receiveDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(receiveDate, aDReceiveDate));
		return receiveDate;
	}

	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V28MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
		this.receiveDate = receiveDate;
	}

	public Date getReceiveTime() {
		try {
			return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		// Always the seller, and getToBan always the buyer; no allowance type field exists here.
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}

}
