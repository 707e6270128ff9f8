/*
 * The v2.6 A0102 payload. It carries an invoice number, buyer and seller ids, an invoice date, a
 * receive date, a receive time and a remark. Each date is held twice: once as a DateType field
 * that XStream writes, and once as an omitted yyyyMMdd string. Every setter updates both forms.
 * The date getters first pass both forms through V26MsgUtil.getDate and then rebuild the one they
 * return. This lets an object filled from XML, where only the DateType was set, still yield a
 * java.util.Date.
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
public class A0102 extends V26EINVPayload{

    private static final long serialVersionUID = -7384807982495488461L;


    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;
    /**
     * Left out of the XML. It is the yyyyMMdd text copy of invoiceDate, which getADInvoiceDate
     * parses.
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
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public A0102() {
        super(A0102.class.getSimpleName(), "2.6");
    }

    public String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber=invoiceNumber;
    }

    /**
     * Null clears both forms so that neither keeps a stale date. Otherwise the date is stored as
     * yyyyMMdd text and also converted to a DateType.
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

    /**
     * Updates the text copy from both fields before parsing it. Text that does not parse as
     * yyyyMMdd gives null instead of an exception.
     */
    public Date getADInvoiceDate() {
        try {
            this.aDInvoiceDate = V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }

    }

    public DateType getInvoiceDate() {
        // Rebuilds the DateType from what V26MsgUtil.getDate returns and stores it, so calling
        // this getter can replace the field.
        this.invoiceDate= V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // Fills the text copy from the incoming DateType before storing it, so both forms describe
        // the same day.
        this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate,"yyyyMMdd");
        this.invoiceDate=invoiceDate;
    }

    public String getBuyerId() {
        return this.buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId=buyerId;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId=sellerId;
    }

    /**
     * Works like getADInvoiceDate but for the receive date, and also returns null when parsing
     * fails.
     */
    public Date getADReceiveDate() {
        try {
            this.aDReceiveDate = V26MsgUtil.getDate(this.receiveDate, this.aDReceiveDate);
            return GatewayUtil.parserDate(this.aDReceiveDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    public void setADReceiveDate(Date aDReceiveDate) {
        if (aDReceiveDate != null) {
            this.receiveDate = V26MsgUtil.toV26Date(aDReceiveDate);
            this.aDReceiveDate = GatewayUtil.getFormatDateTime(aDReceiveDate, "yyyyMMdd");
        } else {
            this.receiveDate = null;
            this.aDReceiveDate = null;
        }
    }

    public DateType getReceiveDate() {
        this.receiveDate= V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.receiveDate, this.aDReceiveDate));
        return this.receiveDate;
    }

    public void setReceiveDate(DateType receiveDate) {
        this.aDReceiveDate = V26MsgUtil.toJavaDate(receiveDate, "yyyyMMdd");
        this.receiveDate=receiveDate;
    }

    /**
     * The receive time is held as HH:mm:ss text, so only the time of day comes back, and
     * unparsable text gives null.
     */
    public Date getReceiveTime() {
        try {
            return GatewayUtil.parserDate(this.receiveTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    public void setReceiveTime(Date receiveTime) {
        // Keeps only hours, minutes and seconds of the given Date; null clears the field.
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark=remark;
    }

    /**
     * This message runs from the buyer to the seller, the reverse of A0201 and A0101.
     */
    @Override
    public String getFromBan() {
        return this.buyerId;
    }

    @Override
    public String getToBan() {
        return this.sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }

}
