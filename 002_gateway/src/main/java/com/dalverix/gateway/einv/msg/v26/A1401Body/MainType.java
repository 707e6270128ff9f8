/*
 * Holds the main header of an A1401 message: invoice number, date and time, seller and buyer,
 * remarks, permit data and marks, each mapped by XStream to its aliased element. The invoice date
 * is kept in two fields that must stay in step: the XML DateType and a yyyyMMdd string that
 * XStream leaves out. The setters fill both fields, while the date getters rebuild one field from
 * the other and write the result back, so reading them changes state. The invoice time is stored
 * as an HH:mm:ss string but is set and read as a Date. The permit date passes through
 * InvoiceUtil.getDate on both set and get.
 */
package com.dalverix.gateway.einv.msg.v26.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {

	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;
	/**
	 * Kept out of the XML by XStreamOmitField; holds the invoice date as a yyyyMMdd string that
	 * mirrors invoiceDate.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate; // 發票日期
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
	@XStreamAlias("Seller")
	private RoleDescriptionType seller; // 賣方資訊
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer; // 買方資訊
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

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * A null date clears both forms. Otherwise both forms are derived from the same Date, so they
	 * start out matching.
	 */
	public void setADInvoiceDate(Date invoiceDate) {
		if (invoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd");
			this.invoiceDate = V26MsgUtil.toV26Date(invoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	/**
	 * Refreshes the stored string by passing both date fields through V26MsgUtil.getDate, then
	 * parses it with the yyyyMMdd pattern. A ParseException gives null instead of being thrown.
	 */
	public Date getADInvoiceDate() {
		try {
			aDInvoiceDate = V26MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public DateType getInvoiceDate() { // 發票日期
		// Rebuilds the DateType by passing both date fields through V26MsgUtil.getDate and then
		// toV26Date, and stores the result back before returning it.
		invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// The string form is set first from the incoming DateType, so both fields describe the
		// same date.
		aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	/**
	 * Parses the stored HH:mm:ss text, which holds no date part because the setter dropped it when
	 * formatting. A ParseException gives null.
	 */
	public Date getInvoiceTime() { // 發票時間
		try {
			return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setInvoiceTime(Date invoiceTime) {
		// Formats the Date as HH:mm:ss, keeping only hours, minutes and seconds; null clears the
		// field.
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null;
	}

	public RoleDescriptionType getSeller() { // 賣方資訊
		return seller;
	}

	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getBuyer() { // 買方資訊
		return buyer;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public String getCheckNumber() { // 銷售驗證碼
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getBuyerRemark() { // 買方註記
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public String getMainRemark() { // 發票主檔備註欄
		return mainRemark;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getCustomsClearanceMark() { // 通關方式註記
		return customsClearanceMark;
	}

	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}

	public String getTaxCenter() { // 所屬稅務中心
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getPermitDate() { // 三聯式收銀機統一發票註記日期
		// The normalized value is written back into the field, so this getter changes state as
		// well as returning the value.
		permitDate = InvoiceUtil.getDate(permitDate, false, false);
		return permitDate;
	}

	public void setPermitDate(String permitDate) {
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
	}

	public String getPermitWord() { // 三聯式收銀機統一發票註記字軌
		return permitWord;
	}

	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	public String getPermitNumber() { // 三聯式收銀機統一發票註記號碼
		return permitNumber;
	}

	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	public String getCategory() { // 證明聯類別
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRelateNumber() { // 沖帳編號(上游編號)
		return relateNumber;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getInvoiceType() { // 發票類別
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getGroupMark() {
		return groupMark;
	}

	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getDonateMark() {
		return donateMark;
	}

	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}
}
