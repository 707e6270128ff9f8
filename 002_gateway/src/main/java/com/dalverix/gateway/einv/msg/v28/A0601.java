/*
 * Holds the fields of a rejected-invoice message and maps them to XML elements through XStream
 * aliases. The invoice date and the reject date are each kept as a DateType that XStream writes
 * and as a yyyyMMdd string that XStream omits. Setters write both forms, while getters rebuild one
 * from the other through V28MsgUtil and store the result, so reading can change the object. The
 * reject time is held as HH:mm:ss text. The buyer id is reported as the sender and the seller id
 * as the receiver.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 退回發票訊息，由購買人送給銷售人
 */
@DataObjectAble
public class A0601 extends V28EINVPayload {

    private static final long serialVersionUID = -1441546743068012032L;

    /**
     * 退回發票號碼
     */
    @XStreamAlias("RejectInvoiceNumber")
    private String rejectInvoiceNumber;
    
    /**
     * 發票日期 (yyyyMMdd)
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * 發票日期
     */
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;
    
    /**
     * 購買人統一編號
     */
    @XStreamAlias("BuyerId")
    private String buyerId;

    /**
     * 銷售人統一編號
     */
    @XStreamAlias("SellerId")
    private String sellerId;

    /**
     * 退回日期 (yyyyMMdd)
     */
    @XStreamOmitField
    private String aDRejectDate;
    
    /**
     * 退回日期
     */
    @XStreamAlias("RejectDate")
    private DateType rejectDate;
    
    /**
     * 退回時間
     */
    @XStreamAlias("RejectTime")
    private String rejectTime;
    
    /**
     * 退回原因
     */
    @ChineseField
    @XStreamAlias("RejectReason")
    private String rejectReason;
    
    /**
     * 備註說明
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0601() {
        // A0601.class is used instead of getClass(), so the name passed to V28EINVPayload stays
        // A0601 for every instance.
        super(A0601.class.getSimpleName(), "2.8");
    }

    /**
     * @return the rejectInvoiceNumber
     */
    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    /**
     * @param rejectInvoiceNumber the rejectInvoiceNumber to set
     */
    public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
        this.rejectInvoiceNumber = rejectInvoiceNumber;
    }

    public void setADInvoiceDate(Date aDInvoiceDate) {
        // The invoice date is written in both forms from the same Date: a yyyyMMdd string and a
        // DateType.
        this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,"yyyyMMdd");
        this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
    }
    
    public Date getADInvoiceDate() {
        try {
            // The string returned by V28MsgUtil.getDate from both forms is cached, then parsed as
            // yyyyMMdd. A ParseException returns null.
            this.aDInvoiceDate = V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public DateType getInvoiceDate() {
        // The DateType is refreshed from getDate's result and written back each time it is read.
        this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // The string twin is derived first so that it matches the DateType stored next.
        this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    /**
     * @return the buyerId
     */
    public String getBuyerId() {
        return buyerId;
    }

    /**
     * @param buyerId the buyerId to set
     */
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * @return the sellerId
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * @param sellerId the sellerId to set
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * @return the rejectDate
     */
    public Date getADRejectDate() {
        try {
            // This mirrors the invoice-date getter for the reject date: the derived string is
            // cached, then parsed, and a ParseException gives null.
            this.aDRejectDate = V28MsgUtil.getDate(this.rejectDate, this.aDRejectDate);
            return GatewayUtil.parserDate(this.aDRejectDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param aDRejectDate the rejectDate to set
     */
    public void setADRejectDate(Date aDRejectDate) {
        // Both reject-date forms are set from the one Date, with the DateType written first.
        this.rejectDate = V28MsgUtil.toV28Date(aDRejectDate);
        this.aDRejectDate = GatewayUtil.getFormatDateTime(aDRejectDate,"yyyyMMdd");
    }
    
    public DateType getRejectDate() {
        // The DateType is rebuilt from the string that getDate yields and kept before it is
        // returned.
        this.rejectDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.rejectDate, this.aDRejectDate));
        return this.rejectDate;
    }

    public void setRejectDate(DateType rejectDate) {
        // The omitted yyyyMMdd field is derived from the incoming DateType so the two forms agree.
        this.aDRejectDate = V28MsgUtil.toJavaDate(rejectDate, "yyyyMMdd");
        this.rejectDate = rejectDate;
    }

    /**
     * @return the rejectTime
     */
    public Date getRejectTime() {
        try {
            // The HH:mm:ss text parses back to a Date holding only the time of day; a
            // ParseException gives null.
            return GatewayUtil.parserDate(this.rejectTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param rejectTime the rejectTime to set
     */
    public void setRejectTime(Date rejectTime) {
        // Only the hour, minute and second are kept, as two-digit 24-hour fields such as 09:05:07.
        this.rejectTime = GatewayUtil.getFormatDateTime(rejectTime,  "HH:mm:ss");
    }

    /**
     * @return the rejectReason
     */
    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * @param rejectReason the rejectReason to set
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The buyer id is returned as the sending party, and getToBan returns the seller id as the
     * receiving one.
     */
    @Override
    public String getFromBan() {
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    /**
     * No invoice identifier is reported for this message, so callers get null.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
