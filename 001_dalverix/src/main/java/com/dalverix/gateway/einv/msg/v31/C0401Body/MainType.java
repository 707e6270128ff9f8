/*
 * Holds the header of one invoice message as string fields whose XStream and Jackson aliases give
 * the element names used when the object is written to or read from XML or JSON. Dates, times and
 * coded marks are stored as text. Typed setters turn a Date or enum argument into that text, and
 * typed getters turn it back on read. Invoice date and time sit in separate fields but are read
 * back together as one Date, so both should be set before either date getter is called.
 */
package com.dalverix.gateway.einv.msg.v31.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;

	/**
	 * Holds yyyyMMdd text when set from a Date; text given to the String setter goes through
	 * V31MsgUtil.chkDate instead.
	 */
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

	/**
	 * Holds HH:mm:ss text when set from a Date, and is only read back combined with invoiceDate.
	 */
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")
	private String invoiceTime;

	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;

	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias("CheckNumber")
	@JsonProperty("CheckNumber")
	private String checkNumber;

	/**
	 * Like the other enum-backed marks below, this stores the enum's getValue() code rather than
	 * the constant, so the serialized form carries only the code string.
	 */
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")
	private String buyerRemark;

	@ChineseField
	@XStreamAlias("MainRemark")
	@JsonProperty("MainRemark")
	private String mainRemark;

	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty("CustomsClearanceMark")
	private String customsClearanceMark;
	
	@ChineseField
	@XStreamAlias("TaxCenter")
	@JsonProperty("TaxCenter")
	private String taxCenter;
	
	/**
	 * Stored the same way as invoiceDate, but read back by getPermitDate as a date without a time
	 * part.
	 */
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
	@JsonProperty("Category")
	private String category;
	
	@ChineseField
	@XStreamAlias("RelateNumber")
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
	
	@XStreamAlias("CarrierType")
	@JsonProperty("CarrierType")
	private String carrierType;
	
	@XStreamAlias("CarrierId1")
	@JsonProperty("CarrierId1")
	private String carrierId1;
	
	@XStreamAlias("CarrierId2")
	@JsonProperty("CarrierId2")
	private String carrierId2;
	
	@XStreamAlias("PrintMark")
	@JsonProperty("PrintMark")
	private String printMark;
	
	@XStreamAlias("NPOBAN")
	@JsonProperty("NPOBAN")
	private String nPOBAN;
	
	@XStreamAlias("RandomNumber")
	@JsonProperty("RandomNumber")
	private String randomNumber;
	
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}

	/**
	 * Jackson ignores this overload, so JSON binding goes through the String setter; a null Date
	 * clears the field instead of being formatted.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(
				invoiceDate, "yyyyMMdd") : null;
	}

	/**
	 * Unlike the Date overload, the text is passed to V31MsgUtil.chkDate and its result is what
	 * gets stored.
	 */
	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * Parses invoiceDate as yyyyMMdd together with invoiceTime as HH:mm:ss into one Date. A
	 * ParseException becomes null, so a caller cannot tell unparseable text from an unset value.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserTime(this.invoiceDate,
					"yyyyMMdd", this.invoiceTime,
					"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Hidden from Jackson for the same reason as the Date form of setInvoiceDate; a null argument
	 * clears the stored time.
	 */
	@JsonIgnore
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(
				invoiceTime, "HH:mm:ss") : null;
	}

	/**
	 * The text goes through V31MsgUtil.chkTime before it is stored, unlike the Date overload.
	 */
	public void setInvoiceTime(String invoiceTime) {
		this.invoiceTime = V31MsgUtil.chkTime(invoiceTime);
	}

	/**
	 * Returns the same combined date-and-time Date as getInvoiceDate, not a time-only value; no
	 * getter exposes the raw time text.
	 */
	public Date getInvoiceTime() {
		return this.getInvoiceDate();
	}

	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return this.seller;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer() {
		return this.buyer;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckNumber() {
		return this.checkNumber;
	}

	/**
	 * A null enum clears the field; otherwise only its value string is kept.
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		this.buyerRemark = buyerRemark != null ? buyerRemark.getValue() : null;
	}

	/**
	 * Converts the stored code back through BuyerRemarkEnum.getBuyerRemarkEnum, so the result for
	 * a code with no matching constant depends on that lookup.
	 */
	public BuyerRemarkEnum getBuyerRemark() {
		return this.buyerRemark != null ? BuyerRemarkEnum
				.getBuyerRemarkEnum(this.buyerRemark) : null;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getMainRemark() {
		return this.mainRemark;
	}

	/**
	 * Same conversion as setBuyerRemark: a null argument clears the field, and any other value
	 * stores its code.
	 */
	public void setCustomsClearanceMark(
			CustomsClearanceMarkEnum customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark != null ? customsClearanceMark
				.getValue() : null;
	}

	/**
	 * Returns null when nothing is stored; otherwise the result comes from
	 * CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum for the stored code.
	 */
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return this.customsClearanceMark != null ? CustomsClearanceMarkEnum
				.getCustomsClearanceMarkEnum(this.customsClearanceMark)
				: null;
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

	/**
	 * Stores InvoiceTypeEnum.getValue(), or null for a null argument.
	 */
	public void setInvoiceType(InvoiceTypeEnum invoiceType) {
		this.invoiceType = invoiceType != null ? invoiceType
				.getValue() : null;
	}

	/**
	 * Maps the stored code back with InvoiceTypeEnum.getInvoiceTypeEnum, and gives null when no
	 * code is stored.
	 */
	public InvoiceTypeEnum getInvoiceType() {
		return this.invoiceType != null ? InvoiceTypeEnum
				.getInvoiceTypeEnum(this.invoiceType)
				: null;
	}
	
	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getGroupMark() {
		return this.groupMark;
	}

	/**
	 * Stores DonateMarkEnum.getValue(), or null for a null argument.
	 */
	public void setDonateMark(DonateMarkEnum donateMark) {
		this.donateMark = donateMark != null ? donateMark.getValue() : null;
	}

	/**
	 * Maps the stored code back with DonateMarkEnum.getDonateMarkEnum, and gives null when no code
	 * is stored.
	 */
	public DonateMarkEnum getDonateMark() {
		return this.donateMark != null ? DonateMarkEnum
				.getDonateMarkEnum(this.donateMark) : null;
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
		return this.carrierId1;
	}

	public void setCarrierId2(String carrierId2) {
		this.carrierId2 = carrierId2;
	}

	public String getCarrierId2() {
		return this.carrierId2;
	}

	public void setPrintMark(String printMark) {
		this.printMark = printMark;
	}

	public String getPrintMark() {
		return this.printMark;
	}

	public void setNPOBAN(String nPOBAN) {
		this.nPOBAN = nPOBAN;
	}

	public String getNPOBAN() {
		return this.nPOBAN;
	}
	
	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	public String getRandomNumber() {
		return this.randomNumber;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Parses permitDate as yyyyMMdd only; unlike getInvoiceDate no time is combined, and a
	 * ParseException gives null.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(this.permitDate,
					"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Hidden from Jackson so JSON uses the String overload; formats the Date as yyyyMMdd, or
	 * clears the field when it is null.
	 */
	@JsonIgnore
	public void setPermitDate(Date permitDate) {
		this.permitDate = permitDate != null ? GatewayUtil.getFormatDateTime(
				permitDate, "yyyyMMdd") : null;
	}

	/**
	 * The text is passed to V31MsgUtil.chkDate, as for the invoice date.
	 */
	public void setPermitDate(String permitDate) {
		this.permitDate = V31MsgUtil.chkDate(permitDate);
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
