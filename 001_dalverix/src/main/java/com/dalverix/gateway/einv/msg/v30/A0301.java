/*
 * Holds one invoice-rejection record, including a reason text, as a flat bean that XStream and
 * Jackson map field by field. Invoice and reject dates are stored as strings. Setters that take
 * Date format them, String setters and the string getters filter them through V30MsgUtil.chkDate,
 * and the Date getters parse them back or return null. The reject date and time are only ever read
 * as one combined Date, which also feeds the invoice identifier. Routing treats the buyer as
 * sender and the seller as receiver.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0301 extends EINVPayload {

    private static final long serialVersionUID = -1423686778076968491L;

    @XStreamAlias("RejectInvoiceNumber")
    @JsonProperty("RejectInvoiceNumber")
    private String rejectInvoiceNumber;

    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;

    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    /**
     * Stored as yyyyMMdd text. rejectTime holds the HH:mm:ss part, and the two are parsed together
     * on read.
     */
    @XStreamAlias("RejectDate")
    @JsonProperty("RejectDate")
    private String rejectDate;

    @XStreamAlias("RejectTime")
    @JsonProperty("RejectTime")
    private String rejectTime;

    @ChineseField
    @XStreamAlias("RejectReason")
    @JsonProperty("RejectReason")
    private String rejectReason;

    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public A0301() {
        // Passes the simple name "A0301" and the version "3.0" to EINVPayload.
        super(A0301.class.getSimpleName(), "3.0");
    }

    public void setRejectInvoiceNumber(String rejectinvoicenumber) {
        this.rejectInvoiceNumber = rejectinvoicenumber;
    }

    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    /**
     * Jackson is kept off this overload. A null argument clears the field; otherwise the value is
     * formatted with yyyyMMdd.
     */
    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {
        invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
    }

    /**
     * Accepts text as is, apart from whatever V30MsgUtil.chkDate does to it.
     */
    public void setInvoiceDate(String invoicedate) {
        invoiceDate = V30MsgUtil.chkDate(invoicedate);
    }

    /**
     * A stored value that fails yyyyMMdd parsing gives null, not an exception.
     */
    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Writes the checked value back into the field each time, so values placed directly on the
        // field also pass through chkDate.
        invoiceDate = V30MsgUtil.chkDate(invoiceDate);
        return invoiceDate;
    }

    /**
     * Null if InvoiceUtil.getLocalDate throws ParseException.
     */
    public String getChineseInvoiceDate() {
        try {
            return InvoiceUtil.getLocalDate(getInvoiceDate());
        } catch (ParseException ex) {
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
    public void setRejectDate(Date rejectdate) {
        this.rejectDate = (rejectdate != null) ? GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd") : null;
    }
    
    public void setRejectDate(String rejectdate) {
        rejectDate = V30MsgUtil.chkDate(rejectdate);
    }

    public Date getRejectDate() {
        try {
            // Parses rejectDate with yyyyMMdd and rejectTime with HH:mm:ss as one instant; a
            // ParseException yields null.
            return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd", rejectTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringRejectDate() {
        rejectDate = V30MsgUtil.chkDate(rejectDate);
        return rejectDate;
    }

    public String getChineseRejectDate() {
        try {
            return InvoiceUtil.getLocalDate(getRejectDate());
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * Only a Date can set the time here, formatted as HH:mm:ss; null clears it.
     */
    public void setRejectTime(Date rejecttime) {
        this.rejectTime = (rejecttime != null) ? GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss") : null;
    }

    public Date getRejectTime() {
        // Same value as getRejectDate: the full reject date and time, not just the clock part.
        return getRejectDate();
    }

    public void setRejectReason(String rejectreason) {
        this.rejectReason = rejectreason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        // Sender is the buyer: getFromBan returns buyerId, and getToBan returns sellerId.
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        // Returns null for a null or blank reject number, or when the reject date cannot be
        // parsed.
        if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
            return null;
        }
        if (getRejectDate() == null) {
            return null;
        }
        // Key is class name, reject number and GatewayUtil.getDate of the reject instant, such as
        // "A0301" + "AB12345678" + that text. getRejectDate is called a second time, so chkDate
        // runs on rejectDate again.
        String identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
        return identifier;
    }
}
