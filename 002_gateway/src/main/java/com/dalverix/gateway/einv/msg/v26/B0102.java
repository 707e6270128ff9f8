/*
 * Holds the fields of a B0102 payload for XStream XML mapping, with buyer and seller given as
 * plain IDs and the direction chosen by allowanceType. The allowance and receive dates are each
 * kept twice, as a yyyyMMdd string omitted from the XML and as the serialized DateType. The
 * setters write both copies, and the getters rebuild from both through V26MsgUtil.getDate, so
 * either form alone is enough. The receive time is stored as HH:mm:ss text and parsed on read.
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
 * 折讓證明單確認 B0102
 * 
 *
 */
@DataObjectAble
public class B0102 extends V26EINVPayload {

	private static final long serialVersionUID = -3207029626602116530L;
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;
	@XStreamAlias("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	private String sellerId;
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
	@XStreamAlias("AllowanceType")
	private String allowanceType;
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	/**
	 * Passes the simple name "B0102" and version "2.6" to the superclass.
	 */
	public B0102() {
		super(B0102.class.getSimpleName(), "2.6");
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

	/**
	 * Stores the refreshed string before parsing it, so later calls see the same value. A
	 * ParseException becomes null.
	 */
	public Date getADAllowanceDate() {
		try {
			this.aDAllowanceDate = V26MsgUtil.getDate(this.allowanceDate,
					this.aDAllowanceDate);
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

	public DateType getAllowanceDate() {
		allowanceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(allowanceDate,
				aDAllowanceDate));
		return allowanceDate;
	}

	/**
	 * Derives the string from the new DateType first, then stores the DateType, keeping the pair
	 * consistent.
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
	}

	public Date getADReceiveDate() {
		try {
			this.aDReceiveDate = V26MsgUtil.getDate(this.receiveDate,
					this.aDReceiveDate);
			return GatewayUtil.parserDate(this.aDReceiveDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Null clears both the DateType and its string. Otherwise both are written from the same Date.
	 */
	public void setADReceiveDate(Date aDReceiveDate) {
		if (aDReceiveDate != null) {
			this.receiveDate = V26MsgUtil.toV26Date(aDReceiveDate);
			this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
		} else {
			this.receiveDate = null;
			this.aDReceiveDate = null;
		}
	}

	public DateType getReceiveDate() {
		this.receiveDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(
				this.receiveDate, this.aDReceiveDate));
		return receiveDate;
	}

	public void setReceiveDate(DateType receiveDate) {
		this.aDReceiveDate = V26MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
		this.receiveDate = receiveDate;
	}

	public Date getReceiveTime() {
		try {
			return GatewayUtil.parserDate(this.receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * A null time stores null. Otherwise the Date's time of day is kept as HH:mm:ss text.
	 */
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = (receiveTime != null) ? GatewayUtil
				.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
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

	/**
	 * Type "1" routes seller to buyer and "2" routes buyer to seller, the reverse of B0101's
	 * mapping for the same value. Any other value, including null, gives null.
	 */
	@Override
	public String getFromBan() {
		if("1".equals(allowanceType)){
			return sellerId;
		}else if("2".equals(allowanceType)){
			return buyerId;
		}else{
			return null;
		}
	}

	@Override
	public String getToBan() {
		if("1".equals(allowanceType)){
			return buyerId;
		}else if("2".equals(allowanceType)){
			return sellerId;
		}else{
			return null;
		}
	}
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
