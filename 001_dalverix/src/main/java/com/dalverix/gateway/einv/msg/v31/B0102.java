/*
 * Holds one version 3.1 B0102 message, which confirms receipt of an allowance, as text fields
 * bound to XML and JSON names. The allowance date and receive date each have Date and String
 * setters: the Date setters format into yyyyMMdd text, and the String setters go through
 * V31MsgUtil.chkDate. The receive date is read together with the receive time as one Date. The
 * allowance type decides which of the seller and buyer ids is the sender, and the allowance number
 * and date form the identifier. Both date fields can also be read in the form
 * InvoiceUtil.getLocalDate gives.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class B0102 extends EINVPayload {

	private static final long serialVersionUID = -4918963407869617041L;

	@XStreamAlias(value = "AllowanceNumber")
	@JsonProperty(value = "AllowanceNumber")
	private String allowanceNumber;
	
	@XStreamAlias(value = "AllowanceDate")
	@JsonProperty(value = "AllowanceDate")
	private String allowanceDate;
	
	@XStreamAlias(value = "BuyerId")
	@JsonProperty(value = "BuyerId")
	private String buyerId;
	
	@XStreamAlias(value = "SellerId")
	@JsonProperty(value = "SellerId")
	private String sellerId;
	
	@XStreamAlias(value = "ReceiveDate")
	@JsonProperty(value = "ReceiveDate")
	private String receiveDate;
	
	@XStreamAlias(value = "ReceiveTime")
	@JsonProperty(value = "ReceiveTime")
	private String receiveTime;

	/**
	 * 折讓證明單類型
	 */
	@XStreamAlias(value = "AllowanceType")
	@JsonProperty(value = "AllowanceType")
	private String allowanceType;	
	
	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty(value = "Remark")
	private String remark;
	
	/**
	 * Gives the base class the message name B0102 and the version text 3.1.
	 */
	public B0102() {
		super(B0102.class.getSimpleName(), "3.1");
	}

	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * Hidden from Jackson so JSON binding always goes through the String overload. A null Date
	 * stores null.
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	public void setAllowanceDate(String allowanceDate) {
		
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * A ParseException becomes null, which also makes getChineseAllowanceDate and
	 * getInvoiceIdentifier return null.
	 */
	public Date getAllowanceDate() {

		try {
			
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Re-checks the text with chkDate and stores the result back, so this read can alter the
	 * field.
	 */
	public String getStringAllowanceDate() {
		
		allowanceDate = V31MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	/**
	 * A ParseException from InvoiceUtil.getLocalDate turns into null.
	 */
	public String getChineseAllowanceDate() {

		try {
			
			return InvoiceUtil.getLocalDate(getAllowanceDate());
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

	@JsonIgnore
	public void setReceiveDate(Date receiveDate) {
		
		this.receiveDate = receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
	}

	public void setReceiveDate(String receiveDate) {
		
		this.receiveDate = V31MsgUtil.chkDate(receiveDate);
	}

	/**
	 * Parses receiveDate with receiveTime as yyyyMMdd plus HH:mm:ss. A failure returns null.
	 */
	public Date getReceiveDate() {

		try {
			
			return GatewayUtil.parserTime(getStringReceiveDate(), "yyyyMMdd", receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Like getStringAllowanceDate, this getter writes the chkDate result back into the field.
	 */
	public String getStringReceiveDate() {
		
		receiveDate = V31MsgUtil.chkDate(receiveDate);
		return receiveDate;
	}

	/**
	 * Uses the combined receive date and time from getReceiveDate as its input.
	 */
	public String getChineseReceiveDate() {

		try {
			
			return InvoiceUtil.getLocalDate(getReceiveDate());
		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public void setReceiveTime(Date receiveTime) {
		
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	public void setReceiveTime(String receiveTime) {
		
		this.receiveTime = V31MsgUtil.chkTime(receiveTime);
	}

	/**
	 * Returns the same combined Date as getReceiveDate.
	 */
	public Date getReceiveTime() {
		return getReceiveDate();
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
	
	/**
	 * The direction is opposite to B0101: with type "1" the seller id is the sender, and with "2"
	 * the buyer id is. Any other value, null included, gives null.
	 */
	@Override
	public String getFromBan() {
		if ("1".equals(allowanceType)) {
			return sellerId;
		} else if ("2".equals(allowanceType)) {
			return buyerId;
		}
		return null;
	}

	/**
	 * The counterpart of getFromBan: "1" gives buyerId and "2" gives sellerId.
	 */
	@Override
	public String getToBan() {
		if ("1".equals(allowanceType)) {
			return buyerId;
		} else if ("2".equals(allowanceType)) {
			return sellerId;
		}
		return null;
	}	

	/**
	 * Returns null for a blank allowance number or an unreadable allowance date. Otherwise it
	 * returns, for example, "B0102" + "AL0001" + the GatewayUtil.getDate text of the allowance
	 * Date.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (GenericValidator.isBlankOrNull(getAllowanceNumber())) {
			return null;
		}
		if (getAllowanceDate() == null) {
			return null;
		}

		String identifier = this.getClass().getSimpleName() + getAllowanceNumber() + GatewayUtil.getDate(getAllowanceDate());
		return identifier;
	}
}
