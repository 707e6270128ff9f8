/*
 * Carries the header fields of one allowance message: its number, date, type, attachment, and
 * seller and buyer descriptions. The date is held as a yyyyMMdd string. It can be set from a Date
 * or a string and read back as a string or a Date. Both reads first pass the stored text through
 * V32MsgUtil.chkDate.
 */
package com.dalverix.gateway.einv.msg.v32.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

  @XStreamAlias("AllowanceNumber")
  @JsonProperty("AllowanceNumber")
  private String allowanceNumber;

  @XStreamAlias("AllowanceDate")
  @JsonProperty("AllowanceDate")
  private String allowanceDate;

  @XStreamAlias("Seller")
  @JsonProperty("Seller")
  private RoleDescriptionType seller;

  @XStreamAlias("Buyer")
  @JsonProperty("Buyer")
  private RoleDescriptionType buyer;

  @XStreamAlias("AllowanceType")
  @JsonProperty("AllowanceType")
  private String allowanceType;

  @XStreamAlias("Attachment")
  @JsonProperty("Attachment")
  private String attachment;


  public void setAllowanceNumber(String allowanceNumber) {
    this.allowanceNumber = allowanceNumber;
  }

  public String getAllowanceNumber() {
    return allowanceNumber;
  }



  /**
   * Marked JsonIgnore so Jackson binds AllowanceDate through the String overload; a null Date
   * clears the field.
   */
  @JsonIgnore
  public void setAllowanceDate(Date allowanceDate) {
    this.allowanceDate =
        allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
  }

  /**
   * String input passes through V32MsgUtil.chkDate before it is stored, unlike the Date overload,
   * which formats directly.
   */
  public void setAllowanceDate(String allowanceDate) {
    this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
  }

  /**
   * Parses the checked string with the yyyyMMdd pattern and returns null instead of propagating a
   * ParseException.
   */
  public Date getAllowanceDate() {
    try {
      return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * This getter also writes the chkDate result back into the field, so calling it can change what
   * later reads return.
   */
  public String getStringAllowanceDate() {
    this.allowanceDate = V32MsgUtil.chkDate(this.allowanceDate);
    return this.allowanceDate;
  }


  public void setSeller(RoleDescriptionType seller) {
    this.seller = seller;
  }

  public RoleDescriptionType getSeller() {
    return seller;
  }

  public void setBuyer(RoleDescriptionType buyer) {
    this.buyer = buyer;
  }

  public RoleDescriptionType getBuyer() {
    return buyer;
  }

  public String getAllowanceType() {
    return allowanceType;
  }

  /**
   * 1：賣方開立折讓單；2：買方開立折讓單.
   * 
   * @param allowanceType AllowanceType
   */
  public void setAllowanceType(String allowanceType) {
    this.allowanceType = allowanceType;
  }



  public String getAttachment() {
    return attachment;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }



}
