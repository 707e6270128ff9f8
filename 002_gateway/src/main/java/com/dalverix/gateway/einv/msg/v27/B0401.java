/*
 * Defines the B0401 version 2.7 message, whose fields are mapped by XStream to the XML elements
 * CancelAllowanceNumber, BuyerId, SellerId, AllowanceDate, CancelDate, CancelTime and Remark.
 * Allowance date and cancel date are each kept as a hidden yyyyMMdd string and as a serialized
 * DateType. Setters fill both forms, and getters rebuild the DateType from whichever form is
 * present and store it back. Cancel time is stored as an "HH:mm:ss" string but passed in and out
 * as a Date. For routing, the buyer id is the sender, the seller id is the receiver, and no
 * invoice identifier is given.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class B0401 extends V27EINVPayload {

    private static final long serialVersionUID = 979419973449923350L;

    @XStreamAlias("CancelAllowanceNumber")
    private String cancelAllowanceNumber;

    //開立發票時對應之   買方統一編號
    @XStreamAlias("BuyerId")
    private String buyerId;

    //開立發票時對應之   賣方統一編號
    @XStreamAlias("SellerId")
    private String sellerId;

    /**
     * 西元年月日 
     */
    @XStreamOmitField
    private String    aDAllowanceDate;

    @XStreamAlias("AllowanceDate")
    private DateType allowanceDate;

    /**
     * 西元年月日
     */
    @XStreamOmitField
    private String    aDCancelDate;

    @XStreamAlias("CancelDate")
    private DateType cancelDate;

    @XStreamAlias("CancelTime")
    private String cancelTime;

    /**
     * 中文
     */
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public B0401() {
        // Passes "B0401", the simple class name, and "2.7" up to V27EINVPayload, which also nulls
        // the inherited xsi, xmlns and schema.
        super(B0401.class.getSimpleName(), "2.7");
    }

    public String getCancelAllowanceNumber() {
        return cancelAllowanceNumber;
    }

    public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
        this.cancelAllowanceNumber = cancelAllowanceNumber;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Rebuilds the hidden string from allowanceDate before parsing, so a value held only as
     * DateType still yields a Date. Text that fails the yyyyMMdd parse returns null.
     */
    public Date getADAllowanceDate() {
        try{
            aDAllowanceDate = V27MsgUtil.getDate(allowanceDate, aDAllowanceDate);
            return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
        }catch (ParseException e) { return null; }
    }
        
    /**
     * 年月日
     * @param aDAllowanceDate
     */
    public void setADAllowanceDate(Date aDAllowanceDate) {
        // A null argument clears both forms together, keeping them consistent.
        if(aDAllowanceDate!=null){
            this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate,"yyyyMMdd");
            allowanceDate = V27MsgUtil.toV27Date(aDAllowanceDate);
        }else{
            this.aDAllowanceDate = null;
            allowanceDate=null;
        }
    }

    public DateType getAllowanceDate() {
        // Converts whichever form V27MsgUtil.getDate picks back into a DateType and caches it
        // before returning.
        allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(allowanceDate, aDAllowanceDate));
        return allowanceDate;
    }

    public void setAllowanceDate(DateType allowanceDate) {
        // The string form is derived from the parameter, so both forms describe the same day.
        aDAllowanceDate = V27MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
        this.allowanceDate = allowanceDate;
    }

    public Date getADCancelDate() {
        try{
            aDCancelDate = V27MsgUtil.getDate(cancelDate, aDCancelDate);
            // Same rebuild-then-parse path as getADAllowanceDate, with a parse failure giving
            // null.
            return GatewayUtil.parserDate(aDCancelDate, "yyyyMMdd");
        } catch (ParseException e) { return null; }
    }
    
    /**
     * 年月日
     * @param aDCancelDate
     */
    public void setADCancelDate(Date aDCancelDate) {
        // Both forms are computed from the parameter alone, so the order of these two assignments
        // does not matter.
        if(aDCancelDate!=null){
            this.cancelDate = V27MsgUtil.toV27Date(aDCancelDate);
            this.aDCancelDate = GatewayUtil.getFormatDateTime(aDCancelDate,"yyyyMMdd");
        }else{
            this.cancelDate=null;
            this.aDCancelDate = null;
        }
    }

    public DateType getCancelDate() {
        // Converts back to DateType and caches it, so the serialized CancelDate follows the most
        // recent setter.
        cancelDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(cancelDate, aDCancelDate));
        return cancelDate;
    }

    public void setCancelDate(DateType cancelDate) {
        aDCancelDate = V27MsgUtil.toJavaDate(cancelDate, "yyyyMMdd");
        this.cancelDate = cancelDate;
    }

    public Date getCancelTime() {
        try{
            // Parses with the same pattern setCancelTime writes. A string that fails the parse
            // returns null.
            return GatewayUtil.parserDate(cancelTime, "HH:mm:ss");
        } catch (ParseException e) { return null; }
    }

    /**
     * 時分秒
     * @param cancelTime
     */
    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime!=null?GatewayUtil.getFormatDateTime(cancelTime,"HH:mm:ss"):null;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getFromBan() {
        // The buyer is the sender: getFromBan gives buyerId and getToBan gives sellerId.
        return this.buyerId;
    }

    @Override
    public String getToBan() {
        return this.sellerId;
    }  

    @Override
    public String getInvoiceIdentifier() {
        // This message carries no invoice number, so the identifier is always null.
        return null;
    }
}
