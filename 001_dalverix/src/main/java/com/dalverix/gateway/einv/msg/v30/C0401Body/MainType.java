/*
 * Carries the header fields of a C0401 invoice message, each bound to an element name for JSON
 * through Jackson's JsonProperty and for XML through XStream's XStreamAlias. Every field is held
 * as text or as a RoleDescriptionType, so serializers see strings. Several accessors still take
 * and return typed values: Dates are formatted to text on set and parsed back on get, and enum
 * values are stored by their getValue() string and looked up again on read. invoiceDate and
 * invoiceTime are kept as two separate strings but are read back together as one Date.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	/**
	 * 發票號碼
	 */
	@JsonProperty("InvoiceNumber")
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	/**
	 * 發票日期(西元年)
	 */
	@JsonProperty("InvoiceDate")
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;

	/**
	 * 發票時間(24小時制)
	 */
	@JsonProperty("InvoiceTime")
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;

	/**
	 * 賣方基本資料
	 */
	@JsonProperty("Seller")
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	/**
	 * 買方基本資料
	 */
	@JsonProperty("Buyer")
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;

	/**
	 * 檢查碼
	 */
	@JsonProperty("CheckNumber")
	@XStreamAlias("CheckNumber")
	private String checkNumber;

	/**
	 * 買受人註記enum
	 */
	@JsonProperty("BuyerRemark")
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;

	/**
	 * 主要註記
	 */
	@ChineseField
	@JsonProperty("MainRemark")
	@XStreamAlias("MainRemark")
	private String mainRemark;

	/**
	 * 通關方式註記
	 */
	@JsonProperty("CustomsClearanceMark")
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;

	/**
	 * 所屬國稅局
	 */
	@ChineseField
	@JsonProperty("TaxCenter")
	@XStreamAlias("TaxCenter")
	private String taxCenter;

	/**
	 * 准字號日期
	 */
	@JsonProperty("PermitDate")
	@XStreamAlias("PermitDate")
	private String permitDate;

	/**
	 * 准字號文字
	 */
	@ChineseField
	@JsonProperty("PermitWord")
	@XStreamAlias("PermitWord")
	private String permitWord;

	/**
	 * 准字號號碼
	 */
	@JsonProperty("PermitNumber")
	@XStreamAlias("PermitNumber")
	private String permitNumber;

	/**
	 * 發票類別
	 */
	@JsonProperty("Category")
	@XStreamAlias("Category")
	private String category;

	/**
	 * 發票關聯號碼
	 */
	@ChineseField
	@JsonProperty("RelateNumber")
	@XStreamAlias("RelateNumber")
	private String relateNumber;

	/**
	 * 發票特種註記enum
	 */
	@JsonProperty("InvoiceType")
	@XStreamAlias("InvoiceType")
	private String invoiceType;

	/**
	 * 營業人自行使用
	 */
	@JsonProperty("GroupMark")
	@XStreamAlias("GroupMark")
	private String groupMark;

	/**
	 * 電子發票捐贈註記enum
	 */
	@JsonProperty("DonateMark")
	@XStreamAlias("DonateMark")
	private String donateMark;
	
	/**
	 * 載具類型
	 */
	@JsonProperty("CarrierType")
	@XStreamAlias("CarrierType")
	private String carrierType;
	
	/**
	 * 載具識別碼1
	 */
	@JsonProperty("CarrierId1")
	@XStreamAlias("CarrierId1")
	private String carrierId1;

	/**
	 * Method position has no effect here; these four pairs read and write the carrierId2,
	 * printMark, nPOBAN and randomNumber fields declared further down, with no conversion.
	 */
	public String getCarrierId2() {
		return carrierId2;
	}

	public void setCarrierId2(String carrierId2) {
		this.carrierId2 = carrierId2;
	}

	public String getPrintMark() {
		return printMark;
	}

	public void setPrintMark(String printMark) {
		this.printMark = printMark;
	}

	public String getNPOBAN() {
		return nPOBAN;
	}

	public void setNPOBAN(String nPOBAN) {
		this.nPOBAN = nPOBAN;
	}

	public String getRandomNumber() {
		return randomNumber;
	}

	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	/**
	 * 載具識別碼2
	 */
	@JsonProperty("CarrierId2")
	@XStreamAlias("CarrierId2")
	private String carrierId2;
	
	/**
	 * 列印註記
	 */
	@JsonProperty("PrintMark")
	@XStreamAlias("PrintMark")
	private String printMark;
	
	/**
	 * 捐贈碼
	 */
	@JsonProperty("NPOBAN")
	@XStreamAlias("NPOBAN")
	private String nPOBAN;
	
	/**
	 * 隨機碼
	 */
	@JsonProperty("RandomNumber")
	@XStreamAlias("RandomNumber")
	private String randomNumber;

	/**
	 * 
	 * @param invoiceNumber
	 *            發票號碼
	 */
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * 發票日期
	 * 
	 * @param date
	 */
	public void setInvoiceDate(Date date) {
		// Only the calendar part is kept, in yyyy-MM-dd form; the time of day of the same Date is
		// dropped here and has to be stored through setInvoiceTime. Passing null clears the field.
		invoiceDate = date != null ? GatewayUtil.getFormatDateTime(date, "yyyy-MM-dd") : null;
	}

	public Date getInvoiceDate() {
		try {
			// Builds one Date from both stored strings, the date with yyyy-MM-dd and the time with
			// HH:mm:ss, so both setInvoiceDate and setInvoiceTime need to have been called for a
			// complete value.
			return GatewayUtil.parserTime(invoiceDate, "yyyy-MM-dd", invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			// A ParseException is swallowed, so stored text that does not match its pattern reads
			// back as null, and callers cannot tell this apart from other null results.
			return null;
		}
	}

	public void setInvoiceTime(Date date) {
		// Keeps only the time of day as HH:mm:ss; the calendar part of the Date is dropped, so one
		// Date given to both setters is split across invoiceDate and invoiceTime.
		invoiceTime = date != null ? GatewayUtil.getFormatDateTime(date, "HH:mm:ss") : null;
	}

	public Date getInvoiceTime() {
		// Returns the same combined date-and-time value as getInvoiceDate, not a Date holding just
		// the time of day.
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
		// The enum is stored as its getValue() string, which is what the serialized BuyerRemark
		// element holds, and null clears it; the getter below maps the string back through
		// BuyerRemarkEnum.getBuyerRemarkEnum.
		this.buyerRemark = buyerRemark != null ? buyerRemark.getValue() : null;
	}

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
		// Same string-storage scheme as setBuyerRemark, applied to the customs clearance mark.
		this.customsClearanceMark = customsClearanceMark != null ? customsClearanceMark.getValue() : null;
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark)
				: null;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setPermitDate(Date permitDate) {
		// Date-only, like invoiceDate: the time of day is dropped and the value is stored as
		// yyyy-MM-dd text.
		this.permitDate = permitDate != null ? GatewayUtil.getFormatDateTime(permitDate, "yyyy-MM-dd") : null;
	}

	public Date getPermitDate() {
		try {
			// Parses with the same pattern used on set; a ParseException yields null.
			return GatewayUtil.parserDate(permitDate, "yyyy-MM-dd");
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
		// InvoiceType follows the enum-as-string scheme: getValue() on set,
		// InvoiceTypeEnum.getInvoiceTypeEnum on get, and null both ways.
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
		// DonateMark uses the same enum-as-string scheme through DonateMarkEnum.
		this.donateMark = donateMark != null ? donateMark.getValue() : null;
	}

	public DonateMarkEnum getDonateMark() {
		return donateMark != null ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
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
}
