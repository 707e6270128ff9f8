/*
 * Carries the header section of a C0401 message as XStream-mapped string fields. Dates and times
 * are held as formatted text: setters take a Date and format it, and getters parse it back,
 * returning null when parsing fails. Coded values such as customs clearance, invoice type and
 * donate mark are held as their enum's code string and rebuilt into the enum on read, with null
 * mapping to null both ways. The invoice date and time are stored in separate fields but read back
 * only as one combined Date, so that value depends on both setters having been called.
 */
package com.dalverix.gateway.einv.msg.v28.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v28.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
	@XStreamAlias("InvoiceNumber")     //發票號碼
	private String invoiceNumber;
	@XStreamAlias("InvoiceDate")   //年月日
	private String invoiceDate;
	@XStreamAlias("InvoiceTime")   //時間
	private String invoiceTime;	
	@XStreamAlias("Seller")  //賣方資料
	private RoleDescriptionType seller;
	@XStreamAlias("Buyer")   //買方資料
	private RoleDescriptionType buyer;
	
	@XStreamAlias("CheckNumber")
	private String checkNumber; //檢查碼
	@XStreamAlias("BuyerRemark")//營業人自訂欄位
	private String buyerRemark;
	
	@ChineseField	
	@XStreamAlias("MainRemark")//出表人自訂欄位
	private String mainRemark;
	
	@XStreamAlias("CustomsClearanceMark")//通關方式註記
	private String customsClearanceMark; 
	
	@ChineseField	
	@XStreamAlias("TaxCenter")  //申報機關
	private String taxCenter;       
	@XStreamAlias("PermitDate")//核准設籍登記日期
	private String permitDate;
	
	@ChineseField
	@XStreamAlias("PermitWord") //核准設籍登記字號
	private String permitWord;
	@XStreamAlias("PermitNumber") //核准號碼
	private String permitNumber;
	
	@XStreamAlias("Category")//類別註記
	private String category; 
	
	@ChineseField
	@XStreamAlias("RelateNumber") //沖核關聯
	private String relateNumber;
	
	
	@XStreamAlias("InvoiceType")//發票種類註記
	private String invoiceType;
	@XStreamAlias("GroupMark") //聯合發票註記
	private String groupMark;
	
	@XStreamAlias("DonateMark") //捐贈註記
	private String donateMark;

	@XStreamAlias("CarrierType") //載具類別號碼
	private String carrierType;
	
	@XStreamAlias("CarrierId1") //載具識別碼1
	private String carrierId1;	

	@XStreamAlias("CarrierId2") //載具識別碼2
	private String carrierId2;
	

	@XStreamAlias("PrintMark") //列印註記
	private String printMark;

	/*schema is NPOBAN,not NpoBan*/
	@XStreamAlias("NPOBAN")
	private String nPOBAN;
	
	@XStreamAlias("RandomNumber") //隨機碼
	private String randomNumber;
	

	public void setInvoiceNumber(String invoicenumber){
		this.invoiceNumber=invoicenumber;
	}
	public String getInvoiceNumber(){
		return this.invoiceNumber;
	}
	
	public void setInvoiceDate(Date invoicedate){    	
		// Formats with yyyy/MM/dd, so any time of day in the passed Date is dropped here; the time
		// goes into invoiceTime through setInvoiceTime.
		this.invoiceDate=GatewayUtil.getFormatDateTime(invoicedate,"yyyy/MM/dd");    	
	}
	
	/**
	 * 
	 * @return invoicedate
	 */
	public Date getInvoiceDate(){	
		try {
			// Parses the date string and the time string together into one Date, e.g. the stored
			// date text plus "13:05:00" gives that day at 13:05:00.
			return GatewayUtil.parserTime(invoiceDate, "yyyy/MM/dd", invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			// A ParseException is swallowed and turned into null, so callers get null instead of
			// an exception for text that does not match the patterns.
			return null;
		}
	}
	/**
	 * setInvoiceTime 
	 * 		將表單或Controller產生的發票時間設定
	 * @param invoiceTime
	 */	
	public  void setInvoiceTime(Date invoiceTime) {		
		// HH is the 24-hour field, so 1 p.m. is stored as "13:00:00"; the date part of the passed
		// Date is ignored.
		this.invoiceTime = GatewayUtil.getFormatDateTime(invoiceTime,"HH:mm:ss");
	}
	// 回傳發票日期與時間合併後的Date
 	public  Date getInvoiceTime() {
		// Reading back after setInvoiceTime therefore yields date plus time, not the time alone,
		// and is null whenever getInvoiceDate is.
		return getInvoiceDate(); 
	}
	public void setSeller(RoleDescriptionType seller){
		this.seller=seller;
	}
	public RoleDescriptionType getSeller(){
		return this.seller;
	}
	
	public void setBuyer(RoleDescriptionType buyer){
		this.buyer=buyer;
	}
	public RoleDescriptionType getBuyer(){
		return this.buyer;
	}
	
	public void setCheckNumber(String checknumber){
		this.checkNumber=checknumber;
	}
	public String getCheckNumber(){
		return this.checkNumber;
	}
	public void setBuyerRemark(String buyerremark){
		this.buyerRemark=buyerremark;
	}
	public String getBuyerRemark(){
		return this.buyerRemark;
	}
	
	public void setMainRemark(String mainremark){
		this.mainRemark=mainremark;
	}
	
	public String getMainRemark(){
		
		return this.mainRemark;
	}
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark){
		// Stores only the enum's code string, so that code is what goes into the XML; null clears
		// it.
		this.customsClearanceMark=customsclearancemark!=null?customsclearancemark.getValue():null;
	
	}
	public CustomsClearanceMarkEnum getCustomsClearanceMark(){
		// Rebuilds the enum from the stored code through CustomsClearanceMarkEnum's lookup;
		// invoice type and donate mark below follow the same pattern.
		return this.customsClearanceMark!=null?CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark):null;
	}
	
	public void setTaxCenter(String taxcenter){
		this.taxCenter=taxcenter;
	}
	public String getTaxCenter(){
		return this.taxCenter;
	}
	
	public void setPermitDate(Date permitdate){
		// Only the calendar day is kept, in the same yyyy/MM/dd pattern as the invoice date.
		this.permitDate=GatewayUtil.getFormatDateTime(permitdate,"yyyy/MM/dd");
	}
	public Date getPermitDate(){
		try {
			// Parses with the date pattern alone, unlike getInvoiceDate; a ParseException again
			// yields null.
			return GatewayUtil.parserDate(permitDate,"yyyy/MM/dd");
		} catch (ParseException e) {
			return null;
		}
	}
	public void setPermitWord(String permitword){
		this.permitWord=permitword;
	}
	public String getPermitWord(){
		return this.permitWord;
	}
	
	public void setPermitNumber(String permitnumber){
		this.permitNumber=permitnumber;
	}
	public String getPermitNumber(){
		return this.permitNumber;
	}
	
	public void setCategory(String category){
		this.category=category;
	}  
	public String getCategory(){
		return this.category;
	}
	
	public void setRelateNumber(String relatenumber){
		this.relateNumber=relatenumber;
	}
	public String getRelateNumber(){
		return this.relateNumber;
	}
	
	public void setInvoiceType(InvoiceTypeEnum invoicetype){
		this.invoiceType=invoicetype!=null?invoicetype.getValue():null;
	}
	public InvoiceTypeEnum getInvoiceType(){
		return this.invoiceType!=null?InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType):null;
	}
	public void setGroupMark(String groupmark){
		this.groupMark=groupmark;
	}
	public String getGroupMark(){
		return this.groupMark;
	}
	
	public void setDonateMark(DonateMarkEnum donatemark){
		this.donateMark=donatemark!=null?donatemark.getValue():null;
	}
	public DonateMarkEnum getDonateMark(){
		return this.donateMark!=null?DonateMarkEnum.getDonateMarkEnum(donateMark):null;
	}
	
	/**
	 * Carrier fields are stored as given, with no format or length check in this class.
	 */
	public void setCarrierType(String carrierType) {
		this.carrierType = carrierType;
	}
	public String getCarrierType() {
		return carrierType;
	}
	
	
	public void setCarrierId1(String carrierId1) {
		this.carrierId1 = carrierId1;
	}
	public String getCarrierId1() {
		return carrierId1;
	}
	
	
	public void setCarrierId2(String carrierId2) {
		this.carrierId2 = carrierId2;
	}
	public String getCarrierId2() {
		return carrierId2;
	}
	
	
	public void setPrintMark(String printMark) {
		this.printMark = printMark;
	}
	public String getPrintMark() {
		return printMark;
	}
	
	
	public void setNPOBAN(String nPOBAN) {
		this.nPOBAN = nPOBAN;
	}
	public String getNPOBAN() {
		return nPOBAN;
	}
	
	
	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}
	public String getRandomNumber() {
		return randomNumber;
	}
}
