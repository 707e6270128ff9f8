/*
 * The v2.6 A0201 payload for cancelling an invoice. It carries the cancelled invoice number, that
 * invoice's date, buyer and seller ids, a cancel date and time, a return tax document number and a
 * remark. Like A0102, it holds each date both as an XStream-written DateType and as an omitted
 * yyyyMMdd string, and each setter keeps the two in step. Each getter passes both through
 * V26MsgUtil.getDate before returning, and a parse failure gives null. The XML-mapped fields are
 * protected, but the text copies are private, so a subclass that writes a DateType field directly
 * skips the text sync.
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

@DataObjectAble
public class A0201 extends V26EINVPayload {

    private static final long serialVersionUID = 2526247690585449369L;

    @XStreamAlias("CancelInvoiceNumber")
    protected String cancelInvoiceNumber;
    /**
     * Left out of the XML. It is the text twin of invoiceDate and is reached only through the
     * accessors.
     */
    @XStreamOmitField
    private String aDInvoiceDate;
    @XStreamAlias("InvoiceDate")
    protected DateType invoiceDate;
    @XStreamAlias("BuyerId")
    protected String buyerId;
    @XStreamAlias("SellerId")
    protected String sellerId;
    @XStreamOmitField
    private String aDCancelDate;
    @XStreamAlias("CancelDate")
    protected DateType cancelDate;
    @XStreamAlias("CancelTime")
    protected String cancelTime;
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    protected String returnTaxDocumentNumber;
    @ChineseField
    @XStreamAlias("Remark")
    protected String remark;

    public A0201() {
        super(A0201.class.getSimpleName(), "2.6");
    }

    public String getCancelInvoiceNumber() {
        return this.cancelInvoiceNumber;
    }

    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber=cancelInvoiceNumber;
    }

    /**
     * Updates the text copy from both forms, then parses it as yyyyMMdd. Text that does not fit
     * that pattern yields null.
     */
    public Date getADInvoiceDate() {
        try {
            this.aDInvoiceDate = V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Null clears both forms together. A non-null date is written as yyyyMMdd text and converted
     * to a DateType, so later getters agree.
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        if (aDInvoiceDate != null) {
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
        } else {
            this.aDInvoiceDate = null;
            this.invoiceDate = null;
        }
    }

    public DateType getInvoiceDate() {
        // Rebuilds and stores the DateType from V26MsgUtil.getDate, so this getter can overwrite
        // the field as a side effect.
        this.invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // Sets the text twin from the incoming value before storing it, keeping both forms on the
        // same day.
        this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    public String getBuyerId() {
        return this.buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
    }

    /**
     * Uses the same reconcile-then-parse steps as getADInvoiceDate, applied to the cancel date
     * pair.
     */
    public Date getADCancelDate() {
        try {
            this.aDCancelDate = V26MsgUtil.getDate(this.cancelDate, this.aDCancelDate);
            return GatewayUtil.parserDate(this.aDCancelDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Null clears both cancel-date forms together. The two assignments do not depend on each
     * other, so their order does not matter.
     */
    public void setADCancelDate(Date aDCancelDate) {
        if (aDCancelDate != null) {
            this.cancelDate = V26MsgUtil.toV26Date(aDCancelDate);
            this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
        } else {
            this.cancelDate = null;
            this.aDCancelDate = null;
        }
    }

    /**
     * Like getInvoiceDate, this replaces cancelDate with the rebuilt value on each call.
     */
    public DateType getCancelDate() {
        this.cancelDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.cancelDate, this.aDCancelDate));
        return this.cancelDate;
    }

    public void setCancelDate(DateType cancelDate) {
        this.aDCancelDate = V26MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
        this.cancelDate = cancelDate;
    }

    /**
     * The cancel time is stored as HH:mm:ss text, so any date part is lost, and text that fails to
     * parse gives null.
     */
    public Date getCancelTime() {
        try {
            return GatewayUtil.parserDate(this.cancelTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Keeps only the time of day as HH:mm:ss; null clears the stored text.
     */
    public void setCancelTime(Date cancelTime) {
            this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    public String getReturnTaxDocumentNumber() {
        return this.returnTaxDocumentNumber;
    }

    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber=returnTaxDocumentNumber;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark=remark;
    }

    /**
     * A cancellation runs from the seller to the buyer, the opposite direction from A0102.
     */
    @Override
    public String getFromBan() {
        return this.sellerId;
    }

    @Override
    public String getToBan() {
        return this.buyerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
