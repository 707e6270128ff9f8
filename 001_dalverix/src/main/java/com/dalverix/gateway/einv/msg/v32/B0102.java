/*
 * Carries a flat set of fields in which every date and time is stored as text and also exposed as
 * java.util.Date. Each date or time field has two setters. The Date setter formats the value with
 * "yyyyMMdd" or "HH:mm:ss" and is hidden from Jackson. The String setter passes the value through
 * a V32MsgUtil check. The Date getters re-check the stored text, parse it with GatewayUtil and
 * turn a ParseException into null. The party identifiers and the invoice identifier for
 * EINVPayload are derived from these fields.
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
public class B0102 extends EINVPayload {
    private static final long serialVersionUID = 5684150321884840066L;

    @XStreamAlias("AllowanceNumber")
    @JsonProperty("AllowanceNumber")
    private String allowanceNumber;

    @XStreamAlias("AllowanceDate")
    @JsonProperty("AllowanceDate")
    private String allowanceDate;

    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    @XStreamAlias("ReceiveDate")
    @JsonProperty("ReceiveDate")
    private String receiveDate;

    @XStreamAlias("ReceiveTime")
    @JsonProperty("ReceiveTime")
    private String receiveTime;

    @XStreamAlias("AllowanceType")
    @JsonProperty("AllowanceType")
    private String allowanceType;

    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    public B0102() {
        // The superclass receives the simple name "B0102" and the fixed string "3.2".
        super(B0102.class.getSimpleName(), "3.2");
    }

    public void setAllowanceNumber(String allowanceNumber) {
        this.allowanceNumber = allowanceNumber;
    }

    public String getAllowanceNumber() {
        return allowanceNumber;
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
     * Parses the checked text with "yyyyMMdd". Text that fails to parse makes this return null
     * instead of throwing.
     */
    public Date getAllowanceDate() {
        try {
            return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringAllowanceDate() {
        // The checked value is written back to the field, so this read also changes what later
        // reads see.
        this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
        return this.allowanceDate;
    }

    public String getChineseAllowanceDate() {
        try {
            // A ParseException from InvoiceUtil.getLocalDate gives null. Any other result is
            // whatever getLocalDate returns for the parsed date.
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
    public void setReceiveDate(Date receiveDate) {
        this.receiveDate = receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = V32MsgUtil.chkDate(receiveDate);
    }

    public Date getReceiveDate() {
        try {
            // Merges the checked receiveDate text ("yyyyMMdd") with the raw receiveTime text
            // ("HH:mm:ss") into one Date. A ParseException from either pattern gives null.
            return GatewayUtil.parserTime(getStringReceiveDate(), "yyyyMMdd", receiveTime, "HH:mm:ss");
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getStringReceiveDate() {
        this.receiveDate = V32MsgUtil.chkDate(receiveDate);
        return this.receiveDate;
    }

    public String getChineseReceiveDate() {
        try {
            return InvoiceUtil.getLocalDate(this.getReceiveDate());
        } catch (ParseException ex) {
            return null;
        }
    }

    @JsonIgnore
    public void setReceiveTime(Date receiveTime) {
        // The "HH:mm:ss" pattern keeps only the time of day, so the date part of the argument is
        // dropped.
        this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = V32MsgUtil.chkTime(receiveTime);
    }

    public Date getReceiveTime() {
        // Returns the same combined date-and-time value as getReceiveDate, not a time-only Date.
        return this.getReceiveDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAllowanceType() {
        return allowanceType;
    }

    public void setAllowanceType(String allowanceType) {
        this.allowanceType = allowanceType;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        if ("1".equals(allowanceType)) {
            return sellerId;
        } else if ("2".equals(allowanceType)) {
            return buyerId;
        }
        return null;
    }

    @Override
    public String getToBan() {
        if ("1".equals(allowanceType)) {
            return buyerId;
        } else if ("2".equals(allowanceType)) {
            return sellerId;
        }
        return null;
    }

    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getAllowanceNumber())) {
            return null;
        }
        if (getAllowanceDate() == null) {
            return null;
        }
        StringBuilder buf =
                new StringBuilder(this.getClass().getSimpleName()).append(getAllowanceNumber())
                        .append(GatewayUtil.getDate(getAllowanceDate()));
        return buf.toString();
    }
}
