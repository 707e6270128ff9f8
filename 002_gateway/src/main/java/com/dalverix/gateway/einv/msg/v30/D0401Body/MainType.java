/*
 * Carries the header of a D0401 body: allowance number and date, seller and buyer role
 * descriptions, allowance type and attachment, each mapped to an XStream element name. The date is
 * kept as yyyy-MM-dd text, so the serialized form holds that text while callers set and read
 * java.util.Date values through the converting accessors.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;
	
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;
	
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;
	
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
	
	@XStreamAlias("AllowanceType")
	private String allowanceType;
	
	@XStreamAlias("Attachment")
	private String attachment;
	
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return allowanceNumber;
	}
	
	
	/**
	 * Null clears the field instead of reaching the formatter; any time of day in the Date is
	 * dropped by the yyyy-MM-dd pattern, so only the day is read back.
	 */
	public void setAllowanceDate(Date allowanceDate) {
		this.allowanceDate = allowanceDate == null ? null : GatewayUtil.getFormatDateTime(allowanceDate, "yyyy-MM-dd");
	}

	/**
	 * Stored text the parser rejects with ParseException gives null instead of an exception.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(allowanceDate, "yyyy-MM-dd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}
	
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	public String getAllowanceType() {
		return allowanceType;
	}

	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	
}
