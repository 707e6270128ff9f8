/*
 * Carries the main header fields of an A0101 invoice message, mapped to XML by XStream and to JSON
 * by Jackson under the aliases on each field. Dates and times are kept as strings in "yyyyMMdd"
 * and "HH:mm:ss" form: Date setters format into those strings, and Date getters parse them back,
 * returning null when parsing fails. Enum-typed properties store only the enum's string value and
 * look it up again on each read, with null passing through both ways. The string-date getters pass
 * the stored value through V30MsgUtil.chkDate and write the result back, so reading them can
 * change the field.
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

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <b>Class名稱：MainType</b><br>
 * <b>Class描述：</b> MainType<br>
 */
@DataObjectAble
public class MainType {
	private static Base64Encoder base64Encoder = new Base64Encoder();

	/** <b>欄位描述：</b> InvoiceNumber **/
	@XStreamAlias("InvoiceNumber")
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;

	/** <b>欄位描述：</b> InvoiceDate **/
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

	/** <b>欄位描述：</b> InvoiceTime **/
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")
	private String invoiceTime;

	/** <b>欄位描述：</b> Seller **/
	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;

	/** <b>欄位描述：</b> Buyer **/
	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;

	/** <b>欄位描述：</b> CheckNumber **/
	@XStreamAlias("CheckNumber")
	@JsonProperty("CheckNumber")
	private String checkNumber;

	/** <b>欄位描述：</b> BuyerRemark **/
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")
	private String buyerRemark;

	/** <b>欄位描述：</b> MainRemark **/
	@ChineseField
	@XStreamAlias("MainRemark")
	@JsonProperty("MainRemark")
	private String mainRemark;

	/** <b>欄位描述：</b> CustomsClearanceMark **/
	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty("CustomsClearanceMark")
	private String customsClearanceMark;

	/** <b>欄位描述：</b> TaxCenter **/
	@ChineseField
	@XStreamAlias("TaxCenter")
	@JsonProperty("TaxCenter")
	private String taxCenter;

	/** <b>欄位描述：</b> PermitDate **/
	@XStreamAlias("PermitDate")
	@JsonProperty("PermitDate")
	private String permitDate;

	/** <b>欄位描述：</b> PermitWord **/
	@ChineseField
	@XStreamAlias("PermitWord")
	@JsonProperty("PermitWord")
	private String permitWord;

	/** <b>欄位描述：</b> PermitNumber **/
	@XStreamAlias("PermitNumber")
	@JsonProperty("PermitNumber")
	private String permitNumber;

	/** <b>欄位描述：</b> Category **/
	@XStreamAlias("Category")
	@JsonProperty("Category")
	private String category;

	/** <b>欄位描述：</b> RelateNumber **/
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")
	private String relateNumber;

	/** <b>欄位描述：</b> InvoiceType **/
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	/** <b>欄位描述：</b> GroupMark **/
	@XStreamAlias("GroupMark")
	@JsonProperty("GroupMark")
	private String groupMark;

	/** <b>欄位描述：</b> DonateMark **/
	@XStreamAlias("DonateMark")
	@JsonProperty("DonateMark")
	private String donateMark;

	/** <b>欄位描述：</b> Attachment **/
	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;

	/** <b>欄位描述：</b>setInvoiceNumber **/
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/** <b>欄位描述：</b>getInvoiceNumber **/
	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}

	/**
	 * <b>Method：</b>setInvoiceDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param invoiceDate
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoiceDate) {
		// A null Date clears the field. Otherwise it is stored as eight digits, so 5 March of a
		// year is kept as that year followed by "0305". @JsonIgnore excludes this Date overload
		// from Jackson binding.
		this.invoiceDate = (invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null);
	}

	/**
	 * <b>Method：</b>setInvoiceDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param invoiceDate
	 */
	public void setInvoiceDate(String invoiceDate) {
		// String input is not stored as given but replaced by whatever V30MsgUtil.chkDate returns
		// for it.
		this.invoiceDate = V30MsgUtil.chkDate(invoiceDate);
	}

	/**
	 * <b>Method：</b>getInvoiceDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public Date getInvoiceDate() {
		// Builds one Date from both the date string and the separate invoiceTime string, each read
		// with its own pattern.
		try {
			// Goes through getStringInvoiceDate rather than the raw field, so the chkDate result
			// is written back before parsing.
			return GatewayUtil.parserTime(
				this.getStringInvoiceDate(), "yyyyMMdd",
				this.invoiceTime, "HH:mm:ss"
			);
		}
		catch (ParseException e) {
			// A parse failure is reported as null rather than thrown, so callers must check for
			// null.
			return null;
		}
	}

	/**
	 * <b>Method：</b>getStringInvoiceDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public String getStringInvoiceDate() {
		// Reassigns the field on every read, so this getter changes state as a side effect.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * <b>Method：</b>getChineseInvoiceDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public String getChineseInvoiceDate() {
		try {
			// Feeds the combined Date from getInvoiceDate into InvoiceUtil.getLocalDate, which
			// declares ParseException.
			return InvoiceUtil.getLocalDate(this.getInvoiceDate());
		}
		catch (ParseException e) {
			// As with getInvoiceDate, a ParseException is turned into a null result.
			return null;
		}
	}

	/**
	 * <b>Method：</b>setInvoiceTime<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param invoiceTime
	 */
	public void setInvoiceTime(Date invoiceTime) {
		// Only the time of day is kept, as "HH:mm:ss". For example, 14:05:09 is stored as
		// "14:05:09", and the date part of the argument is dropped.
		this.invoiceTime = (invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null);
	}

	/**
	 * <b>Method：</b>getInvoiceTime<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public Date getInvoiceTime() {
		// There is no separate time-only Date. This returns the same combined date-and-time value
		// as getInvoiceDate.
		return this.getInvoiceDate();
	}

	/** <b>欄位描述：</b>setSeller **/
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/** <b>欄位描述：</b>getSeller **/
	public RoleDescriptionType getSeller() {
		return this.seller;
	}

	/** <b>欄位描述：</b>setBuyer **/
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/** <b>欄位描述：</b>getBuyer **/
	public RoleDescriptionType getBuyer() {
		return this.buyer;
	}

	/** <b>欄位描述：</b>setCheckNumber **/
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	/** <b>欄位描述：</b>getCheckNumber **/
	public String getCheckNumber() {
		return this.checkNumber;
	}

	/**
	 * <b>Method：</b>setBuyerRemark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param buyerRemark
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		// Stores only the enum's string value, so the XML and JSON output carry that value rather
		// than the enum name.
		this.buyerRemark = (buyerRemark != null ? buyerRemark.getValue() : null);
	}

	/**
	 * <b>Method：</b>getBuyerRemark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public BuyerRemarkEnum getBuyerRemark() {
		// Looks the stored string up again on each call, and a null field returns null without
		// calling the lookup.
		return (this.buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}

	/** <b>欄位描述：</b>setMainRemark **/
	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	/** <b>欄位描述：</b>getMainRemark **/
	public String getMainRemark() {
		return this.mainRemark;
	}

	/**
	 * <b>Method：</b>setCustomsClearanceMark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param customsClearanceMark
	 */
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsClearanceMark) {
		// Same pattern as buyerRemark: the enum is reduced to its value string, and null clears
		// the field.
		this.customsClearanceMark = (customsClearanceMark != null ? customsClearanceMark.getValue() : null);
	}

	/**
	 * <b>Method：</b>getCustomsClearanceMark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		// A null field short-circuits to null, and otherwise the lookup result is returned as is.
		return (this.customsClearanceMark != null)
			? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark)
			: null;
	}

	/** <b>欄位描述：</b>setTaxCenter **/
	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/** <b>欄位描述：</b>getTaxCenter **/
	public String getTaxCenter() {
		return this.taxCenter;
	}

	/**
	 * <b>Method：</b>setPermitDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param permitDate
	 */
	@JsonIgnore
	public void setPermitDate(Date permitDate) {
		// Date-only counterpart of setInvoiceDate, formatted with "yyyyMMdd" and also excluded
		// from Jackson binding.
		this.permitDate = (permitDate != null ? GatewayUtil.getFormatDateTime(permitDate, "yyyyMMdd") : null);
	}

	/**
	 * <b>Method：</b>setPermitDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param permitDate
	 */
	public void setPermitDate(String permitDate) {
		// As with invoiceDate, the stored value is the chkDate result, not the raw string.
		this.permitDate = V30MsgUtil.chkDate(permitDate);
	}

	/**
	 * <b>Method：</b>getPermitDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public Date getPermitDate() {
		try {
			// Unlike getInvoiceDate, only the date pattern is parsed, because there is no permit
			// time field.
			return GatewayUtil.parserDate(this.getStringPermitDate(), "yyyyMMdd");
		}
		catch (ParseException e) {
			// A parse failure returns null instead of propagating.
			return null;
		}
	}

	/**
	 * <b>Method：</b>getStringPermitDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public String getStringPermitDate() {
		// Writes the chkDate result back into the field on each read, the same side effect as
		// getStringInvoiceDate.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	/**
	 * <b>Method：</b>getChinesePermitDate<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public String getChinesePermitDate() {
		try {
			// Passes the possibly null result of getPermitDate on to InvoiceUtil.getLocalDate.
			return InvoiceUtil.getLocalDate(this.getPermitDate());
		}
		catch (ParseException e) {
			// A ParseException from the conversion gives null.
			return null;
		}
	}

	/** <b>欄位描述：</b>setPermitWord **/
	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	/** <b>欄位描述：</b>getPermitWord **/
	public String getPermitWord() {
		return this.permitWord;
	}

	/** <b>欄位描述：</b>setPermitNumber **/
	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	/** <b>欄位描述：</b>getPermitNumber **/
	public String getPermitNumber() {
		return this.permitNumber;
	}

	/** <b>欄位描述：</b>setCategory **/
	public void setCategory(String category) {
		this.category = category;
	}

	/** <b>欄位描述：</b>getCategory **/
	public String getCategory() {
		return this.category;
	}

	/** <b>欄位描述：</b>setRelateNumber **/
	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	/** <b>欄位描述：</b>getRelateNumber **/
	public String getRelateNumber() {
		return this.relateNumber;
	}

	/**
	 * <b>Method：</b>setInvoiceType<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param invoiceType
	 */
	public void setInvoiceType(InvoiceTypeEnum invoiceType) {
		// The invoice type is kept as its string value for serialization, and null clears it.
		this.invoiceType = (invoiceType != null ? invoiceType.getValue() : null);
	}

	/**
	 * <b>Method：</b>getInvoiceType<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public InvoiceTypeEnum getInvoiceType() {
		// Converts the stored string back to an enum on each read, with null giving null.
		return (this.invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
	}

	/** <b>欄位描述：</b>setGroupMark **/
	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	/** <b>欄位描述：</b>getGroupMark **/
	public String getGroupMark() {
		return this.groupMark;
	}

	/**
	 * <b>Method：</b>setDonateMark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param donateMark
	 */
	public void setDonateMark(DonateMarkEnum donateMark) {
		// The donate mark is stored as its value string, and null clears the field.
		this.donateMark = (donateMark != null ? donateMark.getValue() : null);
	}

	/**
	 * <b>Method：</b>getDonateMark<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public DonateMarkEnum getDonateMark() {
		// A null field returns null, and otherwise DonateMarkEnum.getDonateMarkEnum resolves the
		// stored string.
		return (this.donateMark != null) ? DonateMarkEnum.getDonateMarkEnum(this.donateMark) : null;
	}

	/** <b>欄位描述：</b>getAttachment **/
	public String getAttachment() {
		return this.attachment;
	}

	/** <b>欄位描述：</b>setAttachment **/
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

}
