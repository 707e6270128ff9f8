/*
 * Models an invoice cancellation message whose XStream fields include the cancelled invoice
 * number, buyer and seller IDs, and Chinese-text return document number and remark. The invoice
 * date and cancel date are each kept twice: a serialized DateType and a yyyyMMdd string marked
 * XStreamOmitField. The setters fill both fields together, and the getters reconcile the pair
 * through V28MsgUtil.getDate and write the result back, so reading changes state. The cancel time
 * is stored as HH:mm:ss text and exposed as Date, and the explicit accessors stop Lombok
 * generating its own under these names.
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

import lombok.Getter;
import lombok.Setter;

/**
 * 作廢發票資料
 *
 */
@DataObjectAble
@Getter@Setter
public class A0201 extends V28EINVPayload {

    private static final long serialVersionUID = 2528247690585449369L;

    @XStreamAlias("CancelInvoiceNumber")
    protected String cancelInvoiceNumber;
    /**
     * This is an unserialized yyyyMMdd twin of invoiceDate that exists only while the object is in
     * memory.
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

    /**
     * 作廢發票資料
     */
    public A0201() {
        super(A0201.class.getSimpleName(), "2.8");
    }

    public Date getADInvoiceDate() {
        try {
            // The string copy is refreshed from both fields before it is parsed as yyyyMMdd; a
            // ParseException becomes null.
            aDInvoiceDate = V28MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * A null argument clears both the text and the DateType together.
     */
    public void setADInvoiceDate(Date adInvoiceDate) {
        if (adInvoiceDate != null) {
            aDInvoiceDate = GatewayUtil.getFormatDateTime(adInvoiceDate, "yyyyMMdd");
            invoiceDate = V28MsgUtil.toV28Date(adInvoiceDate);
        } else {
            aDInvoiceDate = null;
            invoiceDate = null;
        }
    }

    public DateType getInvoiceDate() {
        // The DateType is rebuilt from the reconciled string and stored, so the caller may get a
        // different instance than the one set.
        invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }

    public void setInvoiceDate(DateType date) {
        // Converting first keeps the string twin matching the DateType that is being stored.
        aDInvoiceDate = V28MsgUtil.toJavaDate(date, "yyyyMMdd");
        invoiceDate = date;
    }

    public Date getADCancelDate() {
        try {
            // This is the same reconcile-then-parse step as for the invoice date, applied to the
            // cancel-date pair.
            aDCancelDate = V28MsgUtil.getDate(cancelDate, aDCancelDate);
            return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setADCancelDate(Date adCancelDate) {
        if (adCancelDate != null) {
            cancelDate = V28MsgUtil.toV28Date(adCancelDate);
            aDCancelDate = GatewayUtil.getFormatDateTime(adCancelDate, "yyyyMMdd");
        } else {
            cancelDate = null;
            aDCancelDate = null;
        }
    }

    public DateType getCancelDate() {
        // The cancel-date DateType is regenerated from the reconciled text on each read.
        cancelDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(cancelDate, aDCancelDate));
        return cancelDate;
    }

    public void setCancelDate(DateType date) {
        aDCancelDate = V28MsgUtil.toJavaDate(date, "yyyyMMdd");
        cancelDate = date;
    }

    public Date getCancelTime() {
        try {
            return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * Only the HH:mm:ss part of the argument is kept, and null clears the text.
     */
    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    @Override
    public String getFromBan() {
        // The seller is the from side and the buyer the to side, the reverse of A0102 and A0202.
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
}
