/*
 * Converts a v27 B0101 message, held as the medium of a TransformObject, into either its v28 or
 * its v26 counterpart, and puts the result back into the same TransformObject. Both directions
 * call transAable first. They then rebuild the main block (with seller and buyer), the product
 * item list and the amount block, each only when it is present in the source, and pass every
 * string through an InvoiceUtil helper with a per-field length argument. Dates are parsed from v27
 * form into a Java date by V27MsgUtil.toJavaDate and then re-rendered by the target version's
 * formatter. Only the v28 direction reads the source DataObject, which supplies the role remarks
 * and the per-item tax.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.B0101;
import com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B0101Body.MainType;
import com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class B0101Transformer extends V27TransformerBase {

	/**
	 * Builds a new v28 B0101 from the v27 medium and replaces the medium with it, so the caller's
	 * TransformObject is changed in place and is also the return value. Returns null, leaving msg
	 * untouched, when transAable rejects it. The DataObject from getSrc is read without a null
	 * check whenever a seller, buyer or product list is present, so it must be non-null in those
	 * cases.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		DataObject obj = msg.getSrc();
		B0101 v27 = (B0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B0101 v28 = new com.dalverix.gateway.einv.msg.v28.B0101();

		MainType v27Main = v27.getMain();
		if (v27Main != null) {
			com.dalverix.gateway.einv.msg.v28.B0101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B0101Body.MainType();
			// The allowance number goes through getSubstring with 16, and the date goes from v27
			// form to a Java date and then to v28 form.
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16));
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));
			RoleDescriptionType v27Seller = v27Main.getSeller();
			if (v27Seller != null) {
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// Seller fields are copied one by one through getSubstring with per-field lengths;
				// email takes 40 here, against 30 in toPreVersion.
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
				v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
				// 平台增加欄位: SellerRoleRemark
				if (!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))) {
					// 傳送顯示分類相關資訊, SellerRoleRemark
					v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"), 40));
				}
				// By this point the role remark is set only if the source DataObject held a
				// non-blank SELLER_ROLE_REMARK; a null or whitespace-only value leaves the v28
				// remark unset rather than empty.
				v28Main.setSeller(v28Seller);
			}
			RoleDescriptionType v27Buyer = v27Main.getBuyer();
			if (v27Buyer != null) {
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// The buyer block mirrors the seller block with the same lengths, and its remark
				// comes from BUYER_ROLE_REMARK under the same non-blank rule.
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
				// 平台增加欄位: BuyerRoleRemark
				if (!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))) {
					// 傳送顯示分類相關資訊, BuyerRoleRemark
					v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"), 40));
				}
				v28Main.setBuyer(v28Buyer);
			}
			v28Main.setAllowanceType(InvoiceUtil.getSubstring(v27Main.getAllowanceType(), 1));
			v28.setMain(v28Main);
		}
		// Details are emitted only when both the details block and its item list exist; otherwise
		// the v28 message has no details at all. An empty v27 list still yields a details block
		// holding an empty v28 list.
		if (v27.getDetails() != null) {
			List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
			if (v27ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem>();
				// The v27 item does not supply the per-item tax, so the tax is taken from a v28
				// product list kept in the source DataObject under V28_PRODUCT_LIST and matched to
				// the v27 items by position.
				@SuppressWarnings("unchecked")
				List<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem> srcV28List = (List<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem>) obj
						.getValue("V28_PRODUCT_LIST");
				boolean hasSrc28List = (srcV28List != null && srcV28List.size() > 0);
				// An index loop is used so that position i can pair each v27 item with entry i of
				// the stored v28 list.
				for (int i = 0; i < v27ItemList.size(); i++) {
					ProductItem v27Item = v27ItemList.get(i);
					com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem();
					com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem srcV28Item = null;
					// When the stored list is missing, empty or shorter than the v27 list, a fresh
					// blank v28 item is used instead, and the tax is read from it. For example, 3
					// v27 items against 2 stored entries give the item at index 2 the blank item's
					// tax.
					if (hasSrc28List && srcV28List.size() > i) {
						// 安全處理V28少一欄位問題
						srcV28Item = srcV28List.get(i);
					} else {
						srcV28Item = new com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem();
					}
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
					// Both sequence numbers use getSubstringFront rather than getSubstring, with 2
					// as the argument.
					v28Item.setOriginalSequenceNumber(
							InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
					// The item field is copied unchanged here, whereas toPreVersion passes it
					// through getSubstring with 6.
					v28Item.setItem(v27Item.getItem());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(), 256));
					// Quantity, unit price and amount all use the three-argument getSubstring with
					// 17 and 4.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
					// Tax is the only item field taken from the stored v28 item, converted by
					// getSubLong with 12.
					v28Item.setTax(InvoiceUtil.getSubLong(srcV28Item.getTax(), 12));
					v28Item.setAllowanceSequenceNumber(
							InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));
					// 傳送顯示分類相關資訊, TaxType
					v28Item.setTaxType(v27Item.getTaxType());
					v28ItemList.add(v28Item);
				}
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		AmountType v27Amount = v27.getAmount();
		if (v27Amount != null) {
			com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType();
			// Both totals are turned into strings with String.valueOf and then passed to
			// getSubLong with 12, whereas toPreVersion keeps them as strings through getSubstring.
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getTaxAmount()), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getTotalAmount()), 12));
			v28.setAmount(v28Amount);
		}
		// Replacing the medium is how the v28 object is handed on; after this call msg no longer
		// refers to the v27 object.
		msg.setMed(v28);
		return msg;
	}

	/**
	 * Builds a v26 B0101 from the v27 medium with the same section-by-section presence checks as
	 * toNextVersion, but reads nothing from the source DataObject, so no role remarks and no
	 * per-item tax are produced. Returns null for a rejected message, otherwise msg with its
	 * medium replaced.
	 */
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		B0101 v27 = (B0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v26.B0101 v26 = new com.dalverix.gateway.einv.msg.v26.B0101();

		MainType v27Main = v27.getMain();
		if (v27Main != null) {
			com.dalverix.gateway.einv.msg.v26.B0101Body.MainType v26Main = new com.dalverix.gateway.einv.msg.v26.B0101Body.MainType();
			v26Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16));
			v26Main.setAllowanceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));
			RoleDescriptionType v27Seller = v27Main.getSeller();
			if (v27Seller != null) {
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Seller = new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
				v26Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
				v26Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
				v26Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
				v26Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
				v26Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
				// Email goes through getSubstring with 30 in this direction, against 40 when
				// moving to v28; the buyer block below does the same.
				v26Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 30));
				v26Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
				v26Main.setSeller(v26Seller);
			}
			RoleDescriptionType v27Buyer = v27Main.getBuyer();
			if (v27Buyer != null) {
				com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Buyer = new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
				v26Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
				v26Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
				v26Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
				v26Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
				v26Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
				v26Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
				v26Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 30));
				v26Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
				v26Main.setBuyer(v26Buyer);
			}
			v26Main.setAllowanceType(InvoiceUtil.getSubstring(v27Main.getAllowanceType(), 1));
			v26.setMain(v26Main);
		}
		if (v27.getDetails() != null) {
			List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
			if (v27ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v26.B0101Body.ProductItem> v26ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v26.B0101Body.ProductItem>();
				// A for-each loop is enough here because no parallel list is consulted by
				// position.
				for (ProductItem v27Item : v27ItemList) {
					com.dalverix.gateway.einv.msg.v26.B0101Body.ProductItem v26Item = new com.dalverix.gateway.einv.msg.v26.B0101Body.ProductItem();
					v26Item.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
					v26Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
					v26Item.setOriginalSequenceNumber(
							InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
					v26Item.setItem(InvoiceUtil.getSubstring(v27Item.getItem(), 6));
					v26Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(), 256));
					v26Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
					v26Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
					v26Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
					v26Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
					v26Item.setAllowanceSequenceNumber(
							InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));
					// 傳送顯示分類相關資訊, TaxType
					v26Item.setTaxType(v27Item.getTaxType());
					v26ItemList.add(v26Item);
				}
				com.dalverix.gateway.einv.msg.v26.B0101Body.DetailsType v26Details = new com.dalverix.gateway.einv.msg.v26.B0101Body.DetailsType();
				v26Details.setProductItemList(v26ItemList);
				v26.setDetails(v26Details);
			}
		}
		AmountType v27Amount = v27.getAmount();
		if (v27Amount != null) {
			com.dalverix.gateway.einv.msg.v26.B0101Body.AmountType v26Amount = new com.dalverix.gateway.einv.msg.v26.B0101Body.AmountType();
			// Totals stay strings in v26: String.valueOf, then getSubstring with 12.
			v26Amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v27Amount.getTaxAmount()), 12));
			v26Amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v27Amount.getTotalAmount()), 12));
			v26.setAmount(v26Amount);
		}
		msg.setMed(v26);
		return msg;
	}

	/**
	 * Accepts only a non-null message whose medium is a v27 B0101; both conversion methods call it
	 * first and return null when it refuses.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() != null && msg.getMed() instanceof B0101) {
			return true;
		}
		return false;
	}

}
