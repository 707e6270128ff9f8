/*
 * Converts a version 27 allowance message (B1101) into version 28 for the next version, or into
 * version 26 for the previous one. It works in place on the TransformObject: each direction reads
 * the v27 object from getMed, builds a new object section by section (Main, Details, Amount) and
 * stores it back with setMed. Sections that are null in the v27 message stay unset in the result.
 * Only the upgrade reads the source DataObject from getSrc, which supplies role remarks and
 * per-item tax that the v27 message lacks. Both directions first call transAable and return null
 * when it refuses.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.B1101;
import com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Each text field goes through InvoiceUtil helpers with a length argument per field, and the two
 * directions use different limits and helpers for some fields.
 */
public class B1101Transformer extends V27TransformerBase{
	

	/**
	 * Builds the v28 message from the v27 one plus values from the source DataObject, then
	 * replaces the medium on the same TransformObject and returns it.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		
		// A null message, or one whose medium is not a v27 B1101, yields null rather than an
		// exception.
		if(!this.transAable(msg)){
			return null;
		}
		
		// The source data holds the extra keys SELLER_ROLE_REMARK, BUYER_ROLE_REMARK and
		// V28_PRODUCT_LIST that v28 needs and v27 cannot carry.
		DataObject obj = msg.getSrc();

		B1101 v27 = (B1101)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B1101 v28 =
		new com.dalverix.gateway.einv.msg.v28.B1101();

		//Main
		MainType v27Main = v27.getMain();
		if(v27Main!=null){
			com.dalverix.gateway.einv.msg.v28.B1101Body.MainType v28Main =
					new com.dalverix.gateway.einv.msg.v28.B1101Body.MainType();
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16));
			// Dates go through a plain Java date on the way from v27 format to v28 format.
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));
			
			RoleDescriptionType v27Seller = v27Main.getSeller();
			if(v27Seller!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = 
						new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
				v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(),60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(),100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(),12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(),15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(),15));
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(),40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(),20));
				// The remark is set only when the source value is neither null nor blank;
				// otherwise the seller's role remark stays unset.
				if(!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))){
					v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"),40));
				}
				v28Main.setSeller(v28Seller);
			}
			
			RoleDescriptionType v27Buyer = v27Main.getBuyer();
			if(v27Buyer!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = 
						new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(),60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(),100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(),12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(),15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(),15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(),40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(),20));
				// Same rule as for the seller: a blank or missing BUYER_ROLE_REMARK leaves the
				// remark unset.
				if(!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))){
					v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"),40));
				}
				v28Main.setBuyer(v28Buyer);
			}
			// Allowance type is copied as is, with no length argument.
			v28Main.setAllowanceType(v27Main.getAllowanceType());
			v28.setMain(v28Main);
		}
		
		//Details
		if(v27.getDetails()!=null){
			// A Details section with a null item list produces no v28 Details at all, while an
			// empty list produces a Details with an empty list.
			List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
			if(v27ItemList!=null){
				
				List<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem> 
						v28ItemList = 
						new ArrayList<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem>();
				// The stored value must be an ArrayList or null; any other type fails the cast
				// with a ClassCastException.
				@SuppressWarnings("unchecked")
				List<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem> 
					srcV28List = (ArrayList<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem>)obj.getValue("V28_PRODUCT_LIST");
				// A null or empty source list means every v28 item gets its tax from an empty
				// placeholder item.
				boolean hasSrc28List = ((srcV28List!=null&&srcV28List.size()>0)?true:false);
				for(int i=0;i<v27ItemList.size();i++){
					ProductItem v27Item = v27ItemList.get(i);
					com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem v28Item = 
							new com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem();
					
					com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem srcV28Item=null;
					
					// Source items are matched to v27 items by position only; with 3 v27 items and
					// 2 source items, items 0 and 1 use source items 0 and 1, and item 2 uses a
					// new empty ProductItem.
					if(hasSrc28List&&srcV28List.size()>i){
						srcV28Item = srcV28List.get(i);
					}else{
						srcV28Item = new com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem();
					}
					
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
					// Sequence numbers use getSubstringFront with 2, a different helper from the
					// other text fields.
					v28Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
					// The item text is copied with no length argument here, unlike the downgrade,
					// which passes 6.
					v28Item.setItem(v27Item.getItem());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(),256));
					// Quantities, prices and amounts all pass the two arguments 17 and 4.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(),17,4));
					v28Item.setQuantity2(InvoiceUtil.getSubstring(v27Item.getQuantity2(),17,4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(),6));
					v28Item.setUnit2(InvoiceUtil.getSubstring(v27Item.getUnit2(),6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(),17,4));
					v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v27Item.getUnitPrice2(),17,4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(),17,4));
					v28Item.setAmount2(InvoiceUtil.getSubstring(v27Item.getAmount2(),17,4));
					// Tax does not come from the v27 item; it is the matched source item's tax,
					// turned into a string with String.valueOf and passed to getSubLong with 12.
					v28Item.setTax(InvoiceUtil.getSubLong(String.valueOf(srcV28Item.getTax()),12));
					v28Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));
					v28Item.setTaxType(v27Item.getTaxType());

					v28ItemList.add(v28Item);
				}
				
				// The v28 Details wrapper is the DetailsType from the v28 package.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				
				v28.setDetails(v28Details);
			}
		}
		
		//Amount
		AmountType v27Amount = v27.getAmount();
		if(v27Amount!=null){
			com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType v28Amount = 
					new com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType();
			// Totals pass through getSubLong with 12 here, whereas the downgrade uses getSubstring
			// with 12.
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v27Amount.getTaxAmount(),12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v27Amount.getTotalAmount(),12));
			
			v28.setAmount(v28Amount);
		}
		
		// The caller's TransformObject is changed; the returned reference is the same object that
		// was passed in.
		msg.setMed(v28);
		return msg;
	}

	/**
	 * Builds the v26 message from the v27 medium alone; the source DataObject is not read, so role
	 * remarks and per-item tax are not carried over.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg)
			throws TransformException {

		if(!this.transAable(msg)){
			return null;
		}

		B1101 v27 = (B1101)msg.getMed();
		com.dalverix.gateway.einv.msg.v26.B1101 v26 =
		new com.dalverix.gateway.einv.msg.v26.B1101();

		//Main
		MainType v27Main = v27.getMain();
		if(v27Main!=null){
			com.dalverix.gateway.einv.msg.v26.B1101Body.MainType v26Main =
					new com.dalverix.gateway.einv.msg.v26.B1101Body.MainType();
			v26Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16));
			// Dates are rebuilt in v26 format through a plain Java date.
			v26Main.setAllowanceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));
			
			RoleDescriptionType v27Seller = v27Main.getSeller();
			if(v27Seller!=null){
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Seller = 
						new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
				v26Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(),60));
				v26Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(),100));
				v26Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(),12));
				v26Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(),15));
				v26Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(),15));
				// Email uses a limit of 30 here against 40 in the upgrade; the buyer uses the same
				// value.
				v26Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(),30));
				v26Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(),20));
				// The v26 role type gets no role remark.
				v26Main.setSeller(v26Seller);
			}
			
			RoleDescriptionType v27Buyer = v27Main.getBuyer();
			if(v27Buyer!=null){
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Buyer = 
						new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
				v26Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(),60));
				v26Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(),100));
				v26Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(),12));
				v26Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(),15));
				v26Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(),15));
				v26Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(),30));
				v26Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(),20));
				v26Main.setBuyer(v26Buyer);
			}
			v26Main.setAllowanceType(v27Main.getAllowanceType());
			v26.setMain(v26Main);
		}
		
		//Details
		if(v27.getDetails()!=null){
			List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
			if(v27ItemList!=null){
				
				List<com.dalverix.gateway.einv.msg.v26.B1101Body.ProductItem> 
						v26ItemList = 
						new ArrayList<com.dalverix.gateway.einv.msg.v26.B1101Body.ProductItem>();
				
				// Unlike the upgrade, there is no positional source list, so a plain for-each loop
				// is enough.
				for(ProductItem v27Item:v27ItemList){
					com.dalverix.gateway.einv.msg.v26.B1101Body.ProductItem v26Item = 
							new com.dalverix.gateway.einv.msg.v26.B1101Body.ProductItem();
					v26Item.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
					v26Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
					v26Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
					// The item text passes getSubstring with 6, which the upgrade does not do.
					v26Item.setItem(InvoiceUtil.getSubstring(v27Item.getItem(),6));
					v26Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(),256));
					v26Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(),17,4));
					v26Item.setQuantity2(InvoiceUtil.getSubstring(v27Item.getQuantity2(),17,4));
					v26Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(),6));
					v26Item.setUnit2(InvoiceUtil.getSubstring(v27Item.getUnit2(),6));
					v26Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(),17,4));
					v26Item.setUnitPrice2(InvoiceUtil.getSubstring(v27Item.getUnitPrice2(),17,4));
					v26Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(),17,4));
					v26Item.setAmount2(InvoiceUtil.getSubstring(v27Item.getAmount2(),17,4));
					// No tax is set on v26 items.
					v26Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));
					v26Item.setTaxType(v27Item.getTaxType());

					v26ItemList.add(v26Item);
				}
				
				com.dalverix.gateway.einv.msg.v26.B1101Body.DetailsType v26Details = 
						new com.dalverix.gateway.einv.msg.v26.B1101Body.DetailsType();
				v26Details.setProductItemList(v26ItemList);
				
				v26.setDetails(v26Details);
			}
		}
		
		//Amount
		AmountType v27Amount = v27.getAmount();
		if(v27Amount!=null){
			com.dalverix.gateway.einv.msg.v26.B1101Body.AmountType v26Amount = 
					new com.dalverix.gateway.einv.msg.v26.B1101Body.AmountType();
			// Amounts keep the v27 values through getSubstring with 12 rather than the long
			// conversion used in the upgrade.
			v26Amount.setTaxAmount(InvoiceUtil.getSubstring(v27Amount.getTaxAmount(),12));
			v26Amount.setTotalAmount(InvoiceUtil.getSubstring(v27Amount.getTotalAmount(),12));
			
			v26.setAmount(v26Amount);
		}
		
		// As in the upgrade, the same TransformObject now carries the v26 message.
		msg.setMed(v26);
		return msg;
	}

	/**
	 * Gate used by both conversions: it returns true only when the message is non-null and its
	 * medium is a v27 B1101 instance.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg==null){
			return false;
		}else{
			// A medium of any other message type or version returns false, and the conversions
			// then return null.
			if(msg.getMed()!=null&&msg.getMed() instanceof B1101){
				return true;
			}
		}
		return false;
	}

}
