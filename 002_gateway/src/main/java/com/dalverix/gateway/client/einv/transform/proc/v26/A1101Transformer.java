/*
 * Converts a v26 A1101 message in a TransformObject into a v27 A1101, following the same path as
 * the A0401 transformer. transAable gates the cast, then the main header with seller and buyer,
 * the product items and the amounts are rebuilt one by one. Each section is rebuilt only when its
 * v26 source is non-null. Items here carry a second set of quantity, unit, unit price and amount
 * fields. Donate mark, tax type and item code are handled differently from A0401, and the finished
 * v27 object replaces the payload of the same TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A1101;
import com.dalverix.gateway.einv.msg.v26.A1101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class A1101Transformer extends V26TransformerBase {

	/**
	 * Returns null for a rejected message. Otherwise it returns the same msg, whose payload now is
	 * the new v27 A1101.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Must run before the cast on the next line, which would otherwise throw on a payload of
		// another type.
		if(!transAable(msg))	return null;
		
		A1101 v26A1101 = (A1101) msg.getMed();
		// Sections left null in the v26 message are never set on this object.
		com.dalverix.gateway.einv.msg.v27.A1101 v27A1101 = new com.dalverix.gateway.einv.msg.v27.A1101();
		
		// main
		MainType v26MainType = v26A1101.getMain();
		if(v26MainType!=null){
			com.dalverix.gateway.einv.msg.v27.A1101Body.MainType v27MainType = new com.dalverix.gateway.einv.msg.v27.A1101Body.MainType();
			v27MainType.setInvoiceNumber(InvoiceUtil.getSubstring(v26MainType.getInvoiceNumber(), 10));
			// The date goes through V26MsgUtil to a Java date and then through V27MsgUtil to the
			// v27 form. Invoice time is copied unchanged.
			v27MainType.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26MainType.getInvoiceDate())));
			v27MainType.setInvoiceTime(v26MainType.getInvoiceTime());
			
			RoleDescriptionType v26RoleDescriptionType;
			// Seller and buyer use the same block with the same numeric arguments. A null party is
			// skipped and its v27 field stays unset.
			v26RoleDescriptionType = v26MainType.getSeller();
			if(v26RoleDescriptionType!=null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27RoleDescriptionType = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				v27RoleDescriptionType.setIdentifier(InvoiceUtil.getSubstring(v26RoleDescriptionType.getIdentifier(), 10));
				v27RoleDescriptionType.setName(InvoiceUtil.getSubstring(v26RoleDescriptionType.getName(), 60));
				v27RoleDescriptionType.setAddress(InvoiceUtil.getSubstring(v26RoleDescriptionType.getAddress(), 100));
				v27RoleDescriptionType.setPersonInCharge(InvoiceUtil.getSubstring(v26RoleDescriptionType.getPersonInCharge(), 12));
				v27RoleDescriptionType.setTelephoneNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getTelephoneNumber(), 15));
				v27RoleDescriptionType.setFacsimileNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getFacsimileNumber(), 15));
				v27RoleDescriptionType.setEmailAddress(InvoiceUtil.getSubstring(v26RoleDescriptionType.getEmailAddress(), 30));
				v27RoleDescriptionType.setCustomerNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getCustomerNumber(), 20));
				v27MainType.setSeller(v27RoleDescriptionType);
			}
			
			// Reuses the local for the buyer. A null buyer does not affect an already-filled
			// seller.
			v26RoleDescriptionType = v26MainType.getBuyer();
			if(v26RoleDescriptionType!=null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27RoleDescriptionType = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				v27RoleDescriptionType.setIdentifier(InvoiceUtil.getSubstring(v26RoleDescriptionType.getIdentifier(), 10));
				v27RoleDescriptionType.setName(InvoiceUtil.getSubstring(v26RoleDescriptionType.getName(), 60));
				v27RoleDescriptionType.setAddress(InvoiceUtil.getSubstring(v26RoleDescriptionType.getAddress(), 100));
				v27RoleDescriptionType.setPersonInCharge(InvoiceUtil.getSubstring(v26RoleDescriptionType.getPersonInCharge(), 12));
				v27RoleDescriptionType.setTelephoneNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getTelephoneNumber(), 15));
				v27RoleDescriptionType.setFacsimileNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getFacsimileNumber(), 15));
				v27RoleDescriptionType.setEmailAddress(InvoiceUtil.getSubstring(v26RoleDescriptionType.getEmailAddress(), 30));
				v27RoleDescriptionType.setCustomerNumber(InvoiceUtil.getSubstring(v26RoleDescriptionType.getCustomerNumber(), 20));
				v27MainType.setBuyer(v27RoleDescriptionType);
			}
			
			v27MainType.setCheckNumber(InvoiceUtil.getSubstring(v26MainType.getCheckNumber(), 10));
			// Buyer remark, customs clearance mark, permit date and invoice type are copied with
			// no getSubstring call.
			v27MainType.setBuyerRemark(v26MainType.getBuyerRemark());
			v27MainType.setMainRemark(InvoiceUtil.getSubstring(v26MainType.getMainRemark(), 200));
			v27MainType.setCustomsClearanceMark(v26MainType.getCustomsClearanceMark());
			v27MainType.setTaxCenter(InvoiceUtil.getSubstring(v26MainType.getTaxCenter(), 40));
			v27MainType.setPermitDate(v26MainType.getPermitDate());
			v27MainType.setPermitWord(InvoiceUtil.getSubstring(v26MainType.getPermitWord(), 40));
			v27MainType.setPermitNumber(InvoiceUtil.getSubstring(v26MainType.getPermitNumber(), 20));
			v27MainType.setCategory(InvoiceUtil.getSubstring(v26MainType.getCategory(), 2));
			v27MainType.setRelateNumber(InvoiceUtil.getSubstring(v26MainType.getRelateNumber(), 20));
			v27MainType.setInvoiceType(v26MainType.getInvoiceType());
			v27MainType.setGroupMark(InvoiceUtil.getSubstring(v26MainType.getGroupMark(), 1));
			// Donate mark is copied as is here, while the A0401 transformer passes it through
			// getSubstring with 1.
			v27MainType.setDonateMark(v26MainType.getDonateMark());
			
			v27A1101.setMain(v27MainType);
		}
		
		// items
		if(v26A1101.getDetails()!=null){
			// Converted only when both the details wrapper and its list are non-null. An empty
			// list gives a v27 details section with an empty list.
			List<com.dalverix.gateway.einv.msg.v26.A1101Body.ProductItem> v26ProductItems = v26A1101.getDetails().getProductItemList();
			if(v26ProductItems!=null){
				List<com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem> v27ProductItems = new ArrayList<com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem>();
				// Order is preserved: the nth v26 item becomes the nth v27 item.
				for(com.dalverix.gateway.einv.msg.v26.A1101Body.ProductItem productItem : v26ProductItems){
					com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem pi = new com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem();
					pi.setDescription(InvoiceUtil.getSubstring(productItem.getDescription(),256));
					pi.setQuantity(InvoiceUtil.getSubstring(productItem.getQuantity(),17,4));
					// Each second-set numeric field gets the same (17, 4) overload as its
					// first-set partner, and each second unit gets 6 like the first.
					pi.setQuantity2(InvoiceUtil.getSubstring(productItem.getQuantity2(),17,4));
					pi.setUnit(InvoiceUtil.getSubstring(productItem.getUnit(),6));
					pi.setUnit2(InvoiceUtil.getSubstring(productItem.getUnit2(),6));
					pi.setUnitPrice(InvoiceUtil.getSubstring(productItem.getUnitPrice(),17,4));
					pi.setUnitPrice2(InvoiceUtil.getSubstring(productItem.getUnitPrice2(),17,4));
					pi.setAmount(InvoiceUtil.getSubstring(productItem.getAmount(),17,4));
					pi.setAmount2(InvoiceUtil.getSubstring(productItem.getAmount2(),17,4));
					// Sequence number still uses getSubstringFront with 2.
					pi.setSequenceNumber(InvoiceUtil.getSubstringFront(productItem.getSequenceNumber(),2));
					// Item goes through getSubstring with 6, whereas the A0401 transformer uses
					// getSubstringFront for this field.
					pi.setItem(InvoiceUtil.getSubstring(productItem.getItem(),6));
					pi.setRemark(InvoiceUtil.getSubstring(productItem.getRemark(),40));
					pi.setRelateNumber(InvoiceUtil.getSubstring(productItem.getRelateNumber(),20));
					v27ProductItems.add(pi);
				}
				// The wrapper is attached only after every item has been converted.
				com.dalverix.gateway.einv.msg.v27.A1101Body.DetailsType v27DetailsType = new com.dalverix.gateway.einv.msg.v27.A1101Body.DetailsType();
				v27DetailsType.setProductItemList(v27ProductItems);
				v27A1101.setDetails(v27DetailsType);
			}
		}
		
		// amount
		com.dalverix.gateway.einv.msg.v26.A1101Body.AmountType v26AmountType = v26A1101.getAmount();
		// A null amount section leaves the v27 amount unset. Figures are carried over, not
		// recomputed.
		if(v26AmountType!=null){
			com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType v27AmountType = new com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType();
			v27AmountType.setSalesAmount(InvoiceUtil.getSubstring(v26AmountType.getSalesAmount(),12));
			// Tax type is copied directly, whereas A0401 passes it through getSubstring with 1.
			v27AmountType.setTaxType(v26AmountType.getTaxType());
			// Tax rate uses (6, 4), original currency amount uses (17, 4) and exchange rate uses
			// (13, 4). Sales, tax and total amounts take 12, and discount amount and currency pass
			// through unchanged.
			v27AmountType.setTaxRate(InvoiceUtil.getSubstring(v26AmountType.getTaxRate(),6,4));
			v27AmountType.setTaxAmount(InvoiceUtil.getSubstring(v26AmountType.getTaxAmount(),12));
			v27AmountType.setTotalAmount(InvoiceUtil.getSubstring(v26AmountType.getTotalAmount(),12));
			v27AmountType.setDiscountAmount(v26AmountType.getDiscountAmount());
			v27AmountType.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v26AmountType.getOriginalCurrencyAmount(),17,4));
			v27AmountType.setExchangeRate(InvoiceUtil.getSubstring(v26AmountType.getExchangeRate(),13,4));
			v27AmountType.setCurrency(v26AmountType.getCurrency());
			
			v27A1101.setAmount(v27AmountType);
		}
		
		// Replaces the payload in place, so the v26 object is no longer reachable through msg.
		msg.setMed(v27A1101);
		return msg;
	}

	/**
	 * False for a null message, a null payload or any payload that is not a v26 A1101.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null)											return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof A1101))	return false;
		
		return true;
	}

}
