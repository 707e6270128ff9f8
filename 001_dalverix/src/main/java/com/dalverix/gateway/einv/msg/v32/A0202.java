/*
 * Carries the buyer's confirmation of an invoice cancellation. It repeats the cancelled number,
 * the invoice date, both party ids, the cancel date and time, and adds a remark. Each date and
 * time is held as a string: Date setters format to yyyyMMdd or HH:mm:ss, String setters pass
 * through V32MsgUtil checks, and the Date getters parse back, returning null on failure.
 * getFromBan returns the buyer id and getToBan the seller id, the reverse of the cancellation
 * itself. The identifier joins the class name, the cancelled invoice number and the cancel date.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 電子發票開立-作廢電子發票確認
 * 
 */
@DataObjectAble
public class A0202 extends EINVPayload {

    private static final long serialVersionUID = -537659597609776097L;

    /** 作廢電子發票號碼 */
    @XStreamAlias("CancelInvoiceNumber")
    @JsonProperty("CancelInvoiceNumber")
    private String cancelInvoiceNumber;

    /** 發票日期 */
    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;

    /** 買受人統一編號 */
    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    /** 賣方統一編號 */
    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    /** 作廢日期 */
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;

    /** 作廢時間 */
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;

    /** 備註 */
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public A0202() {
        // Tags the payload as message A0202, version 3.2.
        super(A0202.class.getSimpleName(), "3.2");
    }

    public void setCancelInvoiceNumber(String cancelinvoicenumber) {
        this.cancelInvoiceNumber = cancelinvoicenumber;
    }

    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {
        // A null Date clears the field; otherwise only the yyyyMMdd day is kept.
        this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
    }

    public void setInvoiceDate(String invoicedate) {
        this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
    }

    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Writes the chkDate result back before returning it, so a read can change the stored
        // value.
        invoiceDate = V32MsgUtil.chkDate(invoiceDate);
        return invoiceDate;
    }

    public String getChineseInvoiceDate() {
        try {
            return InvoiceUtil.getLocalDate(getInvoiceDate());
        }
        catch (ParseException e) {
            return null;
        }
    }

    public void setBuyerId(String buyerid) {
        this.buyerId = buyerid;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setSellerId(String sellerid) {
        this.sellerId = sellerid;
    }

    public String getSellerId() {
        return sellerId;
    }

    @JsonIgnore
    public void setCancelDate(Date receivedate) {
        // Stores only the day of the given Date as cancelDate; the time goes through
        // setCancelTime.
        this.cancelDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
    }

    public void setCancelDate(String receivedate) {
        this.cancelDate = V32MsgUtil.chkDate(receivedate);
    }

    public Date getCancelDate() {
        try {
            // Joins the checked cancel day with cancelTime in HH:mm:ss; any ParseException yields
            // null.
            return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringCancelDate() {
        cancelDate = V32MsgUtil.chkDate(cancelDate);
        return cancelDate;
    }

    public String getChineseCancelDate() {
        try {
            return InvoiceUtil.getLocalDate(getCancelDate());
        }
        catch (ParseException e) {
            return null;
        }
    }

    @JsonIgnore
    public void setCancelTime(Date receivetime) {
        // Keeps only the HH:mm:ss part of the Date; null clears it.
        this.cancelTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
    }

    public void setCancelTime(String receivetime) {
        this.cancelTime = V32MsgUtil.chkTime(receivetime);
    }

    public Date getCancelTime() {
        // Returns the combined day and time from getCancelDate, not a time-only value.
        return getCancelDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        // The confirmation goes back from buyer to seller, opposite to A0201.
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        // A cancel date and time that fail to parse count as missing, so no identifier is built.
        if (getCancelDate() == null) {
            return null;
        }
        // Uses the cancel moment, so the key carries the cancel day rather than the invoice date.
        String identifier = getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }
}
