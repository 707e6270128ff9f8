/*
 * Converts a v30 B1401 message, held as the medium of a TransformObject, up to the v31 form; there
 * is no downward conversion, since toPreVersion returns null for any input. toNextVersion, gated
 * by transAable, builds a new v31 B1401 and copies main, party, item and amount values unchanged.
 * Two values differ: the tax type is mapped through the v31 TaxTypeEnum, and the allowance
 * sequence number goes through InvoiceUtil.getSubstring with 3. It then replaces the medium and
 * returns the same object.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B1401;
import com.dalverix.gateway.einv.msg.v30.B1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class B1401Transformer extends V30TransformerBase {
  
  public static final String ATTACHMENT = "Attachment";
  
  /**
   * Returns null for every input, including a valid v30 B1401, so callers get no v28 form of this
   * message.
   */
  @Override
  public TransformObject toPreVersion(TransformObject msg) {
    return null;
  }

  /**
   * Returns the same msg carrying a new v31 B1401, or null when transAable rejects msg.
   */
  @Override
  public TransformObject toNextVersion(TransformObject msg) {
    if (!transAable(msg)) {
      return null;
    }
    B1401 v30 = (B1401) msg.getMed();
    com.dalverix.gateway.einv.msg.v31.B1401 v31 = new com.dalverix.gateway.einv.msg.v31.B1401();
    MainType v30Main = v30.getMain();
    // A null main, seller, buyer, details or amount in the source leaves the matching v31 section
    // unset.
    if (v30Main != null) {
      com.dalverix.gateway.einv.msg.v31.B1401Body.MainType v31Main =
          new com.dalverix.gateway.einv.msg.v31.B1401Body.MainType();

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
    
    if (v30.getDetails() != null) {
      // The details are created early but attached only when the item list is non-null; an empty
      // list still yields details holding an empty list.
      DetailsType v31Details = new DetailsType();
      List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
      if (v30ItemList != null) {
        List<com.dalverix.gateway.einv.msg.v31.B1401Body.ProductItem> v31ItemList =
            new ArrayList<com.dalverix.gateway.einv.msg.v31.B1401Body.ProductItem>();
        for (ProductItem v30Item : v30ItemList) {
          com.dalverix.gateway.einv.msg.v31.B1401Body.ProductItem v31Item =
              new com.dalverix.gateway.einv.msg.v31.B1401Body.ProductItem();
          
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
          // A null tax type leaves the v31 item's tax type unset; otherwise its value is looked up
          // in TaxTypeEnum.
          if (v30Item.getTaxType() != null) {
            v31Item.setTaxType(TaxTypeEnum.getTaxTypeEnum(v30Item.getTaxType().getValue()));
          }
          // This is the only field changed on the way up: it goes through getSubstring with 3,
          // while B1101's upward path copies it as is.
          v31Item.setAllowanceSequenceNumber(
              InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(),
              3));
          
          v31ItemList.add(v31Item);
        }
        v31Details.setProductItemList(v31ItemList);
        v31.setDetails(v31Details);
      }
    }
    
    AmountType v30Amount = v30.getAmount();
    if (v30Amount != null) {
      com.dalverix.gateway.einv.msg.v31.B1401Body.AmountType v31Amount =
      new com.dalverix.gateway.einv.msg.v31.B1401Body.AmountType();
      v31Amount.setTaxAmount(v30Amount.getTaxAmount());
      v31Amount.setTotalAmount(v30Amount.getTotalAmount());
      v31.setAmount(v31Amount);
    }
    
    // The v30 medium is replaced in place, so msg no longer holds a v30 B1401 after this call.
    msg.setMed(v31);
    
    return msg;
  }
  
  /**
   * True only for a non-null msg whose medium is a v30 B1401, which makes the cast in
   * toNextVersion safe to perform.
   */
  @Override
  public boolean transAable(TransformObject msg) {
    if (msg == null) {
      return false;
    }
    if (msg.getMed() != null && msg.getMed() instanceof B1401) {
      return true;
    }
    return false;
  }
  
}
