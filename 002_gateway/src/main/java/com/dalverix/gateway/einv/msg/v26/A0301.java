/*
 * Holds a version 2.6 message, mapped to XML by XStream under the field aliases, that carries a
 * rejected invoice number, buyer and seller IDs, the invoice date, a reject date and time, a
 * reason and a remark. Each date is kept both as a serialized DateType and as a yyyyMMdd string
 * that XStream omits. Setters fill both forms from one value, and getters rebuild their form from
 * both through V26MsgUtil before returning. The buyer is reported as sender and the seller as
 * receiver.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 拒收發票訊息
 */
@DataObjectAble
public class A0301 extends V26EINVPayload {

    /**
     * Changing this value breaks deserialization of A0301 objects saved earlier with Java
     * serialization.
     */
    private static final long serialVersionUID = -1441546743068012032L;

    /**
     * 拒收發票號碼
     */
    @XStreamAlias("RejectInvoiceNumber")
    private String rejectInvoiceNumber;

    /**
     * 原開立發票日期
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * XStream writes only this DateType, as InvoiceDate; the omitted string above mirrors it for
     * the Date accessors.
     */
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;

    /**
     * 買方營業人統一編號
     */
    @XStreamAlias("BuyerId")
    private String buyerId;

    /**
     * 賣方營業人統一編號
     */
    @XStreamAlias("SellerId")
    private String sellerId;

    /**
     * 拒收日期
     */
    @XStreamOmitField
    private String aDRejectDate;

    /**
     * Serialized as RejectDate; its yyyyMMdd mirror above is not written.
     */
    @XStreamAlias("RejectDate")
    private DateType rejectDate;

    /**
     * 拒收時間
     */
    @XStreamAlias("RejectTime")
    private String rejectTime;

    /**
     * 拒收原因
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
        // The base class receives the simple class name and the version string, so a class rename
        // changes that name.
        super(A0301.class.getSimpleName(), "2.6");
    }

    @Override
    public String getFromBan() {
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }

    /**
     * 拒收發票號碼
     */
    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    /**
     * 拒收發票號碼
     */
    public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
        this.rejectInvoiceNumber = rejectInvoiceNumber;
    }

    /**
     * 原開立發票日期
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        // A null Date clears both forms together; otherwise both come from the same Date, so they
        // agree.
        if (aDInvoiceDate != null) {
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
        } else {
            this.aDInvoiceDate = null;
            this.invoiceDate = null;
        }
    }

    /**
     * 原開立發票日期
     */
    public Date getADInvoiceDate() {
        try {
            // Stores the reconciled string from V26MsgUtil.getDate back in the field before
            // parsing it with yyyyMMdd, so reading this getter also updates state; a parse failure
            // returns null.
            aDInvoiceDate = V26MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 原開立發票日期
     */
    public DateType getInvoiceDate() {
        invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }

    /**
     * 原開立發票日期
     */
    public void setInvoiceDate(DateType invoiceDate) {
        // The string mirror is derived from the incoming DateType before the DateType is stored,
        // which keeps the two forms matched.
        this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    /**
     * 買方營業人統一編號
     */
    public String getBuyerId() {
        return buyerId;
    }

    /**
     * 買方營業人統一編號
     */
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * 賣方營業人統一編號
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * 賣方營業人統一編號
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 拒收日期
     */
    public Date getADRejectDate() {
        try {
            aDRejectDate = V26MsgUtil.getDate(rejectDate, aDRejectDate);
            return GatewayUtil.parserDate(aDRejectDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 拒收日期
     */
    public void setADRejectDate(Date aDRejectDate) {
        if (aDRejectDate != null) {
            this.rejectDate = V26MsgUtil.toV26Date(aDRejectDate);
            this.aDRejectDate = GatewayUtil.getFormatDateTime(aDRejectDate, "yyyyMMdd");
        } else {
            this.rejectDate = null;
            this.aDRejectDate = null;
        }
    }

    /**
     * 拒收日期
     */
    public DateType getRejectDate() {
        // Rebuilds the DateType from both forms and keeps it, so a reject date given only through
        // setADRejectDate still appears here.
        rejectDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(rejectDate, aDRejectDate));
        return rejectDate;
    }

    /**
     * 拒收日期
     */
    public void setRejectDate(DateType rejectDate) {
        this.aDRejectDate = V26MsgUtil.toJavaDate(rejectDate, "yyyyMMdd");
        this.rejectDate = rejectDate;
    }

    /**
     * 拒收時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    public Date getRejectTime() {
        try {
            // Parses the stored HH:mm:ss text; text that does not match returns null.
            return GatewayUtil.parserDate(rejectTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 拒收時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    public void setRejectTime(Date rejectTime) {
        // Only the 24-hour clock time is kept, so a Date at 18:45:07 is stored as "18:45:07" and
        // its day is dropped; null clears the field.
        this.rejectTime = rejectTime != null ? GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss") : null;
    }

    /**
     * 拒收原因
     */
    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * 拒收原因
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * 備註
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 備註
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
