/*
 * Holds a flat version "3.0" message payload whose invoice number, dates, buyer and seller ids and
 * coded remarks are all kept as strings for XStream and Jackson. Date setters take either a Date,
 * formatted to yyyyMMdd or HH:mm:ss, or a String passed through V30MsgUtil.chkDate. Getters turn
 * the strings back into a Date, an enum or local-date text, and return null when parsing fails.
 * Enum-typed properties store only the code and look it up again on each read. The sender is
 * buyerId and the receiver is sellerId, the reverse of A0101 and A0201.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BondedAreaCodeEnum;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0102 extends EINVPayload {

  private static final long serialVersionUID = 2443549812258240466L;

  @XStreamAlias("InvoiceNumber")
  @JsonProperty("InvoiceNumber")
  private String invoiceNumber;

  @XStreamAlias("InvoiceDate")
  @JsonProperty("InvoiceDate")
  private String invoiceDate;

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

  @XStreamAlias("BuyerRemark")
  @JsonProperty("BuyerRemark")
  private String buyerRemark;

  @ChineseField
  @XStreamAlias("Remark")
  @JsonProperty("Remark")
  private String remark;

  @XStreamAlias("BondedAreaConfirm")
  @JsonProperty("BondedAreaConfirm")
  private String bondedAreaConfirm;

  public A0102() {
    super(A0102.class.getSimpleName(), "3.0");
  }

  /**
   * @param invoiceNumber
   *          the invoiceNumber to set
   */
  public void setInvoiceNumber(String invoiceNumber) {
    this.invoiceNumber = invoiceNumber;
  }

  /**
   * @return the invoiceNumber
   */
  public String getInvoiceNumber() {
    return invoiceNumber;
  }

  @JsonIgnore
  public void setInvoiceDate(Date invoiceDate) {
    this.invoiceDate =
        invoiceDate != null ? GatewayUtil.getFormatDateTime(invoiceDate, "yyyyMMdd") : null;
  }

  public void setInvoiceDate(String invoiceDate) {
    this.invoiceDate = V30MsgUtil.chkDate(invoiceDate);
  }

  public Date getInvoiceDate() {
    try {
      return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Re-runs chkDate and writes the result back to the field. Every read of the date, including
   * those from getInvoiceDate and getInvoiceIdentifier, therefore also normalizes the stored
   * string.
   */
  public String getStringInvoiceDate() {
    invoiceDate = V30MsgUtil.chkDate(invoiceDate);
    return invoiceDate;
  }

  /**
   * A ParseException from InvoiceUtil.getLocalDate yields null, and a null date from
   * getInvoiceDate is passed on as it is.
   */
  public String getChineseInvoiceDate() {
    try {
      return InvoiceUtil.getLocalDate(getInvoiceDate());
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @param buyerId
   *          the buyerId to set
   */
  public void setBuyerId(String buyerId) {
    this.buyerId = buyerId;
  }

  /**
   * @return the buyerId
   */
  public String getBuyerId() {
    return buyerId;
  }

  /**
   * @param sellerId
   *          the sellerId to set
   */
  public void setSellerId(String sellerId) {
    this.sellerId = sellerId;
  }

  /**
   * @return the sellerId
   */
  public String getSellerId() {
    return sellerId;
  }

  @JsonIgnore
  public void setReceiveDate(Date receiveDate) {
    this.receiveDate =
        receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
  }

  public void setReceiveDate(String receiveDate) {
    this.receiveDate = V30MsgUtil.chkDate(receiveDate);
  }

  /**
   * Passes the normalized date with pattern yyyyMMdd and the raw receiveTime with pattern HH:mm:ss
   * to GatewayUtil.parserTime, so a single Date carries both. A ParseException gives null.
   */
  public Date getReceiveDate() {
    try {
      return GatewayUtil.parserTime(this.getStringReceiveDate(), "yyyyMMdd", this.receiveTime,
          "HH:mm:ss");
    } catch (ParseException e) {
      return null;
    }
  }

  public String getStringReceiveDate() {
    receiveDate = V30MsgUtil.chkDate(receiveDate);
    return receiveDate;
  }

  public String getChineseReceiveDate() {
    try {
      return InvoiceUtil.getLocalDate(getReceiveDate());
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Keeps only the time of day, and getReceiveDate later merges it with receiveDate.
   */
  public void setReceiveTime(Date receiveTime) {
    this.receiveTime =
        receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
  }

  /**
   * Returns the same combined date and time as getReceiveDate, not a time-only value.
   */
  public Date getReceiveTime() {
    return this.getReceiveDate();
  }

  public void setBuyerRemark(BuyerRemarkEnum buyerRemark) {
    this.buyerRemark = buyerRemark != null ? buyerRemark.getValue() : null;
  }

  /**
   * Only the code is stored, and it is converted on read, so a code that BuyerRemarkEnum does not
   * know gives null.
   */
  public BuyerRemarkEnum getBuyerRemark() {
    return this.buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark) : null;
  }

  /**
   * @param remark
   *          the remark to set
   */
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * @return the remark
   */
  public String getRemark() {
    return remark;
  }

  @Override
  public String getFromBan() {
    // The buyer is the sender here and the seller is the receiver.
    return this.buyerId;
  }

  @Override
  public String getToBan() {
    return this.sellerId;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (GenericValidator.isBlankOrNull(getInvoiceNumber())) {
      return null;
    }

    // getInvoiceDate returns null for an unparsable date, so a malformed date yields no identifier
    // instead of an exception.
    if (getInvoiceDate() == null) {
      return null;
    }

    String identifier = this.getClass().getSimpleName() + getInvoiceNumber()
        + GatewayUtil.getDate(getInvoiceDate());
    return identifier;
  }

  public void setBondedAreaConfirm(BondedAreaCodeEnum bondedAreaConfirm) {
    this.bondedAreaConfirm = bondedAreaConfirm != null ? bondedAreaConfirm.getValue() : null;
  }

  /**
   * BondedAreaCodeEnum comes from the v31 package, and an unknown stored code gives null.
   */
  public BondedAreaCodeEnum getBondedAreaConfirm() {
    return this.bondedAreaConfirm != null
        ? BondedAreaCodeEnum.getBondedAreaCodeEnum(this.bondedAreaConfirm)
        : null;
  }
}
