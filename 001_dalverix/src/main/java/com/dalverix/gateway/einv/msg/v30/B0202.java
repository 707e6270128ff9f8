/*
 * Holds a message that cancels an allowance identified by cancelAllowanceNumber. Every date and
 * time is stored as a string and converted to or from Date only in the accessors. Date setters
 * format to yyyyMMdd, or to HH:mm:ss for the time. String setters and the string getters pass the
 * value through V30MsgUtil.chkDate and store what it returns. getCancelDate joins cancelDate with
 * cancelTime into one Date, and getCancelTime, getChineseCancelDate and getInvoiceIdentifier all
 * build on it. The seller is reported as the sending party and the buyer as the receiving one.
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

/**
 * 電子發票營業人折讓證明單註銷資料交換 <br>
 */
@DataObjectAble
public class B0202 extends EINVPayload {
  /**
   * Changing this value stops instances serialized under the old value from deserializing.
   */
  private static final long serialVersionUID = 6175365149262391781L;

  /**
   * Each field uses one name for both XStream XML and Jackson JSON, so renaming the Java field
   * leaves the wire name unchanged; only the annotation values decide it.
   */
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

  @ChineseField
  @XStreamAlias("Remark")
  @JsonProperty("Remark")
  private String remark;

  public B0202() {
    // Hands the simple class name and the fixed string "3.0" to the superclass, so renaming this
    // class changes the name passed.
    super(B0202.class.getSimpleName(), "3.0");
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
    // A null Date clears the field instead of being formatted.
    this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate,
        "yyyyMMdd") : null;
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
      // Parses through getStringAllowanceDate, which rewrites the field via chkDate first. A
      // ParseException becomes null, so callers can't tell an absent date from an unparsable one.
      return GatewayUtil.parserDate(this.getStringAllowanceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @return the allowanceDate
   */
  public String getStringAllowanceDate() {
    // Reading has a side effect: the field is replaced by chkDate's result on every call. A value
    // written straight into the field, for example by field-based deserialization, is therefore
    // checked here on first read.
    this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
    return allowanceDate;
  }

  /**
   * @return the allowanceDate
   */
  public String getChineseAllowanceDate() {
    try {
      // Works from the parsed Date, so an allowance date that fails to parse reaches getLocalDate
      // as null.
      return InvoiceUtil.getLocalDate(this.getAllowanceDate());
    } catch (ParseException e) {
      return null;
    }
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
   * @param receiveDate the cancelDate to set
   */
  @JsonIgnore
  public void setCancelDate(Date receiveDate) {
    // Only the day part is kept; the time of day of receiveDate is dropped and has to come from
    // setCancelTime.
    this.cancelDate = receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd")
        : null;
  }

  /**
   * <p>
   * The format is yyyyMMdd.
   *
   * @param receiveDate the cancelDate to set
   */
  public void setCancelDate(String receiveDate) {
    this.cancelDate = V30MsgUtil.chkDate(receiveDate);
  }

  /**
   * @return the cancelDate
   */
  public Date getCancelDate() {
    try {
      // Combines the checked yyyyMMdd day string with the HH:mm:ss cancelTime string into one
      // Date. A cancelTime of 13:45:00 puts the result at 13:45:00 on the stored day.
      return GatewayUtil.parserTime(this.getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @return the cancelDate
   */
  public String getStringCancelDate() {
    this.cancelDate = V30MsgUtil.chkDate(cancelDate);
    return cancelDate;
  }

  /**
   * @return the cancelDate
   */
  public String getChineseCancelDate() {
    try {
      return InvoiceUtil.getLocalDate(this.getCancelDate());
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @param receiveTime the cancelTime to set
   */
  public void setCancelTime(Date receiveTime) {
    // Keeps only the time of day; the day itself comes from cancelDate when getCancelDate combines
    // the two.
    this.cancelTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss")
        : null;
  }

  /**
   * @return the cancelDate + cancelTime
   */
  public Date getCancelTime() {
    // Returns the full combined date and time, not just the time, so it always equals
    // getCancelDate.
    return getCancelDate();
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
    // For this message the seller acts as sender and the buyer as receiver, with no type check.
    return sellerId;
  }

  @Override
  public String getToBan() {
    return buyerId;
  }

  @Override
  public String getInvoiceIdentifier() {
    // A null, empty or whitespace-only number, or a cancel date that can't be built, gives null,
    // so no identifier is formed from partial data.
    if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
      return null;
    }
    if (getCancelDate() == null) {
      return null;
    }
    // The identifier is the simple class name, then the number, then GatewayUtil.getDate of the
    // combined cancel Date. For example, number AB12345678 yields a value starting with
    // B0202AB12345678.
    String identifier = this.getClass().getSimpleName() + getCancelAllowanceNumber()
        + GatewayUtil.getDate(getCancelDate());
    return identifier;
  }

}
