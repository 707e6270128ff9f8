/*
 * Converts a v2.6 B1101 message held in a TransformObject to the v2.7 B1101 form, in the same
 * sequence as B0301Transformer: a transAable check, then main with seller and buyer, then details,
 * then amounts. Each section is built only when the source section is non-null. Product items
 * carry a second set of quantity, unit, unit price and amount fields, each converted with the same
 * arguments as the first set. Text goes through InvoiceUtil helpers with per-field length
 * arguments, and dates go through a java Date. The wrapper's med is replaced, and the same wrapper
 * is returned.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B1101;
import com.dalverix.gateway.einv.msg.v26.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 1101折讓證明單資料格式轉換器<br>
 * 實體類別對應:<br>
 * <ul>
 * <li>v2.6:com.dalverix.gateway.einv.msg.v26.B1101</li>
 * <li>v2.7:com.dalverix.gateway.einv.msg.v27.B1101</li>
 * </ul>
 */
public class B1101Transformer extends V26TransformerBase {

    /**
     * Overrides the base-class conversion. It returns null when transAable rejects the input, so a
     * caller chaining versions must check for null before going on.
     */
    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg))
            return null;

        // The cast depends on the transAable check just above; a med of another type would
        // otherwise throw ClassCastException.
        B1101 v26Msg =  (B1101)msg.getMed();
        com.dalverix.gateway.einv.msg.v27.B1101 newMsg = new com.dalverix.gateway.einv.msg.v27.B1101();

        //mainType
        MainType v26MainType = v26Msg.getMain();
        // A null main leaves main unset on the new message, and nothing from the seller or buyer
        // is copied.
        if(v26MainType != null){
            com.dalverix.gateway.einv.msg.v27.B1101Body.MainType newMainType = new com.dalverix.gateway.einv.msg.v27.B1101Body.MainType();
            newMainType.setAllowanceNumber(InvoiceUtil.getSubstring(v26MainType.getAllowanceNumber(),16));
            // The v2.6 date becomes a java Date through V26MsgUtil and is then written in v2.7
            // form through V27MsgUtil.
            newMainType.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26MainType.getAllowanceDate())));

            RoleDescriptionType v26SellerRoleDescType = v26MainType.getSeller();
            if(v26SellerRoleDescType!= null){
                // Length arguments per field: 10 identifier, 60 name, 100 address, 12 person in
                // charge, 15 telephone and fax, 30 email, 20 customer number. The buyer block
                // below uses the same values.
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType newSellerRoleDescType = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                newSellerRoleDescType.setIdentifier(InvoiceUtil.getSubstring(v26SellerRoleDescType.getIdentifier(),10));
                newSellerRoleDescType.setName(InvoiceUtil.getSubstring(v26SellerRoleDescType.getName(),60));
                newSellerRoleDescType.setAddress(InvoiceUtil.getSubstring(v26SellerRoleDescType.getAddress(),100));
                newSellerRoleDescType.setPersonInCharge(InvoiceUtil.getSubstring(v26SellerRoleDescType.getPersonInCharge(),12));
                newSellerRoleDescType.setTelephoneNumber(InvoiceUtil.getSubstring(v26SellerRoleDescType.getTelephoneNumber(),15));
                newSellerRoleDescType.setFacsimileNumber(InvoiceUtil.getSubstring(v26SellerRoleDescType.getFacsimileNumber(),15));
                newSellerRoleDescType.setEmailAddress(InvoiceUtil.getSubstring(v26SellerRoleDescType.getEmailAddress(),30));
                newSellerRoleDescType.setCustomerNumber(InvoiceUtil.getSubstring(v26SellerRoleDescType.getCustomerNumber(),20));

                newMainType.setSeller(newSellerRoleDescType);
            }

            RoleDescriptionType v26BuyerRoleDescType = v26MainType.getBuyer();
            if(v26BuyerRoleDescType!= null){
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType newBuyerRoleDescType = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                newBuyerRoleDescType.setIdentifier(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getIdentifier(),10));
                newBuyerRoleDescType.setName(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getName(),60));
                newBuyerRoleDescType.setAddress(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getAddress(),100));
                newBuyerRoleDescType.setPersonInCharge(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getPersonInCharge(),12));
                newBuyerRoleDescType.setTelephoneNumber(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getTelephoneNumber(),15));
                newBuyerRoleDescType.setFacsimileNumber(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getFacsimileNumber(),15));
                newBuyerRoleDescType.setEmailAddress(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getEmailAddress(),30));
                newBuyerRoleDescType.setCustomerNumber(InvoiceUtil.getSubstring(v26BuyerRoleDescType.getCustomerNumber(),20));

                newMainType.setBuyer(newBuyerRoleDescType);
            }
            // Allowance type is copied unchanged here, whereas B0301Transformer passes it through
            // getSubstring with a length of 1.
            newMainType.setAllowanceType(v26MainType.getAllowanceType());
            newMsg.setMain(newMainType);
        }

        // details
        com.dalverix.gateway.einv.msg.v26.B1101Body.DetailsType v26Details = v26Msg.getDetails();
        // If details or its item list is null, details stays unset. An empty list still yields a
        // DetailsType with an empty list.
        if(v26Details!=null){
            List<ProductItem> v26ProductItemList = v26Details.getProductItemList();
            if(v26ProductItemList != null){
                List<com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem> newProductItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem>();
                // The new list is filled in source order, so item positions match between
                // versions.
                for( ProductItem v26ProductItem : v26ProductItemList){
                    com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem newProductItem = new com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem();
                    newProductItem.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26ProductItem.getInvoiceDate())));
                    newProductItem.setInvoiceNumber(InvoiceUtil.getSubstring(v26ProductItem.getInvoiceNumber(),10));
                    // The original and allowance sequence numbers use getSubstringFront with 2;
                    // every other text field uses getSubstring.
                    newProductItem.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v26ProductItem.getOriginalSequenceNumber(),2));
                    newProductItem.setItem(InvoiceUtil.getSubstring(v26ProductItem.getItem(),6));
                    newProductItem.setOriginalDescription(InvoiceUtil.getSubstring(v26ProductItem.getOriginalDescription(),256));
                    newProductItem.setQuantity(InvoiceUtil.getSubstring(v26ProductItem.getQuantity(),17,4));
                    // Each second-set field mirrors its first-set counterpart: 17 and 4 for
                    // quantity, unit price and amount, and 6 for unit.
                    newProductItem.setQuantity2(InvoiceUtil.getSubstring(v26ProductItem.getQuantity2(),17,4));
                    newProductItem.setUnit(InvoiceUtil.getSubstring(v26ProductItem.getUnit(),6));
                    newProductItem.setUnit2(InvoiceUtil.getSubstring(v26ProductItem.getUnit2(),6));
                    newProductItem.setUnitPrice(InvoiceUtil.getSubstring(v26ProductItem.getUnitPrice(),17,4));
                    newProductItem.setUnitPrice2(InvoiceUtil.getSubstring(v26ProductItem.getUnitPrice2(),17,4));
                    newProductItem.setAmount(InvoiceUtil.getSubstring(v26ProductItem.getAmount(),17,4));
                    newProductItem.setAmount2(InvoiceUtil.getSubstring(v26ProductItem.getAmount2(),17,4));
                    newProductItem.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v26ProductItem.getAllowanceSequenceNumber(),2));
                    // Tax type is carried over without any length argument.
                    newProductItem.setTaxType(v26ProductItem.getTaxType());

                    newProductItemList.add(newProductItem);
                }
                DetailsType newDetails = new DetailsType();
                newDetails.setProductItemList(newProductItemList);
                newMsg.setDetails(newDetails);
            }

        }

        //Amount
        AmountType v26Amount = v26Msg.getAmount();
        if(v26Amount != null){
            com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType newAmount = new com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType();
            // The amounts are handed straight to getSubstring with 12, with no String.valueOf step
            // as in B0301Transformer.
            newAmount.setTaxAmount(InvoiceUtil.getSubstring(v26Amount.getTaxAmount(),12));
            newAmount.setTotalAmount(InvoiceUtil.getSubstring(v26Amount.getTotalAmount(),12));
            newMsg.setAmount(newAmount);

        }


        // After this call the wrapper holds the v2.7 message in place of the v2.6 one, and the
        // v2.6 message is no longer reachable through it.
        msg.setMed(newMsg);
        return msg;
    }

    /**
     * Returns true only when the wrapper is non-null and its med is a v26 B1101; anything else,
     * including a null med, gives false.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null)
            return false;

        // 不為空指標
        if (msg.getMed() != null && msg.getMed() instanceof B1101) {
            return true;

        }

        return false;
    }

}
