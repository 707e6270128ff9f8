/*
 * Brings a version-3.0 C0401 message forward by clamping its fields in place. The main section,
 * its seller and buyer, each product item and the amount section pass their values through
 * InvoiceUtil helpers, each with a per-field limit, and the same TransformObject is returned.
 * transAable guards the entry, so toNextVersion yields null unless the carried object is a C0401.
 * A null section is skipped, so a partial message passes through with only its present parts
 * changed.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.C0401;
import com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Has no fields, so one instance can serve any number of messages: every change lands on the
 * message passed in.
 */
public class C0401Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		// Rejects a null message or any other message type before the cast below, which would
		// otherwise throw ClassCastException. A null return means the message was not handled
		// here.
		if (!transAable(msg)) {
			return null;
		}

		// This is the object held inside msg, not a copy made here, so every setter below changes
		// msg itself.
		C0401 v30 = (C0401) msg.getMed();

		MainType v30Main = v30.getMain();

		// When the main section is null, the header fields are left alone, but details and amounts
		// are still processed further down.
		if (v30Main != null) {

			// Invoice Number: an..10
			v30Main.setInvoiceNumber(InvoiceUtil
					.getSubstring(v30Main.getInvoiceNumber(), 10));

			// Seller: Identifier an..10
			RoleDescriptionType v30Seller = v30Main.getSeller();

			// Seller and buyer share RoleDescriptionType and the same limits: identifier 10, name
			// 60, address 100, person in charge 12, telephone and fax 15, email 40, customer
			// number 20 and remark 40.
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

			// CheckNumber: an..10
			v30Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main
					.getCheckNumber(), 10));

			// MainRemark: an..200
			v30Main.setMainRemark(InvoiceUtil.getSubstring(v30Main
					.getMainRemark(), 200));

			// TaxCenter: an..40
			v30Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main
					.getTaxCenter(), 40));

			// PermitWord: an..40
			v30Main.setPermitWord(InvoiceUtil.getSubstring(v30Main
					.getPermitWord(), 40));

			// PermitNumber: an..20
			v30Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main
					.getPermitNumber(), 20));

			// Category: an..2
			v30Main
					.setCategory(InvoiceUtil.getSubstring(v30Main
							.getCategory(), 2));

			// RelateNumber: an..20
			v30Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main
					.getRelateNumber(), 20));

			// InvoiceType is kept as is
			if (v30Main.getInvoiceType() != null) {
				v30Main.setInvoiceType(v30Main.getInvoiceType());
			}

			// GroupMark: first character, blank becomes null
			String groupMark = v30Main.getGroupMark();
			// isBlankOrNull treats both null and whitespace-only text as blank, so an input of "
			// " is stored as null rather than passed on. Any other value goes through getSubstring
			// with a limit of 1.
			if (!GenericValidator.isBlankOrNull(groupMark)) {
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			} else {
				v30Main.setGroupMark(null);
			}
						
			// CarrierType: an..6
			v30Main
					.setCarrierType(InvoiceUtil.getSubstring(v30Main
							.getCarrierType(), 6));
			// CarrierId1: an..64
			v30Main
					.setCarrierId1(InvoiceUtil.getSubstring(v30Main
							.getCarrierId1(), 64));

			// CarrierId2: an..64
			v30Main
					.setCarrierId2(InvoiceUtil.getSubstring(v30Main
							.getCarrierId2(), 64));

			// PrintMark: an..1
			v30Main
					.setPrintMark(InvoiceUtil.getSubstring(v30Main
							.getPrintMark(), 1));

			// NPOBAN: an..10
			v30Main
					.setNPOBAN(InvoiceUtil.getSubstring(v30Main.getNPOBAN(), 10));

			// RandomNumber: an..4
			v30Main.setRandomNumber(InvoiceUtil.getSubstring(v30Main
					.getRandomNumber(), 4));
		}

		// Sales Product Item Elements
		if (v30.getDetails() != null) {

			// A null list is skipped and an empty one runs the loop zero times. Items are changed
			// through their setters while iterating; nothing is added to or removed from the list.
			List<ProductItem> v30ItemList = v30.getDetails()
					.getProductItemList();

			if (v30ItemList != null) {

				for (ProductItem v30Item : v30ItemList) {

					// Description: an..256
					v30Item.setDescription(InvoiceUtil.getSubstring(v30Item
							.getDescription(), 256));

					// Quantity, unit price and amount use the three-argument getSubstring with 20
					// and 7, unlike the plain text fields, which take a single limit.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item
							.getQuantity(), 20, 7));

					// Unit: an..6
					v30Item.setUnit(InvoiceUtil.getSubstring(
							v30Item.getUnit(), 6));

					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item
							.getUnitPrice(), 20, 7));

					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item
							.getAmount(), 20, 7));

					// The sequence number takes a limit of 3, the item remark 40 and the related
					// number 20.
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v30Item
							.getSequenceNumber(), 3));

					v30Item.setRemark(InvoiceUtil.getSubstring(v30Item
							.getRemark(), 40));

					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item
							.getRelateNumber(), 20));
				}
			}
		}

		// Amount Elements
		AmountType v30Amount = v30.getAmount();

		// The whole-number amounts go through getSubLong with 12. TaxRate uses getSubstring with 6
		// and 4, and the original-currency amount and exchange rate use 20 and 7, like the item
		// values.
		if (v30Amount != null) {

			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount
					.getSalesAmount(), 12));

			v30Amount.setFreeTaxSalesAmount(InvoiceUtil.getSubLong(v30Amount
					.getFreeTaxSalesAmount(), 12));

			v30Amount.setZeroTaxSalesAmount(InvoiceUtil.getSubLong(v30Amount
					.getZeroTaxSalesAmount(), 12));

			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount
					.getTaxRate(), 6, 4));

			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount
					.getTaxAmount(), 12));

			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount
					.getTotalAmount(), 12));

			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount
					.getDiscountAmount(), 12));

			v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(
					v30Amount.getOriginalCurrencyAmount(), 20, 7));

			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount
					.getExchangeRate(), 20, 7));

		}

		// Returns the very object it received, now holding the adjusted C0401, so a caller that
		// kept msg already sees the changes.
		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a C0401; toNextVersion relies on
	 * this before its cast.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof C0401)) {
			return true;
		} else {
			return false;
		}
	}
}
