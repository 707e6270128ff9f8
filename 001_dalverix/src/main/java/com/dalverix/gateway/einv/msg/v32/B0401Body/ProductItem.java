/*
 * Describes one line of an allowance message, recording the original invoice's date, number and
 * sequence number, plus quantity, unit, prices, tax and tax type. Money and quantity fields are
 * BigDecimal exchanged as strings: blank input stores null, and null reads back as "0". The
 * original invoice date is a yyyyMMdd string that can be read as text or as a Date. The tax type
 * is stored as the TaxTypeEnum.getValue code and mapped back to the enum on each read.
 */
package com.dalverix.gateway.einv.msg.v32.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {



  /**
   *  OriginalInvoiceDate：原發票開立日期.
   */
  @XStreamAlias("OriginalInvoiceDate")
  @JsonProperty("OriginalInvoiceDate")
  private String originalInvoiceDate;

  @XStreamAlias("OriginalInvoiceNumber")
  @JsonProperty("OriginalInvoiceNumber")
  private String originalInvoiceNumber;

  /**
   *  OriginalSequenceNumber：原發票開立順序號.
   */
  @XStreamAlias("OriginalSequenceNumber")
  @JsonProperty("OriginalSequenceNumber")
  private String originalSequenceNumber;


  @ChineseField
  @XStreamAlias("OriginalDescription")
  @JsonProperty("OriginalDescription")
  private String originalDescription;


  @XStreamAlias("Quantity")
  @JsonProperty("Quantity")
  private BigDecimal quantity;


  @ChineseField
  @XStreamAlias("Unit")
  @JsonProperty("Unit")
  private String unit;


  @XStreamAlias("UnitPrice")
  @JsonProperty("UnitPrice")
  private BigDecimal unitPrice;

  /**
   * Amount：折讓總計
   */
  @XStreamAlias("Amount")
  @JsonProperty("Amount")
  private BigDecimal amount;

  /**
   *  Tax：稅額.
   */
  @XStreamAlias("Tax")
  @JsonProperty("Tax")
  private BigDecimal tax;


  /**
   * 關於折讓項次說明，統一為折讓單編號與項次1-2碼為折讓項次
   */
  @XStreamAlias("AllowanceSequenceNumber")
  @JsonProperty("AllowanceSequenceNumber")
  private String allowanceSequenceNumber;

  @XStreamAlias("TaxType")
  @JsonProperty("TaxType")
  private String taxType;


  /**
   * JsonIgnore leaves the String overload for Jackson; a Date is formatted straight to yyyyMMdd
   * without chkDate, and null clears the field.
   */
  @JsonIgnore
  public void setOriginalInvoiceDate(Date originalInvoiceDate) {
    this.originalInvoiceDate = originalInvoiceDate != null
        ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
  }

  public void setOriginalInvoiceDate(String originalInvoiceDate) {
    this.originalInvoiceDate = V32MsgUtil.chkDate(originalInvoiceDate);
  }

  /**
   * Parses the chkDate-checked text as yyyyMMdd; a ParseException yields null rather than an
   * error.
   */
  public Date getOriginalInvoiceDate() {
    try {
      return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Writes the chkDate result back into the field before returning it, so this read can alter the
   * stored value.
   */
  public String getStringOriginalInvoiceDate() {
    this.originalInvoiceDate = V32MsgUtil.chkDate(this.originalInvoiceDate);
    return this.originalInvoiceDate;
  }


  public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
    this.originalInvoiceNumber = originalInvoiceNumber;
  }

  public String getOriginalInvoiceNumber() {
    return originalInvoiceNumber;
  }


  public void setOriginalSequenceNumber(String originalSequenceNumber) {
    this.originalSequenceNumber = originalSequenceNumber;
  }

  public String getOriginalSequenceNumber() {
    return originalSequenceNumber;
  }


  public void setOriginalDescription(String originalDescription) {
    this.originalDescription = originalDescription;
  }

  public String getOriginalDescription() {
    return originalDescription;
  }

  // Quantity
  public void setQuantity(String quantity) {
    // Only null or whitespace-only text clears the quantity. Anything else must be a valid
    // BigDecimal literal, such as "2" or "1.5", or NumberFormatException is thrown.
    this.quantity = GenericValidator.isBlankOrNull(quantity) ? null : new BigDecimal(quantity);
  }

  public String getQuantity() {
    if (quantity == null) {
      return "0";
    }
    return quantity.toString();
  }


  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getUnit() {
    return unit;
  }


  // unitPrice
  public void setUnitPrice(String unitPrice) {
    this.unitPrice =
        GenericValidator.isBlankOrNull(unitPrice) ? null : new BigDecimal(unitPrice);
  }

  /**
   * Returns "0" for an unset price, so callers see no difference between a missing price and an
   * explicit zero.
   */
  public String getUnitPrice() {
    if (unitPrice == null) {
      return "0";
    }
    return unitPrice.toString();
  }


  // Amount
  public void setAmount(String amount) {
    this.amount = GenericValidator.isBlankOrNull(amount) ? null : new BigDecimal(amount);
  }

  /**
   * toString keeps the scale and may use exponent form, so an amount set from "1E+3" reads back as
   * "1E+3", not "1000".
   */
  public String getAmount() {
    if (amount == null) {
      return "0";
    }
    return amount.toString();
  }


  // tax
  public void setTax(String tax) {
    this.tax = GenericValidator.isBlankOrNull(tax) ? null : new BigDecimal(tax);
  }

  public String getTax() {
    if (tax == null) {
      return "0";
    }
    return tax.toString();
  }


  public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
    this.allowanceSequenceNumber = allowanceSequenceNumber;
  }

  public String getAllowanceSequenceNumber() {
    return allowanceSequenceNumber;
  }


  /**
   * Stores only the enum's getValue code, so the field serializes as that plain string; null
   * clears it.
   */
  public void setTaxType(TaxTypeEnum taxType) {
    this.taxType = taxType != null ? taxType.getValue() : null;
  }

  /**
   * Looks the enum up again from the stored code on every call; an unset field returns null
   * without a lookup.
   */
  public TaxTypeEnum getTaxType() {
    return this.taxType != null ? TaxTypeEnum.getTaxTypeEnum(this.taxType) : null;
  }


}
