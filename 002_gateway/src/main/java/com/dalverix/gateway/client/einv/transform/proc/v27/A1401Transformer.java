/*
 * Upgrades a v27 A1401 invoice message held in a TransformObject to the v28 A1401 form, copying
 * the main header, the product item list and the amount section field by field. Most text fields
 * pass through InvoiceUtil.getSubstring with a per-field limit before being set. The seller and
 * buyer role remarks come from the source DataObject, because the v27 message does not supply
 * them. Only the upgrade direction does any work. toNextVersion calls transAable first, then puts
 * the new medium on the same TransformObject it returns.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v27.A1401;
import com.dalverix.gateway.einv.msg.v27.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v27.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Converter for A1401 between v27 and v28; only the v27 to v28 step builds a result.
 */
public class A1401Transformer extends V27TransformerBase{

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		
		DataObject obj = msg.getSrc();
		// This cast cannot fail, because transAable returned true only when the medium is an
		// A1401.
		A1401 v27Med = (A1401)msg.getMed();
		
		com.dalverix.gateway.einv.msg.v28.A1401 v28Med = new com.dalverix.gateway.einv.msg.v28.A1401(); 		
		//Main
		MainType v27Main = v27Med.getMain();
		if(v27Main != null){			
			com.dalverix.gateway.einv.msg.v28.A1401Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.A1401Body.MainType();
			v28Main.setInvoiceNumber( 	InvoiceUtil.getSubstring(v27Main.getInvoiceNumber(), 10) ); 	
			// The date is first parsed into a Java date by the v27 helper, then formatted by the
			// v28 helper; it is not copied as raw text.
			v28Main.setInvoiceDate( 	V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getInvoiceDate())) );
			v28Main.setInvoiceTime( 	v27Main.getInvoiceTime() );
			
			RoleDescriptionType roleDesr = v27Main.getSeller();
			if(roleDesr != null){				
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType sellerDesr = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				sellerDesr.setIdentifier( 		InvoiceUtil.getSubstring(roleDesr.getIdentifier(), 10) );
				sellerDesr.setName( 			InvoiceUtil.getSubstring(roleDesr.getName(), 60) );
				sellerDesr.setAddress( 			InvoiceUtil.getSubstring(roleDesr.getAddress(), 100) );
				sellerDesr.setPersonInCharge( 	InvoiceUtil.getSubstring(roleDesr.getPersonInCharge(), 12) );
				sellerDesr.setTelephoneNumber( 	InvoiceUtil.getSubstring(roleDesr.getTelephoneNumber(), 15) );
				sellerDesr.setFacsimileNumber( 	InvoiceUtil.getSubstring(roleDesr.getFacsimileNumber(), 15) );
				sellerDesr.setEmailAddress( 	InvoiceUtil.getSubstring(roleDesr.getEmailAddress(), 40) );
				sellerDesr.setCustomerNumber( 	InvoiceUtil.getSubstring(roleDesr.getCustomerNumber(), 20) );
				
				// role remark comes from the source data, not the v27 message
				if(!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))){
					// The remark is set only when the source value is non-blank, so a null or
					// blank SELLER_ROLE_REMARK leaves the v28 remark unset rather than empty.
					sellerDesr.setRoleRemark( InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"), 40) );
				}
				
				v28Main.setSeller( sellerDesr );
			}
			
			// The same variable is reused for the buyer, and the buyer fields get the same limits
			// as the seller's.
			roleDesr = v27Main.getBuyer();
			if(roleDesr != null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType buyerDesr = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				buyerDesr.setIdentifier( 		InvoiceUtil.getSubstring(roleDesr.getIdentifier(), 10) );
				buyerDesr.setName( 				InvoiceUtil.getSubstring(roleDesr.getName(), 60) );
				buyerDesr.setAddress( 			InvoiceUtil.getSubstring(roleDesr.getAddress(), 100) );
				buyerDesr.setPersonInCharge( 	InvoiceUtil.getSubstring(roleDesr.getPersonInCharge(), 12) );
				buyerDesr.setTelephoneNumber( 	InvoiceUtil.getSubstring(roleDesr.getTelephoneNumber(), 15) );
				buyerDesr.setFacsimileNumber( 	InvoiceUtil.getSubstring(roleDesr.getFacsimileNumber(), 15) );
				buyerDesr.setEmailAddress( 		InvoiceUtil.getSubstring(roleDesr.getEmailAddress(), 40) );
				buyerDesr.setCustomerNumber( 	InvoiceUtil.getSubstring(roleDesr.getCustomerNumber(), 20) );
				
				// role remark comes from the source data, not the v27 message
				if(!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))){
					buyerDesr.setRoleRemark( InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"), 40) );
				}
								
				v28Main.setBuyer( buyerDesr );
			}			
			
			//checkNumber
			v28Main.setCheckNumber( 			InvoiceUtil.getSubstring(v27Main.getCheckNumber(), 10) );
			v28Main.setBuyerRemark( 			v27Main.getBuyerRemark() );
			v28Main.setMainRemark( 				InvoiceUtil.getSubstring(v27Main.getMainRemark(), 200) );
			v28Main.setCustomsClearanceMark( 	v27Main.getCustomsClearanceMark() );
			v28Main.setTaxCenter( 				InvoiceUtil.getSubstring(v27Main.getTaxCenter(), 40) );
			v28Main.setPermitDate( 				v27Main.getPermitDate() );
			v28Main.setPermitWord( 				InvoiceUtil.getSubstring(v27Main.getPermitWord(), 40) );
			v28Main.setPermitNumber( 			InvoiceUtil.getSubstring(v27Main.getPermitNumber(), 20) );
			v28Main.setCategory( 				InvoiceUtil.getSubstring(v27Main.getCategory(), 2) );
			v28Main.setRelateNumber( 			InvoiceUtil.getSubstring(v27Main.getRelateNumber(), 20) );
			// Invoice type goes through GatewayUtil.padLeftZero with width 2, unlike the
			// neighbouring fields, which use getSubstring.
			v28Main.setInvoiceType( 			GatewayUtil.padLeftZero(v27Main.getInvoiceType(), 2) );
			
			//doNT SET PRINTMARK	
			v28Main.setGroupMark( 				InvoiceUtil.getSubstring(v27Main.getGroupMark(), 1) );
			v28Main.setDonateMark( 				v27Main.getDonateMark() );
					
			v28Med.setMain( v28Main );
		}
		
		
		//Detail
		if(v27Med.getDetails() != null){
			List<ProductItem> itemList = v27Med.getDetails().getProductItemList();
			// A Details section whose item list is null produces no v28 details at all. An empty
			// list still produces a details section holding an empty list.
			if(itemList != null){				
				List<com.dalverix.gateway.einv.msg.v28.A1401Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.A1401Body.ProductItem>();
				for(ProductItem item: itemList){
					com.dalverix.gateway.einv.msg.v28.A1401Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A1401Body.ProductItem();
					v28Item.setDescription( 	InvoiceUtil.getSubstring(item.getDescription(), 256) );
					// The numeric item fields (quantities, unit prices, amounts) use the
					// three-argument getSubstring overload, with the same pair of limits on each.
					v28Item.setQuantity( 		InvoiceUtil.getSubstring(item.getQuantity(), 17, 4) );
					v28Item.setQuantity2( 		InvoiceUtil.getSubstring(item.getQuantity2(), 17, 4) );
					v28Item.setUnit( 			InvoiceUtil.getSubstring(item.getUnit(), 6) );
					v28Item.setUnit2( 			InvoiceUtil.getSubstring(item.getUnit2(), 6) );
					v28Item.setUnitPrice( 		InvoiceUtil.getSubstring(item.getUnitPrice(), 17,4) );
					v28Item.setUnitPrice2( 		InvoiceUtil.getSubstring(item.getUnitPrice2(), 17,4) );
					v28Item.setAmount( 			InvoiceUtil.getSubstring(item.getAmount(), 17,4) );
					v28Item.setAmount2( 		InvoiceUtil.getSubstring(item.getAmount2(), 17,4) );
					// Sequence number uses getSubstringFront, a different helper from every other
					// item field.
					v28Item.setSequenceNumber( 	InvoiceUtil.getSubstringFront(item.getSequenceNumber(), 2) );
					v28Item.setItem( 			item.getItem() );
					v28Item.setRemark( 			InvoiceUtil.getSubstring(item.getRemark(), 40) );
					v28Item.setRelateNumber( 	InvoiceUtil.getSubstring(item.getRelateNumber(), 20) );
					
					// Items are appended in the v27 list's order, so item order is kept.
					v28ItemList.add(v28Item);					
				}
				
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28Med.setDetails( v28Details );
			}						
		}	
		
		
		// Amount
		AmountType v27Amount = v27Med.getAmount();
		if(v27Amount != null){
			com.dalverix.gateway.einv.msg.v28.A1401Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A1401Body.AmountType();
			String salesAmt = InvoiceUtil.getSubstring(v27Amount.getSalesAmount(), 12);
			if(!GenericValidator.isBlankOrNull(salesAmt)){
				// A blank result leaves sales amount unset. A value that is not a valid int makes
				// Integer.parseInt throw NumberFormatException, which this method does not catch.
				v28Amount.setSalesAmount( 	Integer.parseInt(salesAmt) );
			}			
			v28Amount.setTaxType( 				v27Amount.getTaxType() );
			v28Amount.setTaxRate( 				InvoiceUtil.getSubstring(v27Amount.getTaxRate(), 6, 4) );
			// Tax and total amounts go through getSubLong, which supplies the numeric form the v28
			// setters take.
			v28Amount.setTaxAmount( 			InvoiceUtil.getSubLong(v27Amount.getTaxAmount(), 12) );						
			v28Amount.setTotalAmount( 			InvoiceUtil.getSubLong(v27Amount.getTotalAmount(), 12) );
			// The discount value is turned into text with String.valueOf before getSubLong, unlike
			// tax and total, which are passed to getSubLong directly.
			v28Amount.setDiscountAmount( 		InvoiceUtil.getSubLong(String.valueOf(v27Amount.getDiscountAmount()), 12) );
			v28Amount.setOriginalCurrencyAmount( InvoiceUtil.getSubstring(v27Amount.getOriginalCurrencyAmount(), 17, 4) );		
			v28Amount.setExchangeRate( 			InvoiceUtil.getSubstring(v27Amount.getExchangeRate(), 13, 4) );
			v28Amount.setCurrency( 				v27Amount.getCurrency() );
			
			v28Med.setAmount( v28Amount );
		}
		// The v27 medium is replaced here; the source DataObject on msg is left untouched.
		msg.setMed(v28Med);
		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {		
		// Downgrading from v28 is not implemented, so this always returns null and never throws.
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		// Returns true only for a non-null msg whose medium is a non-null v27 A1401; any other
		// medium type returns false.
		if(msg == null) return false;
		if(msg.getMed() == null) return false;

		if(msg.getMed() instanceof A1401){
			return true;
		}else{
			return false;
		}
	}

}
