/*
 * Converts a v28 B1101 message, held as the med of a TransformObject, into its v30 form
 * (toNextVersion) or its v27 form (toPreVersion). The new object replaces med, and the same
 * TransformObject is returned. Both directions first check transAable. They then rebuild the main
 * part, seller and buyer, product items and amounts field by field, passing most values through
 * InvoiceUtil helpers with a per-field length argument that can differ by target version, such as
 * 40 versus 30 for email. The src DataObject is shared with the caller: the upward path reads
 * Attachment from it, and the downward path stores in it the v28 values that v27 has no field for.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.B1101;
import com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * B1101 v28 訊息與前後版本間的轉換
 */
public class B1101Transformer extends V28TransformerBase {
	
	/**
	 * Returns null when msg does not carry a v28 B1101. When the v28 main part is null nothing is
	 * converted, and msg comes back with its v28 med untouched. Details and amount are only mapped
	 * inside the main branch, so they are never carried over without a main part.
	 */
	public TransformObject toNextVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		
		B1101 v28 = (B1101) msg.getMed();
		MainType v28Main = v28.getMain();
		AmountType v28Amount = v28.getAmount();
		
		if (v28Main != null) {

			com.dalverix.gateway.einv.msg.v30.B1101 v30 = new com.dalverix.gateway.einv.msg.v30.B1101();
			com.dalverix.gateway.einv.msg.v30.B1101Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.B1101Body.MainType();
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
			// The v28 date goes through V28MsgUtil.toJavaDate, so the v30 main part receives a
			// Java date value.
			v30Main.setAllowanceDate(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate()));
			
			// Seller
			RoleDescriptionType v28Seller = v28Main.getSeller();
			if (v28Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				// The identifier is copied as is, unlike the other role fields here and unlike
				// toPreVersion, which passes it through getSubstring with 10.
				v30Seller.setIdentifier(v28Seller.getIdentifier());
				v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
				
				v30Main.setSeller(v30Seller);
			}
			// Buyer
			RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if (v28Buyer != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Buyer.setIdentifier(v28Buyer.getIdentifier());
				v30Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v28Buyer.getRoleRemark(), 40));

				v30Main.setBuyer(v30Buyer);
			}
			
			v30Main.setAllowanceType(v28Main.getAllowanceType());
			// Attachment 取自原始資料，無原始資料時不設定
			DataObject obj = msg.getSrc();
			if (obj != null) {
				v30Main.setAttachment(obj.getString("Attachment"));
			}
			
			v30.setMain(v30Main);
			
			// Details
			if (v28.getDetails() != null) {
				List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
				// A details part whose item list is null yields no v30 details at all, while an
				// empty list still yields v30 details holding an empty list.
				if (v28ItemList != null) {

					List<com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem> v30ItemList = new ArrayList<>();
					// item
					for (ProductItem v28Item : v28ItemList) {
						com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem v30Item = new com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem();
						
						// The v28 invoice date and number become the v30 "original" invoice
						// fields. Numeric text fields use the two-argument form (20, 7) here,
						// where toPreVersion uses (17, 4).
						v30Item.setOriginalInvoiceDate(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate()));
						v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
						v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v28Item.getOriginalSequenceNumber(), 3));
						v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
						v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
						v30Item.setQuantity2(InvoiceUtil.getSubstring(v28Item.getQuantity2(), 20, 7));
						v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
						v30Item.setUnit2(InvoiceUtil.getSubstring(v28Item.getUnit2(), 6));
						v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
						v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v28Item.getUnitPrice2(), 20, 7));
						v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
						v30Item.setAmount2(InvoiceUtil.getSubstring(v28Item.getAmount2(), 20, 7));
						// Tax goes through getSubLong rather than getSubstring, and so do both
						// amount totals below.
						v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(), 12));
						v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(), 3));
						
						// 課稅別
						if (!GenericValidator.isBlankOrNull(v28Item.getTaxType())) {
							// Blank tax types are skipped. A code that getTaxTypeEnum maps to null
							// also leaves the v30 tax type unset instead of failing the
							// conversion.
							TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Item.getTaxType());
							if (taxType != null) {
								v30Item.setTaxType(taxType);
							}
						}
						
						v30ItemList.add(v30Item);
					}
					DetailsType v30Details = new DetailsType();
					v30Details.setProductItemList(v30ItemList);
					v30.setDetails(v30Details);
				}
			}
			
			// Amount
			if (v28Amount != null) {
				com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType();
				v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
				v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));

				v30.setAmount(v30Amount);
			}
			
			// Med is replaced only in this branch; both branches hand back the same msg instance.
			msg.setMed(v30);
		}
		return msg;
	}

	/**
	 * Unlike toNextVersion, a v27 message is always built and set as med, even when main is null.
	 * Details and amount are mapped independently of main. src is read once up front, written to
	 * during the conversion, and set back on msg at the end.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		
		DataObject obj = msg.getSrc();
		B1101 v28 = (B1101) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.B1101 v27 = new com.dalverix.gateway.einv.msg.v27.B1101();
		
		MainType v28Main = v28.getMain();
		if (v28Main != null) {
			com.dalverix.gateway.einv.msg.v27.B1101Body.MainType v27Main = new com.dalverix.gateway.einv.msg.v27.B1101Body.MainType();
			v27Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
			// Converts the date in two steps: from the v28 form to a Java date with V28MsgUtil,
			// then to the v27 form with V27MsgUtil.toV27Date.
			v27Main.setAllowanceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate())));
			
			// Seller
			com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = v28Main.getSeller();
			if (v28Seller != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				
				// Here the identifier does get a length argument of 10, unlike the upward
				// conversion.
				v27Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
				v27Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
				v27Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
				v27Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
				v27Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
				v27Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
				// Email uses length 30 here, against 40 in toNextVersion; the other role fields
				// keep the same numbers in both directions.
				v27Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 30));
				v27Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
				
				// v27 roles have no role remark field, so a non-blank remark is saved in src under
				// SELLER_ROLE_REMARK. A blank one writes nothing, leaving any earlier value under
				// that key in place.
				if (!GenericValidator.isBlankOrNull(v28Seller.getRoleRemark())) {
					obj.setValue("SELLER_ROLE_REMARK", v28Seller.getRoleRemark());
				}
				v27Main.setSeller(v27Seller);
			}
			// Buyer
			com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if (v28Buyer != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				
				v27Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
				v27Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
				v27Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
				v27Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
				v27Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
				v27Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
				v27Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 30));
				v27Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
				
				// The buyer remark follows the same rule as the seller, under the key
				// BUYER_ROLE_REMARK.
				if (!GenericValidator.isBlankOrNull(v28Buyer.getRoleRemark())) {
					obj.setValue("BUYER_ROLE_REMARK", v28Buyer.getRoleRemark());
				}
				v27Main.setBuyer(v27Buyer);
			}
			
			v27Main.setAllowanceType(v28Main.getAllowanceType());
			
			v27.setMain(v27Main);
		}
		
		// Details
		if (v28.getDetails() != null) {
			List<com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem> v28ItemList = v28.getDetails().getProductItemList();
			if (v28ItemList != null) {

				List<com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem> v27ItemList = new ArrayList<>();
				// item
				for (com.dalverix.gateway.einv.msg.v28.B1101Body.ProductItem v28Item : v28ItemList) {
					com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem v27Item = new com.dalverix.gateway.einv.msg.v27.B1101Body.ProductItem();
					
					// The v28 item invoice date and number map back to the v27 InvoiceDate and
					// InvoiceNumber, which toNextVersion maps to the v30 "original" fields.
					v27Item.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate())));
					v27Item.setInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
					// Both sequence numbers here use getSubstringFront with 2, where toNextVersion
					// uses getSubstring with 3.
					v27Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getOriginalSequenceNumber(), 2));
					// The item value is copied unchanged into the v27 item.
					v27Item.setItem(v28Item.getItem());
					v27Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
					v27Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 17, 4));
					v27Item.setQuantity2(InvoiceUtil.getSubstring(v28Item.getQuantity2(), 17, 4));
					v27Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
					v27Item.setUnit2(InvoiceUtil.getSubstring(v28Item.getUnit2(), 6));
					v27Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 17, 4));
					v27Item.setUnitPrice2(InvoiceUtil.getSubstring(v28Item.getUnitPrice2(), 17, 4));
					v27Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 17, 4));
					v27Item.setAmount2(InvoiceUtil.getSubstring(v28Item.getAmount2(), 17, 4));
					v27Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getAllowanceSequenceNumber(), 2));
					// The tax type is copied as the raw v28 value, with no TaxTypeEnum lookup as
					// in toNextVersion.
					v27Item.setTaxType(v28Item.getTaxType());
					
					v27ItemList.add(v27Item);
				}
				// v27 details are created only when the v28 details have a non-null item list,
				// matching the upward path.
				com.dalverix.gateway.einv.msg.v27.B1101Body.DetailsType v27Details = new com.dalverix.gateway.einv.msg.v27.B1101Body.DetailsType();
				v27Details.setProductItemList(v27ItemList);
				v27.setDetails(v27Details);
				
				// 無上一版欄位，先暫存於原obj中
				obj.setValue("V28_PRODUCT_LIST", v28ItemList);
			}
		}
		
		// Amount
		AmountType v28Amount = v28.getAmount();
		if (v28Amount != null) {
			com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType v27Amount = new com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType();
			// v27 amounts are set from text. Each v28 amount is turned into a string with
			// String.valueOf before getSubstring with 12, where toNextVersion uses getSubLong.
			v27Amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTaxAmount()), 12));
			v27Amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTotalAmount()), 12));

			v27.setAmount(v27Amount);
		}
		
		// Puts obj back on msg so the role remarks and V28_PRODUCT_LIST written above travel with
		// the converted message.
		msg.setSrc(obj);
		msg.setMed(v27);
		return msg;
	}

	/**
	 * True only for a non-null msg whose med is an instance of the v28 B1101 imported here. Both
	 * conversion methods call this first and return null when it is false.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		} else if (msg.getMed() != null && (msg.getMed() instanceof B1101)) {
			return true;
		}
		return false;
	}

}
