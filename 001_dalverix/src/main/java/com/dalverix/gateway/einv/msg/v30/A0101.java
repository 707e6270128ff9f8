/*
 * Holds a version "3.0" message payload made of Main, Details and Amount parts, each bound to an
 * element of the same name for XStream and Jackson. The EINVPayload overrides read only the Main
 * part. Sender and receiver come from the seller and buyer identifiers, the attachment flag from a
 * non-blank attachment, and the identifier from the invoice number and date. A missing Main makes
 * each of these null or false.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0101 extends EINVPayload {

  private static final long serialVersionUID = 4894094840128606387L;

  @XStreamAlias("Main")
  @JsonProperty("Main")
  private MainType main;

  @XStreamAlias("Details")
  @JsonProperty("Details")
  private DetailsType details;

  @XStreamAlias("Amount")
  @JsonProperty("Amount")
  private AmountType amount;

  public A0101() {
    super(A0101.class.getSimpleName(), "3.0");
  }

  /**
   * @param main
   *          the main to set
   */
  public void setMain(MainType main) {
    this.main = main;
  }

  /**
   * @return the main
   */
  public MainType getMain() {
    return main;
  }

  /**
   * @param details
   *          the details to set
   */
  public void setDetails(DetailsType details) {
    this.details = details;
  }

  /**
   * @return the details
   */
  public DetailsType getDetails() {
    return details;
  }

  /**
   * @param amount
   *          the amount to set
   */
  public void setAmount(AmountType amount) {
    this.amount = amount;
  }

  /**
   * @return the amount
   */
  public AmountType getAmount() {
    return amount;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public String getFromBan() {
    if (main != null && main.getSeller() != null) {
      return main.getSeller().getIdentifier();
    }
    return null;
  }

  @Override
  public String getToBan() {
    if (main != null && main.getBuyer() != null) {
      return main.getBuyer().getIdentifier();
    }
    return null;
  }

  @Override
  public boolean isAttachment() {
    // GenericValidator.isBlankOrNull treats whitespace-only text as blank, so an attachment made
    // only of spaces reports false.
    if (main != null && !GenericValidator.isBlankOrNull(main.getAttachment())) {
      return true;
    }
    return false;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (getMain() == null) {
      return null;
    }

    if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) {
      return null;
    }

    if (getMain().getInvoiceDate() == null) {
      return null;
    }

    // Concatenates the class simple name, the invoice number and GatewayUtil.getDate of the
    // invoice date, so a subclass would put its own name first. The result is null when Main, the
    // number or the date is missing.
    String identifier = this.getClass().getSimpleName() + getMain().getInvoiceNumber()
        + GatewayUtil.getDate(getMain().getInvoiceDate());
    return identifier;
  }
}
