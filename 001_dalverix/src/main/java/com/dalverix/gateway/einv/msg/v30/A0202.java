/*
 * Holds one invoice-cancellation record as a flat bean whose fields XStream and Jackson map to
 * elements of the same names. Dates are kept as strings. The Date setters format them as yyyyMMdd
 * or HH:mm:ss, the String setters and string getters pass them through V30MsgUtil.chkDate, and the
 * Date getters parse them back, giving null on a ParseException. The inherited routing and
 * identifier hooks read the buyer, the seller, the cancel number and the combined cancel date and
 * time.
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
public class A0202 extends EINVPayload {

    private static final long serialVersionUID = 2067292117657086516L;

    @XStreamAlias("CancelInvoiceNumber")
    @JsonProperty("CancelInvoiceNumber")
    private String cancelInvoiceNumber;

    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;

    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;

    /**
     * Paired with cancelDate only when read back: getCancelDate parses the two strings together
     * into one Date.
     */
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;

    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public A0202() {
        // Hands EINVPayload the class's simple name, here "A0202", and the version "3.0".
        super(A0202.class.getSimpleName(), "3.0");
    }

    public void setCancelInvoiceNumber(String cancelinvoicenumber) {
        this.cancelInvoiceNumber = cancelinvoicenumber;
    }

    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {
        invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
    }

    /**
     * Nothing is parsed here; the field holds whatever chkDate returns for the input.
     */
    public void setInvoiceDate(String invoicedate) {
        invoiceDate = V30MsgUtil.chkDate(invoicedate);
    }

    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Reassigns the field on every read, so text set straight on the field, for example by
        // XStream, is still run through chkDate before use.
        invoiceDate = V30MsgUtil.chkDate(invoiceDate);
        return invoiceDate;
    }

    /**
     * Null when getLocalDate throws ParseException; the output format is left to InvoiceUtil.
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
    public void setCancelDate(Date receivedate) {
        this.cancelDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
    }

    public void setCancelDate(String receivedate) {
        cancelDate = V30MsgUtil.chkDate(receivedate);
    }

    public Date getCancelDate() {
        try {
            // The date string and cancelTime go to parserTime together, so the result carries the
            // time of day as well.
            return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringCancelDate() {
        cancelDate = V30MsgUtil.chkDate(cancelDate);
        return cancelDate;
    }

    public String getChineseCancelDate() {
        try {
            return InvoiceUtil.getLocalDate(getCancelDate());
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * cancelTime has no String setter; a null Date clears it.
     */
    public void setCancelTime(Date receivetime) {
        this.cancelTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
    }

    public Date getCancelTime() {
        // Returns the same combined date and time as getCancelDate, not a separate time-only
        // value.
        return getCancelDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The buyer is the sending party here: getFromBan gives buyerId and getToBan gives sellerId.
     */
    @Override
    public String getFromBan() {
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        // Null when the cancel number is null or blank, or when the cancel date does not parse.
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        if (getCancelDate() == null) {
            return null;
        }
        // Joins class name, cancel number and GatewayUtil.getDate of the cancel instant, e.g.
        // "A0202" + "AB12345678" + that rendering. getCancelDate runs again here, so chkDate
        // rewrites cancelDate once more.
        String identifier = this.getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }
}
