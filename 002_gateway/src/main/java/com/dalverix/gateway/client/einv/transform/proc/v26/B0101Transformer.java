/*
 * Upgrades a v26 B0101 message inside a TransformObject to v27 B0101. toNextVersion checks the
 * payload with transAable, then fills a new v27 message from three parts, each only when present:
 * main (with buyer, seller and allowance type), the details items and amount. It finally replaces
 * the payload of the same TransformObject and returns it. Dates pass through a Java date between
 * V26MsgUtil and V27MsgUtil, and text goes through InvoiceUtil helpers with per-field numbers.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0101;
import com.dalverix.gateway.einv.msg.v26.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B0101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.B0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class B0101Transformer extends V26TransformerBase {

    /**
     * Returns null when transAable fails; otherwise it returns the input object, now carrying a
     * v27 payload.
     */
    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        // The cast relies on transAable having just confirmed a v26 B0101 payload.
        B0101 med21 = (B0101)msg.getMed();

        com.dalverix.gateway.einv.msg.v27.B0101 med22 = new com.dalverix.gateway.einv.msg.v27.B0101();
        
        
        /**.main */
        MainType med21Main = med21.getMain();
        if(med21Main != null) {
        	com.dalverix.gateway.einv.msg.v27.B0101Body.MainType med22Main = new com.dalverix.gateway.einv.msg.v27.B0101Body.MainType();
        	// The allowance number uses 16 with getSubstring, while the invoice number on each
        	// item below uses 10.
        	med22Main.setAllowanceNumber(InvoiceUtil.getSubstring(med21Main.getAllowanceNumber(), 16));//AllowanceNumber;
        	med22Main.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21Main.getAllowanceDate())));//AllowanceDate;

            /**.main.buyer */
            RoleDescriptionType med21Buyer = med21Main.getBuyer();
            // Buyer and seller use the same per-field numbers as each other; a null role is left
            // unset on the v27 main.
            if (med21Buyer != null) {
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType med22Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                med22Buyer.setIdentifier(InvoiceUtil.getSubstring(med21Buyer.getIdentifier(), 10));
                med22Buyer.setName(InvoiceUtil.getSubstring(med21Buyer.getName(), 60));
                med22Buyer.setAddress(InvoiceUtil.getSubstring(med21Buyer.getAddress(), 100));
                med22Buyer.setPersonInCharge(InvoiceUtil.getSubstring(med21Buyer.getPersonInCharge(), 12));
                med22Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(med21Buyer.getTelephoneNumber(), 15));
                med22Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(med21Buyer.getFacsimileNumber(), 15));
                med22Buyer.setEmailAddress(InvoiceUtil.getSubstring(med21Buyer.getEmailAddress(), 30));
                med22Buyer.setCustomerNumber(InvoiceUtil.getSubstring(med21Buyer.getCustomerNumber(), 20));
                med22Main.setBuyer(med22Buyer);//Buyer;
            }
            
            /**.main.seller */
            RoleDescriptionType med21Seller = med21Main.getSeller();
            if (med21Seller != null) {
                com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType med22Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
                med22Seller.setIdentifier(InvoiceUtil.getSubstring(med21Seller.getIdentifier(), 10));
                med22Seller.setName(InvoiceUtil.getSubstring(med21Seller.getName(), 60));
                med22Seller.setAddress(InvoiceUtil.getSubstring(med21Seller.getAddress(), 100));
                med22Seller.setPersonInCharge(InvoiceUtil.getSubstring(med21Seller.getPersonInCharge(), 12));
                med22Seller.setTelephoneNumber(InvoiceUtil.getSubstring(med21Seller.getTelephoneNumber(), 15));
                med22Seller.setFacsimileNumber(InvoiceUtil.getSubstring(med21Seller.getFacsimileNumber(), 15));
                med22Seller.setEmailAddress(InvoiceUtil.getSubstring(med21Seller.getEmailAddress(), 30));
                med22Seller.setCustomerNumber(InvoiceUtil.getSubstring(med21Seller.getCustomerNumber(), 20));
                med22Main.setSeller(med22Seller);//Seller;
            }

            
        	// AllowanceType uses 1 with getSubstring, and main is attached only after all its
        	// fields are filled.
        	med22Main.setAllowanceType(InvoiceUtil.getSubstring(med21Main.getAllowanceType(), 1));//AllowanceType;
        	med22.setMain(med22Main);
        }
        
        /**.details */
        if(med21.getDetails() != null) {
        	// Details are built only if both the details element and its item list exist; an empty
        	// list gives a v27 details element holding an empty list.
        	List<ProductItem> med21ItemList = med21.getDetails().getProductItemList();
        	
        	if(med21ItemList != null) {
        		List<com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem> med22ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem>();
        		
        		// Each item keeps its v26 position in the new list. Besides its allowance fields,
        		// each item carries the original invoice's date and number, converted the same way
        		// as dates and numbers elsewhere.
        		for(ProductItem med21Item : med21ItemList) {
        			com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem med22Item = new com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem();
        			med22Item.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21Item.getInvoiceDate())));
        			med22Item.setInvoiceNumber(InvoiceUtil.getSubstring(med21Item.getInvoiceNumber(), 10));
        			// Both sequence numbers go through getSubstringFront with 2 rather than
        			// getSubstring; quantity, unit price and amount use the three-argument form
        			// with 17 and 4.
        			med22Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(med21Item.getOriginalSequenceNumber(), 2));
        			med22Item.setItem(InvoiceUtil.getSubstring(med21Item.getItem(), 6));
        			med22Item.setOriginalDescription(InvoiceUtil.getSubstring(med21Item.getOriginalDescription(), 256));
        			med22Item.setQuantity(InvoiceUtil.getSubstring(med21Item.getQuantity(), 17, 4));
        			med22Item.setUnit(InvoiceUtil.getSubstring(med21Item.getUnit(), 6));
        			med22Item.setUnitPrice(InvoiceUtil.getSubstring(med21Item.getUnitPrice(), 17, 4));
        			med22Item.setAmount(InvoiceUtil.getSubstring(med21Item.getAmount(), 17, 4));
        			med22Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(med21Item.getAllowanceSequenceNumber(), 2));
        			// TaxType is passed across without a helper.
        			med22Item.setTaxType(med21Item.getTaxType());
        			
        			med22ItemList.add(med22Item);
        		}
        		
        		DetailsType med22Details = new DetailsType();
        		med22Details.setProductItemList(med22ItemList);
        		med22.setDetails(med22Details);
        	}
        }
        
        // Amount is set on the v27 message only if the v26 amount exists.
        AmountType med21Amount = med21.getAmount();
        
        if(med21Amount != null) {
        	com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType med22Amount = new com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType();
        	
        	
        	// Tax and total amounts are first turned into text with String.valueOf and then given
        	// to getSubstring with 12, whereas A1401 passes its amounts to getSubstring directly.
        	med22Amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(med21Amount.getTaxAmount()), 12));//Type,TaxAmount;
        	med22Amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(med21Amount.getTotalAmount()), 12));//Type,TotalAmount;
        	
        	med22.setAmount(med22Amount);
        }

        // The v26 payload is replaced on the caller's object, so msg now carries the v27 message.
        msg.setMed(med22);

        return msg;
    }

    /**
     * True only for a non-null TransformObject whose payload is a v26 B0101.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof B0101)) {
            return false;
        }

        return true;
    }
}
