/*
 * Converts a v2.6 B0301 message carried in a TransformObject into a v2.7 B0301 and stores it back
 * in the same TransformObject. toNextVersion first calls transAable, which accepts only a non-null
 * wrapper whose med is a v26 B0301, and returns null otherwise. It then copies three sections,
 * each only when it is present in the source: the main section with its seller and buyer, the
 * product item details, and the amounts. Text fields pass through InvoiceUtil helpers with
 * field-specific length arguments, and dates pass through a java Date. The caller gets back the
 * same wrapper it passed in, now holding the new message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0301;
import com.dalverix.gateway.einv.msg.v26.B0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B0301Body.MainType;
import com.dalverix.gateway.einv.msg.v26.B0301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.B0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 0301折讓證明單資料格式轉換器<br>
 * 實體類別對應:<br>
 * <ul>
 * <li>v2.6:com.dalverix.gateway.einv.msg.v26.B0301</li>
 * <li>v2.7:com.dalverix.gateway.einv.msg.v27.B0301</li>
 * </ul>
 */
public class B0301Transformer extends V26TransformerBase {

    /**
     * Returns null rather than throwing when the input can't be converted, so a caller chaining
     * versions has to check the result before using it.
     */
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg))
            return null;

        // The cast relies on the transAable check above; without that check, a med of any other
        // type would throw ClassCastException here.
        B0301 v26Msg =  (B0301)msg.getMed();
        com.dalverix.gateway.einv.msg.v27.B0301 newMsg = new com.dalverix.gateway.einv.msg.v27.B0301();

        //main
        AmountType v26Amount;
        com.dalverix.gateway.einv.msg.v27.B0301Body.MainType newMain;
        MainType v26Main;
        v26Main = v26Msg.getMain();
        // A missing main section leaves main unset on the new message. Seller and buyer are
        // likewise copied only when present, so their getters are never called on null.
        if(v26Main!=null){
            newMain = new com.dalverix.gateway.einv.msg.v27.B0301Body.MainType();
            newMain.setAllowanceNumber(InvoiceUtil.getSubstring(v26Main.getAllowanceNumber(),16));
            // Dates are converted in two steps: from the v2.6 form to a java Date by V26MsgUtil,
            // then from that Date to the v2.7 form by V27MsgUtil.
            newMain.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Main.getAllowanceDate())));

            RoleDescriptionType v26Seller =v26Main.getSeller();
            if(v26Seller!=null){
                // Seller and buyer use the same per-field length arguments: 10 for identifier, 60
                // for name, 100 for address, 12 for person in charge, 15 for each phone number, 30
                // for email and 20 for customer number.
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType newSeller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                newSeller.setIdentifier(InvoiceUtil.getSubstring(v26Seller.getIdentifier(),10));
                newSeller.setName(InvoiceUtil.getSubstring(v26Seller.getName(),60));
                newSeller.setAddress(InvoiceUtil.getSubstring(v26Seller.getAddress(),100));
                newSeller.setPersonInCharge(InvoiceUtil.getSubstring(v26Seller.getPersonInCharge(),12));
                newSeller.setTelephoneNumber(InvoiceUtil.getSubstring(v26Seller.getTelephoneNumber(),15));
                newSeller.setFacsimileNumber(InvoiceUtil.getSubstring(v26Seller.getFacsimileNumber(),15));
                newSeller.setEmailAddress(InvoiceUtil.getSubstring(v26Seller.getEmailAddress(),30));
                newSeller.setCustomerNumber(InvoiceUtil.getSubstring(v26Seller.getCustomerNumber(),20));
                newMain.setSeller(newSeller);
            }

            RoleDescriptionType v26Buyer = v26Main.getBuyer();
            if(v26Buyer!=null){
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType newBuyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                newBuyer.setIdentifier(InvoiceUtil.getSubstring(v26Buyer.getIdentifier(),10));
                newBuyer.setName(InvoiceUtil.getSubstring(v26Buyer.getName(),60));
                newBuyer.setAddress(InvoiceUtil.getSubstring(v26Buyer.getAddress(),100));
                newBuyer.setPersonInCharge(InvoiceUtil.getSubstring(v26Buyer.getPersonInCharge(),12));
                newBuyer.setTelephoneNumber(InvoiceUtil.getSubstring(v26Buyer.getTelephoneNumber(),15));
                newBuyer.setFacsimileNumber(InvoiceUtil.getSubstring(v26Buyer.getFacsimileNumber(),15));
                newBuyer.setEmailAddress(InvoiceUtil.getSubstring(v26Buyer.getEmailAddress(),30));
                newBuyer.setCustomerNumber(InvoiceUtil.getSubstring(v26Buyer.getCustomerNumber(),20));
                newMain.setBuyer(newBuyer);
            }
            // Here allowance type goes through getSubstring with a length of 1, whereas
            // B1101Transformer copies it unchanged.
            newMain.setAllowanceType(InvoiceUtil.getSubstring(v26Main.getAllowanceType(),1));
            newMsg.setMain(newMain);
        }

        // details
        if(v26Msg.getDetails()!=null){
            // If details or its item list is null, details stays unset on the new message. An
            // empty list still produces a DetailsType holding an empty list.
            List<ProductItem> v26ItemList = v26Msg.getDetails().getProductItemList();
            if(v26ItemList != null){
                List<com.dalverix.gateway.einv.msg.v27.B0301Body.ProductItem> newItems = new ArrayList<com.dalverix.gateway.einv.msg.v27.B0301Body.ProductItem>();

                // Items are appended in iteration order, so the v2.7 list keeps the same sequence
                // as the source.
                for(ProductItem v26Item : v26ItemList){
                    com.dalverix.gateway.einv.msg.v27.B0301Body.ProductItem newItem = new com.dalverix.gateway.einv.msg.v27.B0301Body.ProductItem();

                    newItem.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Item.getInvoiceDate())));
                    newItem.setInvoiceNumber(InvoiceUtil.getSubstring(v26Item.getInvoiceNumber(),10));
                    // Both sequence numbers use getSubstringFront with 2, while the other text
                    // fields use getSubstring.
                    newItem.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getOriginalSequenceNumber(),2));
                    newItem.setItem(InvoiceUtil.getSubstring(v26Item.getItem(),6));
                    newItem.setOriginalDescription(InvoiceUtil.getSubstring(v26Item.getOriginalDescription(),256));
                    // Quantity, unit price and amount use the three-argument getSubstring form
                    // with 17 and 4, not the two-argument form used for plain text.
                    newItem.setQuantity(InvoiceUtil.getSubstring(v26Item.getQuantity(),17,4));
                    newItem.setUnit(InvoiceUtil.getSubstring(v26Item.getUnit(),6));
                    newItem.setUnitPrice(InvoiceUtil.getSubstring(v26Item.getUnitPrice(),17,4));
                    newItem.setAmount(InvoiceUtil.getSubstring(v26Item.getAmount(),17,4));
                    newItem.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getAllowanceSequenceNumber(),2));
                    // Tax type is copied as is, with no length argument applied.
                    newItem.setTaxType(v26Item.getTaxType());

                    newItems.add(newItem);
                }
                DetailsType newDetails = new DetailsType();
                newDetails.setProductItemList(newItems);
                newMsg.setDetails(newDetails);
            }
        }


        // amount
        v26Amount = v26Msg.getAmount();
        if(v26Amount!=null){
            com.dalverix.gateway.einv.msg.v27.B0301Body.AmountType newAmount =new com.dalverix.gateway.einv.msg.v27.B0301Body.AmountType();
            // String.valueOf turns each v2.6 amount into text before getSubstring is applied with
            // 12; B1101Transformer passes its amounts to getSubstring directly.
            newAmount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v26Amount.getTaxAmount()),12));
            newAmount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v26Amount.getTotalAmount()),12));
            newMsg.setAmount(newAmount);
        }


        // Because med is replaced in place, the caller's wrapper no longer holds the v2.6 message
        // after this returns.
        msg.setMed(newMsg);
        return msg;
    }

    /**
     * Returns true only for a non-null wrapper whose med is a v26 B0301; a null med or a med of
     * any other type yields false.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null)
            return false;

        // 不為空指標
        if (msg.getMed() != null && msg.getMed() instanceof B0301) {
            return true;

        }

        return false;
    }

}
