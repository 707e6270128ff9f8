/*
 * Holds the header of one message body: invoice identity, date and time, seller and buyer,
 * remarks, permit details and several coded marks, each mapped by annotation to an XML element and
 * JSON property. Dates and times are stored as formatted strings, yyyyMMdd for dates and HH:mm:ss
 * for time, and coded marks are stored as the String value of their enum. Typed setters convert
 * into that form and getters convert back. Date getters go through the string getters, which pass
 * the stored value through V30MsgUtil.chkDate and write the result back, so reading a date can
 * change the field.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	@XStreamAlias(value = "InvoiceNumber")
	@JsonProperty(value = "InvoiceNumber")
	private String invoiceNumber;

	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty(value = "InvoiceDate")
	private String invoiceDate;

	@XStreamAlias(value = "InvoiceTime")
	@JsonProperty(value = "InvoiceTime")
	private String invoiceTime;

	@XStreamAlias(value = "Seller")
	@JsonProperty(value = "Seller")
	private RoleDescriptionType seller;

	@XStreamAlias(value = "Buyer")
	@JsonProperty(value = "Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias(value = "CheckNumber")
	@JsonProperty(value = "CheckNumber")
	private String checkNumber;

	@XStreamAlias(value = "BuyerRemark")
	@JsonProperty(value = "BuyerRemark")
	private String buyerRemark;

	@ChineseField
	@XStreamAlias(value = "MainRemark")
	@JsonProperty(value = "MainRemark")
	private String mainRemark;

	@XStreamAlias(value = "CustomsClearanceMark")
	@JsonProperty(value = "CustomsClearanceMark")
	private String customsClearanceMark;

	@ChineseField
	@XStreamAlias(value = "TaxCenter")
	@JsonProperty(value = "TaxCenter")
	private String taxCenter;

	@XStreamAlias(value = "PermitDate")
	@JsonProperty(value = "PermitDate")
	private String permitDate;

	@ChineseField
	@XStreamAlias(value = "PermitWord")
	@JsonProperty(value = "PermitWord")
	private String permitWord;

	@XStreamAlias(value = "PermitNumber")
	@JsonProperty(value = "PermitNumber")
	private String permitNumber;

	@XStreamAlias(value = "Category")
	@JsonProperty(value = "Category")
	private String category;

	@ChineseField
	@XStreamAlias(value = "RelateNumber")
	@JsonProperty(value = "RelateNumber")
	private String relateNumber;

	/**
	 * Kept as the code string of InvoiceTypeEnum, and setInvoiceType and getInvoiceType convert at
	 * the boundary, so serializers see the code rather than the enum.
	 */
	@XStreamAlias(value = "InvoiceType")
	@JsonProperty(value = "InvoiceType")
	private String invoiceType;

	@XStreamAlias(value = "GroupMark")
	@JsonProperty(value = "GroupMark")
	private String groupMark;

	@XStreamAlias(value = "DonateMark")
	@JsonProperty(value = "DonateMark")
	private String donateMark;

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * Formats the Date as an eight-digit yyyyMMdd string and drops its time of day; the time is
	 * set separately through setInvoiceTime. The method is marked ignored for Jackson, so JSON
	 * input reaches only the String overload.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
	}
	
	/**
	 * Passes the text through V30MsgUtil.chkDate before storing it, the same call that
	 * getStringInvoiceDate repeats on every read.
	 */
	public void setInvoiceDate(String invoiceDate) {

		this.invoiceDate = V30MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Combines the stored date string with the separately stored time string into one Date via
	 * GatewayUtil.parserTime. Any ParseException yields null instead of propagating.
	 */
	public Date getInvoiceDate() {

		try {

			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", invoiceTime, "HH:mm:ss");

		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringInvoiceDate() {

		// Normalizes the field and stores the result back on every read, so this getter has a side
		// effect on the object.
		invoiceDate=V30MsgUtil.chkDate(invoiceDate);

		return invoiceDate;
	}

	/**
	 * Only a Date overload exists for the time. It keeps just the HH:mm:ss part, and no String
	 * getter for the time is defined.
	 */
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null;
	}

	public Date getInvoiceTime() {
		
		// Returns the same combined date-and-time value as getInvoiceDate, not a time-only Date.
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
		return checkNumber;
	}

	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		this.buyerRemark = buyerRemark != null ? buyerRemark.getValue() : null;
	}

	/**
	 * Checks the stored code for null first, so an unset remark returns null without calling the
	 * enum lookup. The other enum-backed getters in this class do the same.
	 */
	public BuyerRemarkEnum getBuyerRemark() {
		return buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getMainRemark() {
		return mainRemark;
	}

	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark != null ? customsClearanceMark.getValue() : null;
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark) : null;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	/**
	 * Like setInvoiceDate(Date), this is hidden from Jackson, leaving the String overload for JSON
	 * input.
	 */
	@JsonIgnore
	public void setPermitDate(Date permitDate) {
		this.permitDate = permitDate != null ? GatewayUtil.getFormatDateTime(permitDate, "yyyyMMdd") : null;
	}
	
	public void setPermitDate(String permitDate) {

		this.permitDate = V30MsgUtil.chkDate(permitDate);
	}

	/**
	 * Parses only the yyyyMMdd pattern with GatewayUtil.parserDate, so unlike getInvoiceDate no
	 * time is combined in. A ParseException yields null.
	 */
	public Date getPermitDate() {

		try {
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringPermitDate() {

		// Applies the same write-back normalization as getStringInvoiceDate.
		permitDate = V30MsgUtil.chkDate(permitDate);

		return permitDate;
	}

	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	public String getPermitWord() {
		return permitWord;
	}

	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	public String getPermitNumber() {
		return permitNumber;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

	public void setInvoiceType(InvoiceTypeEnum invoiceType) {
		this.invoiceType = invoiceType != null ? invoiceType.getValue() : null;
	}

	public InvoiceTypeEnum getInvoiceType() {
		return invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}

	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getGroupMark() {
		return groupMark;
	}

	public void setDonateMark(DonateMarkEnum donateMark) {
		this.donateMark = donateMark != null ? donateMark.getValue() : null;
	}

	public DonateMarkEnum getDonateMark() {
		return donateMark != null ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
	}

}
