/*
 * Converts a v27 A0101 message, held as the medium of a TransformObject, into its v28 form
 * (toNextVersion) or its v26 form (toPreVersion). Each direction copies the Main, Details and
 * Amount parts field by field. Both directions first call transAable, then build a fresh target
 * object, swap it in as the medium of the same TransformObject and return that object, so the
 * caller's object is changed in place. Most text fields pass through InvoiceUtil helpers with a
 * fixed limit for each field. Only the upgrade reads the raw source DataObject, to fill role
 * remarks that the v27 object does not carry.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0101;
import com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Both conversion methods repeat the same three-section layout, so a field added to v27 must be
 * mapped in each method separately.
 */
public class A0101Transformer extends V27TransformerBase {
	
	/**
	 * Returns null without touching msg when transAable rejects it. Otherwise it returns msg
	 * itself, with its medium swapped for a new v28 A0101. Parts that are null in v27 (Main,
	 * Details or its item list, Amount) are left unset in v28 rather than created empty.
	 */
	public TransformObject toNextVersion(TransformObject msg){
		if(transAable(msg)==false)
			return null;		
		
		// The source DataObject is read only for SELLER_ROLE_REMARK and BUYER_ROLE_REMARK, so it
		// must be non-null whenever Main has a Seller or a Buyer.
		DataObject obj=msg.getSrc();
		A0101 v27=(A0101)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0101 v28=new com.dalverix.gateway.einv.msg.v28.A0101();
		
		//1.Main
		MainType v27Main=v27.getMain();
		if(v27Main!=null){
			com.dalverix.gateway.einv.msg.v28.A0101Body.MainType v28Main=new com.dalverix.gateway.einv.msg.v28.A0101Body.MainType();
			v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v27Main.getInvoiceNumber(),10));
			// The date is bridged through a plain Java date: V27MsgUtil parses the v27 value and
			// V28MsgUtil turns it into the v28 form, so the two versions' date types need not
			// match.
			v28Main.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getInvoiceDate())));
			v28Main.setInvoiceTime(v27Main.getInvoiceTime());
			RoleDescriptionType v27Seller=v27Main.getSeller();
			if(v27Seller!=null){
				// Seller and Buyer use identical limits, so keep the two blocks in step when
				// changing either one.
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller=new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(),10));
				v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(),60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(),100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(),12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(),15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(),15));
				// The email limit is 40 here but 30 in toPreVersion, so the same v27 address can
				// reach v28 in full and v26 shortened.
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(),40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(),20));
				// The role remark has no v27 field; it comes from the source data. Blank or null
				// text leaves it unset instead of writing an empty value.
				if(GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))==false){
					v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"),40));
				}
				v28Main.setSeller(v28Seller);
			}
			RoleDescriptionType v27Buyer=v27Main.getBuyer();
			if(v27Buyer!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer=new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(),10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(),60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(),100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(),12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(),15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(),15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(),40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(),20));
				if(GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))==false){
					v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"),40));
				}
				v28Main.setBuyer(v28Buyer);
			}
			v28Main.setCheckNumber(InvoiceUtil.getSubstring(v27Main.getCheckNumber(),10));
			// Buyer remark, customs clearance mark and permit date are copied without any limit,
			// as is the invoice time above.
			v28Main.setBuyerRemark(v27Main.getBuyerRemark());
			v28Main.setMainRemark(InvoiceUtil.getSubstring(v27Main.getMainRemark(),200));
			v28Main.setCustomsClearanceMark(v27Main.getCustomsClearanceMark());
			v28Main.setTaxCenter(InvoiceUtil.getSubstring(v27Main.getTaxCenter(),40));
			v28Main.setPermitDate(v27Main.getPermitDate());
			v28Main.setPermitWord(InvoiceUtil.getSubstring(v27Main.getPermitWord(),40));
			v28Main.setPermitNumber(InvoiceUtil.getSubstring(v27Main.getPermitNumber(),20));
			v28Main.setCategory(InvoiceUtil.getSubstring(v27Main.getCategory(),2));
			v28Main.setRelateNumber(InvoiceUtil.getSubstring(v27Main.getRelateNumber(),20));
			// The v28 invoice type goes through GatewayUtil.padLeftZero with width 2, whereas
			// toPreVersion copies it unchanged.
			v28Main.setInvoiceType(GatewayUtil.padLeftZero(v27Main.getInvoiceType(),2));
			v28Main.setGroupMark(InvoiceUtil.getSubstring(v27Main.getGroupMark(),1));
			v28Main.setDonateMark(InvoiceUtil.getSubstring(v27Main.getDonateMark(),1));
			v28.setMain(v28Main);
		}
		
		
		//2.Details
		if(v27.getDetails()!=null){
			List<ProductItem> v27ItemList=v27.getDetails().getProductItemList();
			if(v27ItemList!=null){
				// The new list is filled in the same order as the v27 items. An empty v27 list
				// still yields a v28 Details holding an empty list.
				List<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem> v28ItemList=new ArrayList<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem>();
				//ProductItem
				for(ProductItem v27Item:v27ItemList){
					com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem v28Item=new com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem();
					
					v28Item.setDescription(InvoiceUtil.getSubstring(v27Item.getDescription(),256));
					// Quantity, unit price and amount use the three-argument getSubstring with 17
					// and 4, the same pair used for the original currency amount.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(),17,4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(),6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(),17,4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(),17,4));
					// Sequence number uses getSubstringFront with 2, a different helper from the
					// other text fields.
					v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getSequenceNumber(),2));
					// Item is copied as is here, while toPreVersion limits it to 6.
					v28Item.setItem(v27Item.getItem());
					v28Item.setRemark(InvoiceUtil.getSubstring(v27Item.getRemark(),40));
					v28Item.setRelateNumber(InvoiceUtil.getSubstring(v27Item.getRelateNumber(),20));
					
					v28ItemList.add(v28Item);
				}
				DetailsType v28Details=new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		
		//3.Amount
		AmountType v27Amount=v27.getAmount();
		// Amount is built only when present in v27; sales, tax, total and discount amounts change
		// from the v27 values to longs in v28.
		if(v27Amount!=null){
			com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType v28Amount=new com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType();
			// In v28 SalesAmount is a long, so the cut text is parsed with Long.parseLong. Blank
			// text leaves it unset. Non-numeric text throws NumberFormatException out of this
			// method.
			String salesAmount=InvoiceUtil.getSubstring(v27Amount.getSalesAmount(),12);
			if(GenericValidator.isBlankOrNull(salesAmount)==false){
				v28Amount.setSalesAmount(Long.parseLong(salesAmount));
			}
			// Tax type keeps a limit of 1 and tax rate uses the 6 and 4 pair, the same as in
			// toPreVersion.
			v28Amount.setTaxType(InvoiceUtil.getSubstring(v27Amount.getTaxType(),1));
			v28Amount.setTaxRate(InvoiceUtil.getSubstring(v27Amount.getTaxRate(),6,4));
			// Tax and total amounts become longs through getSubLong, which takes the limit of 12
			// itself. Sales amount above does the same job in two steps instead.
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v27Amount.getTaxAmount(),12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v27Amount.getTotalAmount(),12));
			// The v27 discount amount is passed through String.valueOf before getSubLong, while
			// toPreVersion copies it directly into v26.
			v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getDiscountAmount()),12));
			v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v27Amount.getOriginalCurrencyAmount(),17,4));
			v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v27Amount.getExchangeRate(),13,4));
			v28Amount.setCurrency(v27Amount.getCurrency());
			v28.setAmount(v28Amount);
		}
		// Swapping the medium is the last step, so the v27 object stays in msg until every part
		// has been mapped; an exception above leaves msg's medium unchanged.
		msg.setMed(v28);
			
		return msg;
	}
		
	/**
	 * Mirrors toNextVersion but targets v26. No source data is read, role remarks are not set,
	 * email is limited to 30, invoice type and discount amount are copied unchanged, and the other
	 * amounts stay text. Returns null for a rejected message, and otherwise msg with a new v26
	 * medium.
	 */
	public TransformObject toPreVersion(TransformObject msg) throws TransformException{
		if(transAable(msg)==false)
			return null;		
		
		A0101 v27=(A0101)msg.getMed();
		com.dalverix.gateway.einv.msg.v26.A0101 v26=new com.dalverix.gateway.einv.msg.v26.A0101();
		
		//1.Main
		MainType v27Main=v27.getMain();
		if(v27Main!=null){
			com.dalverix.gateway.einv.msg.v26.A0101Body.MainType v26Main=new com.dalverix.gateway.einv.msg.v26.A0101Body.MainType();
			v26Main.setInvoiceNumber(InvoiceUtil.getSubstring(v27Main.getInvoiceNumber(),10));
			// Uses the same date bridge as the upgrade, ending in V26MsgUtil's form.
			v26Main.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Main.getInvoiceDate())));
			v26Main.setInvoiceTime(v27Main.getInvoiceTime());
			RoleDescriptionType v27Seller=v27Main.getSeller();
			if(v27Seller!=null){
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Seller=new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(),10));
				v26Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(),60));
				v26Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(),100));
				v26Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(),12));
				v26Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(),15));
				v26Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(),15));
				v26Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(),30));
				v26Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(),20));
				v26Main.setSeller(v26Seller);
			}
			RoleDescriptionType v27Buyer=v27Main.getBuyer();
			if(v27Buyer!=null){
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Buyer=new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(),10));
				v26Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(),60));
				v26Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(),100));
				v26Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(),12));
				v26Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(),15));
				v26Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(),15));
				v26Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(),30));
				v26Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(),20));
				v26Main.setBuyer(v26Buyer);
			}
			v26Main.setCheckNumber(InvoiceUtil.getSubstring(v27Main.getCheckNumber(),10));
			v26Main.setBuyerRemark(v27Main.getBuyerRemark());
			v26Main.setMainRemark(InvoiceUtil.getSubstring(v27Main.getMainRemark(),200));
			v26Main.setCustomsClearanceMark(v27Main.getCustomsClearanceMark());
			v26Main.setTaxCenter(InvoiceUtil.getSubstring(v27Main.getTaxCenter(),40));
			v26Main.setPermitDate(v27Main.getPermitDate());
			v26Main.setPermitWord(InvoiceUtil.getSubstring(v27Main.getPermitWord(),40));
			v26Main.setPermitNumber(InvoiceUtil.getSubstring(v27Main.getPermitNumber(),20));
			v26Main.setCategory(InvoiceUtil.getSubstring(v27Main.getCategory(),2));
			v26Main.setRelateNumber(InvoiceUtil.getSubstring(v27Main.getRelateNumber(),20));
			v26Main.setInvoiceType(v27Main.getInvoiceType());
			v26Main.setGroupMark(InvoiceUtil.getSubstring(v27Main.getGroupMark(),1));
			v26Main.setDonateMark(InvoiceUtil.getSubstring(v27Main.getDonateMark(),1));
			v26.setMain(v26Main);
		}
		
		
		//2.Details
		if(v27.getDetails()!=null){
			List<ProductItem> v27ItemList=v27.getDetails().getProductItemList();
			if(v27ItemList!=null){
				List<com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem> v26ItemList=new ArrayList<com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem>();
				//ProductItem
				for(ProductItem v27Item:v27ItemList){
					com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem v26Item=new com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem();
					
					v26Item.setDescription(InvoiceUtil.getSubstring(v27Item.getDescription(),256));
					v26Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(),17,4));
					v26Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(),6));
					v26Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(),17,4));
					v26Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(),17,4));
					v26Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getSequenceNumber(),2));
					// v26 limits the item to 6, while the upgrade copies it unchanged.
					v26Item.setItem(InvoiceUtil.getSubstring(v27Item.getItem(),6));
					v26Item.setRemark(InvoiceUtil.getSubstring(v27Item.getRemark(),40));
					v26Item.setRelateNumber(InvoiceUtil.getSubstring(v27Item.getRelateNumber(),20));
					
					v26ItemList.add(v26Item);				
				}
				com.dalverix.gateway.einv.msg.v26.A0101Body.DetailsType v26Details=new com.dalverix.gateway.einv.msg.v26.A0101Body.DetailsType();
				v26Details.setProductItemList(v26ItemList);
				v26.setDetails(v26Details);
			}
		}
		
		//3.Amount
		AmountType v27Amount=v27.getAmount();
		if(v27Amount!=null){
			com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType v26Amount=new com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType();
			// In v26, sales, tax and total amounts remain text with a limit of 12, so there is no
			// Long.parseLong or getSubLong step as in the upgrade.
			v26Amount.setSalesAmount(InvoiceUtil.getSubstring(v27Amount.getSalesAmount(),12));
			v26Amount.setTaxType(InvoiceUtil.getSubstring(v27Amount.getTaxType(),1));
			v26Amount.setTaxRate(InvoiceUtil.getSubstring(v27Amount.getTaxRate(),6,4));
			v26Amount.setTaxAmount(InvoiceUtil.getSubstring(v27Amount.getTaxAmount(),12));
			v26Amount.setTotalAmount(InvoiceUtil.getSubstring(v27Amount.getTotalAmount(),12));
			v26Amount.setDiscountAmount(v27Amount.getDiscountAmount());
			v26Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v27Amount.getOriginalCurrencyAmount(),17,4));
			v26Amount.setExchangeRate(InvoiceUtil.getSubstring(v27Amount.getExchangeRate(),13,4));
			v26Amount.setCurrency(v27Amount.getCurrency());
			v26.setAmount(v26Amount);
		}
		
		msg.setMed(v26);
			
		return msg;
	}
	
	/**
	 * True only for a non-null msg whose medium is a v27 A0101. Both conversion methods use it as
	 * their guard, so a medium already converted to v26 or v28 is rejected.
	 */
	public boolean transAable(TransformObject msg){
		if(msg==null)
			return false;
		
		if(msg.getMed()!=null && msg.getMed() instanceof A0101){
			return true;
		}else{
			return false;
		}
	}
}
