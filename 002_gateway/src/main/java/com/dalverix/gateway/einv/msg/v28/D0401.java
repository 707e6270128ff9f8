/*
 * Models a D0401 message, which cancels an allowance, as a v2.8 payload. Dates and times are held
 * as text in fixed patterns and converted to and from Date in the accessors. The seller and buyer
 * IDs act as the sender and receiver, and the allowance number plus the cancel date form the
 * message identifier.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class D0401 extends V28EINVPayload {
	private static final long serialVersionUID = 4959871218501333750L;

	public D0401() {
		// The simple class name "D0401" serves as the message name, and "2.8" as the version
		// passed to the base payload.
		super(D0401.class.getSimpleName(), "2.8");
	}
	
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;
									// READ/WRITE <id>(-X) 註銷折讓證明單號碼
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;
									// READ/WRITE <char>(-C) yyyy/MM/dd 折讓證明單開立日期
	@XStreamAlias("BuyerId")
	private String buyerId;
									// READ/WRITE 8 <id> 買受人統一編號
	@XStreamAlias("SellerId")
	private String sellerId;
									// READ/WRITE 8 <id> 賣方統一編號
	@XStreamAlias("CancelDate")
	private String cancelDate;
									// READ/WRITE <char>(-C) yyyy/MM/dd 註銷日期
	@XStreamAlias("CancelTime")
	private String cancelTime;
                					// READ/WRITE <char>(-C) HH:mm:ss 註銷時間
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;
									// READ/WRITE <char> 原因說明
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	public void setAllowanceDate(Date allowanceDate) {
		// The date is reduced to its yyyy/MM/dd part, so any time of day is dropped.
		this.allowanceDate = GatewayUtil.getFormatDateTime(allowanceDate, "yyyy/MM/dd");
	}

	public Date getAllowanceDate() {
		try {
			// Text that fails to parse as yyyy/MM/dd yields null instead of an exception.
			return GatewayUtil.parserDate(allowanceDate, "yyyy/MM/dd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = GatewayUtil.getFormatDateTime(cancelDate,"yyyy/MM/dd");
	}

	public Date getCancelDate() {
		try {
			// Joins the separately stored date and time strings into one Date. A ParseException
			// from either part gives null.
			return GatewayUtil.parserTime(cancelDate, "yyyy/MM/dd", cancelTime,
					"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss");
	}

	public Date getCancelTime() {
		// Returns the same combined date-and-time value as getCancelDate. No separate time-only
		// Date exists.
		return getCancelDate();
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}
	
	@Override
	public String getFromBan() {
		// The seller is the sending party and the buyer is the receiving party.
		return sellerId;
	}
	
	@Override
	public String getToBan() {
		return buyerId;
	}
	
	@Override
	public String getInvoiceIdentifier(){
		// No identifier is built without a non-blank allowance number and a parseable cancel date.
		// Either gap returns null.
		if(GenericValidator.isBlankOrNull(getCancelAllowanceNumber())){
			return null;
		}
		if(getCancelDate() == null){
			return null;
		}
		
		// Concatenates the class name, the allowance number and the cancel date formatted by
		// GatewayUtil.getDate, for example "D0401" followed by the number and the formatted date.
		final String identifier = new StringBuilder(getClass().getSimpleName())
		.append(getCancelAllowanceNumber())
		.append(GatewayUtil.getDate(getCancelDate())).toString();
		
		return identifier;
	}
}
