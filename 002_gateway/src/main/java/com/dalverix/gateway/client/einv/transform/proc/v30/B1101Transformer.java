/*
 * Converts a v30 B1101 message, held in the med slot of a TransformObject, in both directions.
 * toPreVersion builds a new v28 B1101 from the v30 main part, product items and amounts, then puts
 * it in med in place of the v30 object. Because the v28 form has no attachment, toPreVersion saves
 * the v30 attachment in the source DataObject under ATTACHMENT. toNextVersion does not build a new
 * object: it rewrites the fields of the v30 object itself through InvoiceUtil, using a fixed width
 * for each field. Both methods first call transAable and return null when med is absent or is not
 * a v30 B1101. Otherwise each returns the same TransformObject it was given.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B1101;
import com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.ArrayList;
import java.util.List;

public class B1101Transformer extends V30TransformerBase {
	
	/**
	 * Key under which toPreVersion stores the v30 attachment in the source DataObject, next to the
	 * downgraded v28 body.
	 */
	public static final String ATTACHMENT = "Attachment";
	
	/**
	 * Reads the v30 body without changing it, builds the v28 body and swaps it into med. A v30
	 * section that is null (main, details, its item list or amount) is left unset on the v28
	 * message. No empty placeholder is created for it.
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		B1101 v30 = (B1101) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B1101 v28 = new com.dalverix.gateway.einv.msg.v28.B1101();
		MainType v30Main = v30.getMain();
		if (v30Main!=null) {
			com.dalverix.gateway.einv.msg.v28.B1101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B1101Body.MainType();
			// Each main and party string goes through InvoiceUtil.getSubstring with the same width
			// that toNextVersion uses for that field, so the two directions bound these fields
			// alike.
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			// The date is not copied as is. V28MsgUtil converts it into the v28 date form.
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(v30Main.getAllowanceDate()));
			
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if (v30Seller!=null) {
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
			// The buyer gets the same field-by-field mapping and widths as the seller. A null
			// buyer leaves the v28 buyer unset.
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if (v30Buyer!=null) {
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
			
			// The allowance type is copied as is, with no width applied.
			v28Main.setAllowanceType(v30Main.getAllowanceType());
			// v28 has no attachment field, so carry it in the source data
			DataObject obj = msg.getSrc();
			// This happens only when main is present and before med is replaced. A message without
			// main gets no ATTACHMENT value from this method.
			obj.setValue(ATTACHMENT, v30Main.getAttachment());
			msg.setSrc(obj);
			
			v28.setMain(v28Main);
		}
		if (v30.getDetails()!=null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList!=null) {
				// An empty v30 item list still produces a v28 DetailsType holding an empty list.
				// Only null details or a null list skip DetailsType.
				List<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem>();
				for(ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem();
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(v30Item.getOriginalInvoiceDate()));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					// The sequence numbers use getSubstringFront with width 2 here. For the same
					// v30 fields, toNextVersion uses getSubstring with width 3.
					v28Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getOriginalSequenceNumber(), 2));
					// Item receives the raw allowance sequence number with no width applied.
					// AllowanceSequenceNumber, set further down, gets the width-2 form of the same
					// value.
					v28Item.setItem(v30Item.getAllowanceSequenceNumber());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					// Quantity, unit price and amount, with their second variants, pass 17 and 4
					// to the two-argument getSubstring. toNextVersion passes 20 and 7 for these
					// fields. Tax uses getSubLong with 12 in both directions.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
					v28Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v28Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17, 4));
					v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
					v28Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 17, 4));
					v28Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					v28Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getAllowanceSequenceNumber(), 2));
					
					// The tax type is unwrapped with getValue only when it is set. A null tax type
					// leaves the v28 tax type unset instead of failing on getValue.
					if(v30Item.getTaxType()!=null)
						v28Item.setTaxType(v30Item.getTaxType().getValue());
					
					v28ItemList.add(v28Item);
				}
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		// Only the tax amount and the total amount are carried into the v28 amount section.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount!=null) {
			com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType();
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v28.setAmount(v28Amount);
		}
		// What was read from the v30 main part now lives in two places: the v28 body in med and
		// the attachment in src.
		msg.setMed(v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		B1101 v30 = (B1101) msg.getMed();
		MainType v30Main = v30.getMain();
		if (v30Main!=null) {
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if (v30Seller!=null){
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
			if (v30Buyer!=null){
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
			v30.setMain(v30Main);
		}
		if (v30.getDetails()!=null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList!=null) {
				for(ProductItem v30Item : v30ItemList) {
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					// The sequence numbers use width 3 here. toPreVersion uses getSubstringFront
					// with width 2 for the same fields.
					v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(), 3));
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					// The numeric text fields pass 20 and 7, a larger pair than the 17 and 4 used
					// when going down to v28.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v30Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 20, 7));
					v30Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(), 3));
				}
			}
		}
		// As in toPreVersion, only the tax amount and the total amount pass through getSubLong
		// with 12.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount!=null) {
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
		}
		return msg;
	}

	/**
	 * True only when msg is non-null and its med is a v30 B1101. Both conversion methods return
	 * null when this is false.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg==null)
			return false;
		if (msg.getMed()!=null &&  msg.getMed() instanceof B1101) {
			return true;
		} else {
			return false;
		}
	}

}
