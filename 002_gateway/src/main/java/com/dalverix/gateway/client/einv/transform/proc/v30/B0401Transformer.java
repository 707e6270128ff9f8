/*
 * Passes the fields of a v30 B0401 message through InvoiceUtil helpers in place, without building
 * a new object or replacing the med object. It handles the main part (allowance number, then the
 * seller and buyer role fields), each product item in the details, and the amount totals in turn.
 * Any part that is null is skipped rather than failing. toPreVersion does no conversion and
 * returns null for every input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B0401;
import com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

public class B0401Transformer extends V30TransformerBase {
	public static final String ATTACHMENT = "Attachment";

	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0401 v30msg = (B0401) msg.getMed();

		// Seller and buyer are processed with identical per-field lengths (10 for identifier, 60
		// for name, 100 for address and so on), so the two blocks below mirror each other line for
		// line.
		MainType mainType = v30msg.getMain();
		if (mainType != null) {
			mainType.setAllowanceNumber(InvoiceUtil.getSubstring(mainType.getAllowanceNumber(), 16));
			RoleDescriptionType seller = mainType.getSeller();
			if (seller != null) {
				seller.setIdentifier(InvoiceUtil.getSubstring(seller.getIdentifier(), 10));
				seller.setName(InvoiceUtil.getSubstring(seller.getName(), 60));
				seller.setAddress(InvoiceUtil.getSubstring(seller.getAddress(), 100));
				seller.setPersonInCharge(InvoiceUtil.getSubstring(seller.getPersonInCharge(), 12));
				seller.setTelephoneNumber(InvoiceUtil.getSubstring(seller.getTelephoneNumber(), 15));
				seller.setFacsimileNumber(InvoiceUtil.getSubstring(seller.getFacsimileNumber(), 15));
				seller.setEmailAddress(InvoiceUtil.getSubstring(seller.getEmailAddress(), 40));
				seller.setCustomerNumber(InvoiceUtil.getSubstring(seller.getCustomerNumber(), 20));
				seller.setRoleRemark(InvoiceUtil.getSubstring(seller.getRoleRemark(), 40));
			}

			RoleDescriptionType buyer = mainType.getBuyer();
			if (buyer != null) {
				buyer.setIdentifier(InvoiceUtil.getSubstring(buyer.getIdentifier(), 10));
				buyer.setName(InvoiceUtil.getSubstring(buyer.getName(), 60));
				buyer.setAddress(InvoiceUtil.getSubstring(buyer.getAddress(), 100));
				buyer.setPersonInCharge(InvoiceUtil.getSubstring(buyer.getPersonInCharge(), 12));
				buyer.setTelephoneNumber(InvoiceUtil.getSubstring(buyer.getTelephoneNumber(), 15));
				buyer.setFacsimileNumber(InvoiceUtil.getSubstring(buyer.getFacsimileNumber(), 15));
				buyer.setEmailAddress(InvoiceUtil.getSubstring(buyer.getEmailAddress(), 40));
				buyer.setCustomerNumber(InvoiceUtil.getSubstring(buyer.getCustomerNumber(), 20));
				buyer.setRoleRemark(InvoiceUtil.getSubstring(buyer.getRoleRemark(), 40));
			}
		}

		if (v30msg.getDetails() != null) {
			List<ProductItem> items = v30msg.getDetails().getProductItemList();
			if (items != null) {
				// Each item is updated in place while iterating the list from getProductItemList.
				// Null details or a null list skips this step entirely.
				for (ProductItem item : items) {
					item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(item.getOriginalInvoiceNumber(), 10));
					item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(item.getOriginalSequenceNumber(), 3));
					item.setOriginalDescription(InvoiceUtil.getSubstring(item.getOriginalDescription(), 256));
					// Quantity, unit price and amount go through a three-argument getSubstring
					// overload with 20 and 7, unlike the single length used for the text fields.
					item.setQuantity(InvoiceUtil.getSubstring(item.getQuantity(), 20, 7));
					item.setUnit(InvoiceUtil.getSubstring(item.getUnit(), 6));
					item.setUnitPrice(InvoiceUtil.getSubstring(item.getUnitPrice(), 20, 7));
					item.setAmount(InvoiceUtil.getSubstring(item.getAmount(), 20, 7));
					// Tax, like the tax and total amounts further down, goes through
					// InvoiceUtil.getSubLong with 12 instead of getSubstring.
					item.setTax(InvoiceUtil.getSubLong(item.getTax(), 12));
					item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(item.getAllowanceSequenceNumber(), 3));
				}
			}

		}

		AmountType amountType = v30msg.getAmount();
		if (amountType != null) {
			amountType.setTaxAmount(InvoiceUtil.getSubLong(amountType.getTaxAmount(), 12));
			amountType.setTotalAmount(InvoiceUtil.getSubLong(amountType.getTotalAmount(), 12));
		}

		// The same TransformObject is returned, and its med object is the v30 message modified
		// above.
		return msg;
	}

	/**
	 * Rejects a null message, or a med object that is not a v30 B0401, so the cast in
	 * toNextVersion cannot throw ClassCastException.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof B0401)) {
			return false;
		}

		return true;
	}

}
