/*
 * Carries the header of a D0401 allowance message: its number, date, seller, buyer, type and
 * attachment flag, each mapped to a JSON and an XML element name. Only the date is converted: it
 * is taken as a Date, stored as yyyy-MM-dd text and parsed back on read. The other fields pass
 * through unchanged.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	/**
	 * 折讓證明單號碼
	 */
	@JsonProperty("AllowanceNumber")
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;

	/**
	 * 折讓日期(西元年)
	 */
	@JsonProperty("AllowanceDate")
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;

	/**
	 * 賣方基本資料
	 */
	@JsonProperty("Seller")
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	/**
	 * 買方基本資料
	 */
	@JsonProperty("Buyer")
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;

	/**
	 * 折讓單類別
	 */
	@JsonProperty("AllowanceType")
	@XStreamAlias("AllowanceType")
	private String allowanceType;

	/**
	 * 證明單稅額檔是否檢附
	 */
	@JsonProperty("Attachment")
	@XStreamAlias("Attachment")
	private String attachment;

	/**
	 * 折讓證明單號碼
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * 折讓日期（西元年）
	 */
	public void setAllowanceDate(Date allowanceDate) {
		// The time of day is dropped, and null clears the field.
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyy-MM-dd") : null;
	}

	public Date getAllowanceDate() {
		try {
			// Unlike the C0401 invoice date, no time part is combined here; only the yyyy-MM-dd
			// text is read, and a ParseException becomes null.
			return GatewayUtil.parserDate(allowanceDate, "yyyy-MM-dd");
		} catch (ParseException e) {
			return null;
		}
	}


	/**
	 * 賣方基本資料
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * 買方基本資料
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	/**
	 * allowanceType and attachment are stored as raw strings, with no enum mapping of the kind the
	 * C0401 remark fields use.
	 */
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
