/*
 * Carries a cancellation record as protected strings so that subclasses can reach them: the
 * cancelled invoice number, invoice date, buyer and seller ids, cancel date and time, reason,
 * return document number and remark. A Date setter formats to yyyyMMdd or HH:mm:ss, and a String
 * setter runs V30MsgUtil.chkDate. Getters re-run chkDate, write the result back and parse, giving
 * null on a ParseException. The seller is the sender and the buyer the receiver, and the
 * identifier uses the cancel date rather than the invoice date.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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
public class A0201 extends EINVPayload {

  private static final long serialVersionUID = 5619891550172022542L;

  @XStreamAlias("CancelInvoiceNumber")
  @JsonProperty("CancelInvoiceNumber")
  protected String cancelInvoiceNumber;

  @XStreamAlias("InvoiceDate")
  @JsonProperty("InvoiceDate")
  protected String invoiceDate;

  @XStreamAlias("BuyerId")
  @JsonProperty("BuyerId")
  protected String buyerId;

  @XStreamAlias("SellerId")
  @JsonProperty("SellerId")
  protected String sellerId;

  @XStreamAlias("CancelDate")
  @JsonProperty("CancelDate")
  protected String cancelDate;

  @XStreamAlias("CancelTime")
  @JsonProperty("CancelTime")
  protected String cancelTime;

  @XStreamAlias("CancelReason")
  @JsonProperty("CancelReason")
  protected String cancelReason;

  @ChineseField
  @XStreamAlias("ReturnTaxDocumentNumber")
  @JsonProperty("ReturnTaxDocumentNumber")
  protected String returnTaxDocumentNumber;

  @ChineseField
  @XStreamAlias("Remark")
  @JsonProperty("Remark")
  protected String remark;

  public A0201() {
    super(A0201.class.getSimpleName(), "3.0");
  }

  public String getCancelInvoiceNumber() {
    return cancelInvoiceNumber;
  }

  /**
   * The value gets no format check here, and getInvoiceIdentifier treats a blank or
   * whitespace-only number as missing.
   */
  public void setCancelInvoiceNumber(String value) {
    this.cancelInvoiceNumber = value;
  }

  @JsonIgnore
  public void setInvoiceDate(Date value) {
    this.invoiceDate = value != null ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
  }

  public void setInvoiceDate(String value) {
    this.invoiceDate = V30MsgUtil.chkDate(value);
  }

  public Date getInvoiceDate() {
    try {
      return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Writes the chkDate result back to the field, so reading the date also normalizes the stored
   * value.
   */
  public String getStringInvoiceDate() {
    invoiceDate = V30MsgUtil.chkDate(invoiceDate);
    return invoiceDate;
  }

  public String getChineseInvoiceDate() {
    try {
      return InvoiceUtil.getLocalDate(getInvoiceDate());
    } catch (ParseException e) {
      return null;
    }
  }

  public String getBuyerId() {
    return buyerId;
  }

  public void setBuyerId(String value) {
    this.buyerId = value;
  }

  public String getSellerId() {
    return sellerId;
  }

  public void setSellerId(String value) {
    this.sellerId = value;
  }

  @JsonIgnore
  public void setCancelDate(Date value) {
    this.cancelDate = value != null ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
  }

  public void setCancelDate(String value) {
    this.cancelDate = V30MsgUtil.chkDate(value);
  }

  public Date getCancelDate() {
    try {
      // Reads the field through getStringCancelDate, so it passes through chkDate first.
      // Returns null on ParseException.
      return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
    } catch (ParseException e) {
      return null;
    }
  }

  public String getStringCancelDate() {
    cancelDate = V30MsgUtil.chkDate(cancelDate);
    return cancelDate;
  }

  /**
   * Gives the full cancel date and time from getCancelDate, not a separate time-only Date.
   */
  public Date getCancelTime() {
    return this.getCancelDate();
  }

  /**
   * Works from the combined date and time, and a ParseException from InvoiceUtil.getLocalDate
   * gives null.
   */
  public String getChineseCancelDate() {
    try {
      return InvoiceUtil.getLocalDate(getCancelDate());
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Stores only HH:mm:ss, which getCancelDate merges with cancelDate when it is read.
   */
  public void setCancelTime(Date value) {
    this.cancelTime = value != null ? GatewayUtil.getFormatDateTime(value, "HH:mm:ss") : null;
  }

  public String getCancelReason() {
    return cancelReason;
  }

  public void setCancelReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }

  public String getReturnTaxDocumentNumber() {
    return returnTaxDocumentNumber;
  }

  public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
    this.returnTaxDocumentNumber = returnTaxDocumentNumber;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String value) {
    this.remark = value;
  }

  @Override
  public String getFromBan() {
    return this.sellerId;
  }

  @Override
  public String getToBan() {
    return this.buyerId;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
      return null;
    }

    // Any ParseException inside getCancelDate makes the identifier null. For example, the number
    // "AB12345678" gives "A0201AB12345678" followed by GatewayUtil.getDate's text for the cancel
    // date.
    if (getCancelDate() == null) {
      return null;
    }

    String identifier = this.getClass().getSimpleName() + getCancelInvoiceNumber()
        + GatewayUtil.getDate(getCancelDate());
    return identifier;
  }

}
