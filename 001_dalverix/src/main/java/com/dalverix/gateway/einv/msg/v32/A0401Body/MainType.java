/*
 * Holds the main header of an A0401 message: invoice number, date and time, seller and buyer,
 * remarks, customs, tax-centre and permit data, and type and mark codes. Each simple value is
 * stored as a string in message form. Enum setters store the code from getValue() and getters look
 * the enum up again, while Date setters format to yyyyMMdd or HH:mm:ss. String date and time
 * setters pass input through V32MsgUtil.chkDate or chkTime, and the string date getters rerun
 * chkDate and write its result back before returning. Date getters parse the stored strings and
 * return null when parsing fails.
 */
package com.dalverix.gateway.einv.msg.v32.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.BondedAreaCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A0401
 */
@DataObjectAble
public class MainType {
	
	@XStreamAlias("InvoiceNumber")
	@JsonProperty("InvoiceNumber")
    private String invoiceNumber;
	
	/**
	 * Holds yyyyMMdd text from the Date setter, or chkDate's result from the String setter.
	 */
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
    private String invoiceDate;
	
	/**
	 * Holds HH:mm:ss text from the Date setter, or chkTime's result from the String setter.
	 */
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")
    private String invoiceTime;
	
	/**
	 * Seller and buyer are held by reference, so changes made to those objects after setting show
	 * up here.
	 */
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
	 * Holds the code string of a BuyerRemarkEnum, not the enum constant.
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
	
	/**
	 * Can be set from a raw string or from a BondedAreaCodeEnum; the getter goes through the enum
	 * lookup in either case.
	 */
	@XStreamAlias("BondedAreaConfirm")
	@JsonProperty("BondedAreaConfirm")
    private String bondedAreaConfirm;
	
	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;

	public void setInvoiceNumber(String invoicenumber){
		this.invoiceNumber = invoicenumber;
	}
	
	public String getInvoiceNumber(){
		return invoiceNumber;
	}
	
	/**
	 * Formats the date as a four-digit year, two-digit month and two-digit day with no separators;
	 * null clears the field.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate){
		this.invoiceDate = invoicedate != null ? GatewayUtil
				.getFormatDateTime(invoicedate, "yyyyMMdd")
				: null;
	}
	
	/**
	 * Stores whatever chkDate returns for the input, so the checking and normalising rules live in
	 * V32MsgUtil.
	 */
	public void setInvoiceDate(String invoicedate){
		this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
	}
	
	// Combines the stored date and time into one Date
	public Date getInvoiceDate(){
		// The date part is read through getStringInvoiceDate, so this call also rewrites
		// invoiceDate; a ParseException from either part gives null rather than an exception.
		try {
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * This getter has a side effect: it reapplies chkDate to the stored value and saves the result
	 * before returning it.
	 */
	public String getStringInvoiceDate(){
		invoiceDate = V32MsgUtil.chkDate(invoiceDate);
		return invoiceDate;
	}
	
	/**
	 * Keeps only the time of day, as hours, minutes and seconds separated by colons; null clears
	 * the field.
	 */
	@JsonIgnore
	public void setInvoiceTime(Date invoicetime){
		this.invoiceTime = invoicetime != null ? GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss") : null;
	}
	
	/**
	 * Stores chkTime's result, just as setInvoiceDate(String) relies on chkDate.
	 */
	public void setInvoiceTime(String invoicetime){
		this.invoiceTime = V32MsgUtil.chkTime(invoicetime);
	}
	
	/**
	 * Returns the same combined date and time as getInvoiceDate, not a time-only value.
	 */
	public Date getInvoiceTime(){
		return this.getInvoiceDate();
	}
	
	public void setSeller(RoleDescriptionType seller){
		this.seller = seller;
	}
	
	public RoleDescriptionType getSeller(){
		return seller;
	}
	
	public void setBuyer(RoleDescriptionType buyer){
		this.buyer = buyer;
	}
	
	public RoleDescriptionType getBuyer(){
		return buyer;
	}
	
	public void setCheckNumber(String checknumber){
		this.checkNumber = checknumber;
	}
	
	public String getCheckNumber(){
		return checkNumber;
	}
	
	/**
	 * A null enum clears the stored code; the other enum setters here follow the same null rule.
	 */
	public void setBuyerRemark(BuyerRemarkEnum buyerremark){
		this.buyerRemark = buyerremark != null ? buyerremark.getValue() : null;
	}
	
	/**
	 * Turns the stored code back into an enum on each call; for a code with no match, the result
	 * is whatever getBuyerRemarkEnum returns.
	 */
	public BuyerRemarkEnum getBuyerRemark(){
		return buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
	}
	
	public void setMainRemark(String mainremark){
		this.mainRemark = mainremark;
	}
	
	public String getMainRemark(){
		return mainRemark;
	}
	
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark){
		this.customsClearanceMark = customsclearancemark != null ? customsclearancemark.getValue() : null;
	}
	
	public CustomsClearanceMarkEnum getCustomsClearanceMark(){
		return customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark) : null;
	}
	
	public void setCategory(String category){
		this.category = category;
	}
	
	public String getCategory(){
		return category;
	}
	
	public void setRelateNumber(String relatenumber){
		this.relateNumber = relatenumber;
	}
	
	public String getRelateNumber(){
		return relateNumber;
	}
	
	public void setInvoiceType(InvoiceTypeEnum invoicetype){
		this.invoiceType = invoicetype != null ? invoicetype.getValue() : null;
	}
	
	public InvoiceTypeEnum getInvoiceType(){
		return invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}
	
	public void setGroupMark(String groupmark){
		this.groupMark = groupmark;
	}
	
	public String getGroupMark(){
		return groupMark;
	}
	
	public void setDonateMark(DonateMarkEnum donatemark){
		this.donateMark = donatemark != null ? donatemark.getValue() : null;
	}
	
	public DonateMarkEnum getDonateMark(){
		return donateMark != null ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
	}
	
	/**
	 * Stores the text as given, with no check against BondedAreaCodeEnum until the getter looks it
	 * up.
	 */
	public void setBondedAreaConfirm(String bondedAreaConfirm){
		this.bondedAreaConfirm = bondedAreaConfirm;
	}
	
	@JsonIgnore
	public void setBondedAreaConfirm(BondedAreaCodeEnum bondedAreaConfirm){
		this.bondedAreaConfirm = bondedAreaConfirm != null ? bondedAreaConfirm.getValue() : null;
	}
	
	/**
	 * Looks up the stored code, whichever overload set it.
	 */
	public BondedAreaCodeEnum getBondedAreaConfirm(){
		return bondedAreaConfirm != null ? BondedAreaCodeEnum.getBondedAreaCodeEnum(bondedAreaConfirm) : null;
	}
	
	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}
	
	/**
	 * Parses only the date part; like getInvoiceDate, it rewrites permitDate through
	 * getStringPermitDate and returns null on a ParseException.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Reapplies chkDate and saves the result, so reading the permit date can change the stored
	 * field.
	 */
	public String getStringPermitDate() {
		permitDate = V32MsgUtil.chkDate(permitDate);
		return permitDate;
	}
	
	/**
	 * Formats with the same yyyyMMdd pattern as the invoice date; null clears the field.
	 */
	@JsonIgnore
	public void setPermitDate(Date permitdate){
		this.permitDate = permitdate != null ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null;
	}
	
	/**
	 * Goes through chkDate like the other string date setters.
	 */
	public void setPermitDate(String permitdate) {
		this.permitDate = V32MsgUtil.chkDate(permitdate);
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
