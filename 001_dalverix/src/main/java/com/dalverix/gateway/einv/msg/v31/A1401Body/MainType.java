/*
 * Carries the main header of an A1401 invoice message: its number, date and time, seller and
 * buyer, remarks, permit data and code-valued marks, mapped to XML by XStream and to JSON by
 * Jackson under the annotated names. Every field except the two parties is kept as a string in the
 * form the message carries. Setters that take enums or Date values convert them to that text, and
 * getters convert the text back. The invoice date is stored as yyyyMMdd text and the invoice time
 * as HH:mm:ss text; the two are joined only when a Date is requested.
 */
package com.dalverix.gateway.einv.msg.v31.A1401Body;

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

	public MainType() {
		super();

	}

	// 字號
	@XStreamAlias("InvoiceNumber")
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;

	// 發票日期
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

	// 發票時間
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")
	private String invoiceTime;

	// 賣方基本資料
	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;

	// 買方基本資料
	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;

	// 查核碼
	@XStreamAlias("CheckNumber")
	@JsonProperty("CheckNumber")
	private String checkNumber;

	// 買受人註記
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")
	private String buyerRemark;

	// 主要註記
	@ChineseField
	@XStreamAlias("MainRemark")
	@JsonProperty("MainRemark")
	private String mainRemark;

	// 通關方式註記
	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty("CustomsClearanceMark")
	private String customsClearanceMark;

	// 稅務單位代碼
	@ChineseField
	@XStreamAlias("TaxCenter")
	@JsonProperty("TaxCenter")
	private String taxCenter;

	// 監理日期
	@XStreamAlias("PermitDate")
	@JsonProperty("PermitDate")
	private String permitDate;

	// 監理字
	@ChineseField
	@XStreamAlias("PermitWord")
	@JsonProperty("PermitWord")
	private String permitWord;

	// 監理號碼
	@XStreamAlias("PermitNumber")
	@JsonProperty("PermitNumber")
	private String permitNumber;

	// 種類
	@XStreamAlias("Category")
	@JsonProperty("Category")
	private String category;

	// 關連號碼
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")
	private String relateNumber;

	// 發票字軌類別
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	// 證明聯註記 ?
	@XStreamAlias("GroupMark")
	@JsonProperty("GroupMark")
	private String groupMark;

	// 捐贈註記
	@XStreamAlias("DonateMark")
	@JsonProperty("DonateMark")
	private String donateMark;

	/**
	 * 字號
	 *
	 * @param invoicenumber
	 */
	public void setInvoiceNumber(String invoicenumber) {

		this.invoiceNumber = invoicenumber;
	}

	/**
	 * 字號
	 *
	 */
	public String getInvoiceNumber() {

		return this.invoiceNumber;
	}

    /**
     * 發票日期
     *
     * @param invoicedate
     */
    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {

        // Formats with the yyyyMMdd pattern and drops the time of day; the time is kept only if
        // setInvoiceTime is also called.
        this.invoiceDate = (invoicedate != null ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null);
    }

	/**
	 * 發票日期
	 *
	 * @param invoicedate
	 */
	public void setInvoiceDate(String invoicedate) {

		// Text input passes through V31MsgUtil.chkDate before it is stored, the same routine
		// getStringInvoiceDate applies when the value is read.
		this.invoiceDate = V31MsgUtil.chkDate(invoicedate);
	}

	/**
	 * 發票日期
	 *
	 */
	public Date getInvoiceDate() {
		try {
            // Combines the checked date text with the stored time text into one Date; a
            // ParseException is caught and turned into a null result rather than propagated.
            return GatewayUtil.parserTime(this.getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 發票日期
	 *
	 */
	public String getStringInvoiceDate() {

		// Re-runs chkDate on the stored text and writes the result back into the field, so this
		// getter changes state. XStream fills fields directly, so date text read from XML first
		// passes chkDate here.
		this.invoiceDate = V31MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * 發票時間
	 *
	 * @param invoicetime
	 */
    @JsonIgnore
    public void setInvoiceTime(Date invoicetime) {

        // Keeps only the clock part as HH:mm:ss, so a Date at 2:05:09 pm gives "14:05:09"; the
        // calendar day is discarded.
        this.invoiceTime = (invoicetime != null ? GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss") : null);
    }

	/**
	 * 發票時間
	 *
	 * @param invoicetime
	 */
	public void setInvoiceTime(String invoicetime) {

		this.invoiceTime = V31MsgUtil.chkTime(invoicetime);
	}

	/**
	 * 發票時間
	 *
	 */
	public Date getInvoiceTime() {
		// There is no separate time-only Date: this returns the same combined value as
		// getInvoiceDate, including null whenever that method returns null.
		return this.getInvoiceDate();
	}

	/**
	 * 賣方基本資料
	 *
	 * @param seller
	 */
	public void setSeller(RoleDescriptionType seller) {

		// Stores the reference as given, so later changes to the passed object show through
		// getSeller.
		this.seller = seller;
	}

	/**
	 * 賣方基本資料
	 *
	 */
	public RoleDescriptionType getSeller() {

		return this.seller;
	}

	/**
	 * 買方基本資料
	 *
	 * @param buyer
	 */
	public void setBuyer(RoleDescriptionType buyer) {

		this.buyer = buyer;
	}

	/**
	 * 買方基本資料
	 *
	 */
	public RoleDescriptionType getBuyer() {

		return this.buyer;
	}

	/**
	 * 查核碼
	 *
	 * @param checknumber
	 */
	public void setCheckNumber(String checknumber) {

		this.checkNumber = checknumber;
	}

	/**
	 * 查核碼
	 *
	 */
	public String getCheckNumber() {

		return this.checkNumber;
	}

	/**
	 * 買受人註記
	 *
	 * @param buyerremark
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {

		// Keeps the enum's code string, and a null enum clears it. getBuyerRemark returns null for
		// an unset code without calling the lookup; the customs, invoice type and donate marks
		// follow the same pattern.
		this.buyerRemark = (buyerremark != null ? buyerremark.getValue() : null);
	}

	/**
	 * 買受人註記
	 *
	 */
	public BuyerRemarkEnum getBuyerRemark() {

		return (this.buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null);
	}

	/**
	 * 主要註記
	 *
	 * @param mainremark
	 */
	public void setMainRemark(String mainremark) {

		this.mainRemark = mainremark;
	}

	/**
	 * 主要註記
	 *
	 */
	public String getMainRemark() {

		return this.mainRemark;
	}

	/**
	 * 通關方式註記
	 *
	 * @param customsclearancemark
	 */
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {

		this.customsClearanceMark = (customsclearancemark != null ? customsclearancemark.getValue() : null);
	}

	/**
	 * 通關方式註記
	 *
	 */
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {

		return (this.customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark) : null);
	}

	/**
	 * 稅務單位代碼
	 *
	 * @param taxcenter
	 */
	public void setTaxCenter(String taxcenter) {

		this.taxCenter = taxcenter;
	}

	/**
	 * 稅務單位代碼
	 *
	 */
	public String getTaxCenter() {

		return this.taxCenter;
	}

	/**
     * 監理日期
     *
     * @param permitdate
     */
    @JsonIgnore
    public void setPermitDate(Date permitdate) {

        // Formats with yyyyMMdd; unlike the invoice date, the permit date has no companion time
        // field.
        this.permitDate = (permitdate != null ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null);
    }

	/**
	 * 監理日期
	 *
	 * @param permitdate
	 */
	public void setPermitDate(String permitdate) {

		this.permitDate = V31MsgUtil.chkDate(permitdate);
	}

	/**
	 * 監理日期
	 *
	 */
	public Date getPermitDate() {
		try {
            // Parses the date text alone with yyyyMMdd, since the permit has no time field; a
            // ParseException yields null.
            return GatewayUtil.parserDate(this.getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 監理日期
	 *
	 */
	public String getStringPermitDate() {

		// Like getStringInvoiceDate, this re-checks the stored text with chkDate and writes it
		// back on each read.
		this.permitDate = V31MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	/**
	 * 監理字
	 *
	 * @param permitword
	 */
	public void setPermitWord(String permitword) {

		this.permitWord = permitword;
	}

	/**
	 * 監理字
	 *
	 */
	public String getPermitWord() {

		return this.permitWord;
	}

	/**
	 * 監理號碼
	 *
	 * @param permitnumber
	 */
	public void setPermitNumber(String permitnumber) {

		this.permitNumber = permitnumber;
	}

	/**
	 * 監理號碼
	 *
	 */
	public String getPermitNumber() {

		return this.permitNumber;
	}

	/**
	 * 種類
	 *
	 * @param category
	 */
	public void setCategory(String category) {

		this.category = category;
	}

	/**
	 * 種類
	 *
	 */
	public String getCategory() {

		return this.category;
	}

	/**
	 * 關連號碼
	 *
	 * @param relatenumber
	 */
	public void setRelateNumber(String relatenumber) {

		this.relateNumber = relatenumber;
	}

	/**
	 * 關連號碼
	 *
	 */
	public String getRelateNumber() {

		return this.relateNumber;
	}

	/**
	 * 發票字軌類別
	 *
	 * @param invoicetype
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {

		this.invoiceType = (invoicetype != null ? invoicetype.getValue() : null);
	}

	/**
	 * 發票字軌類別
	 *
	 */
	public InvoiceTypeEnum getInvoiceType() {

		return (this.invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null);
	}

	/**
	 * 證明聯註記 ?
	 *
	 * @param groupmark
	 */
	public void setGroupMark(String groupmark) {

		// Stored as raw text with no enum conversion, unlike the buyer remark, customs, invoice
		// type and donate marks.
		this.groupMark = groupmark;
	}

	/**
	 * 證明聯註記 ?
	 *
	 */
	public String getGroupMark() {

		return this.groupMark;
	}

	/**
	 * 捐贈註記
	 *
	 * @param donatemark
	 */
	public void setDonateMark(DonateMarkEnum donatemark) {

		this.donateMark = (donatemark != null ? donatemark.getValue() : null);
	}

	/**
	 * 捐贈註記
	 *
	 */
	public DonateMarkEnum getDonateMark() {

		// The lookup runs only for a non-null code; what an unknown code maps to is left to
		// DonateMarkEnum.getDonateMarkEnum.
		return (this.donateMark != null ? DonateMarkEnum.getDonateMarkEnum(this.donateMark) : null);
	}

}
