/*
 * Shortens the fields of a v31 D0401 allowance bean in place through InvoiceUtil and returns the
 * same msg; toPreVersion gives null for any input. toNextVersion checks transAable, then handles
 * the main part (allowance number, seller, buyer), each product item and the amount part, skipping
 * any part that is null. Its layout follows C0401Transformer, but the limits differ, so the two
 * files must be edited separately.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.D0401;
import com.dalverix.gateway.einv.msg.v31.D0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.D0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.D0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.util.List;

/**
 * Last step for a v31 D0401: toNextVersion trims the bean in place to the v31 field lengths and
 * returns the same msg; toPreVersion returns null.
 */
public class D0401Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		D0401 v31 = (D0401) msg.getMed();
		MainType v31Main = v31.getMain();
		if(v31Main != null) {
			// The allowance number gets 16, wider than the 10 used for invoice numbers, both here
			// and in the original-invoice number of each item.
			v31Main.setAllowanceNumber(InvoiceUtil.getSubstring(v31Main.getAllowanceNumber(), 16));
			// Seller and buyer take the limits of the v30 to v31 step and of v31 B0401.
			RoleDescriptionType v31Seller = v31Main.getSeller();
			if(v31Seller != null) {
				v31Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(), 10));
				v31Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(), 60));
				v31Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(), 100));
				// The smaller limits start here: person in charge 12, phone and fax 15, email 40,
				// compared with 30, 26, 26 and 80 in the C0401 step. Identifier, name, address,
				// customer number and remark match that step.
				v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(), 12));
				v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(), 15));
				v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(), 15));
				v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(), 40));
				v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(), 20));
				v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(), 40));
			}
			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer != null) {
				v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(), 10));
				v31Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(), 60));
				v31Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(), 100));
				v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(), 12));
				v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(), 15));
				v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(), 15));
				v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(), 40));
				v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(), 20));
				v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(), 40));
			}
		}
		// Each item keeps its place in the list and is changed in place. A null details part or a
		// null item list leaves the items untouched.
		if(v31.getDetails() != null) {
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			if(v31ItemList != null) {
				for(ProductItem v31Item : v31ItemList) {
					v31Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalInvoiceNumber(), 10));
					v31Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalSequenceNumber(), 3));
					v31Item.setOriginalDescription(InvoiceUtil.getSubstring(v31Item.getOriginalDescription(), 256));
					v31Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(), 20, 7));
					v31Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(), 6));
					v31Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(), 20, 7));
					v31Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(), 20, 7));
					// Tax per item is a whole amount that goes through getSubLong with 12.
					// Quantity, unit price and amount remain strings with limits 20 and 7.
					v31Item.setTax(InvoiceUtil.getSubLong(v31Item.getTax(), 12));
					v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v31Item.getAllowanceSequenceNumber(), 3));
				}
			}
		}
		// Only tax and total are handled in the amount part; no other amount field is touched
		// here.
		AmountType v31Amount = v31.getAmount();
		if(v31Amount != null) {
			v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
			v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));
		}
		return msg;
	}

	/**
	 * True only for a non-null msg whose payload is a D0401. toNextVersion relies on this before
	 * its cast.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof D0401))
			return false;
		return true;
	}
	
}
