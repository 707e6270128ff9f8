/*
 * Holds one invoice-cancellation record with a reason and a return tax document number, mapped
 * field by field by XStream and Jackson. Invoice and cancel dates are stored as yyyyMMdd strings
 * and the cancel time as HH:mm:ss. Date setters format values into these strings, String setters
 * and string getters pass them through V30MsgUtil.chkDate, and the Date getters parse them back,
 * yielding null on a ParseException. Routing treats the seller as sender. The identifier joins the
 * class name, the cancel number and the combined cancel date and time.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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
public class A0501 extends EINVPayload {

    private static final long serialVersionUID = -3775517360281986630L;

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

    /**
     * Holds only the date; cancelTime supplies the time, and getCancelDate parses the two
     * together.
     */
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;

    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;
    
    @XStreamAlias("CancelReason")
    @JsonProperty("CancelReason")
    private String cancelReason;
    
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    @JsonProperty("ReturnTaxDocumentNumber")
    private String returnTaxDocumentNumber;
    
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public A0501() {
        // EINVPayload gets the simple name "A0501" and the version "3.0".
        super(A0501.class.getSimpleName(), "3.0");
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
     * Stores whatever chkDate returns for the given text; no parsing happens here.
     */
    public void setInvoiceDate(String invoicedate) {
        invoiceDate = V30MsgUtil.chkDate(invoicedate);
    }

    /**
     * Unparseable stored text gives null, not an exception.
     */
    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Writes chkDate's result back on every read, so values set directly on the field are
        // checked as well.
        invoiceDate = V30MsgUtil.chkDate(invoiceDate);
        return invoiceDate;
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
    public void setCancelDate(Date canceldate) {
        // Same null handling as the invoice-date overload: null clears the field.
        cancelDate = (canceldate != null) ? GatewayUtil.getFormatDateTime(canceldate, "yyyyMMdd") : null; 
    }

    public void setCancelDate(String canceldate) {
        cancelDate = V30MsgUtil.chkDate(canceldate);
    }

    public Date getCancelDate() {
        try {
            // Parses date and time as one instant; a ParseException from either part gives null.
            return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringCancelDate() {
        cancelDate = V30MsgUtil.chkDate(cancelDate);
        return cancelDate;
    }
    
    /**
     * The only setter for the time takes a Date; null clears it.
     */
    public void setCancelTime(Date canceltime) {
        cancelTime = (canceltime != null) ? GatewayUtil.getFormatDateTime(canceltime, "HH:mm:ss") : null;
    }
    
    public Date getCancelTime() {
        // Returns the combined date and time from getCancelDate, not a time-only value.
        return getCancelDate();
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    
    public void setReturnTaxDocumentNumber(String returntaxdocumentnumber) {
        this.returnTaxDocumentNumber = returntaxdocumentnumber;
    }

    public String getReturnTaxDocumentNumber() {
        return returnTaxDocumentNumber;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Seller sends and buyer receives here, the reverse of A0202.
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
        // Null for a null or blank cancel number, or when the cancel date does not parse.
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        if (getCancelDate() == null) {
            return null;
        }
        // For example "A0501" + "AB12345678" + GatewayUtil.getDate of the cancel instant.
        // getCancelDate runs again here, so chkDate rewrites cancelDate a second time.
        String identifier = this.getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }    
}
