/*
 * Holds a flat B0102 payload with party IDs, allowance and receive dates, a receive time, the
 * allowance type and a remark, mapped to XML elements by XStream. Each date is kept twice: a
 * DateType field that XStream writes and an omitted yyyyMMdd string, and every date setter updates
 * both so either form can be read back. The date getters rebuild their field from the pair through
 * V28MsgUtil.getDate before returning, so reading can change stored state. Routing reverses B0101:
 * type "1" goes from seller to buyer.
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
 * 通用折讓證明單(開立人)- 確認
 */
@DataObjectAble
public class B0102 extends V28EINVPayload { 

	private static final long serialVersionUID = -3207029628602116530L;
	
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;
	
	@XStreamAlias("BuyerId")
	private String buyerId;
	
	@XStreamAlias("SellerId")
	private String sellerId;
	
	/**
	 * Omitted from XML; a yyyyMMdd copy of allowanceDate that the setters keep in step with it.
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
	 * Stored as HH:mm:ss text although its accessors take and return Date; for example a Date at
	 * 14:05:09 is held as "14:05:09".
	 */
	@XStreamAlias("ReceiveTime")
	private String receiveTime;
	
	@XStreamAlias("AllowanceType")
	private String allowanceType;
	
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0102() {
		super(B0102.class.getSimpleName(), "2.8");
	}
			
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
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
			// Refreshes the string from both fields before parsing; a ParseException gives null
			// instead of propagating.
			aDAllowanceDate = V28MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADAllowanceDate(Date aDAllowanceDate) {
		// A null Date clears both representations so neither getter can return a stale value.
		if(aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V28MsgUtil.toV28Date(aDAllowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}
	}

	public DateType getAllowanceDate() {
		// Converts through V28MsgUtil.getDate and back, then stores the result, so the returned
		// DateType is whatever that round trip makes of the two fields and need not be the object
		// passed to the setter.
		allowanceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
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

	public String getAllowanceType() {
		return allowanceType;
	}

	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		// Types other than "1" or "2", or null, give null; getToBan uses the same split with the
		// parties swapped.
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
		return null;
	}
}
