/*
 * Converts an A1101 invoice message between its v30 form and the older v28 form, and limits the
 * lengths of v30 fields. toPreVersion builds a new v28 A1101 from the v30 payload of a
 * TransformObject. It passes each field through InvoiceUtil length limits, converts dates and
 * unwraps wrapper fields with getValue, then swaps the v28 object into the same TransformObject.
 * toNextVersion keeps the v30 type and rewrites its fields in place under the v30 limits. Both
 * first call transAable, which accepts only a non-null wrapper holding a v30 A1101, and return
 * null otherwise.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A1101;
import com.dalverix.gateway.einv.msg.v30.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Has no fields of its own; each call works only on the TransformObject passed in. The v30 message
 * it carries is either replaced (toPreVersion) or changed in place (toNextVersion).
 */
public class A1101Transformer extends V30TransformerBase {

	/**
	 * Returns the same TransformObject with its payload swapped for a v28 A1101, or null when
	 * transAable rejects the input. The v30 payload is only read here, so a caller still holding
	 * it sees it unchanged.
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		// The cast cannot fail because transAable has already checked the payload type.
		A1101 v30 = (A1101) msg.getMed();
		// Sections that are null in v30 are never set on this new object, so main, details or
		// amount may be missing from the v28 result.
		com.dalverix.gateway.einv.msg.v28.A1101 v28 = new com.dalverix.gateway.einv.msg.v28.A1101();
		if (v30.getMain() != null) {
			MainType v30Main = v30.getMain();
			com.dalverix.gateway.einv.msg.v28.A1101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.A1101Body.MainType();
			v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			// Only the date goes through V28MsgUtil.toV28Date; the invoice time is copied without
			// conversion or limit.
			v28Main.setInvoiceDate(V28MsgUtil.toV28Date(v30Main.getInvoiceDate()));
			v28Main.setInvoiceTime(v30Main.getInvoiceTime());
			// Seller and buyer use the same per-field limits (identifier 10, name 60, address 100,
			// phone and fax 15, and so on). These match the limits toNextVersion applies to v30
			// roles, so a role gets the same limits in either direction.
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if (v30Seller != null) {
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
			if (v30Buyer != null) {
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
			// Wrapper fields such as buyer remark, customs clearance mark, invoice type and donate
			// mark are unwrapped with getValue only when present. A null wrapper leaves the v28
			// field unset.
			if (v30Main.getBuyerRemark() != null) {
				v28Main.setBuyerRemark(v30Main.getBuyerRemark().getValue());
			}
			v28Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(), 200));
			if (v30Main.getCustomsClearanceMark() != null) {
				v28Main.setCustomsClearanceMark(v30Main.getCustomsClearanceMark().getValue());
			}
			v28Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(), 40));
			// A permit date that InvoiceUtil.getLocalDate cannot parse does not stop the
			// conversion: the v28 field becomes an empty string and the remaining fields are still
			// copied.
			try {
				v28Main.setPermitDate(InvoiceUtil.getLocalDate(v30Main.getPermitDate()));
			} catch (ParseException e) {
				v28Main.setPermitDate("");
			}
			v28Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(), 40));
			v28Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(), 20));
			v28Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(), 2));
			v28Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(), 20));
			if (v30Main.getInvoiceType() != null) {
				v28Main.setInvoiceType(v30Main.getInvoiceType().getValue());
			}
			v28Main.setGroupMark(InvoiceUtil.getSubstring(v30Main.getGroupMark(), 1));
			if (v30Main.getDonateMark() != null) {
				v28Main.setDonateMark(v30Main.getDonateMark().getValue());
			}
			v28.setMain(v28Main);
		}
		// Details are built only when the v30 item list exists. An empty list still yields a v28
		// DetailsType holding an empty list, while a null list leaves details unset.
		if (v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem>();
				// Exactly one v28 item is made per v30 item, in list order, so item count and
				// order are preserved.
				for (ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem();
					v28Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
					// Numeric item fields use the limit pair 17, 4 here, whereas toNextVersion
					// applies 20, 7 to the same v30 fields.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
					v28Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v28Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17, 4));
					v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
					v28Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 17, 4));
					// The sequence number is stored twice: getSubstringFront with 2 fills the v28
					// sequence field, while setItem receives the v30 value with no limit applied.
					v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getSequenceNumber(), 2));
					v28Item.setItem(v30Item.getSequenceNumber());
					v28Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
					v28Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));
					v28ItemList.add(v28Item);
				}
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		// Tax rate uses 6, 4 in both directions. Original currency amount and exchange rate use
		// 17, 4 and 13, 4 here, against 20, 7 in toNextVersion.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount != null) {
			com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType();
			// Sales amount is the only getSubLong field checked for null first; tax, total and
			// discount amounts are handed to getSubLong as they are.
			if (v30Amount.getSalesAmount() != null) {
				// Limited to 12 characters through getSubLong, as the other amounts.
				v28Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
			}
			if (v30Amount.getTaxType() != null) {
				v28Amount.setTaxType(v30Amount.getTaxType().getValue());
			}
			v28Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 17, 4));
			v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 13, 4));
			if (v30Amount.getCurrency() != null) {
				v28Amount.setCurrency(v30Amount.getCurrency().getValue());
			}
			v28.setAmount(v28Amount);
		}
		// Swapping the payload is the last step, so if any conversion above throws an unchecked
		// exception, msg still carries the original v30 object.
		msg.setMed(v28);
		return msg;
	}

	/**
	 * Keeps the payload a v30 A1101 and returns the same msg after rewriting its fields in place,
	 * so anyone holding the v30 object sees the limited values. Unlike toPreVersion it converts no
	 * dates and leaves wrapper fields such as buyer remark, donate mark, tax type and currency
	 * untouched.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A1101 v30 = (A1101) msg.getMed();
		MainType v30Main = v30.getMain();
		if (v30Main != null) {
			// Invoice number, role fields, check number and the remark and permit fields get the
			// same limits as in toPreVersion.
			v30Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			if (v30Main.getSeller() != null) {
				RoleDescriptionType v30Seller = v30Main.getSeller();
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
			if (v30Main.getBuyer() != null) {
				RoleDescriptionType v30Buyer = v30Main.getBuyer();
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
			if (v30Main.getInvoiceType() != null) {
				v30Main.setInvoiceType(v30Main.getInvoiceType());
			}
			// A group mark that is null, empty or only whitespace is stored as null, so "  "
			// becomes null rather than passing through the limit. Any other value goes through the
			// one-character limit.
			String groupMark = v30Main.getGroupMark();
			if (!GenericValidator.isBlankOrNull(groupMark)) {
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			}
			else {
				v30Main.setGroupMark(null);
			}
		}
		// As in toPreVersion, a missing details section or a null item list leaves details
		// untouched.
		if (v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList != null) {
				for (ProductItem v30Item : v30ItemList) {
					v30Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
					// These are the same item fields as in toPreVersion, but with the wider 20, 7
					// pair. The sequence number gets a plain limit of 3 here instead of
					// getSubstringFront with 2.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v30Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 20, 7));
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v30Item.getSequenceNumber(), 3));
					v30Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));
				}
			}
		}
		// Only amounts and rates are limited here; tax type and currency keep their existing
		// values.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount != null) {
			// Whole-number amounts go through getSubLong with 12, the same as in toPreVersion.
			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			v30Amount.setOriginalCurrencyAmount(
					InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 20, 7));
			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 20, 7));
		}
		// Returns the same wrapper even when main, details and amount are all null, in which case
		// nothing was changed.
		return msg;
	}

	/**
	 * Guard for both transform methods: returns true only when msg is non-null and its payload is
	 * the imported v30 A1101. A v28 A1101 or any other payload gives false, which the callers turn
	 * into a null result.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		if (msg.getMed() != null && msg.getMed() instanceof A1101) {
			return true;
		}
		else {
			return false;
		}
	}
}
