/*
 * Holds the Main header of an A0101 invoice upload, with each field mapped to its XML element by
 * XStream. Invoice date and permit date are each kept in two linked forms: a string hidden from
 * XML, and the form that is serialized. Setters fill both forms from one input. Getters rebuild
 * the serialized form from whichever form is present, through V27MsgUtil or InvoiceUtil, and store
 * the result back. Invoice time is stored as an "HH:mm:ss" string but passed in and out as a Date.
 * The other fields pass through unchanged.
 */
package com.dalverix.gateway.einv.msg.v27.A0101Body;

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

/** *
 * @Description:  A0101 發票上傳格式之Main主檔物件
 */
@DataObjectAble
public class MainType {

    /**
     * 發票號碼
     */
    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;
    
    /**
     * 西元年月日
     */
    @XStreamOmitField
    private String    aDInvoiceDate;
    
    /**
     * This is the serialized invoice date. The setters keep it in step with aDInvoiceDate, and
     * getInvoiceDate refreshes it from that string.
     */
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;
    
    // 時分秒
    @XStreamAlias("InvoiceTime")
    private String invoiceTime;
    
    /**
     * 賣方
     */
    @XStreamAlias("Seller")
    private RoleDescriptionType seller;
    
    /**
     * 買方
     */
    @XStreamAlias("Buyer")
    private RoleDescriptionType buyer;
    
    /**
     * 檢查碼
     */
    @XStreamAlias("CheckNumber")
    private String     checkNumber;
    
    /**
     * 買方註記
     */
    @XStreamAlias("BuyerRemark")
    private String     buyerRemark;
    
    /**
     * 選填  格式化訊息 之主要註記
     */
    @ChineseField
    @XStreamAlias("MainRemark")
    private String     mainRemark;
    
    /**
     * 選填  格式化訊息 之通關方式註記
     */
    @XStreamAlias("CustomsClearanceMark")
    private String     customsClearanceMark;
    
    /**
     * 選填  格式化訊息 之 稅務機關代號
     */
    @ChineseField
    @XStreamAlias("TaxCenter")
    private String     taxCenter;
    
    /**
     * 選填  使用本部門核准文件 生效日 
     */
    @XStreamOmitField
    private String     aDPermitDate;
    
    /**
     * This is the serialized permit date. Both permit setters derive it and aDPermitDate from the
     * same input string, using InvoiceUtil.getDate with different flags.
     */
    @XStreamAlias("PermitDate")
    private String     permitDate;
    
    /**
     * 選填  使用本部門核准文件 文件字號 
     */
    @ChineseField
    @XStreamAlias("PermitWord")
    private String     permitWord;
    
    /**
     * 選填  使用本部門核准文件 文件編號 
     */
    @XStreamAlias("PermitNumber")
    private String     permitNumber;
    
    /**
     * 類別
     */
    @XStreamAlias("Category")
    private String     category;
    
    /**
     * 相關號碼
     */
    @ChineseField
    @XStreamAlias("RelateNumber")
    private String     relateNumber;
    
    
    // 發票類別
    @XStreamAlias("InvoiceType")
    private String   invoiceType;
    
    /**
     * 彙開註記
     */
    @XStreamAlias("GroupMark")
    private String   groupMark;
    
    /**
     * 捐贈註記
     */
    @XStreamAlias("DonateMark")
    private String   donateMark;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
    
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
    
    /**
     * Rebuilds aDInvoiceDate from invoiceDate and the current string before parsing. A date held
     * only as DateType, as after unmarshalling, still yields a Date. Text that fails the yyyyMMdd
     * parse returns null instead of throwing.
     */
    public Date getADInvoiceDate() {
        try{
            // Stores the rebuilt string back, so even this getter changes object state.
            aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) { return null; }
    }    
    
    /**
     * 年月日
     * @param aDInvoiceDate
     */
    public void setADInvoiceDate(Date aDInvoiceDate){
        // A null argument clears both forms together, so neither one keeps a stale date.
        if(aDInvoiceDate!=null){
            // The string form is eight digits (four for the year, two for the month, two for the
            // day), matching the pattern getADInvoiceDate parses.
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,"yyyyMMdd");
            this.invoiceDate=V27MsgUtil.toV27Date(aDInvoiceDate);
        }else{
            this.aDInvoiceDate=null;
            this.invoiceDate=null;
        }
    }
    
    public DateType getInvoiceDate() {
        // Converts whichever form V27MsgUtil.getDate picks back into a DateType and caches it, so
        // the value serialized reflects the latest setter.
        invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }
    
    public void setInvoiceDate(DateType invoiceDate) {
        // The string form is derived from the incoming DateType before the field is assigned, so
        // both forms describe the same day.
        aDInvoiceDate = V27MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }
    
    public Date getInvoiceTime() {
        try{
            // Parses the stored string with the same pattern the setter wrote. A string that fails
            // the parse yields null through the caught ParseException.
            return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
        } catch (ParseException e) { return null; }
    }
    
    /**
     * 時分秒
     * @param invoiceTime
     */
    public void setInvoiceTime(Date invoiceTime){
         // A null time clears the stored string; any other Date keeps only its hours, minutes and
         // seconds.
         this.invoiceTime = invoiceTime!=null?GatewayUtil.getFormatDateTime(invoiceTime,"HH:mm:ss"):null;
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
    
    public String getPermitDate() {
        // Rebuilds permitDate from aDPermitDate and the current permitDate through
        // InvoiceUtil.getChineseDate, then stores it back before returning.
        permitDate = InvoiceUtil.getChineseDate(aDPermitDate, permitDate);
        return permitDate;
    }
    
    public void setPermitDate(String permitDate) {
        // A null argument is ignored and both previous values stay. Unlike setADInvoiceDate, this
        // setter cannot clear the permit date.
        if(permitDate!=null){
            // The same input feeds both fields. The two boolean flags choose the form that
            // InvoiceUtil.getDate returns for each one.
            this.permitDate      = InvoiceUtil.getDate(permitDate, false, false);
            this.aDPermitDate = InvoiceUtil.getDate(permitDate, true, true);
        }
    }
    
    public String getADPermitDate() {
        // Mirrors getPermitDate: rebuilds the hidden string from both forms and caches it.
        aDPermitDate = InvoiceUtil.getADDate(aDPermitDate, permitDate);
        return aDPermitDate;
    }
    
    public void setADPermitDate(String aDPermitDate) {
        // The body matches setPermitDate, so calling either setter with the same string leaves
        // both fields in the same state.
        if(aDPermitDate!=null){
            this.permitDate     = InvoiceUtil.getDate(aDPermitDate, false, false);
            this.aDPermitDate= InvoiceUtil.getDate(aDPermitDate, true, true);
        }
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
    
    public void setDonateMark(String donateMark) {
        this.donateMark = donateMark;
    }
    
}
