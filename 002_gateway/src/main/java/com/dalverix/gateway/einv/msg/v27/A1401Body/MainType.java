/*
 * Holds the invoice header for the XStream message mapping: number, date and time, seller and
 * buyer, remarks, permit data and marks. The issue date lives in two fields kept in step: a
 * yyyyMMdd string that is omitted from the XML, and a DateType that is written out. Each date
 * setter fills both fields, and the date getters first reconcile them through V27MsgUtil.getDate,
 * so reading a date also changes state. The time is held as HH:mm:ss text but exposed as a Date,
 * and parse failures return null instead of throwing.
 */
package com.dalverix.gateway.einv.msg.v27.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

/**
 * <p>
 * 傳送訊息之發票主體資訊
 * </p>
 * 
 */
@DataObjectAble
public class MainType {

	/**
	 * <p>
	 * 發票字軌與編號。
	 * </p>
	 */
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	/**
	 * <p>
	 * 發票開立日期(西元，格式為 yyyyMMdd)，不輸出至訊息。
	 * </p>
	 */
	@XStreamOmitField
	private String aDInvoiceDate;

	/**
	 * <p>
	 * 發票開立日期。
	 * </p>
	 */
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;

	/**
	 * <p>
	 * 發票開立時間，格式為:HH:mm:ss。
	 * </p>
	 */
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
	
	/** 賣方
	 * 
	 */
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	/** 買方
	 * 
	 */
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
    
	/**
	 * <p>
	 * 檢查碼。
	 * </p>
	 */
	@XStreamAlias("CheckNumber")
	private String checkNumber;

	/**
	 * <p>
	 * 買受人註記。
	 * </p>
	 */
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;

	/**
	 * <p>
	 * 主要備註說明。
	 * </p>
	 */
    @ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;

	/**
	 * <p>
	 * 報關註記。
	 * </p>
	 */
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;
	
	/**
	 * <p>
	 * 扣抵區。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;
	
	/**
	 * <p>
	 * 核准日期。
	 * </p>
	 */
	@XStreamAlias("PermitDate")
	private String permitDate;
	
	/**
	 * <p>
	 * 核准文。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;

	/**
	 * <p>
	 * 核准號。
	 * </p>
	 */
	@XStreamAlias("PermitNumber")
	private String permitNumber;

	/**
	 * <p>
	 * 發票類別
	 * </p>
	 */
	@XStreamAlias("Category")
	private String category;
	
	/**
	 * <p>
	 * 關連號碼。
	 * </p>
	 */
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;

	/**
	 * <p>
	 * 發票種類。
	 * </p>
	 */
	@XStreamAlias("InvoiceType")
	private String invoiceType;
	
	/**
	 * <p>
	 * 集團彙開註記。
	 * </p>
	 */
	@XStreamAlias("GroupMark")
	private String groupMark;
	
	/**
	 * <p>
	 * 捐贈註記。
	 * </p>
	 */
	@XStreamAlias("DonateMark")
	private String donateMark;


	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	/**
	 * A null Date clears both date fields together, so the string and the DateType always agree on
	 * whether a date exists. Otherwise the same Date is formatted as yyyyMMdd for the string and
	 * converted by V27MsgUtil.toV27Date for the XML field.
	 */
	public void setADInvoiceDate(Date aDInvoiceDate){
		if (aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	/**
	 * Refreshes the string form from both fields through V27MsgUtil.getDate before parsing it back
	 * with yyyyMMdd. A DateType supplied through setInvoiceDate is therefore taken into account
	 * here. A ParseException gives null instead of propagating.
	 */
	public Date getADInvoiceDate() {
		try {
			this.aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Reassigns invoiceDate on every call from the reconciled value, so this getter writes the
	 * field as well as reading it.
	 */
	public DateType getInvoiceDate() {
		this.invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	/**
	 * Derives the string copy from the incoming DateType with yyyyMMdd first, then stores the
	 * DateType itself, so the two forms match.
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		this.aDInvoiceDate = V27MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	/**
	 * Parses the stored text with the HH:mm:ss pattern. A ParseException gives null, so callers
	 * must handle a missing time.
	 */
	public Date getInvoiceTime() {
		try {
			return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * A null Date clears the time. Otherwise the value is kept as text built with the HH:mm:ss
	 * pattern, so any finer or date-level detail in the argument is not kept.
	 */
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = (invoiceTime != null) ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss"): null;
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}

	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getBuyerRemark() {
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public String getMainRemark() {
		return mainRemark;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getCustomsClearanceMark() {
		return customsClearanceMark;
	}

	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Runs the same InvoiceUtil.getDate call as the setter and stores the result, so every read
	 * also rewrites the field.
	 */
	public String getPermitDate() {
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
		return permitDate;
	}

	/**
	 * Normalizes through InvoiceUtil.getDate with both flags false before storing, rather than
	 * keeping the raw text.
	 */
	public void setPermitDate(String permitDate) {
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getInvoiceType() {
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

	/**
	 * Stored as given. Like the other marks in this class, the value is not checked.
	 */
	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}
	
	
}
