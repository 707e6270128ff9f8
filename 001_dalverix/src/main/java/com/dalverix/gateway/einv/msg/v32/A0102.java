/*
 * Carries a buyer's confirmation that it received an issued invoice, with every date, time and
 * code kept as a string. Date and time setters take either a Date, formatted to yyyyMMdd or
 * HH:mm:ss, or a String passed through V32MsgUtil.chkDate or chkTime, and the Date getters parse
 * those strings back. Because the confirmation comes from the buyer, getFromBan returns the buyer
 * id and getToBan the seller id. The invoice identifier is built from the class name, invoice
 * number and invoice date, and it needs both the number and the date.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.BondedAreaCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.BuyerRemarkEnum;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 電子發票開立-接收確認電子發票訊息
 * 
 */
@DataObjectAble
public class A0102 extends EINVPayload {

    private static final long serialVersionUID = -6709702859275222921L;

    /** 電子發票號碼 */
    @XStreamAlias("InvoiceNumber")
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;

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

    /** 買受人接收日期 */
    @XStreamAlias("ReceiveDate")
    @JsonProperty("ReceiveDate")
    private String receiveDate;

    /** 買受人接收時間 */
    @XStreamAlias("ReceiveTime")
    @JsonProperty("ReceiveTime")
    private String receiveTime;

    /** 買受人註記 */
    @XStreamAlias("BuyerRemark")
    @JsonProperty("BuyerRemark")
    private String buyerRemark;

    /** 備註 */
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    /** 保稅註記 */
    @XStreamAlias("BondedAreaConfirm")
    @JsonProperty("BondedAreaConfirm")
    private String bondedAreaConfirm;

    public A0102() {
        // Tags the payload as message A0102, version 3.2.
        super(A0102.class.getSimpleName(), "3.2");
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoiceDate) {
        // A null Date clears the field; otherwise only the calendar day is kept, and the time of
        // day is dropped.
        this.invoiceDate = (invoiceDate != null) ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
    }

    public void setInvoiceDate(String invoiceDate) {
        // Whatever chkDate returns is stored, so text from XML or JSON goes through the same check
        // as a caller's string.
        this.invoiceDate = V32MsgUtil.chkDate(invoiceDate);
    }

    public Date getInvoiceDate() {
        try {
            // A ParseException from the stored text becomes null, so callers see a bad date and a
            // missing date the same way.
            return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringInvoiceDate() {
        // Writes the chkDate result back into the field, so a plain read can change the stored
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
        this.receiveDate = (receiveDate != null) ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = V32MsgUtil.chkDate(receiveDate);
    }

    public Date getReceiveDate() {
        try {
            // Joins the day from getStringReceiveDate with receiveTime in HH:mm:ss into one Date;
            // a ParseException gives null.
            return GatewayUtil.parserTime(getStringReceiveDate(), "yyyyMMdd", receiveTime, "HH:mm:ss");
        }
        catch (ParseException e) {
            return null;
        }
    }

    public String getStringReceiveDate() {
        receiveDate = V32MsgUtil.chkDate(receiveDate);
        return receiveDate;
    }

    public String getChineseReceiveDate() {
        try {
            return InvoiceUtil.getLocalDate(getReceiveDate());
        }
        catch (ParseException e) {
            return null;
        }
    }

    @JsonIgnore
    public void setReceiveTime(Date receiveTime) {
        // Only the time of day is kept from the Date, as HH:mm:ss; null clears it.
        this.receiveTime = (receiveTime != null) ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = V32MsgUtil.chkTime(receiveTime);
    }

    public Date getReceiveTime() {
        // Returns the same combined day and time as getReceiveDate, because the time is only
        // parsed together with the day.
        return getReceiveDate();
    }

    public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
        // Stores the enum's code text from getValue, which is what gets serialized as BuyerRemark.
        this.buyerRemark = (buyerRemark != null) ? buyerRemark.getValue() : null;
    }

    public BuyerRemarkEnum getBuyerRemark() {
        // Looks the stored code up through BuyerRemarkEnum; a null field returns null without a
        // lookup.
        return (buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        // The reverse of the issued invoice: this message travels from buyer to seller.
        return buyerId;
    }

    @Override
    public String getToBan() {
        return sellerId;
    }

    @JsonIgnore
    public void setBondedAreaConfirm(BondedAreaCodeEnum bondedAreaConfirm) {
        this.bondedAreaConfirm = (bondedAreaConfirm != null) ? bondedAreaConfirm.getValue() : null;
    }

    public void setBondedAreaConfirm(String bondedAreaConfirm) {
        // Unlike the date and time setters, this String form stores the text without any check.
        this.bondedAreaConfirm = bondedAreaConfirm;
    }

    public BondedAreaCodeEnum getBondedAreaConfirm() {
        return (bondedAreaConfirm != null) ? BondedAreaCodeEnum.getBondedAreaCodeEnum(bondedAreaConfirm) : null;
    }

    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getInvoiceNumber())) {
            return null;
        }
        if (getInvoiceDate() == null) {
            return null;
        }
        // Uses the invoice date, not the receive date, so the key does not depend on when the
        // buyer confirmed.
        String identifier = getClass().getSimpleName() + getInvoiceNumber() + GatewayUtil.getDate(getInvoiceDate());
        return identifier;
    }
}
