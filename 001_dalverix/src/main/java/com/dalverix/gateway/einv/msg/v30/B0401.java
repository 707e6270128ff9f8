/*
 * Holds an allowance message made of Main, Details and Amount parts, each set and read as a whole
 * object. The routing overrides read only Main. Its allowance type decides whether the buyer or
 * the seller is the sender and which one receives. Its allowance number and date form the record
 * identifier. isAttachment also looks only at Main.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 折讓證明單通知資料交換 <br>
 */
@DataObjectAble
public class B0401 extends EINVPayload {
  private static final long serialVersionUID = 7889386990476316609L;

  /**
   * The paired annotations give each part the same element name in XML and key in JSON.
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

  public B0401() {
    // Passes the simple class name and "3.0" to the superclass constructor.
    super(B0401.class.getSimpleName(), "3.0");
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
   * 單張折讓證明單的內容
   *
   * @param details the details to set
   */
  public void setDetails(DetailsType details) {
    this.details = details;
  }

  /**
   * <p>
   * 單張折讓證明單的內容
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
    // 折讓類別 1 由買受人發出，2 由賣方發出
    if (main != null) {
      // Only the exact strings "1" and "2" are handled; any other type, a null type or a missing
      // party falls through to null. For type "2" with a seller present, the seller's identifier
      // is returned here and the buyer's by getToBan.
      if ("1".equals(main.getAllowanceType())) {
        if (main.getBuyer() != null) {
          return main.getBuyer().getIdentifier();
        }
      } else if ("2".equals(main.getAllowanceType())) {
        if (main.getSeller() != null) {
          return main.getSeller().getIdentifier();
        }
      }
    }
    return null;
  }

  /**
   * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
   */
  @Override
  public String getToBan() {
    // 折讓類別 1 由賣方接收，2 由買受人接收
    if (main != null) {
      // Mirrors getFromBan, so for either type the two methods name opposite parties.
      if ("1".equals(main.getAllowanceType())) {
        if (main.getSeller() != null) {
          return main.getSeller().getIdentifier();
        }
      } else if ("2".equals(main.getAllowanceType())) {
        if (main.getBuyer() != null) {
          return main.getBuyer().getIdentifier();
        }
      }
    }
    return null;
  }

  @Override
  public String getInvoiceIdentifier() {
    if (this.getMain() == null) {
      return null;
    }
    // isBlankOrNull also rejects numbers that are only whitespace.
    if (GenericValidator
        .isBlankOrNull(getMain().getAllowanceNumber())) {
      return null;
    }
    // A null date stops here because the identifier needs it. For allowance number AB12345678 the
    // result starts with B0401AB12345678, followed by GatewayUtil.getDate's text for the date.
    if (getMain().getAllowanceDate() == null) {
      return null;
    }
    // 以訊息名稱 + allowanceNumber + allowanceDate 做為紀錄ID
    String identifier = this.getClass().getSimpleName() + getMain().getAllowanceNumber()
        + GatewayUtil.getDate(getMain().getAllowanceDate());
    return identifier;
  }

  @Override
  public boolean isAttachment() {
    // True only when Main exists and its attachment value is non-blank; whitespace alone counts as
    // none.
    if ((this.main != null)
        && !GenericValidator.isBlankOrNull(this.main.getAttachment())) {
      return true;
    }
    return false;
  }
}
