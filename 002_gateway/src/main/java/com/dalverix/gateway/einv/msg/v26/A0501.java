/*
 * Holds a version 2.6 message that XStream maps to XML under the field aliases, carrying an
 * invoice number, buyer and seller IDs, the invoice date, a cancel date and time, a return
 * document number and a remark. The XML-mapped fields are protected, so subclasses and
 * same-package code can reach them directly. The two yyyyMMdd string mirrors stay private and are
 * omitted by XStream. Every date setter writes both the DateType and its string from one value,
 * and every date getter first rebuilds its form from both through V26MsgUtil.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 發票作廢通知
 */
@DataObjectAble
public class A0501 extends V26EINVPayload {

    /**
     * Changing this value breaks deserialization of A0501 objects saved earlier with Java
     * serialization.
     */
    private static final long serialVersionUID = 2526247690585449369L;

    /**
     * 註銷發票號碼
     */
    @XStreamAlias("CancelInvoiceNumber")
    protected String cancelInvoiceNumber;

    /**
     * 原開立發票日期
     */
    @XStreamOmitField
    private String aDInvoiceDate;

    /**
     * This protected DateType is what XStream writes as InvoiceDate; the private omitted string
     * above only mirrors it.
     */
    @XStreamAlias("InvoiceDate")
    protected DateType invoiceDate;

    /**
     * 買方營業人統一編號
     */
    @XStreamAlias("BuyerId")
    protected String buyerId;

    /**
     * 賣方營業人統一編號
     */
    @XStreamAlias("SellerId")
    protected String sellerId;

    /**
     * 發票註銷日期
     * 操作註銷時的操作日期
     */
    @XStreamOmitField
    private String aDCancelDate;

    /**
     * Serialized as CancelDate and mirrored by the private yyyyMMdd string above.
     */
    @XStreamAlias("CancelDate")
    protected DateType cancelDate;

    /**
     * 發票註銷時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    @XStreamAlias("CancelTime")
    protected String cancelTime;

    /**
     * 退回折讓單號碼
     * 由退回單位同意退回後，向賣方索取之證明單號碼
     */
    @ChineseField
    @XStreamAlias("ReturnTaxDocumentNumber")
    protected String returnTaxDocumentNumber;

    /**
     * 註銷備註
     * 其他有關資訊填入
     */
    @ChineseField
    @XStreamAlias("Remark")
    protected String remark;

    public A0501() {
        // Passes the simple class name and the version string to the base class.
        super(A0501.class.getSimpleName(), "2.6");
    }

    @Override
    public String getFromBan() {
        // The seller is reported as sender and the buyer as receiver.
        return sellerId;
    }

    @Override
    public String getToBan() {
        return buyerId;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }

    /**
     * 註銷發票號碼
     */
    public String getCancelInvoiceNumber() {
        return cancelInvoiceNumber;
    }

    /**
     * 註銷發票號碼
     */
    public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
        this.cancelInvoiceNumber = cancelInvoiceNumber;
    }

    /**
     * 原開立發票日期
     */
    public Date getADInvoiceDate() {
        try {
            // Stores the result of V26MsgUtil.getDate back in the string field, so this getter
            // changes state, then parses it with the setter's yyyyMMdd pattern; a parse failure
            // yields null.
            aDInvoiceDate = V26MsgUtil.getDate(invoiceDate, aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 原開立發票日期
     */
    public void setADInvoiceDate(Date aDInvoiceDate) {
        // Both forms come from the same Date, so they agree; null clears both at once.
        if (aDInvoiceDate != null) {
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
        } else {
            this.aDInvoiceDate = null;
            this.invoiceDate = null;
        }
    }

    /**
     * 原開立發票日期
     */
    public DateType getInvoiceDate() {
        // Rebuilds the DateType from both forms and keeps it, so a date set only through
        // setADInvoiceDate is still returned.
        invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(invoiceDate, aDInvoiceDate));
        return invoiceDate;
    }

    /**
     * 原開立發票日期
     */
    public void setInvoiceDate(DateType invoiceDate) {
        // Updates the string mirror from the incoming DateType first, which keeps the two forms
        // matched.
        this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    /**
     * 買方營業人統一編號
     */
    public String getBuyerId() {
        return buyerId;
    }

    /**
     * 買方營業人統一編號
     */
    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * 賣方營業人統一編號
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * 賣方營業人統一編號
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 發票註銷日期
     * 操作註銷時的操作日期
     */
    public Date getADCancelDate() {
        try {
            // Applies the same write-back as getADInvoiceDate to the cancel date pair.
            aDCancelDate = V26MsgUtil.getDate(cancelDate, aDCancelDate);
            return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 發票註銷日期
     * 操作註銷時的操作日期
     */
    public void setADCancelDate(Date aDCancelDate) {
        if (aDCancelDate != null) {
            // Sets the DateType and then the yyyyMMdd string from the same Date, or clears both.
            this.cancelDate = V26MsgUtil.toV26Date(aDCancelDate);
            this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate, "yyyyMMdd");
        } else {
            this.cancelDate = null;
            this.aDCancelDate = null;
        }
    }

    /**
     * 發票註銷日期
     * 操作註銷時的操作日期
     */
    public DateType getCancelDate() {
        cancelDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(cancelDate, aDCancelDate));
        return cancelDate;
    }

    /**
     * 發票註銷日期
     * 操作註銷時的操作日期
     */
    public void setCancelDate(DateType cancelDate) {
        this.aDCancelDate = V26MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
        this.cancelDate = cancelDate;
    }

    /**
     * 發票註銷時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    public Date getCancelTime() {
        try {
            // Parses the stored 24-hour HH:mm:ss text; text that does not match returns null.
            return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 發票註銷時間
     * 24小時制
     * HH:MI:SS
     * Ex. “09:10:30”為上午9時10分30秒。
     */
    public void setCancelTime(Date cancelTime) {
        // Keeps only the clock time, so a Date at 21:30:00 becomes "21:30:00" and its day is
        // dropped; null clears the field.
        this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
    }

    /**
     * 退回折讓單號碼
     * 由退回單位同意退回後，向賣方索取之證明單號碼
     */
    public String getReturnTaxDocumentNumber() {
        return returnTaxDocumentNumber;
    }

    /**
     * 退回折讓單號碼
     * 由退回單位同意退回後，向賣方索取之證明單號碼
     */
    public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
        this.returnTaxDocumentNumber = returnTaxDocumentNumber;
    }

    /**
     * 註銷備註
     * 其他有關資訊填入
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 註銷備註
     * 其他有關資訊填入
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
