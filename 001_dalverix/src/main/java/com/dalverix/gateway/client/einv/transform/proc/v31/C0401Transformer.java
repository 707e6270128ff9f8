/*
 * Shortens the text and amount fields of a v31 C0401 invoice bean by passing each through
 * InvoiceUtil, writing the results back into the same bean held by the TransformObject.
 * toNextVersion checks transAable first. It then walks the main part (invoice fields, seller,
 * buyer), each product item, and the amount part, and skips any part that is null. Only the upward
 * direction does work: toPreVersion gives null for any input, so a caller has to treat null as "no
 * result".
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.C0401;
import com.dalverix.gateway.einv.msg.v31.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.C0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Last step for a v31 C0401: toNextVersion trims the bean in place to the v31 field lengths and
 * returns the same msg; toPreVersion returns null.
 */
public class C0401Transformer extends V31TransformerBase{

	/**
	 * Gives null for every input, even a valid C0401, so this class never produces a message for a
	 * lower version.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	/**
	 * Returns null when transAable rejects msg. Otherwise it returns the very msg it was given, so
	 * any other holder of that C0401 bean sees the shortened values.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// The check runs before the cast. A null msg, a null payload or a payload of another type
		// then yields null instead of a ClassCastException.
		if(!transAable(msg)) return null;
		C0401 v31 = (C0401) msg.getMed();
		MainType v31Main = v31.getMain();
		// Main, details and amount are each null-checked and handled on their own, so a message
		// that has only some of these parts is still processed where it has them.
		if(v31Main != null) {
			v31Main.setInvoiceNumber(InvoiceUtil.getSubstring(v31Main.getInvoiceNumber(), 10));
			// Seller and buyer share RoleDescriptionType and get the same limits here. The D0401
			// step uses smaller ones for person in charge (12), phone and fax (15) and email (40),
			// so the two lists must not be copied between files.
			RoleDescriptionType v31Seller = v31Main.getSeller();
			if(v31Seller != null) {
				v31Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(), 10));
				v31Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(), 60));
				v31Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(), 100));
				v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(), 30));
				v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(), 26));
				v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(), 26));
				v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(), 80));
				v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(), 20));
				v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(), 40));
			}
			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer != null) {
				v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(), 10));
				v31Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(), 60));
				v31Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(), 100));
				v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(), 30));
				v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(), 26));
				v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(), 26));
				v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(), 80));
				v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(), 20));
				v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(), 40));
			}
			v31Main.setCheckNumber(InvoiceUtil.getSubstring(v31Main.getCheckNumber(), 10));
			v31Main.setMainRemark(InvoiceUtil.getSubstring(v31Main.getMainRemark(), 200));
			v31Main.setTaxCenter(InvoiceUtil.getSubstring(v31Main.getTaxCenter(), 40));
			v31Main.setPermitWord(InvoiceUtil.getSubstring(v31Main.getPermitWord(), 40));
			v31Main.setPermitNumber(InvoiceUtil.getSubstring(v31Main.getPermitNumber(), 20));
			v31Main.setCategory(InvoiceUtil.getSubstring(v31Main.getCategory(), 2));
			v31Main.setRelateNumber(InvoiceUtil.getSubstring(v31Main.getRelateNumber(), 20));
			v31Main.setCarrierType(InvoiceUtil.getSubstring(v31Main.getCarrierType(), 6));
			v31Main.setCarrierId1(InvoiceUtil.getSubstring(v31Main.getCarrierId1(), 64));
			v31Main.setCarrierId2(InvoiceUtil.getSubstring(v31Main.getCarrierId2(), 64));
			v31Main.setPrintMark(InvoiceUtil.getSubstring(v31Main.getPrintMark(), 1));
			v31Main.setNPOBAN(InvoiceUtil.getSubstring(v31Main.getNPOBAN(), 10));
			v31Main.setRandomNumber(InvoiceUtil.getSubstring(v31Main.getRandomNumber(), 4));
			// A blank group mark is stored as null.
			String groupMark = v31Main.getGroupMark();
			// GenericValidator.isBlankOrNull is true for null and for strings that are empty after
			// trimming. For example "  " becomes null, while "AB" goes through getSubstring with a
			// limit of 1.
			if(!GenericValidator.isBlankOrNull(groupMark))
				v31Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			else
				v31Main.setGroupMark(null);
		}
		if(v31.getDetails() != null) {
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			if(v31ItemList != null) {
				// Each ProductItem is changed where it sits; the list itself is not replaced, so
				// its size and order stay the same.
				for(ProductItem v31Item : v31ItemList) {
					v31Item.setDescription(InvoiceUtil.getSubstring(v31Item.getDescription(), 256));
					// Quantity, unit price and amount are strings given two limits (20 and 7),
					// unlike the single-limit text fields around them.
					v31Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(), 20, 7));
					v31Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(), 6));
					v31Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(), 20, 7));
					v31Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(), 20, 7));
					v31Item.setSequenceNumber(InvoiceUtil.getSubstring(v31Item.getSequenceNumber(), 3));
					v31Item.setRemark(InvoiceUtil.getSubstring(v31Item.getRemark(), 40));
					v31Item.setRelateNumber(InvoiceUtil.getSubstring(v31Item.getRelateNumber(), 20));
				}
			}
		}
		AmountType v31Amount = v31.getAmount();
		if(v31Amount != null) {
			// Whole-money fields go through getSubLong with 12. Tax rate (6, 4) and the
			// original-currency amount and exchange rate (20, 7) stay strings and use the
			// two-limit getSubstring.
			v31Amount.setSalesAmount(InvoiceUtil.getSubLong(v31Amount.getSalesAmount(), 12));
			v31Amount.setFreeTaxSalesAmount(InvoiceUtil.getSubLong(v31Amount.getFreeTaxSalesAmount(), 12));
			v31Amount.setZeroTaxSalesAmount(InvoiceUtil.getSubLong(v31Amount.getZeroTaxSalesAmount(), 12));
			v31Amount.setTaxRate(InvoiceUtil.getSubstring(v31Amount.getTaxRate(), 6, 4));
			v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
			v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));
			v31Amount.setDiscountAmount(InvoiceUtil.getSubLong(v31Amount.getDiscountAmount(), 12));
			v31Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v31Amount.getOriginalCurrencyAmount(), 20, 7));
			v31Amount.setExchangeRate(InvoiceUtil.getSubstring(v31Amount.getExchangeRate(), 20, 7));
		}
		return msg;
	}

	/**
	 * True only when msg is non-null and holds a C0401 payload. toNextVersion depends on this
	 * before it casts.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof C0401))
			return false;
		return true;
	}
	
}
