/*
 * Holds the fields of an invoice cancellation message and maps them to XML elements through
 * XStream aliases. The invoice date and the cancel date are each kept as a DateType that XStream
 * writes and as a yyyyMMdd string that XStream skips. Setters fill both forms, while getters
 * rebuild one from the other through V28MsgUtil and store the result back. The cancel time is held
 * as HH:mm:ss text. The seller id is reported as the sender and the buyer id as the receiver. Most
 * fields are protected, but the string twins are private.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 發票註銷訊息，由銷售人送給購買人
 */
@DataObjectAble
public class A0501 extends V28EINVPayload {

    private static final long serialVersionUID = 2528247690585449369L;


    /**
     * 發票註銷發票號碼
     */
    @XStreamAlias("CancelInvoiceNumber")
    protected String cancelInvoiceNumber;

    /**
     * 發票註銷發票日期 (yyyyMMdd)
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * 發票註銷發票日期
     */
    @XStreamAlias("InvoiceDate")
    protected DateType invoiceDate;

 
    /**
     * 購買人統一編號
     */
    @XStreamAlias("BuyerId")
    protected String buyerId;

    /**
     * 銷售人統一編號
     */
    @XStreamAlias("SellerId")
    protected String sellerId;

    /**
     * 註銷日期 (yyyyMMdd)
     */
    @XStreamOmitField
    private String aDCancelDate;
    
    /**
     * 註銷日期
     */
    @XStreamAlias("CancelDate")
    protected DateType cancelDate;
    
    /**
     * 註銷時間
     */
    @XStreamAlias("CancelTime")
    protected String cancelTime;
    
    /**
     * 退回稅單號碼
     */
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    protected String returnTaxDocumentNumber;
    
    /**
     * 備註說明
     */
    @ChineseField
    @XStreamAlias("Remark")
    protected String remark;
    
    public A0501() {
        super(A0501.class.getSimpleName(), "2.8");
    }

    /**
     * @return the cancelInvoiceNumber
     */
    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    /**
     * @param cancelInvoiceNumber the cancelInvoiceNumber to set
     */
    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }

   
    /**
     * @return the invoiceDate
     */
    public Date getADInvoiceDate() {
        try {
            // getDate picks a string from both invoice-date forms, and that string is cached and
            // parsed as yyyyMMdd. A ParseException gives null.
            this.aDInvoiceDate = V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
            return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }
    
    /**
     * @param aDInvoiceDate the invoiceDate to set
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        // Both forms are written straight from the argument: a yyyyMMdd string for the omitted
        // field and a DateType for XML.
        this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,"yyyyMMdd");
        this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
    }
    
    public DateType getInvoiceDate() {
        // The DateType is rebuilt from getDate's result and stored back on each read.
        this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
        return this.invoiceDate;
    }

    public void setInvoiceDate(DateType invoiceDate) {
        // The string twin is derived from the DateType before that DateType is stored, so the two
        // match.
        this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    /**
     * @return the buyerId
     */
    public String getBuyerId() {
        return buyerId;
    }

    /**
     * @param buyerId the buyerId to set
     */
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * @return the sellerId
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * @param sellerId the sellerId to set
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * @return the cancelDate
     */
    public Date getADCancelDate() {
        try {
            // This does for the cancel date what the invoice-date getter does: derive, cache,
            // parse, and return null on a ParseException.
            this.aDCancelDate = V28MsgUtil.getDate(this.cancelDate, this.aDCancelDate);
            return GatewayUtil.parserDate(this.aDCancelDate, "yyyyMMdd");
        } catch (ParseException e) {
           return null;
        }
    }

    /**
     * @param aDCancelDate the cancelDate to set
     */
    public void setADCancelDate(Date aDCancelDate) {
        // Both cancel-date forms are set from the same Date, with the DateType written first.
        this.cancelDate = V28MsgUtil.toV28Date(aDCancelDate);
        this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate,"yyyyMMdd");
    }
 
    public DateType getCancelDate() {
        // The DateType is rebuilt from the string that getDate yields and written back before it
        // is returned.
        this.cancelDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.cancelDate, this.aDCancelDate));
        return this.cancelDate;
    }

    public void setCancelDate(DateType cancelDate) {
        // The omitted yyyyMMdd field is updated from the DateType so that a later getter works
        // from matching forms.
        this.aDCancelDate = V28MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
        this.cancelDate = cancelDate;
    }

    /**
     * @return the cancelTime
     */
    public Date getCancelTime() {
        try {
            // The HH:mm:ss text is parsed back into a Date holding the time of day; a
            // ParseException gives null.
            return GatewayUtil.parserDate(this.cancelTime, "HH:mm:ss");
        } catch (ParseException e) {
             return null;
        }
    }

    /**
     * @param cancelTime the cancelTime to set
     */
    public void setCancelTime(Date cancelTime) {
        // Only the hour, minute and second of the Date are kept, as two-digit 24-hour fields such
        // as 09:05:07.
        this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime,  "HH:mm:ss");
    }

    /**
     * @return the returnTaxDocumentNumber
     */
    public String getReturnTaxDocumentNumber() {
        return returnTaxDocumentNumber;
    }

    /**
     * @param returnTaxDocumentNumber the returnTaxDocumentNumber to set
     */
    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber = returnTaxDocumentNumber;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The seller id is returned as the sender, and getToBan returns the buyer id as the receiver.
     */
    @Override
    public String getFromBan() {
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    /**
     * This message carries no invoice identifier, so it always reports null to callers of
     * V28EINVPayload.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
