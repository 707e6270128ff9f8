/*
 * Carries one allowance cancellation record as flat strings, which XStream and Jackson map under
 * the aliased names. Date setters store yyyy-MM-dd or HH:mm:ss text, and getters parse it back,
 * returning null on a ParseException. The cancel date and time are kept in separate fields but
 * come back as one Date. getInvoiceIdentifier joins that Date with the class name and the
 * cancelled allowance number into a key; getFromBan and getToBan give the seller and buyer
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
 * 作廢折讓單電子檔案
 */
@DataObjectAble
public class D0501 extends EINVPayload {
    private static final long serialVersionUID = 4959871218501333750L;
    
    //作廢折讓證明單號碼
    @XStreamAlias("CancelAllowanceNumber")
    @JsonProperty("CancelAllowanceNumber")
    private String cancelAllowanceNumber;
    
    //作廢折讓證明單開立日期
    @XStreamAlias("AllowanceDate")
    @JsonProperty("AllowanceDate")
    private String allowanceDate;
    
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
    
    //備註說明
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;
    
    public D0501() {
        // Passes the simple name D0501 and the string 3.0 to the EINVPayload constructor.
        super(D0501.class.getSimpleName(), "3.0");
    }
    
    /**
     * 設定作廢折讓字軌號碼
     * 
     * @param cancelAllowanceNumber
     * 
     */
    public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
        this.cancelAllowanceNumber = cancelAllowanceNumber;
    }
    
    /**
     * 取得作廢折讓字軌號碼
     * 
     */
    public String getCancelAllowanceNumber() {
        return cancelAllowanceNumber;
    }
    
    /**
     * 設定折讓證明單開立日期
     * 
     * @param allowanceDate
     *           格式yyyy-MM-dd
     */
    public void setAllowanceDate(Date allowanceDate) {
        // A null argument clears the field. Otherwise only the yyyy-MM-dd text is stored, so any
        // time of day is dropped.
        this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得折讓證明單開立日期
     * 
     * @return 日期
     */
    public Date getAllowanceDate() {
        try {
            // Parses with the setter's pattern. A ParseException is swallowed and null is
            // returned.
            return GatewayUtil.parserDate(this.allowanceDate, "yyyy-MM-dd");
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
     * @return 買受人統一編號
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
     * @return 賣方統一編號
     */
    public String getSellerId() {
        return sellerId;
    }
    
    /**
     * 設定作廢日期
     * 
     * @param cancelDate
     *          格式yyyy-MM-dd
     */
    public void setCancelDate(Date cancelDate) {
        // Only the day is stored; setCancelTime must supply the time that getCancelDate joins to
        // it.
        this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyy-MM-dd") : null;
    }
    
    /**
     * 取得作廢日期
     * 
     * @return 日期
     */
    public Date getCancelDate() {
        try {
            // The date and time strings, each with its pattern, go to GatewayUtil.parserTime to
            // form one Date. A ParseException gives null, and getInvoiceIdentifier then has no key
            // to build.
            return GatewayUtil.parserTime(this.cancelDate, "yyyy-MM-dd", this.cancelTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * 設定作廢時間
     * 
     * @param cancelTime
     *          格式HH:mm:ss
     */
    public void setCancelTime(Date cancelTime) {
        // Only the HH:mm:ss text of the argument is kept; its calendar day is replaced by
        // cancelDate when the two are read back.
        this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }
    
    /**
     * 取得作廢時間
     * 
     * @return 時間
     */
    public Date getCancelTime() {
        // Returns the same combined Date as getCancelDate, not a time-only value.
        return getCancelDate();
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
     * @return 備註
     */
    public String getRemark() {
        return remark;
    }
    
    public String getFromBan() {
        // Reports the seller identifier as the from side; getToBan reports the buyer identifier.
        return this.sellerId;
    }
    
    public String getToBan() {
        return this.buyerId;
    }
    
    public String getInvoiceIdentifier() {
        // Returns null when the cancelled allowance number is blank or null, so no key is built
        // without it.
        if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
            return null;
        }
        
        // Null here also covers stored date or time text that fails to parse.
        if (getCancelDate() == null) {
            return null;
        }
        
        StringBuilder identifier = new StringBuilder();
        // The class name leads, then the allowance number. For example, AB12345678 gives a key
        // starting D0501AB12345678, and the GatewayUtil.getDate text of the cancel date ends it.
        identifier.append(this.getClass().getSimpleName());
        identifier.append(getCancelAllowanceNumber());
        identifier.append(GatewayUtil.getDate(getCancelDate()));
        return identifier.toString();
    }
}
