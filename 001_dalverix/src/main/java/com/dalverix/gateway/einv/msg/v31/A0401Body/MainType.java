/*
 * Holds the header of an invoice message: number, date and time, seller and buyer, remarks, permit
 * details and several coded marks, bound to XML by XStream and to JSON by Jackson. Dates are kept
 * as yyyyMMdd strings and the time as HH:mm:ss. Each has a Date setter that formats its value and
 * a String setter that passes the text through V31MsgUtil, and the Date overloads carry
 * @JsonIgnore so Jackson binds the String ones. The coded marks are stored as their enum's
 * getValue string and converted back to the enum on read. Reading the invoice or permit date as a
 * Date re-checks and overwrites the stored string before parsing it.
 */
package com.dalverix.gateway.einv.msg.v31.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BondedAreaCodeEnum;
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
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;
	
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;
	
	/**
	 * Held as HH:mm:ss text. It has no Date of its own and is combined with invoiceDate in
	 * getInvoiceDate.
	 */
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")
	private String invoiceTime;//Time

	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;

	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias("CheckNumber")
	@JsonProperty("CheckNumber")
	private String checkNumber;
	
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")
	private String buyerRemark;
	
	@XStreamAlias("MainRemark")
	@ChineseField
	@JsonProperty("MainRemark")
	private String mainRemark;
	
	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty("CustomsClearanceMark")
	private String customsClearanceMark;
	
	@XStreamAlias("TaxCenter")
	@ChineseField
	@JsonProperty("TaxCenter")
	private String taxCenter;

	@XStreamAlias("PermitDate")
	@JsonProperty("PermitDate")
	private String permitDate;// Date8
	@XStreamAlias("PermitWord")
	@ChineseField
	@JsonProperty("PermitWord")
	private String permitWord;
	@XStreamAlias("PermitNumber")
	@JsonProperty("PermitNumber")
	private String permitNumber;
	
	@XStreamAlias("Category")
	@JsonProperty("Category")
	private String category;
	
	@XStreamAlias("RelateNumber")
	@ChineseField
	@JsonProperty("RelateNumber")
	private String relateNumber;

	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	@XStreamAlias("GroupMark")
	@JsonProperty("GroupMark")
	private String groupMark;
	
	@XStreamAlias("DonateMark")
	@JsonProperty("DonateMark")
	private String donateMark;
	
	@XStreamAlias("BondedAreaConfirm")
	@JsonProperty("BondedAreaConfirm")
	private String bondedAreaConfirm;
	
	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;
	
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}
	
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field. Otherwise only the calendar day is kept, formatted as
		// yyyyMMdd, so the time of day must be set separately through setInvoiceTime.
		this.invoiceDate = invoicedate!=null?GatewayUtil.getFormatDateTime(invoicedate,"yyyyMMdd"):null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoicedate);
	}
	
	/**
	 * Parses the date string with yyyyMMdd and invoiceTime with HH:mm:ss into one Date. A
	 * ParseException is swallowed and gives null. The call also rewrites invoiceDate through
	 * getStringInvoiceDate.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Not a plain getter: each call runs the stored value through V31MsgUtil.chkDate and saves the
	 * result before returning it.
	 */
	public String getStringInvoiceDate(){
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return this.invoiceDate;
	}
	
	@JsonIgnore
	public void setInvoiceTime(Date invoicetime) {
		this.invoiceTime = invoicetime!=null?GatewayUtil.getFormatDateTime(invoicetime,"HH:mm:ss"):null;
	}
	
	public void setInvoiceTime(String invoicetime) {
		this.invoiceTime = V31MsgUtil.chkTime(invoicetime);
	}
	
	/**
	 * Returns the same combined date-and-time value as getInvoiceDate, since the time alone is not
	 * kept as a Date.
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
	
	/**
	 * Stores only the enum's getValue string, or null for a null enum. getBuyerRemark maps it back
	 * via BuyerRemarkEnum.getBuyerRemarkEnum.
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = buyerremark!=null?buyerremark.getValue():null;
	}
	
	public BuyerRemarkEnum getBuyerRemark() {
		return this.buyerRemark!=null?BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark):null;
	}
	
	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}
	
	public String getMainRemark() {
		return mainRemark;
	}
	
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = customsclearancemark!=null?customsclearancemark.getValue():null;
	}
	
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return this.customsClearanceMark!=null?CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark):null;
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
		this.invoiceType = invoicetype!=null?invoicetype.getValue():null;
	}
	
	public InvoiceTypeEnum getInvoiceType(){
		return this.invoiceType!=null?InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType):null;
	}
	
	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}
	
	public String getGroupMark() {
		return groupMark;
	}
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = donatemark!=null?donatemark.getValue():null;
	}
	
	public DonateMarkEnum getDonateMark() {
		return this.donateMark!=null?DonateMarkEnum.getDonateMarkEnum(this.donateMark):null;
	}
	
	/**
	 * This String overload stores the text unchanged, with no check against BondedAreaCodeEnum.
	 * The enum overload below is hidden from Jackson, so JSON input arrives here.
	 */
	public void setBondedAreaConfirm(String bondedAreaConfirm) {
		this.bondedAreaConfirm = bondedAreaConfirm;
	}
	
	@JsonIgnore
	public void setBondedAreaConfirm(BondedAreaCodeEnum bondedAreaConfirm) {
		this.bondedAreaConfirm = bondedAreaConfirm!=null?bondedAreaConfirm.getValue():null;
	}
	
	/**
	 * Maps the stored string to an enum through BondedAreaCodeEnum.getBondedAreaCodeEnum, so a
	 * value set as raw text comes back only in enum form.
	 */
	public BondedAreaCodeEnum getBondedAreaConfirm() {
		return this.bondedAreaConfirm!=null?BondedAreaCodeEnum.getBondedAreaCodeEnum(this.bondedAreaConfirm):null;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Unlike getInvoiceDate, this parses the day string alone with yyyyMMdd and takes no time
	 * string. A ParseException gives null.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Like getStringInvoiceDate, this rewrites permitDate through V31MsgUtil.chkDate on every call
	 * before returning it.
	 */
	public String getStringPermitDate(){
		this.permitDate = V31MsgUtil.chkDate(permitDate);
		return this.permitDate;
	}
	
	@JsonIgnore
	public void setPermitDate(Date permitdate) {
		// A null Date clears the field; otherwise the Date is formatted as yyyyMMdd.
		this.permitDate = permitdate!=null?GatewayUtil.getFormatDateTime(permitdate,"yyyyMMdd"):null;
	}
	
	public void setPermitDate(String permitdate) {
		this.permitDate = V31MsgUtil.chkDate(permitdate);
	}

	public String getPermitWord() {
		return permitWord;
	}

	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	public String getPermitNumber() {
		return permitNumber;
	}

	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}
}
