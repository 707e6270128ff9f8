/*
 * Carries the main header of an A0101 message: invoice number, date and time, seller and buyer,
 * permit details, coded marks and an attachment string, mapped to XML elements by XStream. Dates
 * are stored as yyyyMMdd strings and the invoice time as HH:mm:ss. The Date and String setters for
 * a date write the same field, and the Date getters parse it back, returning null when parsing
 * fails. Coded properties such as buyer remark, customs clearance mark, invoice type and donate
 * mark are stored as their string codes and turned back into enums on read, null when unset.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.core.util.Base64Encoder;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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

@DataObjectAble
public class MainType {
	private static Base64Encoder base64Encoder = new Base64Encoder();
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
	@XStreamAlias("CheckNumber")
	private String checkNumber;
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;
	@XStreamAlias("PermitDate")
	private String permitDate;
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;
	@XStreamAlias("PermitNumber")
	private String permitNumber;
	@XStreamAlias("Category")
	private String category;
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;
	@XStreamAlias("InvoiceType")
	private String invoiceType;
	@XStreamAlias("GroupMark")
	private String groupMark;
	@XStreamAlias("DonateMark")
	private String donateMark;
	
	@XStreamAlias("Attachment")
	private String attachment;
	
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	/**
	 * A null Date clears the field; otherwise only the calendar day is kept here, and the time of
	 * day has to go to invoiceTime through setInvoiceTime.
	 */
	public void setInvoiceDate(Date invoicedate) {
		this.invoiceDate = (invoicedate != null ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null);
	}
	/**
	 * Stores whatever V30MsgUtil.chkDate returns for the text, so the String and Date setters both
	 * end in the same field.
	 */
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}
	/**
	 * Joins the stored day with invoiceTime into one Date; a ParseException from either part gives
	 * null rather than an exception. Reading it also rewrites invoiceDate through
	 * getStringInvoiceDate.
	 */
	public Date getInvoiceDate() {
		try {
			return (GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss"));
		} catch (ParseException e) {
			return null;
		}
	}
	public String getStringInvoiceDate() {
		// The getter writes the checked value back, so a read can change the stored field and
		// therefore what XStream later writes.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	/**
	 * Converts the parsed invoice date-time with InvoiceUtil.getLocalDate; a ParseException there
	 * also gives null.
	 */
	public String getChineseInvoiceDate() {
		try {
			return (InvoiceUtil.getLocalDate(getInvoiceDate()));
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * Only a Date setter exists for the time; a null Date clears it, and the stored text is only
	 * read back through getInvoiceDate.
	 */
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = (invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null);
	}
	/**
	 * Returns the full combined date-time from getInvoiceDate, not the time of day alone.
	 */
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
	public void setCheckNumber(String checknumber) {
		this.checkNumber = checknumber;
	}
	public String getCheckNumber() {
		return checkNumber;
	}
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = (buyerremark != null ? buyerremark.getValue() : null);
	}
	
	public BuyerRemarkEnum getBuyerRemark() {
		return (this.buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null);
	}
	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}
	public String getMainRemark() {
		return mainRemark;
	}
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = (customsclearancemark != null ? customsclearancemark.getValue() : null);
	}
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (this.customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark) : null);
	}
	public void setTaxCenter(String taxcenter) {
		this.taxCenter = taxcenter;
	}
	public String getTaxCenter() {
		return taxCenter;
	}
	public void setPermitDate(Date permitdate) {
		this.permitDate = (permitdate != null ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null);
	}
	public void setPermitDate(String permitdate) {
		this.permitDate = V30MsgUtil.chkDate(permitdate);
	}
	/**
	 * Unlike the invoice date, the permit date is parsed on its own with parserDate and no time
	 * string.
	 */
	public Date getPermitDate() {
		try {
			return (GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd"));
		} catch (ParseException e) {
			return null;
		}
	}
	public String getStringPermitDate() {
		// Same write-back as getStringInvoiceDate: the checked value replaces the stored one.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}
	public String getChinesePermitDate() {
		try {
			return (InvoiceUtil.getLocalDate(getPermitDate()));
		} catch (ParseException e) {
			return null;
		}
	}
	public void setPermitWord(String permitword) {
		this.permitWord = permitword;
	}
	public String getPermitWord() {
		return permitWord;
	}
	public void setPermitNumber(String permitnumber) {
		this.permitNumber = permitnumber;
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
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}
	public String getRelateNumber() {
		return relateNumber;
	}
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = (invoicetype != null ? invoicetype.getValue() : null);
	}
	public InvoiceTypeEnum getInvoiceType() {
		return (this.invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null);
	}
	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}
	public String getGroupMark() {
		return groupMark;
	}
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = (donatemark != null ? donatemark.getValue() : null);
	}
	public DonateMarkEnum getDonateMark() {
		return (this.donateMark != null ? DonateMarkEnum.getDonateMarkEnum(this.donateMark) : null);
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	

}
