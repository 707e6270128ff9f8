/*
 * Maps an A0101 message held in a TransformObject between the v30 model and its neighbouring
 * versions. toPreVersion builds a fresh v28 A0101 from the v30 main, details and amount parts and
 * then makes it the TransformObject's med. Along the way it passes most text and number fields
 * through InvoiceUtil length limits and unwraps wrapped codes with getValue. The v30 attachment
 * has no v28 field, so it is kept in the source DataObject under ATTACHMENT. toNextVersion instead
 * edits the v30 objects in place and returns the same message, and both methods return null when
 * transAable rejects the med.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Converts v30 A0101 messages to the previous (v28) version and
 * trims v30 A0101 field lengths for the next version.
 */
public class A0101Transformer  extends V30TransformerBase {

	/**
	 * Key in the source DataObject under which toPreVersion stores the v30 main attachment, so it
	 * stays reachable through msg.getSrc() after the med becomes a v28 object.
	 */
	final static public String ATTACHMENT = "Attachment";

	/**
	 * to PreVersion
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		// Guard first, because the cast below assumes an A0101 med; a null message or another med
		// type gives null back, not the input.
		if(!this.transAable(msg)) {
			return null;
		}
		A0101 v30 = (A0101) msg.getMed();
		// A separate v28 object is built, and on this path the v30 med is only read through
		// getters, never changed.
		com.dalverix.gateway.einv.msg.v28.A0101 v28 = new com.dalverix.gateway.einv.msg.v28.A0101();
		
		com.dalverix.gateway.einv.msg.v30.A0101Body.MainType v30Main = v30.getMain();
		// With no main part, v28 gets no main and nothing is written to the source DataObject.
		if(v30Main != null) {
			com.dalverix.gateway.einv.msg.v28.A0101Body.MainType v28Main = 
				new com.dalverix.gateway.einv.msg.v28.A0101Body.MainType();
			v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			// The date goes through V28MsgUtil.toV28Date while the invoice time is copied
			// unchanged.
			v28Main.setInvoiceDate(V28MsgUtil.toV28Date(v30Main.getInvoiceDate()));
			v28Main.setInvoiceTime(v30Main.getInvoiceTime());
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null) {
				// Seller and buyer use the same limits: 10 for the identifier, 60 for the name,
				// 100 for the address, 12 for the person in charge, 15 for each phone number, 40
				// for email and role remark, and 20 for the customer number.
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(), 10));
				v28Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(), 60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(), 100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(), 12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(), 15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(), 15));
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(), 40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(), 20));
				v28Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(), 40));
				
				v28Main.setSeller(v28Seller);
			}
			
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null) {
				// Same limits as the seller block; toNextVersion repeats them too, so a change to
				// one block should be matched in the others.
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(), 10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(), 60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(), 100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(), 12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(), 15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(), 15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(), 40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(), 20));
				v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(), 40));
				
				v28Main.setBuyer(v28Buyer);
			}
			v28Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(), 10));
			// Buyer remark, customs clearance mark, invoice type and donate mark are wrapped
			// values in v30; each is unwrapped with getValue only when present, so an absent one
			// leaves the v28 field unset.
			if(v30Main.getBuyerRemark() != null) {
				v28Main.setBuyerRemark(v30Main.getBuyerRemark().getValue());	
			}
			
			v28Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(), 200));
			if(v30Main.getCustomsClearanceMark() != null) {
				v28Main.setCustomsClearanceMark(v30Main.getCustomsClearanceMark().getValue());
			}
			v28Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(), 40));
			if(v30Main.getPermitDate() != null) {
				// The permit date is formatted as yyyy/MM/dd text for the v28 ADPermitDate field,
				// and only when it is present.
				v28Main.setADPermitDate(GatewayUtil.getFormatDateTime(v30Main.getPermitDate(), "yyyy/MM/dd"));
			}
			// Main remark 200, tax center 40, permit word 40, permit number 20, category 2 and
			// relate number 20; toNextVersion uses the same limits.
			v28Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(), 40));
			v28Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(), 20));
			v28Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(), 2));
			v28Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(), 20));
			if(v30Main.getInvoiceType() != null) {
				v28Main.setInvoiceType(v30Main.getInvoiceType().getValue());
			}
			
			v28Main.setGroupMark(InvoiceUtil.getSubstring(v30Main.getGroupMark(), 1));
			if(v30Main.getDonateMark() != null) {	
				// Unlike the other unwrapped values, the donate mark value is also limited to one
				// character.
				v28Main.setDonateMark(InvoiceUtil.getSubstring(v30Main.getDonateMark().getValue(), 1));
			}
			
			v28.setMain(v28Main);
			// v28 has no attachment field, so keep it in the source data object
			DataObject obj = msg.getSrc();
			// Written while the src still belongs to msg and before the med is replaced; it
			// happens inside the main block only.
			obj.setValue(ATTACHMENT, v30Main.getAttachment());
			msg.setSrc(obj);
		}
		
		if(v30.getDetails() != null) {
			List<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem> v30ItemList = 	v30.getDetails().getProductItemList();
			// A null item list leaves v28 without details, while an empty list gives v28 details
			// holding an empty list.
			if(v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem>();
				for(com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem();
					v28Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
					// Decimal item fields get limits 17 and 4 here, against 20 and 7 in
					// toNextVersion, so the v28 values use the narrower limits.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17 ,4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
					// The v28 sequence number comes from getSubstringFront with 2, while setItem
					// on the next line receives the v30 sequence number unchanged, so the full
					// value is still carried in v28.
					v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getSequenceNumber(), 2));
					v28Item.setItem(v30Item.getSequenceNumber());
					v28Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
					v28Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));

					v28ItemList.add(v28Item);
				}	
				// Details are attached only after every item is converted.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}	
		}
		
		com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30Amount = v30.getAmount();
		if(v30Amount != null) {
			com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType();
			// Sales amount is converted only when non-null; the tax, total and discount amounts
			// below are passed to getSubLong without that check.
			if(v30Amount.getSalesAmount() != null) {
				// Cut to 12 digits, as the other whole-number amounts.
				v28Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));	
			}	
			if(v30Amount.getTaxType() != null) {
				v28Amount.setTaxType(v30Amount.getTaxType().getValue());	
			}	
			// Tax rate keeps limits 6 and 4 in both directions; original currency amount and
			// exchange rate get 17/4 and 13/4 here but 20/7 in toNextVersion.
			v28Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 17, 4));
			v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 13, 4));
			if(v30Amount.getCurrency() != null) {
				v28Amount.setCurrency(v30Amount.getCurrency().getValue());
			}
			v28.setAmount(v28Amount);
		}
		
		// The same TransformObject is returned with its med now the v28 object, so anyone holding
		// msg sees the swap.
		msg.setMed(v28);
		return msg;

	}

	/**
	 * to NextVersion
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Same guard as toPreVersion, so null comes back for anything that is not an A0101 med.
		if(!this.transAable(msg)) {
			return null;
		}
		
		A0101 v30 = (A0101) msg.getMed();
	
		// No new object here: each setter writes the limited value back into the v30 parts, so the
		// med keeps its type and identity.
		com.dalverix.gateway.einv.msg.v30.A0101Body.MainType v30Main = v30.getMain();
		if(v30Main != null) {
			
			// Only text and number fields are limited; dates, times, buyer remark, customs
			// clearance mark, donate mark and the attachment are left as they are.
			v30Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null) {
				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(), 10));
				v30Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(), 60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(), 15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(), 40));
			}
			
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null) {
				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(), 10));
				v30Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(), 60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(), 100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(), 12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(), 15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(), 15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(), 40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(), 20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(), 40));

			}
			v30Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(), 10));
			
			v30Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(), 200));
			v30Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(), 40));

			v30Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(), 40));
			v30Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(), 20));
			v30Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(), 2));
			v30Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(), 20));
			if(v30Main.getInvoiceType() != null) {
				v30Main.setInvoiceType(v30Main.getInvoiceType());	
			}
			
			// A blank or null group mark is stored as null rather than an empty string; otherwise
			// it is limited to one character, as in toPreVersion.
			String groupMark = v30Main.getGroupMark();
			if(!GenericValidator.isBlankOrNull(groupMark)) {
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));		
			} else {
				v30Main.setGroupMark(null);
			}
		}
			
		if(v30.getDetails() != null) {
			List<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem> v30ItemList = 	v30.getDetails().getProductItemList();

			if(v30ItemList != null) {
				for(com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem v30Item : v30ItemList) {		
					v30Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
					// Decimal item fields use limits 20 and 7 here, wider than the 17 and 4 used
					// for v28.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					// Sequence number uses getSubstring with 3 here, against getSubstringFront
					// with 2 for v28.
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v30Item.getSequenceNumber(), 3));	
					v30Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));
				}
			}
		}
		
		AmountType v30Amount = v30.getAmount();
		if(v30Amount != null) {
			// Sales amount stays a long here and uses getSubLong with 12, as in toPreVersion.
			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			// Original currency amount and exchange rate share limits 20 and 7 here; tax type and
			// currency are not touched.
			v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 20, 7));
			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 20, 7));
		}
		// The input message is returned, and its med is the same v30 object, now edited.
		return msg;
	}

	/**
	 * True only for a non-null message whose med is an A0101; both converters call this before
	 * casting.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() != null && msg.getMed() instanceof A0101) {
			return true;
		}
		return false;
	}
}
