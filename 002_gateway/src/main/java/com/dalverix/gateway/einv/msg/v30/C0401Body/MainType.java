/*
 * Holds the main header of a C0401 message: invoice number, date and time, seller and buyer,
 * remarks, permit, donation and carrier details. Every field is a String or a RoleDescriptionType,
 * mapped to an XML element by an XStream alias. Dates come in as Date and are stored as formatted
 * text, so the invoice's date and time of day live in two separate strings that are joined again
 * only on read. Enum-typed setters store the enum's code string, and the matching getters look the
 * code back up, returning null when unset.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
    // 發票號碼
    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;

    /**
     * Stored as given, with no format or length check.
     */
    public void setInvoiceNumber(String value) {
        invoiceNumber = value;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    // 發票日期
    @XStreamAlias("InvoiceDate")
    private String invoiceDate;

    /**
     * Keeps only the calendar part as "yyyy-MM-dd"; the time of day in the same Date is dropped
     * here and must be set through setInvoiceTime.
     */
    public void setInvoiceDate(Date value) {
        invoiceDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyy-MM-dd") : null;
    }

    /**
     * Parses invoiceDate and invoiceTime together in one GatewayUtil.parserTime call, so the
     * result carries both parts; a ParseException is caught and gives null.
     */
    public Date getInvoiceDate() {
        try {
            return GatewayUtil.parserTime(invoiceDate, "yyyy-MM-dd", invoiceTime, "HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
    }

    // 發票時間
    @XStreamAlias("InvoiceTime")
    private String invoiceTime;

    /**
     * Keeps only the "HH:mm:ss" part of the Date, so a time of 14:05:09 is stored as "14:05:09"
     * and the date part is dropped.
     */
    public void setInvoiceTime(Date value) {
        invoiceTime = (value != null) ? GatewayUtil.getFormatDateTime(value, "HH:mm:ss") : null;
    }

    /**
     * Returns the same combined Date as getInvoiceDate, so both getters give one value built from
     * the two stored strings.
     */
    public Date getInvoiceTime() {
        return getInvoiceDate();
    }

    // 賣方資訊
    @XStreamAlias("Seller")
    private RoleDescriptionType seller;

    public void setSeller(RoleDescriptionType value) {
        seller = value;
    }

    public RoleDescriptionType getSeller() {
        return seller;
    }

    // 買方資訊
    @XStreamAlias("Buyer")
    private RoleDescriptionType buyer;

    public void setBuyer(RoleDescriptionType value) {
        buyer = value;
    }

    public RoleDescriptionType getBuyer() {
        return buyer;
    }

    // 檢查碼
    @XStreamAlias("CheckNumber")
    private String checkNumber;

    public void setCheckNumber(String value) {
        checkNumber = value;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    // 買方註記
    @XStreamAlias("BuyerRemark")
    private String buyerRemark;

    /**
     * Null clears the field; otherwise the code from the enum's getValue is what is stored and
     * serialized.
     */
    public void setBuyerRemark(BuyerRemarkEnum value) {
        buyerRemark = (value != null) ? value.getValue() : null;
    }

    public BuyerRemarkEnum getBuyerRemark() {
        return (buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
    }

    // 主要註記
    @ChineseField
    @XStreamAlias("MainRemark")
    private String mainRemark;

    public void setMainRemark(String value) {
        mainRemark = value;
    }

    public String getMainRemark() {
        return mainRemark;
    }

    // 通關註記
    @XStreamAlias("CustomsClearanceMark")
    private String customsClearanceMark;

    public void setCustomsClearanceMark(CustomsClearanceMarkEnum value) {
        customsClearanceMark = (value != null) ? value.getValue() : null;
    }

    /**
     * Looks the stored code up through CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum, and
     * an unset field gives null.
     */
    public CustomsClearanceMarkEnum getCustomsClearanceMark() {
        return (customsClearanceMark != null) ? CustomsClearanceMarkEnum
                .getCustomsClearanceMarkEnum(customsClearanceMark) : null;
    }

    // 國稅局
    @ChineseField
    @XStreamAlias("TaxCenter")
    private String taxCenter;

    public void setTaxCenter(String value) {
        taxCenter = value;
    }

    public String getTaxCenter() {
        return taxCenter;
    }

    // 許可證號核發日期
    @XStreamAlias("PermitDate")
    private String permitDate;

    /**
     * Like setInvoiceDate, keeps only "yyyy-MM-dd" and drops the time of day.
     */
    public void setPermitDate(Date value) {
        permitDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyy-MM-dd") : null;
    }

    /**
     * Parses with the date pattern alone, unlike getInvoiceDate, which also joins a time string; a
     * ParseException gives null.
     */
    public Date getPermitDate() {
        try {
            return GatewayUtil.parserDate(permitDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            return null;
        }
    }

    // 許可證號字軌
    @ChineseField
    @XStreamAlias("PermitWord")
    private String permitWord;

    public void setPermitWord(String value) {
        permitWord = value;
    }

    public String getPermitWord() {
        return permitWord;
    }

    // 許可證號
    @XStreamAlias("PermitNumber")
    private String permitNumber;

    public void setPermitNumber(String value) {
        permitNumber = value;
    }

    public String getPermitNumber() {
        return permitNumber;
    }

    // 類別
    @XStreamAlias("Category")
    private String category;

    public void setCategory(String value) {
        category = value;
    }

    public String getCategory() {
        return category;
    }

    // 關連號碼
    @ChineseField
    @XStreamAlias("RelateNumber")
    private String relateNumber;

    public void setRelateNumber(String value) {
        relateNumber = value;
    }

    public String getRelateNumber() {
        return relateNumber;
    }

    // 發票類別
    @XStreamAlias("InvoiceType")
    private String invoiceType;

    /**
     * Stores the InvoiceTypeEnum code string, which getInvoiceType maps back through
     * getInvoiceTypeEnum.
     */
    public void setInvoiceType(InvoiceTypeEnum value) {
        invoiceType = (value != null) ? value.getValue() : null;
    }

    public InvoiceTypeEnum getInvoiceType() {
        return (invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
    }

    // 總計單註記
    @XStreamAlias("GroupMark")
    private String groupMark;

    public void setGroupMark(String value) {
        groupMark = value;
    }

    public String getGroupMark() {
        return groupMark;
    }

    // 捐贈註記
    @XStreamAlias("DonateMark")
    private String donateMark;

    /**
     * Uses the same code-string storage as the other enum setters, and getDonateMark maps the code
     * back or gives null when unset.
     */
    public void setDonateMark(DonateMarkEnum value) {
        donateMark = (value != null) ? value.getValue() : null;
    }

    public DonateMarkEnum getDonateMark() {
        return (donateMark != null) ? DonateMarkEnum.getDonateMarkEnum(donateMark) : null;
    }

    // 載具類別
    @XStreamAlias("CarrierType")
    private String carrierType;

    /**
     * CarrierType is a plain string with no enum conversion, unlike the mark fields above.
     */
    public String getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    // 載具識別碼1
    @XStreamAlias("CarrierId1")
    private String carrierId1;

    public void setCarrierId1(String value) {
        carrierId1 = value;
    }

    public String getCarrierId1() {
        return carrierId1;
    }

    // 載具識別碼2
    @XStreamAlias("CarrierId2")
    private String carrierId2;

    public void setCarrierId2(String value) {
        carrierId2 = value;
    }

    public String getCarrierId2() {
        return carrierId2;
    }

    // 列印註記
    @XStreamAlias("PrintMark")
    private String printMark;

    public void setPrintMark(String value) {
        printMark = value;
    }

    public String getPrintMark() {
        return printMark;
    }

    // 捐贈對象
    @XStreamAlias("NPOBAN")
    private String nPOBAN;

    /**
     * Passes the value through unchanged to the NPOBAN element.
     */
    public void setNPOBAN(String value) {
        nPOBAN = value;
    }

    public String getNPOBAN() {
        return nPOBAN;
    }

    // 隨機碼
    @XStreamAlias("RandomNumber")
    private String randomNumber;

    /**
     * Passes the value through with no format check, and it is serialized as given.
     */
    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getRandomNumber() {
        return this.randomNumber;
    }
}
