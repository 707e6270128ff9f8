/*
 * Upgrades a v26 A1401 message held in a TransformObject to the v27 A1401 form. toNextVersion
 * first asks transAable whether the payload is a v26 A1401, then builds a fresh v27 message
 * section by section: main with buyer and seller, then the details item list, then amount. It
 * finally swaps the new message into the same TransformObject and returns that object. Text fields
 * pass through InvoiceUtil.getSubstring helpers with per-field numeric arguments, and dates go
 * through a Java date between the two version utilities.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A1401;
import com.dalverix.gateway.einv.msg.v26.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v26.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class A1401Transformer extends V26TransformerBase {

    /**
     * Returns null, not the input, when transAable rejects the message, so callers must check for
     * null; on success it returns the same TransformObject with its payload replaced.
     */
    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        // The cast cannot fail here because transAable has just confirmed that the payload is a
        // v26 A1401.
        A1401 med21 = (A1401)msg.getMed();

        // The v27 message starts empty, and each section below is set only if the matching v26
        // section exists, so a missing v26 main, details or amount leaves that v27 section unset
        // rather than empty.
        com.dalverix.gateway.einv.msg.v27.A1401 med22 = new com.dalverix.gateway.einv.msg.v27.A1401();
        
        
        /**.main */
        MainType med21Main = med21.getMain();
        if(med21Main != null) {
        	com.dalverix.gateway.einv.msg.v27.A1401Body.MainType med22Main = new com.dalverix.gateway.einv.msg.v27.A1401Body.MainType();
        	// Each getSubstring call takes the source value and a number chosen per field, 10 here
        	// for the invoice number; fields set without it, such as the invoice time, go across
        	// as the v26 getter returns them.
        	med22Main.setInvoiceNumber(InvoiceUtil.getSubstring(med21Main.getInvoiceNumber(), 10));// InvoiceNumber;
        	// Dates change representation in two steps: V26MsgUtil turns the v26 date into a Java
        	// date, then V27MsgUtil builds the v27 date from it.
        	med22Main.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21Main.getInvoiceDate())));//InvoiceDate;
        	med22Main.setInvoiceTime(med21Main.getInvoiceTime()); //InvoiceTime;

            /**.main.buyer */
            RoleDescriptionType med21Buyer = med21Main.getBuyer();
            // Buyer and seller are built the same way, from the shared v26 RoleDescriptionType
            // into the v27 one, with the same number per field; a null role leaves that role unset
            // on the v27 main.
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

            
        	// BuyerRemark, CustomsClearanceMark, PermitDate, InvoiceType and DonateMark pass
        	// through unchanged, while the other main fields go through getSubstring.
        	med22Main.setCheckNumber(InvoiceUtil.getSubstring(med21Main.getCheckNumber(), 10));//CheckNumber;
        	med22Main.setBuyerRemark(med21Main.getBuyerRemark());//BuyerRemark;
        	med22Main.setMainRemark(InvoiceUtil.getSubstring(med21Main.getMainRemark(), 200));//MainRemark;
        	med22Main.setCustomsClearanceMark(med21Main.getCustomsClearanceMark());//CustomsClearanceMark;
        	med22Main.setTaxCenter(InvoiceUtil.getSubstring(med21Main.getTaxCenter(), 40));//TaxCenter;
        	med22Main.setPermitDate(med21Main.getPermitDate());//PermitDate;
        	med22Main.setPermitWord(InvoiceUtil.getSubstring(med21Main.getPermitWord(), 40));//PermitWord;
        	med22Main.setPermitNumber(InvoiceUtil.getSubstring(med21Main.getPermitNumber(), 20));//PermitNumber;
        	med22Main.setCategory(InvoiceUtil.getSubstring(med21Main.getCategory(), 2));//Category;
        	med22Main.setRelateNumber(InvoiceUtil.getSubstring(med21Main.getRelateNumber(), 20));//RelateNumber;
        	med22Main.setInvoiceType(med21Main.getInvoiceType());//InvoiceType;
        	med22Main.setGroupMark(InvoiceUtil.getSubstring(med21Main.getGroupMark(), 1));//GroupMark;
        	med22Main.setDonateMark(med21Main.getDonateMark());//DonateMark;
        	med22.setMain(med22Main);
        }
        
        /**.details */
        if(med21.getDetails() != null) {
        	// Details are converted only when both the details element and its item list are
        	// present; an empty v26 list still yields a v27 details element holding an empty list.
        	List<ProductItem> med21ItemList = med21.getDetails().getProductItemList();
        	
        	if(med21ItemList != null) {
        		List<com.dalverix.gateway.einv.msg.v27.A1401Body.ProductItem> med22ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.A1401Body.ProductItem>();
        		
        		// Items are converted one for one and appended in v26 order, so the v27 list has
        		// the same size and sequence.
        		for(ProductItem med21Item : med21ItemList) {
        			com.dalverix.gateway.einv.msg.v27.A1401Body.ProductItem med22Item = new com.dalverix.gateway.einv.msg.v27.A1401Body.ProductItem();
        			med22Item.setDescription(InvoiceUtil.getSubstring(med21Item.getDescription(), 256));
        			// Quantities, unit prices and amounts use the three-argument getSubstring with
        			// 17 and 4, unlike the two-argument form used for plain text such as
        			// description or unit.
        			med22Item.setQuantity(InvoiceUtil.getSubstring(med21Item.getQuantity(), 17, 4));
        			med22Item.setQuantity2(InvoiceUtil.getSubstring(med21Item.getQuantity2(), 17, 4));
        			med22Item.setUnit(InvoiceUtil.getSubstring(med21Item.getUnit(), 6));
        			med22Item.setUnit2(InvoiceUtil.getSubstring(med21Item.getUnit2(), 6));
        			med22Item.setUnitPrice(InvoiceUtil.getSubstring(med21Item.getUnitPrice(), 17, 4));
        			med22Item.setUnitPrice2(InvoiceUtil.getSubstring(med21Item.getUnitPrice2(), 17, 4));
        			med22Item.setAmount(InvoiceUtil.getSubstring(med21Item.getAmount(), 17, 4));
        			med22Item.setAmount2(InvoiceUtil.getSubstring(med21Item.getAmount2(), 17, 4));
        			// Only the sequence number uses getSubstringFront rather than getSubstring.
        			med22Item.setSequenceNumber(InvoiceUtil.getSubstringFront(med21Item.getSequenceNumber(), 2));
        			med22Item.setItem(InvoiceUtil.getSubstring(med21Item.getItem(), 6));
        			med22Item.setRemark(InvoiceUtil.getSubstring(med21Item.getRemark(), 40));
        			med22Item.setRelateNumber(InvoiceUtil.getSubstring(med21Item.getRelateNumber(), 20));

        			med22ItemList.add(med22Item);
        		}
        		
        		DetailsType med22Details = new DetailsType();
        		med22Details.setProductItemList(med22ItemList);
        		med22.setDetails(med22Details);
        	}
        }
        
        /**.amount */
        AmountType med21Amount = med21.getAmount();
        
        // Amount follows the same null rule as main: with no v26 amount, no v27 amount is set.
        if(med21Amount != null) {
        	com.dalverix.gateway.einv.msg.v27.A1401Body.AmountType med22Amount = new com.dalverix.gateway.einv.msg.v27.A1401Body.AmountType();
			med22Amount.setSalesAmount(InvoiceUtil.getSubstring(med21Amount.getSalesAmount(), 12));//SalesAmount
			med22Amount.setTaxType(med21Amount.getTaxType());//TaxType
			// TaxRate uses 6 and 4 and ExchangeRate 13 and 4 in the three-argument form; TaxType,
			// DiscountAmount and Currency are copied without any helper.
			med22Amount.setTaxRate(InvoiceUtil.getSubstring(med21Amount.getTaxRate(), 6, 4));//TaxRate
			med22Amount.setTaxAmount(InvoiceUtil.getSubstring(med21Amount.getTaxAmount(), 12));//TaxAmount
			med22Amount.setTotalAmount(InvoiceUtil.getSubstring(med21Amount.getTotalAmount(), 12));//TotalAmount
			med22Amount.setDiscountAmount(med21Amount.getDiscountAmount());//DiscountAmount
			med22Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(med21Amount.getOriginalCurrencyAmount(), 17, 4));//OriginalCurrencyAmount
			med22Amount.setExchangeRate(InvoiceUtil.getSubstring(med21Amount.getExchangeRate(), 13, 4));//ExchangeRate
			med22Amount.setCurrency(med21Amount.getCurrency());//Currency
			med22.setAmount(med22Amount);
        }

        // Replaces the payload on the caller's TransformObject in place, so after this line msg
        // carries the v27 message instead of the v26 one.
        msg.setMed(med22);

        return msg;
    }

    /**
     * Accepts only a non-null TransformObject whose payload is a v26 A1401; any other message
     * type, or a missing payload, gives false.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof A1401)) {
            return false;
        }

        return true;
    }
}
