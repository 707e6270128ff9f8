/*
 * Converts A0101 messages between the v31 model and the neighbouring versions by working on the
 * TransformObject's med payload. toPreVersion builds a new v30 A0101 from the v31 one, section by
 * section: Main with its Seller and Buyer, then Details, then Amount. It runs most strings through
 * InvoiceUtil with v30 numbers, maps enums by their values, and puts the result into med.
 * toNextVersion keeps the v31 object and rewrites its fields in place with the v31 numbers. Both
 * methods first call transAable, so a med that is not a v31 A0101 gives null instead of a cast
 * exception.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;
import com.dalverix.gateway.einv.msg.v31.A0101;
import com.dalverix.gateway.einv.msg.v31.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v31.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A0101Transformer extends V31TransformerBase {

  /**
   * Key under which toPreVersion stores the v31 Main attachment in the message's source
   * DataObject, because that value is never set on the v30 MainType.
   */
  public static final String ATTACHMENT = "Attachment";


  @Override
  public TransformObject toPreVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0101 v31 = (A0101)msg.getMed();
    // The v30 types share simple names with the imported v31 ones, so they are written fully
    // qualified throughout.
    final com.dalverix.gateway.einv.msg.v30.A0101 v30 = new com.dalverix.gateway.einv.msg.v30.A0101();
    // Main
    final MainType v31Main = v31.getMain();
    if (v31Main != null) {
      final com.dalverix.gateway.einv.msg.v30.A0101Body.MainType v30Main =
          new com.dalverix.gateway.einv.msg.v30.A0101Body.MainType();
      // Invoice number, date and time are copied unchanged here, whereas toNextVersion runs the
      // invoice number through getSubstring with 10.
      v30Main.setInvoiceNumber(v31Main.getInvoiceNumber());
      v30Main.setInvoiceDate(v31Main.getInvoiceDate());
      v30Main.setInvoiceTime(v31Main.getInvoiceTime());
      // Seller
      final RoleDescriptionType v31Seller = v31Main.getSeller();
      if (v31Seller != null) {
        final com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller =
            new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
        // Each party field goes through getSubstring with a v30 number. Three differ from
        // toNextVersion: PersonInCharge uses 12 against 30, telephone and fax use 15 against 26,
        // and email uses 40 against 80. Identifier 10, name 60, address 100, customer number 20
        // and remark 40 match.
        v30Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(), 10));
        v30Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(), 60));
        v30Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(), 100));
        v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(), 12));
        v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(), 15));
        v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(), 15));
        v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(), 40));
        v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(), 20));
        v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(), 40));
        v30Main.setSeller(v30Seller);
      }
      // Buyer
      final RoleDescriptionType v31Buyer = v31Main.getBuyer();
      if (v31Buyer != null) {
        final com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer =
            new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
        v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(), 10));
        v30Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(), 60));
        v30Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(), 100));
        v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(), 12));
        v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(), 15));
        v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(), 15));
        v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(), 40));
        v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(), 20));
        v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(), 40));
        v30Main.setBuyer(v30Buyer);
      }
      v30Main.setCheckNumber(InvoiceUtil.getSubstring(v31Main.getCheckNumber(), 10));
      // Each enum is mapped by passing its value string to the v30 enum's lookup. The null guard
      // is needed because calling getValue() on a missing enum would throw; a missing enum leaves
      // the v30 field unset.
      if (v31Main.getBuyerRemark() != null)
        v30Main.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(v31Main.getBuyerRemark().getValue()));
      v30Main.setMainRemark(InvoiceUtil.getSubstring(v31Main.getMainRemark(), 200));
      if (v31Main.getCustomsClearanceMark() != null)
        v30Main.setCustomsClearanceMark(CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v31Main
            .getCustomsClearanceMark().getValue()));
      // Tax center, permit fields and category are copied as-is in this direction, while
      // toNextVersion passes TaxCenter and PermitWord through 40, PermitNumber through 20 and
      // Category through 2.
      v30Main.setTaxCenter(v31Main.getTaxCenter());
      v30Main.setPermitDate(v31Main.getPermitDate());
      v30Main.setPermitWord(v31Main.getPermitWord());
      v30Main.setPermitNumber(v31Main.getPermitNumber());
      v30Main.setCategory(v31Main.getCategory());
      v30Main.setRelateNumber(InvoiceUtil.getSubstring(v31Main.getRelateNumber(), 20));
      if (v31Main.getInvoiceType() != null)
        v30Main.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum((v31Main.getInvoiceType()).getValue()));
      v30Main.setGroupMark(InvoiceUtil.getSubstring(v31Main.getGroupMark(), 1));
      // The donate mark value goes through getSubstring with 1 before the v30 enum lookup, whereas
      // the other enum mappings pass the value unchanged.
      if (v31Main.getDonateMark() != null)
        v30Main.setDonateMark(DonateMarkEnum.getDonateMarkEnum(InvoiceUtil.getSubstring(v31Main
            .getDonateMark().getValue(), 1)));
      v30.setMain(v30Main);
      // src must be non-null here, or setValue throws a NullPointerException. setValue is called
      // even when the attachment is null, and setSrc puts the same DataObject reference back.
      final DataObject obj = msg.getSrc();
      obj.setValue(A0101Transformer.ATTACHMENT, v31Main.getAttachment());
      msg.setSrc(obj);
    }
    // Details
    if (v31.getDetails() != null) {
      // Details is only written when both the container and its item list exist. An empty list
      // gives a v30 DetailsType with an empty list, while a null list leaves Details unset.
      final List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
      if (v31ItemList != null) {
        final List<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem> v30ItemList =
            new ArrayList<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem>();
        for (final ProductItem v31Item : v31ItemList) {
          final com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem v30Item =
              new com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem();
          // Quantity, unit price and amount use getSubstring(…, 17, 4) here against (…, 20, 7) in
          // toNextVersion. The sequence number uses getSubstringFront with 2 here, whereas
          // toNextVersion uses getSubstring with 3.
          v30Item.setDescription(InvoiceUtil.getSubstring(v31Item.getDescription(), 256));
          v30Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(), 17, 4));
          v30Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(), 6));
          v30Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(), 17, 4));
          v30Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(), 17, 4));
          v30Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v31Item.getSequenceNumber(), 2));
          v30Item.setRemark(InvoiceUtil.getSubstring(v31Item.getRemark(), 40));
          v30Item.setRelateNumber(InvoiceUtil.getSubstring(v31Item.getRelateNumber(), 20));
          v30ItemList.add(v30Item);
        }
        final DetailsType v30Details = new DetailsType();
        v30Details.setProductItemList(v30ItemList);
        v30.setDetails(v30Details);
      }
    }
    // Amount
    final AmountType v31Amount = v31.getAmount();
    if (v31Amount != null) {
      final com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30Amount =
          new com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType();
      // Whole amounts go through getSubLong with 12 in both directions, and tax rate uses (6, 4)
      // both ways. Original currency amount and exchange rate use (17, 4) and (13, 4) here against
      // (20, 7) in toNextVersion.
      v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v31Amount.getSalesAmount(), 12));
      if (v31Amount.getTaxType() != null)
        v30Amount.setTaxType(TaxTypeEnum.getTaxTypeEnum(v31Amount.getTaxType().getValue()));
      v30Amount.setTaxRate(InvoiceUtil.getSubstring(v31Amount.getTaxRate(), 6, 4));
      v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
      v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));
      v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v31Amount.getDiscountAmount(), 12));
      v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(
          v31Amount.getOriginalCurrencyAmount(), 17, 4));
      v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v31Amount.getExchangeRate(), 13, 4));
      if (v31Amount.getCurrency() != null)
        v30Amount.setCurrency(CurrencyCodeEnum.getCurrencyCodeEnum(v31Amount.getCurrency().getValue()));
      v30.setAmount(v30Amount);
    }
    // The v30 object replaces the v31 payload on the caller's msg, so the v31 A0101 is no longer
    // reachable through it.
    msg.setMed(v30);
    return msg;
  }


  @Override
  public TransformObject toNextVersion(final TransformObject msg) {
    // Unlike toPreVersion, this changes the v31 A0101 in place and keeps med's type, returning the
    // same msg; there is no enum mapping and no attachment handling.
    if (!this.transAable(msg))
      return null;

    final A0101 v31 = (A0101)msg.getMed();

    final MainType v31Main = v31.getMain();
    if (v31Main != null) {
      // Of number, date and time, only the invoice number is processed; date and time stay as
      // received.
      v31Main.setInvoiceNumber(InvoiceUtil.getSubstring(v31Main.getInvoiceNumber(), 10));
      // Seller
      final RoleDescriptionType v31Seller = v31Main.getSeller();
      if (v31Seller != null) {
        v31Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(), 10));
        v31Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(), 60));
        v31Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(), 100));
        // Party fields use the v31 numbers: PersonInCharge 30, telephone and fax 26, email 80.
        // Identifier, name, address, customer number and remark use the same numbers as
        // toPreVersion.
        v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(), 30));
        v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(), 26));
        v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(), 26));
        v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(), 80));
        v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(), 20));
        v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(), 40));
      }
      // Buyer
      final RoleDescriptionType v31Buyer = v31Main.getBuyer();
      if (v31Buyer != null) {
        v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(), 10));
        v31Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(), 60));
        v31Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(), 100));
        v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(), 30));
        v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(), 26));
        v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(), 26));
        v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(), 80));
        v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(), 20));
        v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(), 40));
      }
      v31Main.setCheckNumber(InvoiceUtil.getSubstring(v31Main.getCheckNumber(), 10));
      v31Main.setMainRemark(InvoiceUtil.getSubstring(v31Main.getMainRemark(), 200));
      v31Main.setTaxCenter(InvoiceUtil.getSubstring(v31Main.getTaxCenter(), 40));
      v31Main.setPermitWord(InvoiceUtil.getSubstring(v31Main.getPermitWord(), 40));
      v31Main.setPermitNumber(InvoiceUtil.getSubstring(v31Main.getPermitNumber(), 20));
      v31Main.setPermitDate(v31Main.getPermitDate());
      v31Main.setCategory(InvoiceUtil.getSubstring(v31Main.getCategory(), 2));
      v31Main.setRelateNumber(InvoiceUtil.getSubstring(v31Main.getRelateNumber(), 20));
      if (v31Main.getInvoiceType() != null)
        v31Main.setInvoiceType(v31Main.getInvoiceType());
      // GenericValidator.isBlankOrNull treats null and whitespace-only text alike, so "" or "  "
      // becomes null instead of going through getSubstring, while "AB" goes through
      // getSubstring("AB", 1).
      String groupMark = v31Main.getGroupMark();
      if (!GenericValidator.isBlankOrNull(groupMark))
        v31Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
      else
        v31Main.setGroupMark(null);
    }
    // Details
    if (v31.getDetails() != null) {
      final List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
      if (v31ItemList != null) {
        for (final ProductItem v31Item : v31ItemList) {
          v31Item.setDescription(InvoiceUtil.getSubstring(v31Item.getDescription(), 256));
          // Decimal fields use (20, 7) here, and the sequence number uses getSubstring with 3
          // rather than getSubstringFront.
          v31Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(), 20, 7));
          v31Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(), 6));
          v31Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(), 20, 7));
          v31Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(), 20, 7));
          v31Item.setSequenceNumber(InvoiceUtil.getSubstring(v31Item.getSequenceNumber(), 3));
          v31Item.setRemark(InvoiceUtil.getSubstring(v31Item.getRemark(), 40));
          v31Item.setRelateNumber(InvoiceUtil.getSubstring(v31Item.getRelateNumber(), 20));
        }
      }
    }
    final AmountType v31Amount = v31.getAmount();
    if (v31Amount != null) {
      // Whole amounts keep 12 and tax rate keeps (6, 4), as in toPreVersion; only original
      // currency amount and exchange rate use (20, 7). Tax type and currency are not touched.
      v31Amount.setSalesAmount(InvoiceUtil.getSubLong(v31Amount.getSalesAmount(), 12));
      v31Amount.setTaxRate(InvoiceUtil.getSubstring(v31Amount.getTaxRate(), 6, 4));
      v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
      v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));
      v31Amount.setDiscountAmount(InvoiceUtil.getSubLong(v31Amount.getDiscountAmount(), 12));
      v31Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(
          v31Amount.getOriginalCurrencyAmount(), 20, 7));
      v31Amount.setExchangeRate(InvoiceUtil.getSubstring(v31Amount.getExchangeRate(), 20, 7));
    }
    return msg;
  }


  @Override
  public boolean transAable(final TransformObject msg) {
    if (msg == null)
      return false;
    else
    if (msg.getMed() != null && msg.getMed() instanceof A0101) {
      return true;
    } else
      return false;
  }

}
