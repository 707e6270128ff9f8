/*
 * Holds the fields of a rejected-invoice message and maps each one to an XML element through
 * XStream aliases. Each of the two dates is kept twice: as a DateType field that XStream writes,
 * and as a yyyyMMdd string that XStream skips. Setters fill both forms. Getters rebuild one form
 * from the other through V28MsgUtil and store the result back, so reading a date can change the
 * object. The reject time is held only as HH:mm:ss text and is exposed as a Date. The buyer id is
 * reported as the sender and the seller id as the receiver.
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
public class A0301 extends V28EINVPayload {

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
     * 備註
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0301() {
        // A0301.class is used instead of getClass(), so the name passed to V28EINVPayload stays
        // A0301 even for a subclass instance.
        super(A0301.class.getSimpleName(), "2.8");
    }

    /**
     * @return the rejectInvoiceNumber
     */
    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    /**
     * @param rejectInvoiceNumber
     *            the rejectInvoiceNumber to set
     */
    public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
        this.rejectInvoiceNumber = rejectInvoiceNumber;
    }


    public void setADInvoiceDate(Date aDInvoiceDate) {
        // A non-null Date fills both forms of the invoice date. Null clears both, so the getters
        // find no leftover half to rebuild from.
        if (aDInvoiceDate != null) {
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
        } else {
            this.aDInvoiceDate = null;
            this.invoiceDate = null;
        }
    }
    
    public Date getADInvoiceDate() {
        try {
            // V28MsgUtil.getDate is given both the DateType and the cached string, and its result
            // is cached before parsing. A ParseException returns null instead of propagating to
            // the caller.
            this.aDInvoiceDate = V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public DateType getInvoiceDate() {
        // The DateType is rebuilt from the string that getDate yields and stored back on every
        // read, so it follows whichever form was last filled.
        this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.invoiceDate,
                this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // The string form is derived before the DateType is stored, so both fields describe the
        // same day.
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
     * @param buyerId
     *            the buyerId to set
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
     * @param sellerId
     *            the sellerId to set
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * @return the rejectDate
     */
    public Date getADRejectDate() {
        try {
            // This does the same as the invoice-date getter, for the reject date; a ParseException
            // gives null.
            this.aDRejectDate = V28MsgUtil.getDate(this.rejectDate, this.aDRejectDate);
            return GatewayUtil.parserDate(this.aDRejectDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param aDRejectDate
     *            the rejectDate to set
     */
    public void setADRejectDate(Date aDRejectDate) {
        // A non-null Date fills both forms of the reject date, and null clears both.
        if (aDRejectDate != null) {
            this.rejectDate = V28MsgUtil.toV28Date(aDRejectDate);
            this.aDRejectDate = GatewayUtil.getFormatDateTime(aDRejectDate, "yyyyMMdd");
        } else {
            this.rejectDate = null;
            this.aDRejectDate = null;
        }
    }

    public DateType getRejectDate() {
        // The DateType is rebuilt from the string that getDate yields and written back before it
        // is returned.
        this.rejectDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.rejectDate,
                this.aDRejectDate));
        return this.rejectDate;
    }

    public void setRejectDate(DateType rejectDate) {
        // The yyyyMMdd twin is set first so the omitted field agrees with the DateType that
        // XStream writes.
        this.aDRejectDate = V28MsgUtil.toJavaDate(rejectDate, "yyyyMMdd");
        this.rejectDate = rejectDate;
    }

    /**
     * @return the rejectTime
     */
    public Date getRejectTime() {
        try {
            // The stored HH:mm:ss text is turned back into a Date, so only the time of day carries
            // over; a ParseException gives null.
            return GatewayUtil.parserDate(this.rejectTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param rejectTime
     *            the rejectTime to set
     */
    public void setRejectTime(Date rejectTime) {
        // Null stays null. Otherwise only hour, minute and second are kept as two-digit 24-hour
        // fields, for example 09:05:07.
        this.rejectTime =  rejectTime != null ? GatewayUtil.getFormatDateTime(rejectTime,  "HH:mm:ss") : null;
    }

    /**
     * @return the rejectReason
     */
    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * @param rejectReason
     *            the rejectReason to set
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
     * @param remark
     *            the remark to set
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
     * No invoice identifier is reported for this message, so callers of V28EINVPayload get null
     * here.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
