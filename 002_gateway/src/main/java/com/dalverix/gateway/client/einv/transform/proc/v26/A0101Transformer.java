/*
 * Converts a v26 A0101 held in a TransformObject into a new v27 A0101, part by part, and puts the
 * result back into the same TransformObject. toNextVersion first calls transAable and returns null
 * when the payload is absent or of another type. Otherwise it builds the v27 Main, Details and
 * Amount parts, each only when the matching v26 part is non-null, so a missing part stays unset.
 * Most string fields pass through InvoiceUtil helpers with a limit for each field, a few are
 * copied as they are, and dates are converted by way of a Java date.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0101;
import com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class A0101Transformer extends V26TransformerBase {

	/**
	 * On success the returned object is msg itself with its payload replaced, so any caller still
	 * holding msg sees the v27 object. A rejected input returns null and leaves msg untouched.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg))
			return null;

		A0101 v26 = (A0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0101 v27 = new com.dalverix.gateway.einv.msg.v27.A0101();

		// Main
		MainType v26Main = v26.getMain();
		// A null v26 Main leaves v27 Main unset and skips the seller and buyer mapping.
		if (v26Main != null) {
			com.dalverix.gateway.einv.msg.v27.A0101Body.MainType v27Main = new com.dalverix.gateway.einv.msg.v27.A0101Body.MainType();
			v27Main.setInvoiceNumber(InvoiceUtil.getSubstring(v26Main.getInvoiceNumber(), 10));
			// V26MsgUtil.toJavaDate reads the v26 date and V27MsgUtil.toV27Date writes it in v27
			// form, so the two formats need not match.
			v27Main.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Main.getInvoiceDate())));
			v27Main.setInvoiceTime(v26Main.getInvoiceTime());

			RoleDescriptionType v26Seller = v26Main.getSeller();
			// A null seller leaves the v27 Seller unset, and the buyer block below treats a null
			// buyer the same way.
			if (v26Seller != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				// The seller and buyer blocks map the same eight fields with the same limits, so
				// keep them in step when changing either one.
				v27Seller.setIdentifier(InvoiceUtil.getSubstring(v26Seller.getIdentifier(), 10));
				v27Seller.setName(InvoiceUtil.getSubstring(v26Seller.getName(), 60));
				v27Seller.setAddress(InvoiceUtil.getSubstring(v26Seller.getAddress(), 100));
				v27Seller.setPersonInCharge(InvoiceUtil.getSubstring(v26Seller.getPersonInCharge(), 12));
				v27Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v26Seller.getTelephoneNumber(), 15));
				v27Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v26Seller.getFacsimileNumber(), 15));
				v27Seller.setEmailAddress(InvoiceUtil.getSubstring(v26Seller.getEmailAddress(), 30));
				v27Seller.setCustomerNumber(InvoiceUtil.getSubstring(v26Seller.getCustomerNumber(), 20));
				v27Main.setSeller(v27Seller);
			}

			RoleDescriptionType v26Buyer = v26Main.getBuyer();
			if (v26Buyer != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				v27Buyer.setIdentifier(InvoiceUtil.getSubstring(v26Buyer.getIdentifier(), 10));
				v27Buyer.setName(InvoiceUtil.getSubstring(v26Buyer.getName(), 60));
				v27Buyer.setAddress(InvoiceUtil.getSubstring(v26Buyer.getAddress(), 100));
				v27Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v26Buyer.getPersonInCharge(), 12));
				v27Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v26Buyer.getTelephoneNumber(), 15));
				v27Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v26Buyer.getFacsimileNumber(), 15));
				v27Buyer.setEmailAddress(InvoiceUtil.getSubstring(v26Buyer.getEmailAddress(), 30));
				v27Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v26Buyer.getCustomerNumber(), 20));
				v27Main.setBuyer(v27Buyer);
			}

			v27Main.setCheckNumber(InvoiceUtil.getSubstring(v26Main.getCheckNumber(), 10));
			// Buyer remark, customs clearance mark, permit date and invoice type are copied
			// without a length helper.
			v27Main.setBuyerRemark(v26Main.getBuyerRemark());
			v27Main.setMainRemark(InvoiceUtil.getSubstring(v26Main.getMainRemark(), 200));
			v27Main.setCustomsClearanceMark(v26Main.getCustomsClearanceMark());
			v27Main.setTaxCenter(InvoiceUtil.getSubstring(v26Main.getTaxCenter(), 40));
			v27Main.setPermitDate(v26Main.getPermitDate());
			v27Main.setPermitWord(InvoiceUtil.getSubstring(v26Main.getPermitWord(), 40));
			v27Main.setPermitNumber(InvoiceUtil.getSubstring(v26Main.getPermitNumber(), 20));
			v27Main.setCategory(InvoiceUtil.getSubstring(v26Main.getCategory(), 2));
			v27Main.setRelateNumber(InvoiceUtil.getSubstring(v26Main.getRelateNumber(), 20));
			v27Main.setInvoiceType(v26Main.getInvoiceType());
			v27Main.setGroupMark(InvoiceUtil.getSubstring(v26Main.getGroupMark(), 1));
			v27Main.setDonateMark(InvoiceUtil.getSubstring(v26Main.getDonateMark(), 1));

			v27.setMain(v27Main);
		}

		// Details
		if (v26.getDetails() != null) {
			List<ProductItem> v26ItemList = v26.getDetails().getProductItemList();
			// A null product list produces no v27 Details at all, while an empty list produces a
			// Details that holds an empty list.
			if (v26ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem> v27ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem>();

				// Items are mapped one to one in list order, so the v27 list keeps the size and
				// order of the v26 list.
				for (ProductItem v26Item : v26ItemList) {
					com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem v27Item = new com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem();
					v27Item.setDescription(InvoiceUtil.getSubstring(v26Item.getDescription(), 256));
					// Quantity, unit price and amount use the three-argument getSubstring with 17
					// and 4, not the plain length form.
					v27Item.setQuantity(InvoiceUtil.getSubstring(v26Item.getQuantity(), 17, 4));
					v27Item.setUnit(InvoiceUtil.getSubstring(v26Item.getUnit(), 6));
					v27Item.setUnitPrice(InvoiceUtil.getSubstring(v26Item.getUnitPrice(), 17, 4));
					v27Item.setAmount(InvoiceUtil.getSubstring(v26Item.getAmount(), 17, 4));
					// Sequence number and item go through getSubstringFront rather than
					// getSubstring.
					v27Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v26Item.getSequenceNumber(), 2));
					v27Item.setItem(InvoiceUtil.getSubstringFront(v26Item.getItem(), 6));
					v27Item.setRemark(InvoiceUtil.getSubstring(v26Item.getRemark(), 40));
					v27Item.setRelateNumber(InvoiceUtil.getSubstring(v26Item.getRelateNumber(), 20));

					v27ItemList.add(v27Item);
				}
				DetailsType v27Details = new DetailsType();
				v27Details.setProductItemList(v27ItemList);

				v27.setDetails(v27Details);
			}
		}

		// Amount
		AmountType v26Amount = v26.getAmount();
		if (v26Amount != null) {
			com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType v27Amount = new com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType();
			v27Amount.setSalesAmount(InvoiceUtil.getSubstring(v26Amount.getSalesAmount(), 12));
			v27Amount.setTaxType(InvoiceUtil.getSubstring(v26Amount.getTaxType(), 1));
			v27Amount.setTaxRate(InvoiceUtil.getSubstring(v26Amount.getTaxRate(), 6, 4));
			v27Amount.setTaxAmount(InvoiceUtil.getSubstring(v26Amount.getTaxAmount(), 12));
			v27Amount.setTotalAmount(InvoiceUtil.getSubstring(v26Amount.getTotalAmount(), 12));
			// Discount amount and currency are copied unchanged. Tax rate, original currency
			// amount and exchange rate use the three-argument helper.
			v27Amount.setDiscountAmount(v26Amount.getDiscountAmount());
			v27Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v26Amount.getOriginalCurrencyAmount(), 17, 4));
			v27Amount.setExchangeRate(InvoiceUtil.getSubstring(v26Amount.getExchangeRate(), 13, 4));
			v27Amount.setCurrency(v26Amount.getCurrency());

			v27.setAmount(v27Amount);
		}

		// The payload is replaced only after every part is built, so an exception thrown in any
		// helper leaves msg still holding the v26 object.
		msg.setMed(v27);
		return msg;
	}

	/**
	 * Returns true only when msg and its payload are non-null and the payload is an A0101. A false
	 * result makes toNextVersion return null.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof A0101))
			return false;
		else
			return true;
	}
}
