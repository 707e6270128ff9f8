/*
 * Holds one invoice-rejection record with the same date handling as A0301, but without a reason
 * field and with the routing direction reversed. Dates live as strings, filled either by Date
 * setters that format them or by String setters that pass them through V30MsgUtil.chkDate. The
 * string getters reapply chkDate and store the result, and the Date getters parse it, returning
 * null on a ParseException. getInvoiceIdentifier builds its key from the reject number and the
 * combined reject date and time.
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
public class A0302 extends EINVPayload {

    private static final long serialVersionUID = 4451866693961347488L;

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
     * Holds the yyyyMMdd part; rejectTime holds HH:mm:ss, and getRejectDate reads both as one
     * value.
     */
    @XStreamAlias("RejectDate")
    @JsonProperty("RejectDate")
    private String rejectDate;

    @XStreamAlias("RejectTime")
    @JsonProperty("RejectTime")
    private String rejectTime;

    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public A0302() {
        // EINVPayload receives "A0302" and the version "3.0".
        super(A0302.class.getSimpleName(), "3.0");
    }

    public void setRejectInvoiceNumber(String rejectinvoicenumber) {
        this.rejectInvoiceNumber = rejectinvoicenumber;
    }

    public String getRejectInvoiceNumber() {
        return rejectInvoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {
        invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
    }

    public void setInvoiceDate(String invoicedate) {
        invoiceDate = V30MsgUtil.chkDate(invoicedate);
    }

    /**
     * Returns null rather than throwing when the stored text is not valid yyyyMMdd.
     */
    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // The field is overwritten with chkDate's result on each read, so directly assigned values
        // are checked too.
        invoiceDate = V30MsgUtil.chkDate(invoiceDate);
        return invoiceDate;
    }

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
    public void setRejectDate(Date receivedate) {
        this.rejectDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
    }

    public void setRejectDate(String receivedate) {
        rejectDate = V30MsgUtil.chkDate(receivedate);
    }

    public Date getRejectDate() {
        try {
            // Date and time strings are parsed together; a failure in either gives null.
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
     * The time has no String setter; a null argument clears it.
     */
    public void setRejectTime(Date receivetime) {
        this.rejectTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
    }

    public Date getRejectTime() {
        // Same combined date and time as getRejectDate.
        return getRejectDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Sender and receiver are the reverse of A0301: the seller sends and the buyer receives.
     */
    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        // Null when the reject number is null or blank, or the reject date does not parse.
        if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
            return null;
        }
        if (getRejectDate() == null) {
            return null;
        }
        // For example "A0302" + "AB12345678" + GatewayUtil.getDate of the reject instant. The
        // second getRejectDate call reruns chkDate on the field.
        String identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
        return identifier;
    }
}
