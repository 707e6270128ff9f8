/*
 * Holds a version 2.6 message that XStream maps to XML under the field aliases: a cancelled
 * invoice number, buyer and seller IDs, an invoice date, a receive date and time, and a remark.
 * Each date is stored twice, as a serialized DateType and as a yyyyMMdd string that XStream omits.
 * Every date setter writes both forms, and every date getter first rebuilds its own form from both
 * through V26MsgUtil, so the pair stays in step.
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
 * 發票註銷訊息
 */
@DataObjectAble
public class A0202 extends V26EINVPayload {

    /**
     * Changing this value makes A0202 objects saved earlier with Java serialization fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2475325499030473905L;

    /**
     * 註銷發票號碼
     */
    @XStreamAlias("CancelInvoiceNumber")
    private String cancelInvoiceNumber;

    /**
     * 原開立發票日期
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * XStream writes only this DateType, as InvoiceDate; the yyyyMMdd string above is skipped by
     * XStream and serves the Date accessors.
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
     * 接收註銷訊息日期
     */
    @XStreamOmitField
    private String aDReceiveDate;

    @XStreamAlias("ReceiveDate")
    private DateType receiveDate;

    /**
     * 接收註銷訊息時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    @XStreamAlias("ReceiveTime")
    private String receiveTime;

    /**
     * 註銷原因
     * 說明註銷原因
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0202() {
        // Passes the simple class name and the version string to the base class, so renaming the
        // class changes the name it receives.
        super(A0202.class.getSimpleName(), "2.6");
    }

    @Override
    public String getFromBan() {
        // The buyer is reported as sender and the seller as receiver for this message.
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
     * 註銷發票號碼
     */
    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    /**
     * 註銷發票號碼
     */
    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }

    /**
     * 原開立發票日期
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        if (aDInvoiceDate != null) {
            // Both forms come from the same Date, so they agree; a null Date clears both instead
            // of leaving one stale.
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
        } else {
            this.aDInvoiceDate = null;
            invoiceDate = null;
        }
    }

    /**
     * 原開立發票日期
     */
    public Date getADInvoiceDate() {
        try {
            // The result of V26MsgUtil.getDate is written back to the string field, so this getter
            // changes state; the string is then parsed with the setter's yyyyMMdd pattern.
            aDInvoiceDate = V26MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            // A string that fails to parse yields null rather than an exception.
            return null;
        }
    }

    /**
     * 原開立發票日期
     */
    public DateType getInvoiceDate() {
        // Rebuilds the DateType from both forms and keeps it, so a date given only through
        // setADInvoiceDate still comes back here.
        invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }

    /**
     * 原開立發票日期
     */
    public void setInvoiceDate(DateType invoiceDate) {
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
     * 接收註銷訊息日期
     */
    public Date getADReceiveDate() {
        try {
            aDReceiveDate = V26MsgUtil.getDate(receiveDate, aDReceiveDate);
            return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 接收註銷訊息日期
     */
    public void setADReceiveDate(Date aDReceiveDate) {
        if (aDReceiveDate != null) {
            this.receiveDate = V26MsgUtil.toV26Date(aDReceiveDate);
            this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
        } else {
            this.receiveDate = null;
            this.aDReceiveDate = null;
        }
    }

    /**
     * 接收註銷訊息日期
     */
    public DateType getReceiveDate() {
        receiveDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(receiveDate, aDReceiveDate));
        return receiveDate;
    }

    /**
     * 接收註銷訊息日期
     */
    public void setReceiveDate(DateType receiveDate) {
        this.aDReceiveDate = V26MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
        this.receiveDate = receiveDate;
    }

    /**
     * 接收註銷訊息時間
     */
    public Date getReceiveTime() {
        try {
            // Parses the stored 24-hour HH:mm:ss text; text that does not match gives null.
            return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 接收註銷訊息時間
     */
    public void setReceiveTime(Date receiveTime) {
        // Keeps only the clock time, so a Date at 14:05:00 is stored as "14:05:00" and its day is
        // lost; null clears the field.
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    /**
     * 註銷原因
     * 說明註銷原因
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 註銷原因
     * 說明註銷原因
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
