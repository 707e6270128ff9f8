/*
 * Carries a seller's cancellation of an issued invoice: the cancelled number, the original invoice
 * date, both party ids, the cancel date and time, the reason, a return tax document number and a
 * remark. Fields are protected and held as strings. Date setters format into yyyyMMdd or HH:mm:ss,
 * String setters go through V32MsgUtil.chkDate or chkTime, and the Date getters parse back, giving
 * null on a parse failure. getFromBan returns the seller id and getToBan the buyer id. The
 * identifier joins the class name, the cancelled invoice number and the cancel date, so it needs
 * both.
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
 * <pre>
 * 電子發票開立-作廢電子發票
 * </pre>
 * 
 */
@DataObjectAble
public class A0201 extends EINVPayload {

    private static final long serialVersionUID = 1473810680842006443L;

    /** 作廢電子發票號碼 */
    @XStreamAlias("CancelInvoiceNumber")
    @JsonProperty("CancelInvoiceNumber")
    protected String cancelInvoiceNumber;

    /** 發票日期 */
    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    protected String invoiceDate;

    /** 買受人統一編號 */
    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    protected String buyerId;

    /** 賣方統一編號 */
    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    protected String sellerId;

    /** 作廢日期 */
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    protected String cancelDate;

    /** 作廢時間 */
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    protected String cancelTime;

    /** 作廢原因 */
    @XStreamAlias("CancelReason")
    @JsonProperty("CancelReason")
    protected String cancelReason;

    /** 退稅文件號碼 */
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    @JsonProperty("ReturnTaxDocumentNumber")
    protected String returnTaxDocumentNumber;

    /** 備註 */
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    protected String remark;

    public A0201() {
        // Tags the payload as message A0201, version 3.2.
        super(A0201.class.getSimpleName(), "3.2");
    }

    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date value) {
        // A null Date clears the field; otherwise only the yyyyMMdd day is kept.
        this.invoiceDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
    }

    public void setInvoiceDate(String value) {
        this.invoiceDate = V32MsgUtil.chkDate(value);
    }

    public Date getInvoiceDate() {
        try {
            // getStringInvoiceDate runs first, so the field already holds the chkDate result when
            // it is parsed.
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Reading stores the chkDate result back into the field, so a read can change the stored
        // text.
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

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String value) {
        this.buyerId = value;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String value) {
        this.sellerId = value;
    }

    @JsonIgnore
    public void setCancelDate(Date value) {
        // Keeps just the day; the time of cancellation is held separately in cancelTime.
        this.cancelDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
    }

    public void setCancelDate(String value) {
        this.cancelDate = V32MsgUtil.chkDate(value);
    }

    public Date getCancelDate() {
        try {
            // Normalizes the stored cancel date through getStringCancelDate first, then joins it
            // with cancelTime (HH:mm:ss); a parse failure gives null.
            return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringCancelDate() {
        // Applies the same write-back as getStringInvoiceDate to cancelDate.
        cancelDate = V32MsgUtil.chkDate(cancelDate);
        return cancelDate;
    }

    public Date getCancelTime() {
        // Returns the same combined Date as getCancelDate, because the day and time are only
        // parsed together.
        return getCancelDate();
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
    public void setCancelTime(Date value) {
        // Keeps only the HH:mm:ss part of the Date; null clears it.
        this.cancelTime = (value != null) ? GatewayUtil.getFormatDateTime(value, "HH:mm:ss") : null;
    }

    public void setCancelTime(String value) {
        this.cancelTime = V32MsgUtil.chkTime(value);
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getReturnTaxDocumentNumber() {
        return returnTaxDocumentNumber;
    }

    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber = returnTaxDocumentNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    @Override
    public String getFromBan() {
        // The seller sends the cancellation, the same direction as the issue message in A0101.
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        // A cancel date that fails to parse together with cancelTime counts as missing, so the
        // identifier is null.
        if (getCancelDate() == null) {
            return null;
        }
        // Keyed on the cancel moment, not the invoice date, so an invoice issued on one day and
        // cancelled on another gets the cancel day's date text from GatewayUtil.getDate.
        String identifier = getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }

}
