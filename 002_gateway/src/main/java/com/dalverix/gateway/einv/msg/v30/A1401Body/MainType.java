/*
 * Carries the main header of an A1401 invoice message as XStream-mapped string fields. Dates and
 * times are stored as text (yyyyMMdd and HH:mm:ss) and turned back into Date only on read. Coded
 * values are kept as their enum code strings and looked up again by the getters. The invoice date
 * and time sit in two fields but are read back together, since both invoice date-time getters
 * combine invoiceDate with invoiceTime. The String date getters pass the stored value through
 * V30MsgUtil.chkDate and write the result back, so reading can change a field.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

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

/**
 * <pre>
 *  發票主體資訊
 * </pre>
 */
@DataObjectAble
public class MainType {
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;			//電子發票號碼
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;				//製發日期
    @XStreamAlias("InvoiceTime")
    private String invoiceTime;             //製發時間
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;		//開立發票廠商資料
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;		//買受人資料
	@XStreamAlias("CheckNumber")
	private String checkNumber;				//檢查碼
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;				//買受人註記欄
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;				//主要備註說明
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;	//通關方式註記
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;				//稅重所代號及名稱
	@XStreamAlias("PermitDate")
	private String permitDate;				//地證明日期(外銷專用)
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;				//地證明字號(外銷專用)
	@XStreamAlias("PermitNumber")
	private String permitNumber;			//地證明編號(外銷專用)
	@XStreamAlias("Category")
	private String category;				//屬性註記
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;			//關連號碼
	@XStreamAlias("InvoiceType")
	private String invoiceType;				//發票類別
	@XStreamAlias("GroupMark")
	private String groupMark;				//彙開註記
	@XStreamAlias("DonateMark")
	private String donateMark;				//捐贈註記
	
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}
	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}
	public void setInvoiceDate(Date invoicedate) {
		// A Date is reduced to its eight-digit yyyyMMdd text; the time of day is dropped here and
		// must be set separately through setInvoiceTime.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}	
	public void setInvoiceDate(String invoicedate) {
		// Text input is not formatted here but handed to V30MsgUtil.chkDate, and whatever that
		// returns is stored.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}
	public Date getInvoiceDate() {
		try {
			// Parses the checked date text together with invoiceTime in one call; if
			// GatewayUtil.parserTime throws ParseException, the exception is swallowed and null is
			// returned, so callers must handle a null date.
			return GatewayUtil.parserTime(this.getStringInvoiceDate(), "yyyyMMdd", invoiceTime, "HH:mm:ss");
		} catch (ParseException dpe) {
			return null;
		}
	}
	public String getStringInvoiceDate() {
		// Stores the checked value back into invoiceDate, so this getter changes the field itself,
		// not just its own return value.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	public void setInvoiceTime(Date invoicetime) {
		// A time can only be set from a Date; it is kept as HH:mm:ss text, so any milliseconds are
		// lost.
		this.invoiceTime = (invoicetime != null) ? GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss") : null;
	}
	public Date getInvoiceTime() {
		// Returns the same combined date and time as getInvoiceDate, not a time-only value.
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
	public void setCheckNumber(String checknumber) {
		this.checkNumber = checknumber;
	}
	public String getCheckNumber() {
		return this.checkNumber;
	}
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = (buyerremark == null) ? null : buyerremark.getValue();
	}
	public BuyerRemarkEnum getBuyerRemark() {
		// A null code short-circuits to null without calling the lookup; customsClearanceMark,
		// invoiceType and donateMark follow the same pattern below.
		return (this.buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null;
	}
	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}
	public String getMainRemark() {
		return this.mainRemark;
	}
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = (customsclearancemark == null) ? null : customsclearancemark.getValue();
	}
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (this.customsClearanceMark != null) ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark) : null;
	}
	public void setTaxCenter(String taxcenter) {
		this.taxCenter = taxcenter;
	}
	public String getTaxCenter() {
		return this.taxCenter;
	}
	public void setPermitDate(Date permitdate) {
		// Same storage rule as setInvoiceDate(Date): only the yyyyMMdd text is kept.
		this.permitDate = (permitdate != null) ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null;
	}	
	public void setPermitDate(String permitdate) {
		// As with setInvoiceDate(String), the stored value is whatever V30MsgUtil.chkDate returns.
		this.permitDate = V30MsgUtil.chkDate(permitdate);
	}
	public Date getPermitDate() {
		try {
			// Unlike getInvoiceDate, this parses the date alone with no time part; a
			// ParseException yields null.
			return GatewayUtil.parserDate(this.getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException dpe) {
			return null;
		}
	}
	public String getStringPermitDate() {
		// Like getStringInvoiceDate, stores the chkDate result back into permitDate before
		// returning it.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}
	public void setPermitWord(String permitword) {
		this.permitWord = permitword;
	}
	public String getPermitWord() {
		return this.permitWord;
	}
	public void setPermitNumber(String permitnumber) {
		this.permitNumber = permitnumber;
	}
	public String getPermitNumber() {
		return this.permitNumber;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCategory() {
		return this.category;
	}
	public void setRelateNumber(String relatenumber) {
		this.relateNumber = relatenumber;
	}
	public String getRelateNumber() {
		return this.relateNumber;
	}
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		// Stores only the enum code; getInvoiceType maps it back through
		// InvoiceTypeEnum.getInvoiceTypeEnum.
		this.invoiceType = (invoicetype == null) ? null : invoicetype.getValue();
	}
	public InvoiceTypeEnum getInvoiceType() {
		return (this.invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
	}
	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}
	public String getGroupMark() {
		return this.groupMark;
	}
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = (donatemark == null) ? null : donatemark.getValue();
	}
	public DonateMarkEnum getDonateMark() {
		return (this.donateMark != null) ? DonateMarkEnum.getDonateMarkEnum(this.donateMark) : null;
	}

}
