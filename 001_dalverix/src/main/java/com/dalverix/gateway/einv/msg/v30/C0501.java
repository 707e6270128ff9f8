/*
 * Carries one invoice cancellation record as flat string fields, which the XStream and Jackson
 * annotations map to XML elements and JSON properties under the aliased names. Date and time
 * setters take a Date and store it as pattern text, and the matching getters parse that text back,
 * returning null on a ParseException. Cancel date and cancel time are stored separately but read
 * back together as one Date. getInvoiceIdentifier joins that Date with the class name and the
 * cancelled invoice number into a key.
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
 * 作廢發票電子檔案
 */
@DataObjectAble
public class C0501 extends EINVPayload {
    private static final long serialVersionUID = 9180167887945390470L;
    
    //作廢發票字軌號碼
    @XStreamAlias("CancelInvoiceNumber")
    @JsonProperty("CancelInvoiceNumber")
    private String cancelInvoiceNumber;
    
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
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;
    
    //作廢時間
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;
    
    //作廢原因
    @XStreamAlias("CancelReason")
    @JsonProperty("CancelReason")
    private String cancelReason;
    
    //退貨需折讓證明單號
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    @JsonProperty("ReturnTaxDocumentNumber")
    private String returnTaxDocumentNumber;
    
    //備註說明
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;
    
    public C0501() {
        // Passes this class's simple name, C0501, and the string 3.0 to the EINVPayload
        // constructor.
        super(C0501.class.getSimpleName(), "3.0");
    }
    
    /**
     * 設定作廢發票字軌號碼
     * 
     * @param cancelInvoiceNumber
     * 
     */
    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }
    
    /**
     * 取得作廢發票字軌號碼
     * 
     */
    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }
    
    /**
     * 設定作廢發票開立日期
     * 
     * @param invoiceDate
     *            格式yyyy-MM-dd
     */
    public void setInvoiceDate(Date invoiceDate) {
        // Null clears the field. Otherwise the Date becomes the GatewayUtil.getFormatDateTime text
        // for yyyy-MM-dd, a pattern with no time fields, so the time of day is not kept.
        this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得作廢發票開立日期
     * 
     * @return 日期
     */
    public Date getInvoiceDate() {
        try {
            // Parses with the same pattern the setter wrote. A ParseException is swallowed and the
            // caller gets null instead.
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
     * @param cancelDate
     *            格式yyyy-MM-dd
     */
    public void setCancelDate(Date cancelDate) {
        // Only the day is stored here. The time of day has to come through setCancelTime, because
        // getCancelDate rebuilds one moment from both strings.
        this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得作廢日期
     * 
     * @return 日期
     */
    public Date getCancelDate() {
        try {
            // GatewayUtil.parserTime gets the date text and the time text, each with its pattern,
            // and forms one Date. A ParseException gives null, which also leaves
            // getInvoiceIdentifier without a key.
            return GatewayUtil.parserTime(this.cancelDate, "yyyy-MM-dd", this.cancelTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * 設定作廢時間
     * 
     * @param cancelTime
     *            格式HH:mm:ss
     */
    public void setCancelTime(Date cancelTime) {
        // Only the HH:mm:ss text is kept, so the argument's calendar day is dropped; the day comes
        // from cancelDate when the two are read back.
        this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }
    
    /**
     * 取得作廢時間
     * 
     * @return 時間
     */
    public Date getCancelTime() {
        // Returns the same combined date-and-time Date as getCancelDate, not a time-only value.
        return getCancelDate();
    }
    
    /**
     * 設定退貨需折讓證明單號
     * 
     * @param returnTaxDocumentNumber
     * 
     */
    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber = returnTaxDocumentNumber;
    }
    
    /**
     * 取得退貨需折讓證明單號
     * 
     */
    public String getReturnTaxDocumentNumber() {
        return returnTaxDocumentNumber;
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

    /**
     * The seller identifier is reported as the from side, and getToBan reports the buyer
     * identifier.
     */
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
    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * 設定作廢原因
     * 
     * @param cancelReason
     * 
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
    
    public String getInvoiceIdentifier() {
        // A blank or null cancelled number returns null rather than a key without its number.
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        
        // Unparseable stored date or time text also ends here with null.
        if (getCancelDate() == null) {
            return null;
        }
        StringBuilder identifier = new StringBuilder();
        // The class name goes first so that keys from different message classes stay apart. For
        // example, number AB12345678 gives a key starting C0501AB12345678.
        identifier.append(this.getClass().getSimpleName());
        identifier.append(getCancelInvoiceNumber());
        // getCancelDate parses the stored text a second time here, and the text
        // GatewayUtil.getDate returns for that Date ends the key.
        identifier.append(GatewayUtil.getDate(getCancelDate()));
        return identifier.toString();
    }
}
