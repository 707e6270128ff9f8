/*
 * Upgrades a version 2.6 B1301 allowance message, carried as the payload of a TransformObject, to
 * its version 2.7 form. toNextVersion first asks transAable whether the payload is a v26 B1301. It
 * then builds a fresh v27 message section by section: main with its seller and buyer, the details
 * item list, and the amount totals. Each string goes through an InvoiceUtil helper and each date
 * through a Java Date. Finally the v27 message replaces the payload of the same holder.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B1301;
import com.dalverix.gateway.einv.msg.v26.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B1301Body.MainType;
import com.dalverix.gateway.einv.msg.v26.B1301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.B1301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class B1301Transformer extends V26TransformerBase {

    /**
     * Returns null when the input cannot be transformed. Otherwise it returns the same
     * TransformObject it was given, now holding the v27 message, so callers see the change through
     * their own reference too.
     */
    public TransformObject toNextVersion(TransformObject msg) {

        //1. Check if transformable
        if (!transAable(msg)) {
            return null;
        }
        // The cast cannot fail here, because transAable only returns true when the payload is a
        // B1301.
        B1301 v26 = (B1301) (msg.getMed());    // v26

        com.dalverix.gateway.einv.msg.v27.B1301 v27 = new com.dalverix.gateway.einv.msg.v27.B1301();    // v27

        //---------B1301 (Version 2.7) ---------
        //2. Convert Main (MainType)
        MainType v26Main = v26.getMain();
        // A missing v26 section is skipped, so the matching v27 section stays unset rather than
        // being created empty. The same holds below for seller, buyer, details, the item list and
        // amount.
        if (v26Main != null) {
            com.dalverix.gateway.einv.msg.v27.B1301Body.MainType v27Main =
                    new com.dalverix.gateway.einv.msg.v27.B1301Body.MainType();    // v27

            // Each string field goes through InvoiceUtil.getSubstring with its own width, for
            // example 16 for the allowance number and 100 for an address.
            v27Main.setAllowanceNumber(InvoiceUtil.getSubstring(v26Main.getAllowanceNumber(), 16));
            // Dates are converted in two steps, from the v26 form to a java.util.Date and then to
            // the v27 form, so neither version's date type touches the other.
            v27Main.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Main.getAllowanceDate())));

            // RoleDescriptionType -> (com.dalverix.gateway:Util:2.7)
            RoleDescriptionType v26Seller = v26Main.getSeller();
            if (v26Seller != null) {
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller =
                        new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();  // v27

                // Seller and buyer use the same per-field widths: identifier 10, name 60, address
                // 100, person in charge 12, phone and fax 15, email 30, customer number 20.
                v27Seller.setIdentifier(InvoiceUtil.getSubstring(v26Seller.getIdentifier(), 10));
                v27Seller.setName(InvoiceUtil.getSubstring(v26Seller.getName(), 60));
                v27Seller.setAddress(InvoiceUtil.getSubstring(v26Seller.getAddress(), 100));
                v27Seller.setPersonInCharge(InvoiceUtil.getSubstring(v26Seller.getPersonInCharge(), 12));
                v27Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v26Seller.getTelephoneNumber(), 15));
                v27Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v26Seller.getFacsimileNumber(), 15));
                v27Seller.setEmailAddress(InvoiceUtil.getSubstring(v26Seller.getEmailAddress(), 30));
                v27Seller.setCustomerNumber(InvoiceUtil.getSubstring(v26Seller.getCustomerNumber(), 20));

                v27Main.setSeller(v27Seller);
            }

            // RoleDescriptionType -> (com.dalverix.gateway:Util:2.7)
            RoleDescriptionType v26Buyer = v26Main.getBuyer();
            if (v26Buyer != null) {
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer =
                        new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();  // v27

                v27Buyer.setIdentifier(InvoiceUtil.getSubstring(v26Buyer.getIdentifier(), 10));
                v27Buyer.setName(InvoiceUtil.getSubstring(v26Buyer.getName(), 60));
                v27Buyer.setAddress(InvoiceUtil.getSubstring(v26Buyer.getAddress(), 100));
                v27Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v26Buyer.getPersonInCharge(), 12));
                v27Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v26Buyer.getTelephoneNumber(), 15));
                v27Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v26Buyer.getFacsimileNumber(), 15));
                v27Buyer.setEmailAddress(InvoiceUtil.getSubstring(v26Buyer.getEmailAddress(), 30));
                v27Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v26Buyer.getCustomerNumber(), 20));

                v27Main.setBuyer(v27Buyer);
            }

            // The allowance type is copied as is, with no width handling, since it is not a
            // free-text string.
            v27Main.setAllowanceType(v26Main.getAllowanceType());

            v27.setMain(v27Main);
        }

        //3. Details (DetailsType)
        if (v26.getDetails() != null) {
            List<ProductItem> v26ItemList = v26.getDetails().getProductItemList();
            if (v26ItemList != null) {
                List<com.dalverix.gateway.einv.msg.v27.B1301Body.ProductItem> v27ItemList =
                        new ArrayList<com.dalverix.gateway.einv.msg.v27.B1301Body.ProductItem>();                    // v27

                // Items are added in the same order as the v26 list, so their positions match
                // between versions.
                for (ProductItem v26Item : v26ItemList) {
                    com.dalverix.gateway.einv.msg.v27.B1301Body.ProductItem v27Item =
                            new com.dalverix.gateway.einv.msg.v27.B1301Body.ProductItem();

                    v27Item.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Item.getInvoiceDate())));
                    v27Item.setInvoiceNumber(InvoiceUtil.getSubstring(v26Item.getInvoiceNumber(), 10));
                    // The sequence numbers use getSubstringFront with width 2 rather than
                    // getSubstring.
                    v27Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getOriginalSequenceNumber(), 2));
                    v27Item.setItem(InvoiceUtil.getSubstring(v26Item.getItem(), 6));
                    v27Item.setOriginalDescription(InvoiceUtil.getSubstring(v26Item.getOriginalDescription(), 256));

                    // The numeric fields (quantities, unit prices and amounts) use the
                    // three-argument form with 17 and 4 instead of a single width.
                    v27Item.setQuantity(InvoiceUtil.getSubstring(v26Item.getQuantity(), 17, 4));
                    v27Item.setQuantity2(InvoiceUtil.getSubstring(v26Item.getQuantity2(), 17, 4));
                    v27Item.setUnit(InvoiceUtil.getSubstring(v26Item.getUnit(), 6));
                    v27Item.setUnit2(InvoiceUtil.getSubstring(v26Item.getUnit2(), 6));
                    v27Item.setUnitPrice(InvoiceUtil.getSubstring(v26Item.getUnitPrice(), 17, 4));
                    v27Item.setUnitPrice2(InvoiceUtil.getSubstring(v26Item.getUnitPrice2(), 17, 4));
                    v27Item.setAmount(InvoiceUtil.getSubstring(v26Item.getAmount(), 17, 4));
                    v27Item.setAmount2(InvoiceUtil.getSubstring(v26Item.getAmount2(), 17, 4));
                    v27Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getAllowanceSequenceNumber(), 2));
                    // Tax type is copied without change, like the allowance type.
                    v27Item.setTaxType(v26Item.getTaxType());

                    v27ItemList.add(v27Item);
                }

                // The details block is built only after the loop. A present but empty v26 list
                // still yields a v27 details block holding an empty list.
                DetailsType v27Details = new DetailsType();
                v27Details.setProductItemList(v27ItemList);
                v27.setDetails(v27Details);
            }
        }

        //4. Amount (AmountType)
        AmountType v26Amount = v26.getAmount();
        if (v26Amount != null) {
            com.dalverix.gateway.einv.msg.v27.B1301Body.AmountType v27Amount =
                    new com.dalverix.gateway.einv.msg.v27.B1301Body.AmountType();

            // Both totals go through getSubstring with width 12.
            v27Amount.setTaxAmount(InvoiceUtil.getSubstring(v26Amount.getTaxAmount(), 12));  // v27
            v27Amount.setTotalAmount(InvoiceUtil.getSubstring(v26Amount.getTotalAmount(), 12)); // v27

            v27.setAmount(v27Amount);
        }

        // This overwrites the v26 payload, so after this call the holder no longer carries the
        // original message.
        msg.setMed(v27);  // Update to TransformObject
        return msg;
    }

    /**
     * Check if transformable
     * true, Transformable.
     * false, Otherwise
     */
    public boolean transAable(TransformObject msg) {
        // A null holder is rejected before its payload is read.
        if (msg == null) {
            return false;
        }
        // The payload must be a non-null v26 B1301; any other message type makes toNextVersion
        // return null.
        if (msg.getMed() != null && (msg.getMed() instanceof B1301)) {
            return true;
        }
        return false;
    }
}
