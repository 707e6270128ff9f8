/*
 * Models a reply to an issued invoice, in which each date lives in two fields: a DateType that
 * XStream writes out, and a yyyyMMdd string marked XStreamOmitField that is never serialized. Each
 * date setter writes both fields, and each date getter rebuilds its value from the pair through
 * V28MsgUtil.getDate and stores the result back, so the getters also change state. Times are kept
 * as HH:mm:ss text but exposed as Date. Because explicit accessors exist under these names, Lombok
 * does not generate its own for those fields.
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
 * 開立發票資料-發票資料交付回應
 *
 */
@DataObjectAble
@Getter@Setter
public class A0102 extends V28EINVPayload {

    private static final long serialVersionUID = -7384807982495488461L;

    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;
    /**
     * This is an in-memory yyyyMMdd copy of InvoiceDate that is kept beside invoiceDate.
     */
    @XStreamOmitField
    private String aDInvoiceDate;
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;
    @XStreamAlias("BuyerId")
    private String buyerId;
    @XStreamAlias("SellerId")
    private String sellerId;
    @XStreamOmitField
    private String aDReceiveDate;
    @XStreamAlias("ReceiveDate")
    private DateType receiveDate;
    @XStreamAlias("ReceiveTime")
    private String receiveTime;
    @XStreamAlias("BuyerRemark")
    private String buyerRemark;
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    /**
     * 開立發票資料-發票資料交付回應
     */
    public A0102() {
        super(A0102.class.getSimpleName(), "2.8");
    }

    /**
     * A null argument clears both copies, so neither field keeps a stale value.
     */
    public void setADInvoiceDate(Date invoiceDateAD) {
        if (invoiceDateAD != null) {
            aDInvoiceDate = GatewayUtil.getFormatDateTime(invoiceDateAD, "yyyyMMdd");
            invoiceDate = V28MsgUtil.toV28Date(invoiceDateAD);
        } else {
            aDInvoiceDate = null;
            invoiceDate = null;
        }
    }

    public Date getADInvoiceDate() {
        try {
            // The cached string is overwritten with the reconciled value before it is parsed, and
            // a ParseException becomes null.
            aDInvoiceDate = V28MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public DateType getInvoiceDate() {
        // The field is replaced by a DateType rebuilt from the reconciled string, so the object
        // returned may not be the one passed to setInvoiceDate.
        invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }

    public void setInvoiceDate(DateType date) {
        // The string copy is derived from the incoming DateType first, so both fields describe the
        // same date.
        aDInvoiceDate = V28MsgUtil.toJavaDate(date, "yyyyMMdd");
        invoiceDate = date;
    }

    public Date getADReceiveDate() {
        try {
            // This is the same reconcile-then-parse step as for the invoice date, applied to the
            // receive-date pair.
            aDReceiveDate = V28MsgUtil.getDate(receiveDate, aDReceiveDate);
            return GatewayUtil.parserDate(aDReceiveDate, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setADReceiveDate(Date receiveDateAD) {
        if (receiveDateAD != null) {
            receiveDate = V28MsgUtil.toV28Date(receiveDateAD);
            aDReceiveDate = GatewayUtil.getFormatDateTime(receiveDateAD, "yyyyMMdd");
        } else {
            receiveDate = null;
            aDReceiveDate = null;
        }
    }

    public DateType getReceiveDate() {
        // The returned object is rebuilt from the reconciled receive-date string each time, not
        // simply read.
        receiveDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(receiveDate, aDReceiveDate));
        return receiveDate;
    }

    public void setReceiveDate(DateType date) {
        aDReceiveDate = V28MsgUtil.toJavaDate(date, "yyyyMMdd");
        receiveDate = date;
    }

    public Date getReceiveTime() {
        try {
            return GatewayUtil.parserDate(receiveTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * A null argument clears the text; otherwise only hours, minutes and seconds are kept, so the
     * day of the argument is lost.
     */
    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    @Override
    public String getFromBan() {
        // The buyer is the from side and the seller the to side, the reverse of A0201.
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
}
