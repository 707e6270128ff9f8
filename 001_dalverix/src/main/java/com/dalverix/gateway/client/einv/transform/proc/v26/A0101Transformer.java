/*
 * Upgrades an A0101 payload from the v26 message classes to the v27 ones. It builds a fresh v27
 * object and copies the main, details and amount sections field by field. Most string fields pass
 * through InvoiceUtil.getSubstring with a length cap. Dates are parsed by V26MsgUtil into a Java
 * date and formatted by V27MsgUtil, and a few fields are copied unchanged. The v27 object replaces
 * the payload inside the same TransformObject. TransformHandler finds this class by building a
 * name from the payload's version and format, so the package and class name must follow that
 * pattern.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0101;
import com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class A0101Transformer extends V26TransformerBase{
	@Override
	public TransformObject toNextVersion(TransformObject msg){
		// A message that is null or not a v26 A0101 gives null, and TransformHelper passes that
		// null back to its caller.
		if(!transAable(msg)) return null;
		
		// The cast cannot fail, because transAable has already checked the type.
		A0101 v26 = (A0101)msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0101 v27 = new com.dalverix.gateway.einv.msg.v27.A0101();
		
		//main
		MainType v26Main = v26.getMain();
		// A missing main section leaves the v27 main unset instead of failing. Missing seller,
		// buyer, details and amount sections below are handled the same way.
		if(v26Main != null){
			com.dalverix.gateway.einv.msg.v27.A0101Body.MainType v27Main = new com.dalverix.gateway.einv.msg.v27.A0101Body.MainType();
			v27Main.setInvoiceNumber(InvoiceUtil.getSubstring(v26Main.getInvoiceNumber(), 10));
			// The date goes through a Java date so that the v26 text form is rewritten in the v27
			// form. The time on the next line is copied without a cap.
			v27Main.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Main.getInvoiceDate())));
			v27Main.setInvoiceTime(v26Main.getInvoiceTime());
			
			// Seller and buyer get identical caps: identifier 10, name 60, address 100, person in
			// charge 12, each phone or fax number 15, email 30, customer number 20.
			RoleDescriptionType v26Seller = v26Main.getSeller();
			if(v26Seller != null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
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
			
			RoleDescriptionType v26Buyer = v26Main.getBuyer();
			if(v26Buyer != null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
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
			
			v27Main.setCheckNumber(InvoiceUtil.getSubstring(v26Main.getCheckNumber(), 10));
			// Buyer remark, customs clearance mark and permit date are copied without
			// getSubstring.
			v27Main.setBuyerRemark(v26Main.getBuyerRemark());
			v27Main.setMainRemark(InvoiceUtil.getSubstring(v26Main.getMainRemark(), 200));
			v27Main.setCustomsClearanceMark(v26Main.getCustomsClearanceMark());
			v27Main.setTaxCenter(InvoiceUtil.getSubstring(v26Main.getTaxCenter(), 40));
			v27Main.setPermitDate(v26Main.getPermitDate());
			v27Main.setPermitWord(InvoiceUtil.getSubstring(v26Main.getPermitWord(), 40));
			v27Main.setPermitNumber(InvoiceUtil.getSubstring(v26Main.getPermitNumber(), 20));
			v27Main.setCategory(InvoiceUtil.getSubstring(v26Main.getCategory(),2));
			v27Main.setRelateNumber(InvoiceUtil.getSubstring(v26Main.getRelateNumber(), 20));
			
			//2.7
			v27Main.setInvoiceType(v26Main.getInvoiceType());
			// Invoice type on the line above is copied as is, while the group and donate marks are
			// each capped at one character.
			v27Main.setGroupMark(InvoiceUtil.getSubstring(v26Main.getGroupMark(), 1));
			v27Main.setDonateMark(InvoiceUtil.getSubstring(v26Main.getDonateMark(), 1));
			
			v27.setMain(v27Main);
		}
		
		//details
		if(v26.getDetails() != null){
			List<ProductItem> v26ItemList = v26.getDetails().getProductItemList();
			// Details are built only when both the section and its item list exist. An empty list
			// still yields a v27 details object with no items, and items keep their original
			// order.
			if(v26ItemList != null){
				List<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem> v27ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem>();
				for(ProductItem v26Item : v26ItemList){
					com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem v27Item = new com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem();
					v27Item.setDescription(InvoiceUtil.getSubstring(v26Item.getDescription(), 256));
					// Quantity, unit price and amount use the three-argument getSubstring overload
					// instead of a single length.
					v27Item.setQuantity(InvoiceUtil.getSubstring(v26Item.getQuantity(), 17, 4));
					v27Item.setUnit(InvoiceUtil.getSubstring(v26Item.getUnit(), 6));
					v27Item.setUnitPrice(InvoiceUtil.getSubstring(v26Item.getUnitPrice(), 17, 4));
					v27Item.setAmount(InvoiceUtil.getSubstring(v26Item.getAmount(), 17, 4));
					// Sequence number and item go through getSubstringFront, not getSubstring.
					v27Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getSequenceNumber(), 2));
					v27Item.setItem(InvoiceUtil.getSubstringFront(v26Item.getItem(), 6));
					v27Item.setRemark(InvoiceUtil.getSubstring(v26Item.getRemark(), 40));
					v27Item.setRelateNumber(InvoiceUtil.getSubstring(v26Item.getRelateNumber(), 20));
					
					v27ItemList.add(v27Item);
				}
				DetailsType v27Details = new DetailsType();
				v27Details.setProductItemList(v27ItemList);
				
				v27.setDetails(v27Details);
			}
		}
		
		//amount
		AmountType v26Amount = v26.getAmount();
		if(v26Amount != null){
			com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType v27Amount = new com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType();
			// Sales, tax and total amounts are capped at 12. Tax rate, original currency amount
			// and exchange rate use the three-argument overload.
			v27Amount.setSalesAmount(InvoiceUtil.getSubstring(v26Amount.getSalesAmount(), 12));
			v27Amount.setTaxType(InvoiceUtil.getSubstring(v26Amount.getTaxType(), 1));
			v27Amount.setTaxRate(InvoiceUtil.getSubstring(v26Amount.getTaxRate(), 6, 4));
			v27Amount.setTaxAmount(InvoiceUtil.getSubstring(v26Amount.getTaxAmount(), 12));
			v27Amount.setTotalAmount(InvoiceUtil.getSubstring(v26Amount.getTotalAmount(),12));
			v27Amount.setDiscountAmount(v26Amount.getDiscountAmount()); // 2.7未限制長度
			v27Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v26Amount.getOriginalCurrencyAmount(), 17, 4));
			v27Amount.setExchangeRate(InvoiceUtil.getSubstring(v26Amount.getExchangeRate(), 13,4));
			// Currency is copied unchanged.
			v27Amount.setCurrency(v26Amount.getCurrency());	
			
			v27.setAmount(v27Amount);
		}
		
		// The same TransformObject is reused, so its BB2BC flag reaches the next step; only the
		// payload inside it changes.
		msg.setMed(v27);
		return msg;
	}
	
	@Override
	public boolean transAable(TransformObject msg){
		if(msg == null) return false;
		if(msg.getMed() == null 
				|| !(msg.getMed() instanceof A0101)){
			return false;
		}
		
		return true;
	}
}
