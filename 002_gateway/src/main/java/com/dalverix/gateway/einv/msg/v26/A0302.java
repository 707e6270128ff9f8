/*
 * Holds a version 2.6 message that XStream maps to XML under the field aliases, carrying an
 * invoice number, buyer and seller IDs, the invoice date, a receive date and time, and a remark.
 * Each date is stored as a serialized DateType plus a yyyyMMdd string that XStream omits. The
 * setters write both forms from one value, and the getters rebuild their form from both through
 * V26MsgUtil. Routing reports the seller as sender and the buyer as receiver.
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
 * 發票註銷拒收訊息
 */
@DataObjectAble
public class A0302 extends V26EINVPayload {

    /**
     * Changing this value stops A0302 objects saved earlier with Java serialization from
     * deserializing.
     */
    private static final long serialVersionUID = 4999338107052102431L;

    /**
     * 註銷發票號碼
     */
    @XStreamAlias("RejectInvoiceNumber")
    private String rejectInvoiceNumber;

    /**
     * 原開立發票日期
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * XStream writes only this DateType, as InvoiceDate; the omitted string above backs the Date
     * accessors.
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
     * 拒收註銷訊息日期
     */
    @XStreamOmitField
    private String aDReceiveDate;

    @XStreamAlias("ReceiveDate")
    private DateType receiveDate;

    /**
     * 拒收註銷訊息時間
     */
    @XStreamAlias("ReceiveTime")
    private String receiveTime;

    /**
     * 拒絕註銷原因
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0302() {
        // Gives the base class the simple class name and the version string; renaming the class
        // changes that name.
        super(A0302.class.getSimpleName(), "2.6");
    }

    @Override
    public String getFromBan() {
        // The direction is reversed from A0202 and A0301: here the seller sends and the buyer
        // receives.
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }

    /**
     * 註銷發票號碼
     */
    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    /**
     * 註銷發票號碼
     */
    public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
        this.rejectInvoiceNumber = rejectInvoiceNumber;
    }

    /**
     * 原開立發票日期
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        // Both forms come from one Date, so they match; a null Date clears both together.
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
            // Writes the reconciled string from V26MsgUtil.getDate back into the field, then
            // parses it as yyyyMMdd; a string that fails to parse gives null rather than an
            // exception.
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
        // Derives the string mirror from the incoming DateType before storing the DateType, so the
        // Date getter sees the new value.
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
     * 拒收註銷訊息日期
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
     * 拒收註銷訊息日期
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
     * 拒收註銷訊息日期
     */
    public DateType getReceiveDate() {
        // Rebuilds the DateType from both forms and keeps it, so a date set only as a Date is
        // still returned here.
        receiveDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(receiveDate, aDReceiveDate));
        return receiveDate;
    }

    /**
     * 拒收註銷訊息日期
     */
    public void setReceiveDate(DateType receiveDate) {
        this.aDReceiveDate = V26MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
        this.receiveDate = receiveDate;
    }

    /**
     * 拒收註銷訊息時間
     */
    public Date getReceiveTime() {
        try {
            // Parses the stored 24-hour HH:mm:ss text and returns null when it does not match.
            return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 拒收註銷訊息時間
     */
    public void setReceiveTime(Date receiveTime) {
        // Keeps only the clock time, so a Date at 07:00:59 is stored as "07:00:59"; the day is
        // lost, and null clears the field.
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    /**
     * 拒絕註銷原因
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 拒絕註銷原因
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
