/*
 * Carries one invoice rejection record as flat strings, which XStream and Jackson map to elements
 * and properties under the aliased names. Date and time setters store pattern text, and the
 * getters parse it back, turning a ParseException into null. Reject date and reject time are read
 * back together as one Date. getInvoiceIdentifier combines that Date with the class name and the
 * rejected invoice number into a key, while getFromBan and getToBan give the seller and buyer
 * identifiers.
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
 * 拒絕接受發票電子檔案
 */
@DataObjectAble
public class C0601 extends EINVPayload {
    private static final long serialVersionUID = -6369836176430759770L;
    
    //拒收發票字軌號碼
    @XStreamAlias("RejectInvoiceNumber")
    @JsonProperty("RejectInvoiceNumber")
    private String rejectInvoiceNumber;
    
    //拒收發票開立日期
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
    
    //拒收日期
    @XStreamAlias("RejectDate")
    @JsonProperty("RejectDate")
    private String rejectDate;
    
    //拒收時間
    @XStreamAlias("RejectTime")
    @JsonProperty("RejectTime")
    private String rejectTime;

    //拒絕接受原因
    @ChineseField
    @XStreamAlias("RejectReason")
    @JsonProperty("RejectReason")
    private String rejectReason;
    
    //備註說明
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;
    
    public C0601() {
        // Passes the simple name C0601 and the string 3.0 to EINVPayload.
        super(C0601.class.getSimpleName(), "3.0");
    }
    
    /**
     * 設定拒收發票字軌號碼
     * 
     * @param rejectInvoiceNumber
     * 
     */
    public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
        this.rejectInvoiceNumber = rejectInvoiceNumber;
    }
    
    /**
     * 取得拒收發票字軌號碼
     * 
     */
    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }
    
    /**
     * 設定拒收發票開立日期
     * 
     * @param invoiceDate
     *            格式yyyy-MM-dd
     */
    public void setInvoiceDate(Date invoiceDate) {
        // Null clears the field. Otherwise only the text for yyyy-MM-dd is kept, so any time of
        // day in the argument is lost.
        this.invoiceDate = invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得拒收發票開立日期
     * 
     * @return 日期
     */
    public Date getInvoiceDate() {
        try {
            // Any ParseException from the stored text is swallowed and null is returned.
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
     * 設定拒收日期
     * 
     * @param rejectDate
     *            格式yyyy-MM-dd
     */
    public void setRejectDate(Date rejectDate) {
        // Only the day is stored; setRejectTime supplies the time that getRejectDate joins to it.
        this.rejectDate = rejectDate != null ? GatewayUtil.getFormatDateTime(rejectDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得拒收日期
     * 
     * @return 日期
     */
    public Date getRejectDate() {
        try {
            // GatewayUtil.parserTime receives both strings with their patterns and forms one Date.
            // On a ParseException the result is null, which also stops getInvoiceIdentifier from
            // building a key.
            return GatewayUtil.parserTime(this.rejectDate, "yyyy-MM-dd", this.rejectTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * 設定拒收時間
     * 
     * @param rejectTime
     *            格式HH:mm:ss
     */
    public void setRejectTime(Date rejectTime) {
        // Only the HH:mm:ss text is kept, so the argument's calendar day is dropped in favour of
        // rejectDate.
        this.rejectTime = rejectTime != null ? GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss") : null;
    }
    
    /**
     * 取得拒收時間
     * 
     * @return 時間
     */
    public Date getRejectTime() {
        // Returns the same combined value as getRejectDate, not a time-only Date.
        return getRejectDate();
    }
    
    /**
     * 設定拒收原因
     * 
     * @param rejectReason
     * 
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
    
    /**
     * 取得拒收原因
     * 
     */
    public String getRejectReason() {
        return rejectReason;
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

    public String getInvoiceIdentifier() {
        // A blank or null rejected number returns null rather than a key missing its number.
        if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
            return null;
        }
        
        // Null also results here from unparseable date or time text.
        if (getRejectDate() == null) {
            return null;
        }
        
        StringBuilder identifier = new StringBuilder();
        // The class name first keeps keys from different message classes apart. For example,
        // number AB12345678 gives a key starting C0601AB12345678, followed by the
        // GatewayUtil.getDate text for the reject date.
        identifier.append(this.getClass().getSimpleName());
        identifier.append(getRejectInvoiceNumber());
        identifier.append(GatewayUtil.getDate(getRejectDate()));
        return identifier.toString();
    }

}
