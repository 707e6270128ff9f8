/*
 * Brings a version-3.0 D0401 message forward by clamping its fields in place. The main section
 * with its allowance number, seller and buyer, each product item and two of the amount values pass
 * through InvoiceUtil helpers with per-field limits, and the same TransformObject is returned.
 * transAable guards the entry, so anything other than a D0401 yields null. Null sections are
 * skipped, leaving the rest to be processed.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.D0401;
import com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

public class D0401Transformer extends V30TransformerBase {

	public static final String ATTACHMENT = "Attachment";

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!transAable(msg)) {
			return null;
		}

		// The guard above ensures a D0401. This is the object held in msg, so the setters below
		// change msg directly.
		D0401 v30 = (D0401) msg.getMed();

		MainType v30Main = v30.getMain();

		// When the main section is null, only the details and amounts are processed.
		if (v30Main != null) {

			// Allowance Number: an..16
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main
					.getAllowanceNumber(), 16));

			// Seller: Identifier an..10
			RoleDescriptionType v30Seller = v30Main.getSeller();

			// Uses the same role limits as the seller and buyer of C0401: identifier 10, name 60,
			// address 100, person in charge 12, telephone and fax 15, email 40, customer number 20
			// and remark 40.
			if (v30Seller != null) {

				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller
						.getIdentifier(), 10));
				v30Seller
						.setName(InvoiceUtil.getSubstring(v30Seller.getName(),
								60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v30Seller
						.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller
						.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller
						.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller
						.getFacsimileNumber(), 15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller
						.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller
						.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller
						.getRoleRemark(), 40));

			}

			// Buyer: Identifier an..10
			RoleDescriptionType v30Buyer = v30Main.getBuyer();

			// Mirrors the seller block field for field with the same limits.
			if (v30Buyer != null) {

				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer
						.getIdentifier(), 10));
				v30Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(),
						60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer
						.getAddress(), 100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer
						.getPersonInCharge(), 12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer
						.getTelephoneNumber(), 15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer
						.getFacsimileNumber(), 15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer
						.getEmailAddress(), 40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer
						.getCustomerNumber(), 20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer
						.getRoleRemark(), 40));
			}
		}

		if (v30.getDetails() != null) {

			// A null list is skipped and an empty one runs the loop zero times. Each item is
			// changed in place through its setters.
			List<ProductItem> v30ItemList = v30.getDetails()
					.getProductItemList();

			if (v30ItemList != null) {

				for (ProductItem v30Item : v30ItemList) {

					// OriginalInvoiceNumber: an..10
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(
							v30Item.getOriginalInvoiceNumber(), 10));

					// OriginalSequenceNumber: an..3
					v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(
							v30Item.getOriginalSequenceNumber(), 3));

					// OriginalDescription: an..256
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(
							v30Item.getOriginalDescription(), 256));

					// Quantity, unit price and amount use the three-argument getSubstring with 20
					// and 7, while the item tax below is a number passed to getSubLong.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item
							.getQuantity(), 20, 7));

					// Unit: an..6
					v30Item.setUnit(InvoiceUtil.getSubstring(
							v30Item.getUnit(), 6));

					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item
							.getUnitPrice(), 20, 7));

					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item
							.getAmount(), 20, 7));

					// tax: n..12
					v30Item.setTax(InvoiceUtil.getSubLong(
							v30Item.getTax(), 12));

					// AllowanceSequenceNumber: an..3
					v30Item.setAllowanceSequenceNumber(InvoiceUtil
							.getSubstring(v30Item.getAllowanceSequenceNumber(),
									3));
				}
			}
		}

		// Only TaxAmount and TotalAmount are touched in this section.
		AmountType v30Amount = v30.getAmount();

		if (v30Amount != null) {

			// TaxAmount: n..12
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount
					.getTaxAmount(), 12));

			// TotalAmount: n..12
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount
					.getTotalAmount(), 12));

		}

		// Returns the received object, which now holds the adjusted D0401.
		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a D0401.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof D0401)) {
			return true;
		} else {
			return false;
		}
	}

}
