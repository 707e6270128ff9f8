/*
 * Holds the header of an A1101 invoice message: number, date and time, seller and buyer parties,
 * remarks, permit details and several coded marks. Each field maps to a same-named XML and JSON
 * element. Dates and times are stored as text. Date setters format them, and String setters pass
 * them through V31MsgUtil.chkDate or chkTime. The Date getters parse the text back and return null
 * when parsing fails. Coded marks are stored as their enum's string value and rebuilt into the
 * enum on each read.
 */
package com.dalverix.gateway.einv.msg.v31.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	@XStreamAlias("InvoiceNumber")
	@JsonProperty(value = "InvoiceNumber")
	private String invoiceNumber;

	/**
	 * Holds text in yyyyMMdd form when set from a Date. When set from a String, it holds whatever
	 * chkDate returns.
	 */
	@XStreamAlias("InvoiceDate")
	@JsonProperty(value = "InvoiceDate")
	private String invoiceDate;

	/**
	 * Holds text in HH:mm:ss form when set from a Date. When set from a String, it holds whatever
	 * chkTime returns.
	 */
	@XStreamAlias("InvoiceTime")
	@JsonProperty(value = "InvoiceTime")
	private String invoiceTime;

	@XStreamAlias("Seller")
	@JsonProperty(value = "Seller")
	private RoleDescriptionType seller;

	@XStreamAlias("Buyer")
	@JsonProperty(value = "Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias("CheckNumber")
	@JsonProperty(value = "CheckNumber")
	private String checkNumber;

	@XStreamAlias("BuyerRemark")
	@JsonProperty(value = "BuyerRemark")
	private String buyerRemark;

	@ChineseField
	@XStreamAlias("MainRemark")
	@JsonProperty(value = "MainRemark")
	private String mainRemark;

	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty(value = "CustomsClearanceMark")
	private String customsClearanceMark;

	@ChineseField
	@XStreamAlias("TaxCenter")
	@JsonProperty(value = "TaxCenter")
	private String taxCenter;

	@XStreamAlias("PermitDate")
	@JsonProperty(value = "PermitDate")
	private String permitDate;

	@ChineseField
	@XStreamAlias("PermitWord")
	@JsonProperty(value = "PermitWord")
	private String permitWord;

	@XStreamAlias("PermitNumber")
	@JsonProperty(value = "PermitNumber")
	private String permitNumber;

	@XStreamAlias("Category")
	@JsonProperty(value = "Category")
	private String category;

	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty(value = "RelateNumber")
	private String relateNumber;

	@XStreamAlias("InvoiceType")
	@JsonProperty(value = "InvoiceType")
	private String invoiceType;

	@XStreamAlias("GroupMark")
	@JsonProperty(value = "GroupMark")
	private String groupMark;

	@XStreamAlias("DonateMark")
	@JsonProperty(value = "DonateMark")
	private String donateMark;

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}

	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = (invoiceDate == null) ? null : GatewayUtil
				.getFormatDateTime(invoiceDate, "yyyyMMdd");
	}

	public void setInvoiceDate(String invoiceDate) {
		// The stored value is chkDate's result, which need not equal the input text.
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Joins the date text and the separate time text into one Date using the patterns yyyyMMdd and
	 * HH:mm:ss. A ParseException from parserTime becomes null instead of propagating.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserTime(getStringInvoiceDate(),
					"yyyyMMdd", invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringInvoiceDate() {
		// Writes chkDate's result back into the field, so this getter also changes state.
		// getInvoiceDate relies on it, and so does getChineseInvoiceDate through getInvoiceDate.
		this.invoiceDate = V31MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * Formats the combined date and time through InvoiceUtil.getLocalDate; a ParseException there
	 * yields null.
	 */
	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = (invoiceTime == null) ? null : GatewayUtil
				.getFormatDateTime(invoiceTime, "HH:mm:ss");
	}

	public void setInvoiceTime(String invoiceTime) {
		// The stored value is chkTime's result, which need not equal the input text.
		this.invoiceTime = V31MsgUtil.chkTime(invoiceTime);
	}

	// The time is returned together with the invoice date as one Date
	public Date getInvoiceTime() {
		return getInvoiceDate();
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

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckNumber() {
		return this.checkNumber;
	}

	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		// Stores the enum's string value; null clears it.
		this.buyerRemark = (buyerRemark == null ? null : buyerRemark.getValue());
	}

	public BuyerRemarkEnum getBuyerRemark() {
		// Rebuilds the enum from the stored code on each call.
		return (this.buyerRemark == null) ? null : BuyerRemarkEnum
				.getBuyerRemarkEnum(this.buyerRemark);
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getMainRemark() {
		return this.mainRemark;
	}

	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsClearanceMark) {
		// Stores the enum's string value; null clears it.
		this.customsClearanceMark = (customsClearanceMark == null ? null
				: customsClearanceMark.getValue());
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (this.customsClearanceMark == null) ? null
				: CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark);
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getTaxCenter() {
		return this.taxCenter;
	}

	@JsonIgnore
	public void setPermitDate(Date permitDate) {
		this.permitDate = (permitDate == null) ? null : GatewayUtil
				.getFormatDateTime(permitDate, "yyyyMMdd");
	}

	public void setPermitDate(String permitDate) {
		this.permitDate = V31MsgUtil.chkDate(permitDate);
	}

	/**
	 * Unlike getInvoiceDate, this parses the date alone with parserDate and the single pattern
	 * yyyyMMdd. A ParseException yields null.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringPermitDate() {
		// Like getStringInvoiceDate, this writes chkDate's result back into the field before
		// returning it.
		this.permitDate = V31MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	public String getChinesePermitDate() {
		try {
			// A ParseException from InvoiceUtil.getLocalDate yields null.
			return InvoiceUtil.getLocalDate(getPermitDate());
		} catch (ParseException e) {
			return null;
		}
	}

	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	public String getPermitWord() {
		return this.permitWord;
	}

	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	public String getPermitNumber() {
		return this.permitNumber;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return this.category;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return this.relateNumber;
	}

	public void setInvoiceType(InvoiceTypeEnum invoiceType) {
		// Stores the enum's string value; null clears it.
		this.invoiceType = (invoiceType == null ? null : invoiceType.getValue());
	}

	public InvoiceTypeEnum getInvoiceType() {
		return (this.invoiceType == null) ? null : InvoiceTypeEnum
				.getInvoiceTypeEnum(this.invoiceType);
	}

	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getGroupMark() {
		return this.groupMark;
	}

	public void setDonateMark(DonateMarkEnum donateMark) {
		// Stores the enum's string value; null clears it.
		this.donateMark = (donateMark == null ? null : donateMark.getValue());
	}

	public DonateMarkEnum getDonateMark() {
		return (this.donateMark == null) ? null : DonateMarkEnum
				.getDonateMarkEnum(this.donateMark);
	}
}
