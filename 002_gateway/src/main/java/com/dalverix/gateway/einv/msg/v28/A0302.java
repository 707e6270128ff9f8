/*
 * Holds the fields of a returned-invoice receipt confirmation and maps them to XML elements
 * through XStream aliases. The invoice date and the receive date are each kept both as a DateType
 * that XStream writes and as a yyyyMMdd string that XStream omits. Setters fill both forms, and
 * getters rebuild one from the other through V28MsgUtil and write it back, so a read can change
 * the fields. The receive time is held as HH:mm:ss text. Unlike the reject message, the seller id
 * is reported as the sender and the buyer id as the receiver.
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
 * 退回發票接收確認訊息，由銷售人送給購買人
 */
@DataObjectAble
public class A0302 extends V28EINVPayload {

    private static final long serialVersionUID = 4999338107052102431L;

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
     * 接收日期 (yyyyMMdd)
     */
    @XStreamOmitField
    private String aDReceiveDate;

    /**
     * 接收日期
     */
    @XStreamAlias("ReceiveDate")
    private DateType receiveDate;

    /**
     * 接收時間
     */
    @XStreamAlias("ReceiveTime")
    private String receiveTime;

    /**
     * 備註
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0302() {
        // A0302.class is used instead of getClass(), so the name given to V28EINVPayload stays
        // A0302 even for a subclass instance.
        super(A0302.class.getSimpleName(), "2.8");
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
        // Both date forms are filled from one Date, and null clears both, so neither form is left
        // behind on its own.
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
            // The string chosen by V28MsgUtil.getDate from both forms is cached and then parsed as
            // yyyyMMdd. A ParseException returns null.
            this.aDInvoiceDate = V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public DateType getInvoiceDate() {
        // The DateType is refreshed from getDate's result on every read and stored back before it
        // is returned.
        this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.invoiceDate,
                this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // The string twin is derived first so that it matches the DateType being stored.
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
     * @return the receiveDate
     */
    public Date getADReceiveDate() {
        try {
            // This follows the invoice-date getter for the receive date: the derived string is
            // cached, then parsed, and a ParseException gives null.
            this.aDReceiveDate = V28MsgUtil.getDate(this.receiveDate, this.aDReceiveDate);
            return GatewayUtil.parserDate(this.aDReceiveDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param aDReceiveDate
     *            the receiveDate to set
     */
    public void setADReceiveDate(Date aDReceiveDate) {
        // The receive date is kept in both forms, and a null argument clears both.
        if (aDReceiveDate != null) {
            this.receiveDate = V28MsgUtil.toV28Date(aDReceiveDate);
            this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
        } else {
            this.receiveDate = null;
            this.aDReceiveDate = null;
        }
    }

    public DateType getReceiveDate() {
        // The DateType is rebuilt from the string derived by getDate, so it reflects whichever
        // form was last set.
        this.receiveDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.receiveDate,
                this.aDReceiveDate));
        return this.receiveDate;
    }

    public void setReceiveDate(DateType receiveDate) {
        // The omitted yyyyMMdd field is updated before the DateType so the two stay in step.
        this.aDReceiveDate = V28MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
        this.receiveDate = receiveDate;
    }

    /**
     * @return the receiveTime
     */
    public Date getReceiveTime() {
        try {
            // The HH:mm:ss text parses back to a Date carrying only the time of day; a
            // ParseException gives null.
            return GatewayUtil.parserDate(this.receiveTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param receiveTime
     *            the receiveTime to set
     */
    public void setReceiveTime(Date receiveTime) {
        // Null is kept as null. Any other Date is reduced to two-digit 24-hour hour, minute and
        // second, such as 09:05:07.
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime,
                "HH:mm:ss") : null;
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
     * The direction is the reverse of A0301: the seller id is the sender, and getToBan gives the
     * buyer id.
     */
    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    /**
     * This message carries no invoice identifier for V28EINVPayload, so it always answers null.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
