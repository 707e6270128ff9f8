/*
 * Upgrades a v2.7 B1301 message held in a TransformObject to a v2.8 B1301, one section at a time.
 * toNextVersion first checks transAable, then copies the Main, Details and Amount parts, passing
 * most values through InvoiceUtil helpers with per-field numeric arguments. Values that v2.7 does
 * not carry come from the source DataObject: the role remarks, and each item's tax, which is read
 * from a v2.8 product list stored under V28_PRODUCT_LIST. The result replaces the medium object on
 * the same TransformObject. toPreVersion returns null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.B1301;
import com.dalverix.gateway.einv.msg.v27.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B1301Body.MainType;
import com.dalverix.gateway.einv.msg.v27.B1301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.B1301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Converts a v2.7 B1301 message into its v2.8 form.
 */
public class B1301Transformer extends V27TransformerBase {
	
	/**
	 * Returns null when transAable rejects msg; otherwise it changes msg in place and returns the
	 * same object. If the v2.7 Main, Details or Amount part is null, the matching v2.8 part is
	 * left unset.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		
		// The source DataObject supplies what the v2.7 message cannot hold: the role remarks and
		// the v2.8 product list used for item tax.
		DataObject obj = msg.getSrc();
		
		B1301 v27 = (B1301)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B1301 v28 = new com.dalverix.gateway.einv.msg.v28.B1301();
		
		//Main
		MainType v27Main = v27.getMain();
		
		if(v27Main!=null){
			com.dalverix.gateway.einv.msg.v28.B1301Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B1301Body.MainType();
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16)); 
			// Dates pass through a plain Java date, so each version's util class handles its own
			// format.
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));
			
			//Seller
			RoleDescriptionType v27Seller = v27Main.getSeller();
			if(v27Seller!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller =new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
				v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
				
				// The remark is copied only when the source value is neither null nor blank;
				// otherwise the v2.8 seller has no role remark.
				if(!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))) v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"), 40));
				
				v28Main.setSeller(v28Seller);				
			}
			
			//Buyer
			RoleDescriptionType v27Buyer = v27Main.getBuyer();
			if(v27Buyer!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer =new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
				
				// Same rule as the seller remark, read from the BUYER_ROLE_REMARK key.
				if(!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))) v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"), 40));
				
				v28Main.setBuyer(v28Buyer);
			}
			
			v28Main.setAllowanceType(v27Main.getAllowanceType());
			v28.setMain(v28Main);
		}
		
		//Details
		if(v27.getDetails() !=null){
			List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
			
			// An empty v2.7 list still yields a Details section with an empty list; a null list
			// yields no Details at all.
			if(v27ItemList!=null){
				List<com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem>();				
				@SuppressWarnings("unchecked")
				List<com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem> srcV28List = (ArrayList<com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem>)obj.getValue("V28_PRODUCT_LIST");
				boolean hasSrc28List = (srcV28List!=null && srcV28List.size()>0);				
				
				for(int i=0;i<v27ItemList.size();i++){
					ProductItem v27Item = v27ItemList.get(i);					
					com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem();
					
					com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem srcV28Item = null;
					
					// Items are paired by position. Example: with 2 source entries and 3 v2.7
					// items, items 0 and 1 get their source entries and item 2 gets a fresh, empty
					// v2.8 item.
					if(hasSrc28List && srcV28List.size()>i){
						srcV28Item = srcV28List.get(i);
					}else{
						srcV28Item = new com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem();
					}
					
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
					// Sequence numbers go through getSubstringFront, while the other text fields
					// use getSubstring.
					v28Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
					v28Item.setItem(v27Item.getItem());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(), 256));					
					// Quantity, price and amount strings take two arguments (17 and 4) instead of
					// the single one used for plain text.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
					v28Item.setQuantity2(InvoiceUtil.getSubstring(v27Item.getQuantity2(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
					v28Item.setUnit2(InvoiceUtil.getSubstring(v27Item.getUnit2(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17,4));
					v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v27Item.getUnitPrice2(), 17,4));
					
					v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(),17,4));
					// The tax set next is not read from the v2.7 item. It comes from the paired
					// source item, is turned into a string and is passed to getSubLong with 12.
					v28Item.setAmount2(InvoiceUtil.getSubstring(v27Item.getAmount2(),17,4));
					
					//稅額
					v28Item.setTax(InvoiceUtil.getSubLong(String.valueOf(srcV28Item.getTax()), 12));
					
					v28Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));					
					v28Item.setTaxType(v27Item.getTaxType());
					v28ItemList.add(v28Item);
				}	
				
				// A new DetailsType holds only the converted items.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		
		//Amount
		AmountType v27Amount =  v27.getAmount();
		
		if(v27Amount!=null){
			com.dalverix.gateway.einv.msg.v28.B1301Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B1301Body.AmountType();
			// Both totals use getSubLong with 12, the same helper and argument as the item tax.
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v27Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v27Amount.getTotalAmount(), 12));
			v28.setAmount(v28Amount);
		}
				
		// Replaces the v2.7 medium, so anyone holding msg now sees the v2.8 B1301.
		msg.setMed(v28);
		
		return msg;
	}
	
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		// Conversion back to v2.7 is not done; this always returns null.
		return null;
	}

	public boolean transAable(TransformObject msg) {
		if(msg==null) return false;
		// True only when the medium is a v2.7 B1301. Any other type, or a null medium, gives
		// false.
		if(msg.getMed()!=null && msg.getMed() instanceof B1301) return true;
		return false;
	}
}
