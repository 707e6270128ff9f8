/*
 * Holds the header of a C0401 invoice message: invoice number, seller and buyer, marks, permit
 * data and carrier data, mapped to XML names by XStream and to JSON names by Jackson. Dates and
 * times are kept as strings. Date setters format them with "yyyyMMdd" or "HH:mm:ss", the String
 * date and time setters store the result of a V32MsgUtil check, and the Date getters parse the
 * strings back, giving null when parsing fails. The invoice date and time are read back together
 * as one Date, so both setter pairs feed the same getter. Enum-typed marks are stored as their
 * getValue() codes and turned back into enums on read, while most other fields are plain
 * pass-through values.
 */
package com.dalverix.gateway.einv.msg.v32.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.RoleDescriptionType;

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
	 * Kept as "yyyyMMdd" text and joined with invoiceTime only when read; the two fields are set
	 * independently.
	 */
	@XStreamAlias("InvoiceDate")
	@JsonProperty(value = "InvoiceDate")
	private String invoiceDate;
	/**
	 * Kept as "HH:mm:ss" text; it supplies the time-of-day part of the Date that getInvoiceDate
	 * builds.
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
	@JsonProperty("PermitDate")
	private String permitDate;
	@ChineseField
	@XStreamAlias("PermitWord")
	@JsonProperty("PermitWord")
	private String permitWord;
	@XStreamAlias("PermitNumber")
	@JsonProperty("PermitNumber")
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
	@XStreamAlias("CarrierType")
	@JsonProperty(value = "CarrierType")
	private String carrierType;
	@XStreamAlias("CarrierId1")
	@JsonProperty(value = "CarrierId1")
	private String carrierId1;
	@XStreamAlias("CarrierId2")
	@JsonProperty(value = "CarrierId2")
	private String carrierId2;
	@XStreamAlias("PrintMark")
	@JsonProperty(value = "PrintMark")
	private String printMark;
	@XStreamAlias("NPOBAN")
	@JsonProperty(value = "NPOBAN")
	private String nPOBAN;
	@XStreamAlias("RandomNumber")
	@JsonProperty(value = "RandomNumber")
	private String randomNumber;

	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * Jackson is told to ignore this Date overload, leaving the String overload for JSON input.
	 * Only the calendar day of the Date is kept because it is formatted with "yyyyMMdd"; its time
	 * of day is dropped and must be set through setInvoiceTime.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}

	/**
	 * Stores the result of V32MsgUtil.chkDate rather than the raw text, so whatever checking or
	 * reshaping that call does applies to every invoice date set as a string.
	 */
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
	}

	/**
	 * Parses the stored date with "yyyyMMdd" and the stored time with "HH:mm:ss" into one Date
	 * through GatewayUtil.parserTime. A ParseException is swallowed and null is returned, so a
	 * caller sees null for text that does not fit these patterns.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserTime(invoiceDate, "yyyyMMdd", invoiceTime, "HH:mm:ss");
		}
		catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Ignored by Jackson like the other Date setters. Only the time of day survives: a Date at
	 * 14:05:09 stores "14:05:09", and its day is dropped.
	 */
	@JsonIgnore
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = (invoiceTime != null) ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null;
	}

	/**
	 * Stores the result of V32MsgUtil.chkTime, mirroring how the string invoice date is handled.
	 */
	public void setInvoiceTime(String invoiceTime) {
		this.invoiceTime = V32MsgUtil.chkTime(invoiceTime);
	}

	/**
	 * Returns the same combined date-and-time Date as getInvoiceDate, not a time-only value, so
	 * both getters give equal results.
	 */
	public Date getInvoiceTime() {
		return this.getInvoiceDate();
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
	 * A null enum clears the field; otherwise only the enum's getValue() code is kept, and
	 * getBuyerRemark maps it back.
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = (buyerremark != null) ? buyerremark.getValue() : null;
	}

	/**
	 * Converts the stored code back through BuyerRemarkEnum.getBuyerRemarkEnum on every call; a
	 * null code gives null.
	 */
	public BuyerRemarkEnum getBuyerRemark() {
		return (buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}

	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}

	public String getMainRemark() {
		return mainRemark;
	}

	/**
	 * Uses the same code-string storage as the buyer remark: null clears the field, otherwise
	 * getValue() is kept.
	 */
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = (customsclearancemark != null) ? customsclearancemark.getValue() : null;
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (customsClearanceMark != null) ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark) : null;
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

	/**
	 * Like the other enum marks, the invoice type travels in XML and JSON as its getValue() code,
	 * because that string is the annotated field.
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	public InvoiceTypeEnum getInvoiceType() {
		return (invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}

	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}

	public String getGroupMark() {
		return groupMark;
	}

	/**
	 * A null enum clears the field; getDonateMark converts the stored code back through
	 * DonateMarkEnum.getDonateMarkEnum.
	 */
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = (donatemark != null) ? donatemark.getValue() : null;
	}

	public DonateMarkEnum getDonateMark() {
		return (donateMark != null) ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
	}

	public String getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(String carrierType) {
		this.carrierType = carrierType;
	}

	public void setCarrierId1(String carrierId1) {
		this.carrierId1 = carrierId1;
	}

	public String getCarrierId1() {
		return carrierId1;
	}

	public void setCarrierId2(String carrierId2) {
		this.carrierId2 = carrierId2;
	}

	public String getCarrierId2() {
		return carrierId2;
	}

	public void setPrintMark(String printMark) {
		this.printMark = printMark;
	}

	public String getPrintMark() {
		return printMark;
	}

	public void setNPOBAN(String nPOBAN) {
		this.nPOBAN = nPOBAN;
	}

	public String getNPOBAN() {
		return nPOBAN;
	}

	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	public String getRandomNumber() {
		return randomNumber;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Parses only the day part with "yyyyMMdd" through GatewayUtil.parserDate; as with
	 * getInvoiceDate, text that cannot be parsed gives null.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(permitDate, "yyyyMMdd");
		}
		catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Ignored by Jackson like the other Date setters. It formats with "yyyyMMdd", so any time of
	 * day in the Date is dropped.
	 */
	@JsonIgnore
	public void setPermitDate(Date permitdate) {
		this.permitDate = (permitdate != null) ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null;
	}

	/**
	 * Stores the result of V32MsgUtil.chkDate, the same call used for the string invoice date.
	 */
	public void setPermitDate(String permitdate) {
		this.permitDate = V32MsgUtil.chkDate(permitdate);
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
