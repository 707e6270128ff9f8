/*
 * Converts a v26 A0401 message carried in a TransformObject into a v27 A0401. toNextVersion first
 * asks transAable whether the payload is a v26 A0401. It then builds a new v27 object section by
 * section: the main header with seller and buyer, the product item details, and the amounts. Each
 * section is built only when its v26 counterpart is non-null. Most text and number fields go
 * through InvoiceUtil.getSubstring or getSubstringFront with fixed per-field arguments, dates pass
 * through V26MsgUtil and V27MsgUtil, and the finished v27 object replaces the payload of the same
 * TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0401;
import com.dalverix.gateway.einv.msg.v26.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class A0401Transformer extends V26TransformerBase {

	/**
	 * Returns null when transAable rejects the message. Otherwise it swaps the payload of the
	 * passed-in TransformObject for a new v27 A0401 and returns that same object, so any caller
	 * still holding msg sees the change.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// This guard also keeps the cast below from throwing ClassCastException on a payload of
		// another type.
		if(!transAable(msg))	return null;
		
		A0401 v26A0401 = (A0401) msg.getMed();
		// Starts empty, and any section whose v26 source is null is never set on it.
		com.dalverix.gateway.einv.msg.v27.A0401 v27A0401 = new com.dalverix.gateway.einv.msg.v27.A0401();
		
		// main
		MainType v26MainType = v26A0401.getMain();
		if(v26MainType!=null){
			com.dalverix.gateway.einv.msg.v27.A0401Body.MainType v27MainType = new com.dalverix.gateway.einv.msg.v27.A0401Body.MainType();
			v27MainType.setInvoiceNumber(InvoiceUtil.getSubstring(v26MainType.getInvoiceNumber(), 10));
			// The date is not copied directly: V26MsgUtil turns the v26 value into a Java date,
			// then V27MsgUtil turns that into the v27 form. A change to either helper changes this
			// field.
			v27MainType.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26MainType.getInvoiceDate())));
			// Invoice time is handed over as is, with no getSubstring call, like a few fields
			// further down.
			v27MainType.setInvoiceTime(v26MainType.getInvoiceTime());
			
			RoleDescriptionType v26RoleDescriptionType;
			// Seller and buyer are filled by two identical blocks with the same numeric arguments,
			// which keeps both parties formatted alike.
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
			
			// The same local is reused for the buyer. A null buyer leaves the v27 buyer unset even
			// when the seller was filled.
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
			// Buyer remark, customs clearance mark, permit date and invoice type are copied
			// unchanged, unlike the fields around them.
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
			v27MainType.setDonateMark(InvoiceUtil.getSubstring(v26MainType.getDonateMark(), 1));
			
			v27A0401.setMain(v27MainType);
		}
		
		// items
		if(v26A0401.getDetails()!=null){
			// Items are converted only when both the details wrapper and its list are non-null. An
			// empty list still yields a v27 details section holding an empty list.
			List<com.dalverix.gateway.einv.msg.v26.A0401Body.ProductItem> v26ProductItems = v26A0401.getDetails().getProductItemList();
			if(v26ProductItems!=null){
				List<com.dalverix.gateway.einv.msg.v27.A0401Body.ProductItem> v27ProductItems = new ArrayList<com.dalverix.gateway.einv.msg.v27.A0401Body.ProductItem>();
				// Items are appended in source order, so a v26 list of three items becomes a v27
				// list of three in the same positions.
				for(com.dalverix.gateway.einv.msg.v26.A0401Body.ProductItem productItem : v26ProductItems){
					com.dalverix.gateway.einv.msg.v27.A0401Body.ProductItem pi = new com.dalverix.gateway.einv.msg.v27.A0401Body.ProductItem();
					pi.setDescription(InvoiceUtil.getSubstring(productItem.getDescription(),256));
					// Quantity, unit price and amount use the two-number getSubstring overload
					// with 17 and 4, not the single-argument form used for text.
					pi.setQuantity(InvoiceUtil.getSubstring(productItem.getQuantity(),17,4));
					pi.setUnit(InvoiceUtil.getSubstring(productItem.getUnit(),6));
					pi.setUnitPrice(InvoiceUtil.getSubstring(productItem.getUnitPrice(),17,4));
					pi.setAmount(InvoiceUtil.getSubstring(productItem.getAmount(),17,4));
					// Sequence number and item go through getSubstringFront, with 2 and 6, instead
					// of getSubstring.
					pi.setSequenceNumber(InvoiceUtil.getSubstringFront(productItem.getSequenceNumber(),2));
					pi.setItem(InvoiceUtil.getSubstringFront(productItem.getItem(),6));
					pi.setRemark(InvoiceUtil.getSubstring(productItem.getRemark(),40));
					pi.setRelateNumber(InvoiceUtil.getSubstring(productItem.getRelateNumber(),20));
					v27ProductItems.add(pi);
				}
				// The wrapper is created only after the loop has filled the list, and then it is
				// attached to the message.
				com.dalverix.gateway.einv.msg.v27.A0401Body.DetailsType v27DetailsType = new com.dalverix.gateway.einv.msg.v27.A0401Body.DetailsType();
				v27DetailsType.setProductItemList(v27ProductItems);
				v27A0401.setDetails(v27DetailsType);
			}
		}
		
		// amount
		com.dalverix.gateway.einv.msg.v26.A0401Body.AmountType v26AmountType = v26A0401.getAmount();
		// A null amount section leaves the v27 amount unset. No totals are recomputed here; each
		// figure is carried over from its v26 value.
		if(v26AmountType!=null){
			com.dalverix.gateway.einv.msg.v27.A0401Body.AmountType v27AmountType = new com.dalverix.gateway.einv.msg.v27.A0401Body.AmountType();
			v27AmountType.setSalesAmount(InvoiceUtil.getSubstring(v26AmountType.getSalesAmount(),12));
			v27AmountType.setTaxType(InvoiceUtil.getSubstring(v26AmountType.getTaxType(),1));
			// Tax rate uses the (6, 4) overload, original currency amount uses (17, 4) and
			// exchange rate uses (13, 4). Sales, tax and total amounts take the single argument
			// 12.
			v27AmountType.setTaxRate(InvoiceUtil.getSubstring(v26AmountType.getTaxRate(),6,4));
			v27AmountType.setTaxAmount(InvoiceUtil.getSubstring(v26AmountType.getTaxAmount(),12));
			v27AmountType.setTotalAmount(InvoiceUtil.getSubstring(v26AmountType.getTotalAmount(),12));
			// Discount amount and currency are copied without any getSubstring call.
			v27AmountType.setDiscountAmount(v26AmountType.getDiscountAmount());
			v27AmountType.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v26AmountType.getOriginalCurrencyAmount(),17,4));
			v27AmountType.setExchangeRate(InvoiceUtil.getSubstring(v26AmountType.getExchangeRate(),13,4));
			v27AmountType.setCurrency(v26AmountType.getCurrency());
			
			v27A0401.setAmount(v27AmountType);
		}
		
		// The payload is replaced in place, so after this call the v26 object is no longer
		// reachable through msg.
		msg.setMed(v27A0401);
		return msg;
	}

	/**
	 * Returns false for a null message, a null payload or a payload that is not a v26 A0401;
	 * toNextVersion relies on this before it casts.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null)											return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof A0401))	return false;
		
		return true;
	}

}
