/*
 * Handles a v30 B1401 message held in the med slot of a TransformObject. toNextVersion rewrites
 * the seller, buyer, product-item and amount fields of that v30 object in place through
 * InvoiceUtil, using fixed widths, and returns the same TransformObject. If transAable rejects the
 * message, toNextVersion returns null. toPreVersion yields null for any input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B1401;
import com.dalverix.gateway.einv.msg.v30.B1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

public class B1401Transformer extends V30TransformerBase {

	public static final String ATTACHMENT = "Attachment";
	
	/**
	 * Returns null without looking at msg, so this class produces no earlier-version form of a
	 * B1401.
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		B1401 v30 = (B1401) msg.getMed();
		MainType v30Main = v30.getMain();
		if (v30Main != null) {
			// The widths for the allowance number and for each seller and buyer field are the same
			// ones B1101Transformer uses.
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if (v30Seller != null) {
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
			if (v30Buyer != null) {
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
		if (v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList != null) {
				for (ProductItem v30Item : v30ItemList) {
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					// Both sequence numbers go through getSubstring with width 3.
					v30Item.setOriginalSequenceNumber(
							InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(), 3));
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					// Quantity, unit price and amount, with their second variants, pass 20 and 7
					// to the two-argument getSubstring. Unit uses width 6 and tax uses getSubLong
					// with 12.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v30Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 20, 7));
					v30Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					v30Item.setAllowanceSequenceNumber(
							InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(), 3));
				}
			}
		}
		// Only the tax amount and the total amount in the amount section are rewritten.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount != null) {
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
		}
		return msg;
	}

	/**
	 * False for a null msg, a null med, or a med of any other class. toNextVersion checks this
	 * before casting med to B1401.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		if (msg.getMed() != null && msg.getMed() instanceof B1401) {
			return true;
		} else {
			return false;
		}

	}

}
