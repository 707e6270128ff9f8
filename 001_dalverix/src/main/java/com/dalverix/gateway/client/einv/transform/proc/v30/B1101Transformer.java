/*
 * Converts a v30 B1101 message, held as the medium of a TransformObject, into either the v28 or
 * the v31 form, replacing the medium in place and returning the same TransformObject. transAable
 * gates both directions, and each returns null unless the medium is a v30 B1101. The downward path
 * to v28 passes most text and number fields through InvoiceUtil helpers with per-field limits,
 * converts dates with V28MsgUtil, and moves the main section's attachment onto the source
 * DataObject. The upward path to v31 copies values unchanged and maps only the tax type through
 * the v31 TaxTypeEnum. In both paths, a null source section leaves that section unset in the
 * result.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B1101;
import com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state, so one instance can serve any number of messages; every call builds a
 * fresh target message.
 */
public class B1101Transformer extends V30TransformerBase {
  
  /**
   * Key under which toPreVersion puts the v30 main attachment into the source DataObject, since
   * the attachment is not set on the v28 main.
   */
  public static final String ATTACHMENT = "Attachment";
  
  /**
   * Builds a v28 B1101 from the v30 medium, stores it back as the medium and returns the same msg
   * object, or null when transAable rejects msg.
   */
  @Override
  public TransformObject toPreVersion(TransformObject msg) {
    // Checks before the cast below, so a null msg or a medium of another type returns null instead
    // of throwing ClassCastException.
    if (!transAable(msg)) {
      return null;
    }
    B1101 v30 = (B1101) msg.getMed();
    com.dalverix.gateway.einv.msg.v28.B1101 v28 = new com.dalverix.gateway.einv.msg.v28.B1101();
    MainType v30Main = v30.getMain();
    // With no main section, the v28 message gets no main, and the attachment step inside this
    // block is skipped too.
    if (v30Main != null) {
      com.dalverix.gateway.einv.msg.v28.B1101Body.MainType v28Main =
          new com.dalverix.gateway.einv.msg.v28.B1101Body.MainType();

      // Every string field on the way down goes through InvoiceUtil.getSubstring with its own
      // limit (16 here, 10 for identifiers, 60 for names and so on), while the date goes through
      // V28MsgUtil.toV28Date.
      v28Main.setAllowanceNumber(
          InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(),
          16));
      v28Main.setAllowanceDate(V28MsgUtil.toV28Date(v30Main.getAllowanceDate()));

      // Seller and buyer use the same limits field by field; a null party leaves that party unset
      // on the v28 main.
      RoleDescriptionType v30Seller = v30Main.getSeller();
      if (v30Seller != null) {
        com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller =
            new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
        v28Seller.setIdentifier(
            InvoiceUtil.getSubstring(v30Seller.getIdentifier(),
            10));
        v28Seller.setName(
            InvoiceUtil.getSubstring(v30Seller.getName(),
            60));
        v28Seller.setAddress(
            InvoiceUtil.getSubstring(v30Seller.getAddress(),
            100));
        v28Seller.setPersonInCharge(
            InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(),
            12));
        v28Seller.setTelephoneNumber(
            InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(),
            15));
        v28Seller.setFacsimileNumber(
            InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(),
            15));
        v28Seller.setEmailAddress(
            InvoiceUtil.getSubstring(v30Seller.getEmailAddress(),
            40));
        v28Seller.setCustomerNumber(
            InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(),
            20));
        v28Seller.setRoleRemark(
            InvoiceUtil.getSubstring(v30Seller.getRoleRemark(),
            40));
        v28Main.setSeller(v28Seller);
      }
      
      RoleDescriptionType v30Buyer = v30Main.getBuyer();
      if (v30Buyer != null) {
        com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer =
            new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
        v28Buyer.setIdentifier(
            InvoiceUtil.getSubstring(v30Buyer.getIdentifier(),
            10));
        v28Buyer.setName(
            InvoiceUtil.getSubstring(v30Buyer.getName(),
            60));
        v28Buyer.setAddress(
            InvoiceUtil.getSubstring(v30Buyer.getAddress(),
            100));
        v28Buyer.setPersonInCharge(
            InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(),
            12));
        v28Buyer.setTelephoneNumber(
            InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(),
            15));
        v28Buyer.setFacsimileNumber(
            InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(),
            15));
        v28Buyer.setEmailAddress(
            InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(),
            40));
        v28Buyer.setCustomerNumber(
            InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(),
            20));
        v28Buyer.setRoleRemark(
            InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(),
            40));
        v28Main.setBuyer(v28Buyer);
      }

      // The allowance type is passed through as is, with no length helper.
      v28Main.setAllowanceType(v30Main.getAllowanceType());
      //將附件一樣帶過去
      DataObject obj = msg.getSrc();
      obj.setValue(ATTACHMENT, v30Main.getAttachment());
      msg.setSrc(obj);
      
      v28.setMain(v28Main);
    }
    
    // The v28 details are created only when both the v30 details and its item list are non-null;
    // an empty list still yields v28 details holding an empty list.
    if (v30.getDetails() != null) {
      List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
      if (v30ItemList != null) {
        List<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem> v28ItemList =
            new ArrayList<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem>();
        // Items keep their order, one v28 item per v30 item; for example, three source items give
        // a three-item v28 list.
        for (ProductItem v30Item : v30ItemList) {
          com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem v28Item =
              new com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem();
          
          // The v30 original invoice date and number go into the v28 invoice date and number
          // fields.
          v28Item.setInvoiceDate(V28MsgUtil.toV28Date(v30Item.getOriginalInvoiceDate()));
          v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(),
                  10));
          // Sequence numbers use getSubstringFront with 2, not getSubstring like the other text
          // fields.
          v28Item.setOriginalSequenceNumber(
              InvoiceUtil.getSubstringFront(v30Item.getOriginalSequenceNumber(), 2));
          // The v30 allowance sequence number feeds two v28 fields: item, copied as is, and
          // allowanceSequenceNumber, set below through getSubstringFront.
          v28Item.setItem(v30Item.getAllowanceSequenceNumber());
          v28Item.setOriginalDescription(
              InvoiceUtil.getSubstring(v30Item.getOriginalDescription(),
              256));
          // Quantities, unit prices and amounts all go through the three-argument getSubstring
          // with 17 and 4.
          v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(),
                  17, 4));
          v28Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(),
                  17, 4));
          v28Item.setUnit(
              InvoiceUtil.getSubstring(v30Item.getUnit(),
              6));
          v28Item.setUnit2(
              InvoiceUtil.getSubstring(v30Item.getUnit2(),
              6));
          v28Item.setUnitPrice(
              InvoiceUtil.getSubstring(v30Item.getUnitPrice(),
              17, 4));
          v28Item.setUnitPrice2(
              InvoiceUtil.getSubstring(v30Item.getUnitPrice2(),
              17, 4));
          v28Item.setAmount(
              InvoiceUtil.getSubstring(v30Item.getAmount(),
              17, 4));
          v28Item.setAmount2(
              InvoiceUtil.getSubstring(v30Item.getAmount2(),
              17, 4));
          // Item tax and the two totals in the amount section go through getSubLong with 12 rather
          // than getSubstring.
          v28Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(),
              12));
          v28Item.setAllowanceSequenceNumber(
              InvoiceUtil.getSubstringFront(v30Item.getAllowanceSequenceNumber(), 2));
          // v28 holds the tax type as its raw value; a null tax type leaves the v28 field unset.
          if (v30Item.getTaxType() != null) {
            v28Item.setTaxType(v30Item.getTaxType().getValue());
          }
          
          v28ItemList.add(v28Item);
        }
        DetailsType v28Details = new DetailsType();
        v28Details.setProductItemList(v28ItemList);
        v28.setDetails(v28Details);
      }
    }
    
    // A null amount section leaves the v28 amount unset.
    AmountType v30Amount = v30.getAmount();
    if (v30Amount != null) {
      com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType v28Amount =
          new com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType();
      v28Amount.setTaxAmount(
          InvoiceUtil.getSubLong(v30Amount.getTaxAmount(),
          12));
      v28Amount.setTotalAmount(
          InvoiceUtil.getSubLong(v30Amount.getTotalAmount(),
          12));
      v28.setAmount(v28Amount);
    }
    
    // The original v30 medium is replaced, so after this call msg no longer holds a v30 B1101.
    msg.setMed(v28);
    return msg;
  }

  /**
   * Builds a v31 B1101 from the v30 medium, stores it as the medium and returns the same msg, or
   * null when transAable rejects msg; unlike toPreVersion it does not read or move the attachment.
   */
  @Override
  public TransformObject toNextVersion(TransformObject msg) {
    if (!transAable(msg)) {
      return null;
    }
    B1101 v30 = (B1101) msg.getMed();
    com.dalverix.gateway.einv.msg.v31.B1101 v31 = new com.dalverix.gateway.einv.msg.v31.B1101();
    MainType v30Main = v30.getMain();
    if (v30Main != null) {
      com.dalverix.gateway.einv.msg.v31.B1101Body.MainType v31Main =
          new com.dalverix.gateway.einv.msg.v31.B1101Body.MainType();

      // Main, party, item and amount values are copied without any length helpers or date
      // conversion.
      v31Main.setAllowanceNumber(v30Main.getAllowanceNumber());
      v31Main.setAllowanceDate(v30Main.getAllowanceDate());
      v31Main.setAllowanceType(v30Main.getAllowanceType());

      RoleDescriptionType v30Seller = v30Main.getSeller();
      if (v30Seller != null) {
        com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller =
            new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
        v31Seller.setIdentifier(v30Seller.getIdentifier());
        v31Seller.setName(v30Seller.getName());
        v31Seller.setAddress(v30Seller.getAddress());
        v31Seller.setPersonInCharge(v30Seller.getPersonInCharge());
        v31Seller.setTelephoneNumber(v30Seller.getTelephoneNumber());
        v31Seller.setFacsimileNumber(v30Seller.getFacsimileNumber());
        v31Seller.setEmailAddress(v30Seller.getEmailAddress());
        v31Seller.setCustomerNumber(v30Seller.getCustomerNumber());
        v31Seller.setRoleRemark(v30Seller.getRoleRemark());
        v31Main.setSeller(v31Seller);
      }
      
      RoleDescriptionType v30Buyer = v30Main.getBuyer();
      if (v30Buyer != null) {
        com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer =
            new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
        v31Buyer.setIdentifier(v30Buyer.getIdentifier());
        v31Buyer.setName(v30Buyer.getName());
        v31Buyer.setAddress(v30Buyer.getAddress());
        v31Buyer.setPersonInCharge(v30Buyer.getPersonInCharge());
        v31Buyer.setTelephoneNumber(v30Buyer.getTelephoneNumber());
        v31Buyer.setFacsimileNumber(v30Buyer.getFacsimileNumber());
        v31Buyer.setEmailAddress(v30Buyer.getEmailAddress());
        v31Buyer.setCustomerNumber(v30Buyer.getCustomerNumber());
        v31Buyer.setRoleRemark(v30Buyer.getRoleRemark());
        v31Main.setBuyer(v31Buyer);
      }

      v31.setMain(v31Main);
    }
    
    // v31Details is built as soon as v30 details exist, but it is attached only when the item list
    // is non-null, so a null list leaves the v31 message without details.
    if (v30.getDetails() != null) {
      com.dalverix.gateway.einv.msg.v31.B1101Body.DetailsType v31Details =
          new com.dalverix.gateway.einv.msg.v31.B1101Body.DetailsType();
      List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
      if (v30ItemList != null) {
        List<com.dalverix.gateway.einv.msg.v31.B1101Body.ProductItem> v31ItemList =
            new ArrayList<com.dalverix.gateway.einv.msg.v31.B1101Body.ProductItem>();
        for (ProductItem v30Item : v30ItemList) {
          com.dalverix.gateway.einv.msg.v31.B1101Body.ProductItem v31Item =
              new com.dalverix.gateway.einv.msg.v31.B1101Body.ProductItem();
          
          v31Item.setOriginalInvoiceNumber(v30Item.getOriginalInvoiceNumber());
          v31Item.setOriginalInvoiceDate(v30Item.getOriginalInvoiceDate());
          v31Item.setOriginalSequenceNumber(v30Item.getOriginalSequenceNumber());
          v31Item.setOriginalDescription(v30Item.getOriginalDescription());
          v31Item.setQuantity(v30Item.getQuantity());
          v31Item.setQuantity2(v30Item.getQuantity2());
          v31Item.setUnit(v30Item.getUnit());
          v31Item.setUnit2(v30Item.getUnit2());
          v31Item.setUnitPrice(v30Item.getUnitPrice());
          v31Item.setUnitPrice2(v30Item.getUnitPrice2());
          v31Item.setAmount(v30Item.getAmount());
          v31Item.setAmount2(v30Item.getAmount2());
          v31Item.setTax(v30Item.getTax());
          // The tax type is mapped by its value through the v31 TaxTypeEnum.getTaxTypeEnum; a null
          // tax type leaves the v31 field unset.
          if (v30Item.getTaxType() != null) {
            v31Item.setTaxType(TaxTypeEnum.getTaxTypeEnum(v30Item.getTaxType().getValue()));
          }
          v31Item.setAllowanceSequenceNumber(v30Item.getAllowanceSequenceNumber());
          
          v31ItemList.add(v31Item);
        }
        v31Details.setProductItemList(v31ItemList);
        v31.setDetails(v31Details);
      }
    }
    
    AmountType v30Amount = v30.getAmount();
    if (v30Amount != null) {
      com.dalverix.gateway.einv.msg.v31.B1101Body.AmountType v31Amount =
      new com.dalverix.gateway.einv.msg.v31.B1101Body.AmountType();
      v31Amount.setTaxAmount(v30Amount.getTaxAmount());
      v31Amount.setTotalAmount(v30Amount.getTotalAmount());
      v31.setAmount(v31Amount);
    }
    
    // As in toPreVersion, msg is changed in place and returned.
    msg.setMed(v31);
    
    return msg;
  }
  
  /**
   * True only for a non-null msg whose medium is a v30 B1101; both conversion methods rely on it
   * before casting.
   */
  @Override
  public boolean transAable(TransformObject msg) {
    if (msg == null) {
      return false;
    }
    if (msg.getMed() != null && msg.getMed() instanceof B1101) {
      return true;
    }
    return false;
  }
  
}
