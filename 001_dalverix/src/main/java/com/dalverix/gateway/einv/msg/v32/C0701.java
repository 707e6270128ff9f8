/*
 * Holds one v3.2 message that voids an e-invoice, as String fields aliased for XStream and
 * Jackson. Date and time setters take a java.util.Date, formatted to yyyyMMdd or HH:mm:ss, or a
 * String passed through V32MsgUtil.chkDate or chkTime. The getters parse the text back and report
 * a parse failure as null. The void date and void time form one value, so getVoidDate and
 * getVoidTime return the same result. getInvoiceIdentifier keys the message by the void invoice
 * number and that void date.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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
 * 電子發票：註銷發票資料
 * </pre>
 */
@DataObjectAble
public class C0701 extends EINVPayload {

    private static final long serialVersionUID = -6385692564440619335L;

    /**
     * 註銷發票號碼
     */
    @XStreamAlias("VoidInvoiceNumber")
    @JsonProperty("VoidInvoiceNumber")
    private String voidInvoiceNumber;

    /**
     * 應開立發票日期<br />
     * Date, yyyyMMdd
     */
    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;

    /**
     * 營業人統一編號或獨立戶號
     */
    @XStreamAlias("BuyerId")
    @JsonProperty("BuyerId")
    private String buyerId;

    /**
     * 營業人統一編號或獨立戶號
     */
    @XStreamAlias("SellerId")
    @JsonProperty("SellerId")
    private String sellerId;

    /**
     * 註銷日期<br />
     * Date,yyyyMMdd
     */
    @XStreamAlias("VoidDate")
    @JsonProperty("VoidDate")
    private String voidDate;

    /**
     * 註銷時間<br />
     * Time,HH:mm:ss
     */
    @XStreamAlias("VoidTime")
    @JsonProperty("VoidTime")
    private String voidTime;

    /**
     * 註銷原因
     */
    @XStreamAlias("VoidReason")
    @JsonProperty("VoidReason")
    private String voidReason;

    /**
     * 備註
     */
    @ChineseField
    @XStreamAlias("Remark")
    @JsonProperty("Remark")
    private String remark;

    /**
     * Constructor.
     * 
     */
    public C0701() {
        // Hands the simple class name, C0701, and the version string 3.2 to EINVPayload.
        super(C0701.class.getSimpleName(), "3.2");
    }

    public void setVoidInvoiceNumber(String voidInvoiceNumber) {
        this.voidInvoiceNumber = voidInvoiceNumber;
    }

    public String getVoidInvoiceNumber() {
        return voidInvoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate != null ? GatewayUtil
                .getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
    }

    /**
     * Stores what chkDate returns, not the raw argument.
     */
    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = V32MsgUtil.chkDate(invoiceDate);
    }

    /**
     * Reads the field as stored, without rechecking it; a ParseException gives null.
     */
    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserDate(invoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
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
    public void setVoidDate(Date voidDate) {
        this.voidDate = voidDate != null ? GatewayUtil.getFormatDateTime(
                voidDate, "yyyyMMdd") : null;
    }

    public void setVoidDate(String voidDate) {
        this.voidDate = V32MsgUtil.chkDate(voidDate);
    }

    /**
     * Combines voidDate and voidTime through GatewayUtil.parserTime, each with its own pattern;
     * the result is null when parsing throws.
     */
    public Date getVoidDate() {
        try {
            return GatewayUtil.parserTime(voidDate, "yyyyMMdd", voidTime,
                    "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Only the HH:mm:ss text of the Date is kept.
     */
    @JsonIgnore
    public void setVoidTime(Date voidTime) {
        this.voidTime = voidTime != null ? GatewayUtil.getFormatDateTime(
                voidTime, "HH:mm:ss") : null;
    }

    /**
     * Stores the chkTime result, not the raw text.
     */
    public void setVoidTime(String voidTime) {
        this.voidTime = V32MsgUtil.chkTime(voidTime);
    }

    /**
     * Returns the same combined void date-time as getVoidDate.
     */
    public Date getVoidTime() {
        return getVoidDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    public String getVoidReason() {
        return voidReason;
    }

    public void setVoidReason(String voidReason) {
        this.voidReason = voidReason;
    }
    
    
    /**
     * Returns null if the void number is blank or null, or if the void date-time will not parse.
     * Otherwise the key is the class name, then the number, then the GatewayUtil.getDate text of
     * the void date.
     */
    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getVoidInvoiceNumber())) {
            return null;
        }
        if (getVoidDate() == null) {
            return null;
        }
        String identifier = this.getClass().getSimpleName()
                + getVoidInvoiceNumber() + GatewayUtil.getDate(getVoidDate());
        return identifier;
    }
}
