/*
 * Carries one voided-invoice record as flat strings, which XStream and Jackson map under the
 * aliased element and property names. Setters turn Date arguments into yyyy-MM-dd or HH:mm:ss
 * text, and getters parse that text back, giving null on a ParseException. Void date and void time
 * are stored separately but read as one combined Date. getInvoiceIdentifier pairs that Date with
 * the class name and the voided invoice number to form a key.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 註銷發票電子檔案
 */
@DataObjectAble
public class C0701 extends EINVPayload {
    private static final long serialVersionUID = -900309534552119458L;
    
    //作廢發票字軌號碼
    @XStreamAlias("VoidInvoiceNumber")
    @JsonProperty("VoidInvoiceNumber")
    private String voidInvoiceNumber;
    
    //作廢發票開立日期
    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;
    
    //買受人統一編號
    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;
    
    //賣方統一編號
    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;
    
    //作廢日期
    @XStreamAlias("VoidDate")
    @JsonProperty("VoidDate")
    private String voidDate;
    
    //作廢時間
    @XStreamAlias("VoidTime")
    @JsonProperty("VoidTime")
    private String voidTime;
    
    //作廢原因
    @XStreamAlias("VoidReason")
    @JsonProperty("VoidReason")
    private String voidReason;

    //備註說明
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;
    
    public C0701() {
        // Hands the simple name C0701 and the string 3.0 to the EINVPayload constructor.
        super(C0701.class.getSimpleName(), "3.0");
    }
    
    /**
     * 設定作廢發票字軌號碼
     * 
     * @param voidInvoiceNumber
     * 
     */
    public void setVoidInvoiceNumber(String voidInvoiceNumber) {
        this.voidInvoiceNumber = voidInvoiceNumber;
    }
    
    /**
     * 取得作廢發票字軌號碼
     * 
     */
    public String getVoidInvoiceNumber() {
        return voidInvoiceNumber;
    }
    
    /**
     * 設定作廢發票開立日期
     * 
     * @param invoiceDate
     *            格式yyyy-MM-dd
     */
    public void setInvoiceDate(Date invoiceDate) {
        // A null argument stores null. Any other Date keeps only its yyyy-MM-dd text, losing the
        // time of day.
        this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得作廢發票開立日期
     * 
     * @return 日期
     */
    public Date getInvoiceDate() {
        try {
            // Reads the text back with the setter's pattern. A ParseException is caught and turned
            // into null.
            return GatewayUtil.parserDate(this.invoiceDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * 設定買受人統一編號
     * 
     * @param buyerId
     * 
     */
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
    
    /**
     * 取得買受人統一編號
     * 
     */
    public String getBuyerId() {
        return buyerId;
    }
    
    /**
     * 設定賣方統一編號
     * 
     * @param sellerId
     * 
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    
    /**
     * 取得賣方統一編號
     * 
     */
    public String getSellerId() {
        return sellerId;
    }
    
    /**
     * 設定作廢日期
     * 
     * @param voidDate
     *            格式yyyy-MM-dd
     */
    public void setVoidDate(Date voidDate) {
        // The day alone is stored. The time must be set through setVoidTime for getVoidDate to
        // return the intended moment.
        this.voidDate = voidDate != null ? GatewayUtil.getFormatDateTime(voidDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得作廢日期
     * 
     * @return 日期
     */
    public Date getVoidDate() {
        try {
            // Both stored strings go to GatewayUtil.parserTime with their own patterns to make one
            // Date. A ParseException yields null, and getInvoiceIdentifier then returns null too.
            return GatewayUtil.parserTime(this.voidDate, "yyyy-MM-dd", this.voidTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * 設定作廢時間
     * 
     * @param voidTime
     *            格式HH:mm:ss
     */
    public void setVoidTime(Date voidTime) {
        // Keeps only the HH:mm:ss text; the calendar day of the argument is discarded, because
        // voidDate provides the day.
        this.voidTime = voidTime != null ? GatewayUtil.getFormatDateTime(voidTime, "HH:mm:ss") : null;
    }
    
    /**
     * 取得作廢時間
     * 
     * @return 時間
     */
    public Date getVoidTime() {
        // Returns the combined value from getVoidDate rather than a separate time.
        return getVoidDate();
    }
    
    /**
     * 設定備註說明
     * 
     * @param remark
     * 
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    /**
     * 取得備註說明
     * 
     */
    public String getRemark() {
        return remark;
    }

    public String getFromBan() {
        return this.sellerId;
    }
    
    public String getToBan() {
        return this.buyerId;
    }

    /**
     * 取得作廢原因
     * 
     * @return 作廢原因
     */
    public String getVoidReason() {
        return voidReason;
    }

    /**
     * 設定作廢原因
     * 
     * @param voidReason
     * 
     */
    public void setVoidReason(String voidReason) {
        this.voidReason = voidReason;
    }
    
    public String getInvoiceIdentifier() {
        // No key is built when the voided number is blank or null.
        if (GenericValidator.isBlankOrNull(getVoidInvoiceNumber())) {
            return null;
        }
        
        // Covers unparseable stored date or time text as well as a missing date.
        if (getVoidDate() == null) {
            return null;
        }
        StringBuilder identifier = new StringBuilder();
        // The class name comes first, then the number. For example, AB12345678 gives a key
        // starting C0701AB12345678, and the GatewayUtil.getDate text of the void date finishes it.
        identifier.append(this.getClass().getSimpleName());
        identifier.append(getVoidInvoiceNumber());
        identifier.append(GatewayUtil.getDate(getVoidDate()));
        return identifier.toString();
    }
}
