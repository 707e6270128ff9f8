/*
 * Holds an invoice message made of Main, Details and Amount parts, with routing and the record
 * identifier both drawn from Main. Unlike the allowance messages above, the direction is fixed
 * here: Main's seller is the sender and Main's buyer the receiver.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 銷方發票開立資料交換 <br>
 */
@DataObjectAble
public class C0401 extends EINVPayload {
  private static final long serialVersionUID = -8688165153562462317L;

  /**
   * Each part keeps one name in XML and JSON through the paired annotations.
   */
  @XStreamAlias("Main")
  @JsonProperty("Main")
  private MainType main;

  @XStreamAlias("Details")
  @JsonProperty("Details")
  private DetailsType details;

  @XStreamAlias("Amount")
  @JsonProperty("Amount")
  private AmountType amount;

  public C0401() {
    // Passes the simple class name and "3.0" up to the superclass constructor.
    super(C0401.class.getSimpleName(), "3.0");
  }

  /**
   * <p>
   * 主體內容
   *
   * @param main the main to set
   */
  public void setMain(MainType main) {
    this.main = main;
  }

  /**
   * <p>
   * 主體內容
   *
   * @return the main
   */
  public MainType getMain() {
    return main;
  }

  /**
   * <p>
   * 單張發票的內容
   *
   * @param details the details to set
   */
  public void setDetails(DetailsType details) {
    this.details = details;
  }

  /**
   * <p>
   * 單張發票的內容
   *
   * @return the details
   */
  public DetailsType getDetails() {
    return details;
  }

  /**
   * <p>
   * 稅額彙總資訊
   *
   * @param amount the amount to set
   */
  public void setAmount(AmountType amount) {
    this.amount = amount;
  }

  /**
   * <p>
   * 稅額彙總資訊
   *
   * @return the amount
   */
  public AmountType getAmount() {
    return amount;
  }

  /**
   * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
   */
  @Override
  public String getFromBan() {
    // There is no type check, so the seller is always the sender. The result is null when Main or
    // its seller is missing.
    return (this.main != null && this.main.getSeller() != null) ?
        this.main.getSeller().getIdentifier() : null;
  }
  /**
   * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
   */
  @Override
  public String getToBan() {
    // The receiver is Main's buyer, or null when Main or its buyer is absent.
    return (this.main != null && this.main.getBuyer() != null) ?
        this.main.getBuyer().getIdentifier() : null;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (this.getMain() == null) {
      return null;
    }
    // Null, empty or whitespace-only invoice numbers give null.
    if (GenericValidator
        .isBlankOrNull(getMain().getInvoiceNumber())) {
      return null;
    }
    // With a number and a date present, the identifier is the class name, the invoice number, then
    // GatewayUtil.getDate of the invoice date. Number AB12345678 gives a value starting
    // C0401AB12345678.
    if (getMain().getInvoiceDate() == null) {
      return null;
    }
    String identifier = this.getClass().getSimpleName() + getMain().getInvoiceNumber()
        + GatewayUtil.getDate(getMain().getInvoiceDate());
    return identifier;
  }
}
