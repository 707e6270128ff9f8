/*
 * Holds the header fields of the invoice message, mapped to XML element names through XStream
 * aliases. Dates are kept as yyyyMMdd strings and the invoice time as an HH:mm:ss string. A date
 * can be set from a Date or from a string passed through V30MsgUtil.chkDate. Date getters turn
 * these strings back into Date objects and return null when parsing throws ParseException. Coded
 * fields such as buyer remark, customs clearance mark, invoice type and donate mark are stored as
 * their enum's value string and mapped back to the enum when read.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceDate(Date invoiceDate) {
		// A null Date clears the field. Otherwise only the calendar day is kept, so any time of
		// day in the argument is dropped here and must be set separately through setInvoiceTime.
		this.invoiceDate = (invoiceDate != null) ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = V30MsgUtil.chkDate(invoiceDate);
	}

	public Date getInvoiceDate() {
		try {
			// Combines the date string with the separately stored time string into one Date. It
			// calls getStringInvoiceDate rather than reading the field, so the stored date is
			// rechecked first.
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			// An unparseable combination yields null rather than an exception, so callers must
			// check for null.
			return null;
		}
	}

	public String getStringInvoiceDate() {
		// The checked value is written back into the field, so this getter changes stored state
		// each time it runs.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			// Builds on getInvoiceDate, so the result reflects both the date and the time strings.
			// A ParseException from InvoiceUtil.getLocalDate becomes null.
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	public void setInvoiceTime(Date invoiceTime) {
		// Only hour, minute and second are kept, and the day part of the argument is discarded.
		this.invoiceTime = (invoiceTime != null) ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null;
	}

	public Date getInvoiceTime() {
		// No separate time value exists to return. The result is the same combined date-and-time
		// Date that getInvoiceDate gives.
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

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
		// Stored as the enum's value string so the XML carries the code. getBuyerRemark maps it
		// back through BuyerRemarkEnum's lookup.
		this.buyerRemark = (buyerRemark != null) ? buyerRemark.getValue() : null;
	}

	public BuyerRemarkEnum getBuyerRemark() {
		return (buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getMainRemark() {
		return mainRemark;
	}

	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsClearanceMark) {
		this.customsClearanceMark = (customsClearanceMark != null) ? customsClearanceMark.getValue() : null;
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (customsClearanceMark != null) ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark) : null;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setPermitDate(Date permitDate) {
		this.permitDate = (permitDate != null) ? GatewayUtil.getFormatDateTime(permitDate, "yyyyMMdd") : null;
	}

	public void setPermitDate(String permitDate) {
		this.permitDate = V30MsgUtil.chkDate(permitDate);
	}

	public Date getPermitDate() {
		try {
			// Unlike the invoice date, the permit date is parsed without a time part.
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringPermitDate() {
		// Like getStringInvoiceDate, this writes the checked value back into the field.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	public String getChinesePermitDate() {
		try {
			return InvoiceUtil.getLocalDate(getPermitDate());
		} catch (ParseException e) {
			return null;
		}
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
		this.invoiceType = (invoiceType != null) ? invoiceType.getValue() : null;
	}

	public InvoiceTypeEnum getInvoiceType() {
		return (invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
	}

	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getGroupMark() {
		return groupMark;
	}

	public void setDonateMark(DonateMarkEnum donateMark) {
		this.donateMark = (donateMark != null) ? donateMark.getValue() : null;
	}

	public DonateMarkEnum getDonateMark() {
		return (donateMark != null) ? DonateMarkEnum.getDonateMarkEnum(this.donateMark) : null;
	}
}
