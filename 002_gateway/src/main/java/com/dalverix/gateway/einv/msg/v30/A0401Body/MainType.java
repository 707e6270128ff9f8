/*
 * Holds the main header of an A0401 message as string fields that XStream maps to XML elements.
 * Dates are kept as yyyyMMdd text and the time as HH:mm:ss text. They are filled either from a
 * Date or from a string passed through V30MsgUtil.chkDate, and the getters parse them back to
 * Date. Coded values such as buyer remark, customs clearance mark, invoice type and donate mark
 * are stored as enum code strings and converted to their enum on each get. The string date getters
 * write the chkDate result back into the field, so reading can change what is later serialized.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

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

@DataObjectAble
public class MainType {
	@XStreamAlias(value = "InvoiceNumber")
	private String invoiceNumber;

	/**
	 * Kept as text so the serialized value is exactly the formatted string; the time of day lives
	 * separately in invoiceTime.
	 */
	@XStreamAlias(value = "InvoiceDate")
	private String invoiceDate;

	@XStreamAlias(value = "InvoiceTime")
	private String invoiceTime;

	@XStreamAlias(value = "Seller")
	private RoleDescriptionType seller;

	@XStreamAlias(value = "Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias(value = "CheckNumber")
	private String checkNumber;

	/**
	 * Holds the BuyerRemarkEnum code, not the enum itself.
	 */
	@XStreamAlias(value = "BuyerRemark")
	private String buyerRemark;

	@ChineseField
	@XStreamAlias(value = "MainRemark")
	private String mainRemark;

	@XStreamAlias(value = "CustomsClearanceMark")
	private String customsClearanceMark;

	@ChineseField
	@XStreamAlias(value = "TaxCenter")
	private String taxCenter;

	@XStreamAlias(value = "PermitDate")
	private String permitDate;

	@ChineseField
	@XStreamAlias(value = "PermitWord")
	private String permitWord;

	@XStreamAlias(value = "PermitNumber")
	private String permitNumber;

	@XStreamAlias(value = "Category")
	private String category;

	@ChineseField
	@XStreamAlias(value = "RelateNumber")
	private String relateNumber;

	@XStreamAlias(value = "InvoiceType")
	private String invoiceType;

	@XStreamAlias(value = "GroupMark")
	private String groupMark;

	@XStreamAlias(value = "DonateMark")
	private String donateMark;

	/**
	 * 設置發票字軌號碼
	 * 
	 * @param invoicenumber
	 */
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}

	/**
	 * 取得發票字軌號碼
	 * 
	 * @return
	 */
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * 設置發票開立日期
	 * 
	 * @param invoicedate
	 */
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field instead of formatting, so GatewayUtil.getFormatDateTime is
		// never called with null.
		this.invoiceDate = invoicedate == null ? null
				: GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd");
	}

	/**
	 * 設置發票開立日期
	 * 
	 * @param invoicedate
	 */
	public void setInvoiceDate(String invoicedate) {
		// Whatever V30MsgUtil.chkDate returns is stored as it is, including null.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}

	/**
	 * 取得發票開立日期 (含開立時間)
	 * 
	 * @return
	 */
	public Date getInvoiceDate() {
		try {

			// Combines the checked date string with invoiceTime in one parse, so the result
			// carries both the day and the time of day.
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime,
					"HH:mm:ss");
		} catch (ParseException e) {
			// Any ParseException from GatewayUtil.parserTime becomes null, so callers must check
			// for null rather than catch an exception.
			return null;
		}
	}

	/**
	 * 取得發票開立日期
	 * 
	 * @return
	 */
	public String getStringInvoiceDate() {
		// Applies chkDate to the current value and stores the result, so a value set by XStream
		// from XML passes through the same check as one given to setInvoiceDate(String).
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * 設置發票開立時間
	 * 
	 * @param invoicetime
	 */
	public void setInvoiceTime(Date invoicetime) {
		// Only the HH:mm:ss part of the Date is kept and its day is discarded, so the date must be
		// set separately through setInvoiceDate.
		this.invoiceTime = invoicetime == null ? null
				: GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss");
	}

	/**
	 * 取得發票開立時間
	 * 
	 * @return
	 */
	public Date getInvoiceTime() {
		// Returns the same combined date-and-time value as getInvoiceDate, so it is null whenever
		// that parse fails; no time-only Date is produced.
		return getInvoiceDate();
	}

	/**
	 * 設置賣方資料
	 * 
	 * @param seller
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * 取得賣方資料 RoleDescription
	 * 
	 * @return
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * 設置買方資料
	 * 
	 * @param buyer
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * 取得買方資料 RoleDescription
	 * 
	 * @return
	 */
	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	/**
	 * 設置檢查碼
	 * 
	 * @param checknumber
	 */
	public void setCheckNumber(String checknumber) {
		this.checkNumber = checknumber;
	}

	/**
	 * 取得檢查碼
	 * 
	 * @return
	 */
	public String getCheckNumber() {
		return checkNumber;
	}

	/**
	 * 設置買方註記
	 * 
	 * @param buyerremark
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = (buyerremark != null ? buyerremark.getValue() : null);
	}

	/**
	 * 取得買方註記
	 * 
	 * @return
	 */
	public BuyerRemarkEnum getBuyerRemark() {
		return buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}

	/**
	 * 設置發票註記
	 * 
	 * @param mainremark
	 */
	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}

	/**
	 * 取得發票註記
	 * 
	 * @return
	 */
	public String getMainRemark() {
		return mainRemark;
	}

	/**
	 * 設置通關方式註記
	 * 
	 * @param customsclearancemark
	 */
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = (customsclearancemark != null ? customsclearancemark.getValue() : null);
	}

	/**
	 * 取得通關方式註記
	 * 
	 * @return
	 */
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		// A null code gives null; otherwise the stored code is mapped back through
		// CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum.
		return customsClearanceMark != null
				? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark)
				: null;
	}

	/**
	 * 設置稅捐稽徵處名稱
	 * 
	 * @param taxcenter
	 */
	public void setTaxCenter(String taxcenter) {
		this.taxCenter = taxcenter;
	}

	/**
	 * 取得稅捐稽徵處名稱
	 * 
	 * @return
	 */
	public String getTaxCenter() {
		return taxCenter;
	}

	/**
	 * 設置海關發票使用許可證核發日期
	 * 
	 * @param permitdate
	 */
	public void setPermitDate(Date permitdate) {
		// Only the day is kept in yyyyMMdd form; any time part of the Date is dropped.
		this.permitDate = permitdate == null ? null : GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd");
	}

	/**
	 * 設置海關發票使用許可證核發日期
	 * 
	 * @param permitdate
	 */
	public void setPermitDate(String permitdate) {
		this.permitDate = V30MsgUtil.chkDate(permitdate);
	}

	/**
	 * 取得海關發票使用許可證核發日期
	 * 
	 * @return
	 */
	public Date getPermitDate() {
		try {
			// Only the date pattern is parsed here, so the returned Date carries no time taken
			// from any field.
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			// A parse failure yields null instead of propagating.
			return null;
		}
	}

	/**
	 * 取得海關發票使用許可證核發日期
	 * 
	 * @return
	 */
	public String getStringPermitDate() {
		// Uses the same write-back as getStringInvoiceDate, so permitDate read from XML is checked
		// the same way as one set from a string.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	/**
	 * 設置海關發票使用許可證字號
	 * 
	 * @param permitword
	 */
	public void setPermitWord(String permitword) {
		this.permitWord = permitword;
	}

	/**
	 * 取得海關發票使用許可證字號
	 * 
	 * @return
	 */
	public String getPermitWord() {
		return permitWord;
	}

	/**
	 * 設置海關發票使用許可證號碼
	 * 
	 * @param permitnumber
	 */
	public void setPermitNumber(String permitnumber) {
		this.permitNumber = permitnumber;
	}

	/**
	 * 取得海關發票使用許可證號碼
	 * 
	 * @return
	 */
	public String getPermitNumber() {
		return permitNumber;
	}

	/**
	 * 設置發票類別
	 * 
	 * @param category
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * 取得發票類別
	 * 
	 * @return
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * 設置相關號碼
	 * 
	 * @param relatenumber
	 */
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}

	/**
	 * 取得相關號碼
	 * 
	 * @return
	 */
	public String getRelateNumber() {
		return relateNumber;
	}

	/**
	 * 設置電子發票格式種類代號
	 * 
	 * @param invoicetype
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		// Stores the InvoiceTypeEnum code string; getInvoiceType turns it back into the enum.
		this.invoiceType = (invoicetype != null ? invoicetype.getValue() : null);
	}

	/**
	 * 取得電子發票格式種類代號
	 * 
	 * @return
	 */
	public InvoiceTypeEnum getInvoiceType() {
		return invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}

	/**
	 * 設置彙開註記
	 * 
	 * @param groupmark
	 */
	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}

	/**
	 * 取得彙開註記
	 * 
	 * @return
	 */
	public String getGroupMark() {
		return groupMark;
	}

	/**
	 * 設置捐贈註記
	 * 
	 * @param donatemark
	 */
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = (donatemark != null ? donatemark.getValue() : null);
	}

	/**
	 * 取得捐贈註記
	 * 
	 * @return
	 */
	public DonateMarkEnum getDonateMark() {
		// A null code gives null without calling DonateMarkEnum.getDonateMarkEnum.
		return donateMark != null ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
	}
}
