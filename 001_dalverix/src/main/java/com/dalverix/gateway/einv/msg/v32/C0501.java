/*
 * Holds one v3.2 e-invoice cancellation message as flat String fields, named in XML and JSON by
 * their XStream and Jackson aliases. Dates and times accept either a java.util.Date, formatted to
 * yyyyMMdd or HH:mm:ss, or a String filtered through V32MsgUtil.chkDate or chkTime. The invoice
 * date and the combined cancel date-time are parsed back on each read, and a parse failure is
 * reported as null. getInvoiceIdentifier keys the message by the cancelled invoice number and the
 * cancel date.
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
 * 電子發票：接收營業人公布「作廢電子發票明細檔」資料
 * </pre>
 */
@DataObjectAble
public class C0501 extends EINVPayload {

    private static final long serialVersionUID = -9129071597345295245L;

    /**
     * 作廢後發票號碼
     */
    @XStreamAlias("CancelInvoiceNumber")
    @JsonProperty("CancelInvoiceNumber")
    private String cancelInvoiceNumber;

    /**
     * 應開立發票日期<br />
     * Date,yyyyMMdd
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
     * 作廢日期<br />
     * Date,yyyyMMdd
     */
    @XStreamAlias("CancelDate")
    @JsonProperty("CancelDate")
    private String cancelDate;

    /**
     * 作廢時間<br />
     * Time,HH:mm:ss
     */
    @XStreamAlias("CancelTime")
    @JsonProperty("CancelTime")
    private String cancelTime;
    
    /**
     * 作廢原因
     */
    @XStreamAlias("CancelReason")
    @JsonProperty("CancelReason")
    private String cancelReason;

    /**
     * 退回或換貨原發票號碼
     */
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    @JsonProperty("ReturnTaxDocumentNumber")
    private String returnTaxDocumentNumber;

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
    public C0501() {
        // Supplies the simple class name, C0501, and the version string 3.2 to EINVPayload.
        super(C0501.class.getSimpleName(), "3.2");
    }

    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }

    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    /**
     * This overload is hidden from Jackson; it stores the Date as yyyyMMdd text, or null for a
     * null Date.
     */
    @JsonIgnore
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate != null ? GatewayUtil
                .getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
    }

    /**
     * Stores the chkDate result, not the raw argument.
     */
    public void setInvoiceDate(String invoicedate) {
        this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
    }

    /**
     * Parses the stored text directly, without rerunning chkDate; a ParseException becomes null.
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
    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate != null ? GatewayUtil
                .getFormatDateTime(cancelDate, "yyyyMMdd") : null;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = V32MsgUtil.chkDate(cancelDate);
    }

    /**
     * Joins cancelDate and cancelTime through GatewayUtil.parserTime, each with its own pattern;
     * the result is null when parsing throws.
     */
    public Date getCancelDate() {
        try {
            return GatewayUtil.parserTime(cancelDate, "yyyyMMdd", cancelTime,
                    "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Keeps only the HH:mm:ss text of the given Date, so its day portion is dropped.
     */
    @JsonIgnore
    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime != null ? GatewayUtil
                .getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    /**
     * Stores the chkTime result, not the raw text.
     */
    public void setCancelTime(String cancelTime) {
        this.cancelTime = V32MsgUtil.chkTime(cancelTime);
    }

    /**
     * Returns the combined cancel date-time, the same value as getCancelDate.
     */
    public Date getCancelTime() {
        return getCancelDate();
    }

    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber = returnTaxDocumentNumber;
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

    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }
    
    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Returns null when the cancel invoice number is blank or null, or when the cancel date-time
     * cannot be parsed. Otherwise the key is the class name, then the number, then the
     * GatewayUtil.getDate text.
     */
    @Override
    public String getInvoiceIdentifier() {
        if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
            return null;
        }
        if (getCancelDate() == null) {
            return null;
        }
        // getCancelDate is parsed again here, after the check above has succeeded.
        String identifier = this.getClass().getSimpleName()
                + getCancelInvoiceNumber()
                + GatewayUtil.getDate(getCancelDate());
        return identifier;
    }

}
