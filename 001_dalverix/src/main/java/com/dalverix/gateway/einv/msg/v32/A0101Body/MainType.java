/*
 * Holds the main header of an A0101 message: invoice number, date and time, seller and buyer,
 * remarks, permit details and several coded marks. Dates are kept as yyyyMMdd strings and times as
 * HH:mm:ss strings. Each has a Date overload that formats through GatewayUtil and a String
 * overload that passes input through V32MsgUtil.chkDate or chkTime. The Date getters rebuild
 * values by parsing those strings and return null when parsing fails. Coded marks are stored as
 * the enum's code string and mapped back through each enum's lookup when read.
 */
package com.dalverix.gateway.einv.msg.v32.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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
	@JsonProperty("InvoiceNumber")
	private String invoiceNumber;

	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;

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

    @XStreamAlias("Attachment")
    @JsonProperty("Attachment")
    private String attachment;

	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}

	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}

	/**
	 * Formats only the calendar part; the time of day has to be set separately through
	 * setInvoiceTime.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}

	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
	}

	/**
	 * Parses the checked date string together with invoiceTime, so the result carries both date
	 * and time. A ParseException yields null instead of propagating.
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
		} catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Side effect: every call rewrites invoiceDate with the chkDate result, so later reads of the
	 * field see the checked value.
	 */
	public String getStringInvoiceDate() {
		this.invoiceDate = V32MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * Builds on getInvoiceDate, and returns null if InvoiceUtil.getLocalDate throws
	 * ParseException.
	 */
	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = (invoiceTime!=null)?GatewayUtil.getFormatDateTime(invoiceTime,"HH:mm:ss"):null;
	}

	/**
	 * Passes the text through V32MsgUtil.chkTime. getInvoiceDate later parses the stored value
	 * with the HH:mm:ss pattern, so the value must fit that pattern to produce a non-null date.
	 */
	public void setInvoiceTime(String invoicetime) {
		this.invoiceTime = V32MsgUtil.chkTime(invoicetime);
	}

	/**
	 * Returns the same combined date-and-time value as getInvoiceDate, not a time-only Date.
	 */
	public Date getInvoiceTime() {
		return getInvoiceDate();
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

	@JsonIgnore
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		this.buyerRemark = (buyerremark!=null)?buyerremark.getValue():null;
	}

	/**
	 * Stores the text unchecked. Whether it matches a BuyerRemarkEnum code only shows when
	 * getBuyerRemark looks it up.
	 */
	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public BuyerRemarkEnum getBuyerRemark() {
		return (buyerRemark!=null)?BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark):null;
	}

	public void setMainRemark(String mainremark) {
		this.mainRemark = mainremark;
	}

	public String getMainRemark() {
		return this.mainRemark;
	}

	@JsonIgnore
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
		this.customsClearanceMark = (customsclearancemark!=null)?customsclearancemark.getValue():null;
	}
	/**
	 * Returns null when no code is stored; otherwise returns the lookup result for the stored
	 * code.
	 */
	public CustomsClearanceMarkEnum getCustomsClearanceMark() {
		return (customsClearanceMark!=null)?CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark):null;
	}

	/**
	 * Like the buyer remark, the raw text is stored without checking it against
	 * CustomsClearanceMarkEnum.
	 */
	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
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

	
	/**
	 * Accepts only the enum; the field holds its code string or null.
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = (invoicetype!=null)?invoicetype.getValue():null;
	}

	public InvoiceTypeEnum getInvoiceType() {
		return (invoiceType!=null)?InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType):null;
	}
	

	public void setGroupMark(String groupmark) {
		this.groupMark = groupmark;
	}

	public String getGroupMark() {
		return this.groupMark;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	@JsonIgnore
	public void setPermitDate(Date permitdate) {
		this.permitDate = (permitdate != null) ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null;
	}

	public void setPermitDate(String permitdate) {
		this.permitDate = V32MsgUtil.chkDate(permitdate);
	}

	/**
	 * Unlike getInvoiceDate, this parses the date alone with parserDate, so no time of day from
	 * this object is included.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Writes back the chkDate result in the same way as getStringInvoiceDate.
	 */
	public String getStringPermitDate() {
		this.permitDate = V32MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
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

	public void setDonateMark(DonateMarkEnum donatemark){
		this.donateMark = (donatemark!=null)?donatemark.getValue():null;
	}

	public DonateMarkEnum getDonateMark(){
		return (donateMark!=null)?DonateMarkEnum.getDonateMarkEnum(donateMark):null;
	}

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
