/*
 * Carries a flat set of fields for cancelling an allowance, with dates and times stored as text.
 * Each date or time field has a Jackson-hidden Date setter and a String setter checked by
 * V32MsgUtil. The Date getters re-check the text, parse it and map a ParseException to null. The
 * cancel date is always read together with the cancel time, and that combined value feeds the
 * invoice identifier. The sender is fixed to the buyer and the receiver to the seller.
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

@DataObjectAble
public class B0201 extends EINVPayload {
    private static final long serialVersionUID = 5589406084661066491L;

    @XStreamAlias("CancelAllowanceNumber")
    @JsonProperty("CancelAllowanceNumber")
    private String cancelAllowanceNumber;

    @XStreamAlias("AllowanceDate")
    @JsonProperty("AllowanceDate")
    private String allowanceDate;

    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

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
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public B0201() {
        // The superclass receives the simple name "B0201" and the fixed string "3.2".
        super(B0201.class.getSimpleName(), "3.2");
    }

    public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
        this.cancelAllowanceNumber = cancelAllowanceNumber;
    }

    public String getCancelAllowanceNumber() {
        return cancelAllowanceNumber;
    }

    @JsonIgnore
    public void setAllowanceDate(Date allowanceDate) {
        this.allowanceDate =
                allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
    }

    public void setAllowanceDate(String allowanceDate) {
        this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
    }

    /**
     * Parses the checked text with "yyyyMMdd" and returns null when that parse fails.
     */
    public Date getAllowanceDate() {
        try {
            return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringAllowanceDate() {
        // Writes the checked value back to the field, so a read also alters the stored text.
        this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
        return this.allowanceDate;
    }

    public String getChineseAllowanceDate() {
        try {
            return InvoiceUtil.getLocalDate(this.getAllowanceDate());
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    @JsonIgnore
    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = V32MsgUtil.chkDate(cancelDate);
    }

    public Date getCancelDate() {
        // Merges the checked cancelDate text with the raw cancelTime text into one Date. A
        // ParseException for either part gives null, which also makes getInvoiceIdentifier return
        // null.
        try {
            return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringCancelDate() {
        this.cancelDate = V32MsgUtil.chkDate(cancelDate);
        return this.cancelDate;
    }

    public String getChineseCancelDate() {
        try {
            // Formats the combined cancel date-and-time through InvoiceUtil.getLocalDate. A
            // ParseException from that call gives null.
            return InvoiceUtil.getLocalDate(this.getCancelDate());
        } catch (ParseException ex) {
            return null;
        }
    }

    @JsonIgnore
    public void setCancelTime(Date cancelTime) {
        // The "HH:mm:ss" pattern keeps only the time of day.
        this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = V32MsgUtil.chkTime(cancelTime);
    }

    public Date getCancelTime() {
        // Returns the same combined value as getCancelDate, not a separate time-only Date.
        return this.getCancelDate();
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        // Unlike B0102, no type field is consulted here: the buyer is always the sender, whatever
        // values are set.
        return this.buyerId;
    }

    @Override
    public String getToBan() {
        return this.sellerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        // Returns null when the cancel number is blank or the combined cancel date-and-time does
        // not parse. Otherwise the result is "B0201", then the number, then GatewayUtil.getDate of
        // the combined value. Any time part therefore reaches getDate too.
        if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
            return null;
        }
        if (getCancelDate() == null) {
            return null;
        }
        StringBuilder buf =
                new StringBuilder(this.getClass().getSimpleName()).append(getCancelAllowanceNumber())
                        .append(GatewayUtil.getDate(getCancelDate()));
        return buf.toString();
    }
}
