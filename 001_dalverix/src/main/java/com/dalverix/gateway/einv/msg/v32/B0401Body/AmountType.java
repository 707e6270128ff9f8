/*
 * Holds the tax and total amounts as BigDecimal but exchanges them as strings: blank or null input
 * stores null, and null reads back as "0".
 */
package com.dalverix.gateway.einv.msg.v32.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

  @XStreamAlias("TaxAmount")
  @JsonProperty("TaxAmount")
  private BigDecimal taxAmount;

  @XStreamAlias("TotalAmount")
  @JsonProperty("TotalAmount")
  private BigDecimal totalAmount;

  /**
   * Text that is not blank must parse as a BigDecimal, so "12.50" is kept while "abc" throws
   * NumberFormatException.
   */
  public void setTaxAmount(String taxAmount) {
    this.taxAmount =
        GenericValidator.isBlankOrNull(taxAmount) ? null : new BigDecimal(taxAmount);
  }

  /**
   * BigDecimal.toString keeps the scale, so a value set from "12.50" returns "12.50".
   */
  public String getTaxAmount() {
    if (taxAmount == null) {
      return "0";
    }
    return taxAmount.toString();
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount =
        GenericValidator.isBlankOrNull(totalAmount) ? null : new BigDecimal(totalAmount);
  }

  public String getTotalAmount() {
    if (totalAmount == null) {
      return "0";
    }
    return totalAmount.toString();
  }

}
