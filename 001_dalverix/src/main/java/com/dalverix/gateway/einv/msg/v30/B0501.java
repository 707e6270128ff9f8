package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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

/**
 * 折讓證明單註銷通知資料交換 <br>
 */
@DataObjectAble
public class B0501 extends EINVPayload {
  /**
   * Kept fixed so instances serialized earlier still deserialize; changing it breaks reading them
   * back.
   */
  private static final long serialVersionUID = -932464300948524981L;

  @XStreamAlias("CancelAllowanceNumber")
  @JsonProperty("CancelAllowanceNumber")
  private String cancelAllowanceNumber;

  @XStreamAlias("AllowanceDate")
  @JsonProperty("AllowanceDate")
  private String allowanceDate;

  @XStreamAlias("BuyerId")
  @JsonProperty("BuyerId")
  private String buyerId;

  @XStreamAlias("SellerId")
  @JsonProperty("SellerId")
  private String sellerId;

  @XStreamAlias("CancelDate")
  @JsonProperty("CancelDate")
  private String cancelDate;

  @XStreamAlias("CancelTime")
  @JsonProperty("CancelTime")
  private String cancelTime;

  @XStreamAlias("CancelReason")
  @JsonProperty("CancelReason")
  private String cancelReason;

  @ChineseField
  @XStreamAlias("Remark")
  @JsonProperty("Remark")
  private String remark;

  /**
   * The simple class name is passed to the payload base as the message name, so renaming the class
   * changes the message name.
   */
  public B0501() {
    super(B0501.class.getSimpleName(), "3.0");
  }

  /**
   * @param cancelAllowanceNumber the cancelAllowanceNumber to set
   */
  public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
    this.cancelAllowanceNumber = cancelAllowanceNumber;
  }

  /**
   * @return the cancelAllowanceNumber
   */
  public String getCancelAllowanceNumber() {
    return cancelAllowanceNumber;
  }

  /**
   * @param allowanceDate the allowanceDate to set
   */
  @JsonIgnore
  public void setAllowanceDate(Date allowanceDate) {
    // Stored as yyyyMMdd text, and null clears the field. This Date overload is JSON-ignored so
    // that JSON binding uses the String setter.
    this.allowanceDate = allowanceDate != null ?
        GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
  }

  /**
   * <p>
   * The format is yyyyMMdd.
   *
   * @param allowanceDate the allowanceDate to set
   */
  public void setAllowanceDate(String allowanceDate) {
    this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
  }

  /**
   * @return the allowanceDate
   */
  public Date getAllowanceDate() {
    try {
      // A stored date that fails to parse gives null instead of throwing.
      return GatewayUtil.parserDate(this.getStringAllowanceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @return the allowanceDate
   */
  public String getStringAllowanceDate() {
    // Each read passes the stored text through chkDate again and writes the result back, so this
    // getter can change the field.
    this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
    return allowanceDate;
  }

  /**
   * @param buyerId the buyerId to set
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
   * @param sellerId the sellerId to set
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

  /**
   * @param cancelDate the cancelDate to set
   */
  @JsonIgnore
  public void setCancelDate(Date cancelDate) {
    this.cancelDate = cancelDate != null ?
        GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
  }

  /**
   * <p>
   * The format is yyyyMMdd.
   *
   * @param cancelDate the cancelDate to set
   */
  public void setCancelDate(String cancelDate) {
    this.cancelDate = V30MsgUtil.chkDate(cancelDate);
  }

  /**
   * @return the cancelDate
   */
  public Date getCancelDate() {
    try {
      // Builds a single Date from the yyyyMMdd cancelDate and the HH:mm:ss cancelTime. If either
      // fails to parse, the result is null.
      return GatewayUtil.parserTime(this.getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @return the cancelDate
   */
  public String getStringCancelDate() {
    // The chkDate result is written back into the field on every read.
    this.cancelDate = V30MsgUtil.chkDate(cancelDate);
    return cancelDate;
  }

  /**
   * @param cancelTime the cancelTime to set
   */
  public void setCancelTime(Date cancelTime) {
    // Only the time of day is kept; the date part of the argument is dropped.
    this.cancelTime = cancelTime != null ?
        GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
  }

  /**
   * @return the cancelDate + cancelTime
   */
  public Date getCancelTime() {
    // Returns the combined cancel date and time, the same value as getCancelDate.
    return getCancelDate();
  }

  /**
   * @return the cancelReason
   */
  public String getCancelReason() {
    return cancelReason;
  }

  /**
   * @param cancelReason the cancelReason to set
   */
  public void setCancelReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }


  /**
   * @param remark the remark to set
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
    // Here the buyer is the sender and the seller the receiver, the opposite of B0202.
    return buyerId;
  }

  @Override
  public String getToBan() {
    return sellerId;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
      return null;
    }
    // A cancel date or time that fails to parse leaves the record without an identifier.
    if (getCancelDate() == null) {
      return null;
    }
    // The identifier is "B0501" followed by the cancel allowance number and the date text from
    // GatewayUtil.getDate. The class-name prefix keeps it distinct from B0202 records.
    String identifier = this.getClass().getSimpleName() + getCancelAllowanceNumber() +
        GatewayUtil.getDate(getCancelDate());
    return identifier;
  }

}
