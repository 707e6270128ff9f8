/*
 * Holds the main header section of an A0401 invoice message as a bean mapped by XStream and
 * Jackson: number, date and time, parties, remarks, permit data and marks. Dates and times are
 * stored as strings. Date setters format with yyyyMMdd or HH:mm:ss, string setters pass through
 * V30MsgUtil.chkDate, and the Date getters parse the stored strings back, returning null on a
 * ParseException. Enum-backed fields keep only the enum's code string and rebuild the enum on
 * read. The string date getters store the chkDate result back into the field on every call.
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
	
	public MainType() {
		super();
	}
	
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}
	
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// Only day precision is kept here; any time part of the Date is dropped and must be set
		// separately through setInvoiceTime.
		this.invoiceDate = (invoicedate != null)?GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd"):null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		// Unlike the Date overload, the text is not reformatted here; it is handed to chkDate and
		// that result is stored as it comes back.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}

	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}
	
	public Date getInvoiceDate() {
		try {			
            // Combines the stored date string with invoiceTime, so the returned Date carries both
            // the day and the time of day. If parserTime throws ParseException, the caller gets
            // null instead of an exception.
            return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }		
	}
	
	public String getStringInvoiceDate() {
		// Writes the checked value back into the field, so this getter also changes stored state,
		// and getInvoiceDate always parses the checked form.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	public void setInvoiceTime(Date invoicetime) {
		// Keeps only the time of day as HH:mm:ss; the date part of the argument is discarded.
		this.invoiceTime = (invoicetime != null)?GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss"):null;
	}
	
	public Date getInvoiceTime() {
		// There is no separate time parse: this returns the same combined date-and-time Date as
		// getInvoiceDate.
		return this.getInvoiceDate();
	}
	
	public void setSeller(RoleDescriptionType seller){
		this.seller = seller;
	}

	public RoleDescriptionType getSeller(){
		return this.seller;
	}
	
	public void setBuyer(RoleDescriptionType buyer){
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer(){
		return this.buyer;
	}
		
	public void setCheckNumber(String checknumber){
		this.checkNumber = checknumber;
	}

	public String getCheckNumber(){
		return this.checkNumber;
	}

	public void setBuyerRemark(BuyerRemarkEnum buyerremark){
		// Stores the enum's code string, with null clearing the field; getBuyerRemark maps the
		// string back through getBuyerRemarkEnum.
		this.buyerRemark = (buyerremark != null )?buyerremark.getValue():null;
	}

	public BuyerRemarkEnum getBuyerRemark(){
		return (this.buyerRemark != null)?BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark):null;
	}

	public void setMainRemark(String mainremark){
		this.mainRemark = mainremark;
	}

	public String getMainRemark(){
		return this.mainRemark;
	}

	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark){
		this.customsClearanceMark = (customsclearancemark != null)?customsclearancemark.getValue():null;
	}

	public CustomsClearanceMarkEnum getCustomsClearanceMark(){
		return (this.customsClearanceMark != null)?CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark):null;
	}
	
	public void setTaxCenter(String taxcenter){
		this.taxCenter = taxcenter;
	}

	public String getTaxCenter(){
		return this.taxCenter;
	}
	
	@JsonIgnore
	public void setPermitDate(Date permitdate) {
		this.permitDate = (permitdate != null)?GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd"):null;
	}
	
	public void setPermitDate(String permitdate) {
		this.permitDate = V30MsgUtil.chkDate(permitdate);
	}
	
	public Date getPermitDate() {
		try {			
            // Unlike getInvoiceDate, only a date is parsed here with parserDate, since this class
            // has no permit time field; a ParseException yields null.
            return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }		
	}

	public String getStringPermitDate() {
		// Same write-back as getStringInvoiceDate: each read replaces permitDate with the chkDate
		// result.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}

	public void setPermitWord(String permitword){
		this.permitWord = permitword;
	}

	public String getPermitWord(){
		return this.permitWord;
	}

	public void setPermitNumber(String permitnumber){
		this.permitNumber = permitnumber;
	}

	public String getPermitNumber(){
		return this.permitNumber;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return this.category;
	}

	public void setRelateNumber(String relatenumber){
		this.relateNumber = relatenumber;
	}

	public String getRelateNumber(){
		return this.relateNumber;
	}

	public void setInvoiceType(InvoiceTypeEnum invoicetype){
		this.invoiceType = (invoicetype != null)?invoicetype.getValue():null;
	}

	public InvoiceTypeEnum getInvoiceType(){
		return (this.invoiceType != null)?InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType):null;
	}
	
	public void setGroupMark(String groupmark){
		this.groupMark = groupmark;
	}

	public String getGroupMark(){
		return this.groupMark;
	}

	public void setDonateMark(DonateMarkEnum donatemark){
		this.donateMark = (donatemark != null)?donatemark.getValue():null;
	}

	public DonateMarkEnum getDonateMark(){
		// Follows the same code-string round trip as the other enum fields; a null donateMark
		// returns null without calling getDonateMarkEnum.
		return (this.donateMark != null)?DonateMarkEnum.getDonateMarkEnum(this.donateMark):null;
	}

}
