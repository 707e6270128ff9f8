/*
 * Converts a v28 B0101 message held as the medium of a TransformObject into either the v30 or the
 * v27 form, then replaces the medium and returns the same TransformObject. Both directions first
 * pass transAable, then copy Main (allowance fields plus seller and buyer), the Details product
 * items and Amount field by field. Most strings go through InvoiceUtil.getSubstring with a numeric
 * argument per field. The source DataObject is shared state: the upgrade reads Attachment from it,
 * and the downgrade writes v28 values into it that the v27 types have no field for.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.B0101;
import com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B0101Body.MainType;
import com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class B0101Transformer extends V28TransformerBase {
	
	/**
	 * Returns null when transAable rejects the message. A v30 object is built and set as the
	 * medium only when Main is present. With a null Main, Details and Amount are never read, and
	 * the message comes back still holding the v28 B0101.
	 */
	public TransformObject toNextVersion(TransformObject msg) throws TransformException {
	
		if(!transAable(msg)) {
			return null;
		}
		
		// input obj
		B0101 v28 = (B0101) msg.getMed();
		
		// field obj
		MainType v28Main = v28.getMain();
		AmountType v28Amount = v28.getAmount();
		
		if(v28Main != null) {
			
			com.dalverix.gateway.einv.msg.v30.B0101 v30 = new com.dalverix.gateway.einv.msg.v30.B0101();
			
			com.dalverix.gateway.einv.msg.v30.B0101Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.B0101Body.MainType();
			// The allowance number uses 16 in both directions; the date is turned into a Java
			// date, which is the form the v30 type takes.
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
			v30Main.setAllowanceDate(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate()));
			
			RoleDescriptionType v28Seller = v28Main.getSeller();
			if(v28Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				// Identifier is copied unchanged in this direction, while toPreVersion passes it
				// through getSubstring with 10. The seller and buyer blocks use identical
				// arguments for every field.
				v30Seller.setIdentifier(v28Seller.getIdentifier());
				v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
				// Email uses 40 and RoleRemark is carried over here. toPreVersion uses 30 for
				// email and moves RoleRemark into the source DataObject instead.
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
				v30Main.setSeller(v30Seller);
			}
			RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if(v28Buyer != null) {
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
			v30Main.setAllowanceType(InvoiceUtil.getSubstring(v28Main.getAllowanceType(), 1));
			
			//在原始資料裡帶入的Attachment保存回Main
			DataObject obj = msg.getSrc();
			// A null source skips this step and leaves Attachment unset rather than failing.
			if(obj != null) {
				v30Main.setAttachment(obj.getString("Attachment"));
			}
			v30.setMain(v30Main);
			
			// A null Details or a null item list leaves v30 Details unset. An empty list still
			// produces a Details with an empty item list.
			if(v28.getDetails() != null) {
				List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
				if(v28ItemList != null) {
					List<com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem> v30ItemList =
							new ArrayList<com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem>();
					for(ProductItem v28Item : v28ItemList) {
						com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem v30Item =
								new com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem();
						// The v28 InvoiceDate and InvoiceNumber become the Original* fields of the
						// v30 item; v28 Item is not copied in this direction.
						v30Item.setOriginalInvoiceDate(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate()));
						v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
						v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v28Item.getOriginalSequenceNumber(), 3));
						v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
						// Quantity, unit price and amount use the two-argument form (20, 7), where
						// toPreVersion uses (17, 4). Tax goes through getSubLong with 12.
						v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
						v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
						v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
						v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
						v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(), 12));
						v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(), 3));
						
						// Blank or null tax types are skipped, and so is any code that
						// getTaxTypeEnum maps to null. An unmapped code therefore leaves TaxType
						// unset instead of failing.
						if (!GenericValidator.isBlankOrNull(v28Item.getTaxType())) {
							TaxTypeEnum taxType = TaxTypeEnum
									.getTaxTypeEnum(v28Item.getTaxType());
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
			// Amounts stay numeric here through getSubLong with 12, unlike toPreVersion, which
			// turns them into strings.
			if(v28Amount != null) {
				com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType v30Amount =
						new com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType();
				v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
				v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
				v30.setAmount(v30Amount);
			}
			
			msg.setMed(v30);
		}
		
		return msg;
	}
	
	/**
	 * Builds a v27 B0101 and sets it as the medium. Unlike toNextVersion, Details and Amount are
	 * converted even when Main is null. The source DataObject is written along the way without a
	 * null check, so it must be present whenever a role remark or an item list exists.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if(!transAable(msg)) {
			return null;
		}
		
		DataObject obj = msg.getSrc();
		
		// input obj
		B0101 v28 = (B0101) msg.getMed();
		
		// output obj
		com.dalverix.gateway.einv.msg.v27.B0101 v27 = new com.dalverix.gateway.einv.msg.v27.B0101();
		
		// field obj
		MainType v28Main = v28.getMain();
		AmountType v28Amount = v28.getAmount();
		
		if(v28Main != null) {
			
			com.dalverix.gateway.einv.msg.v27.B0101Body.MainType v27Main = new com.dalverix.gateway.einv.msg.v27.B0101Body.MainType();
			v27Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
			// The date goes from the v28 form to a Java date and then to the v27 form; item
			// invoice dates use the same two-step chain.
			v27Main.setAllowanceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate())));
			
			RoleDescriptionType v28Seller = v28Main.getSeller();
			if(v28Seller != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				// v27 identifiers get getSubstring with 10, and email uses 30 rather than the 40
				// used for v30.
				v27Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
				v27Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
				v27Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
				v27Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
				v27Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
				v27Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
				v27Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 30));
				v27Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
				
				// v27 roles have no remark field, so a non-blank remark is kept under
				// SELLER_ROLE_REMARK (BUYER_ROLE_REMARK for the buyer), and a blank one is
				// dropped.
				if(!GenericValidator.isBlankOrNull(v28Seller.getRoleRemark())) {
					obj.setValue("SELLER_ROLE_REMARK", v28Seller.getRoleRemark());
				}
				
				v27Main.setSeller(v27Seller);
			}
			RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if(v28Buyer != null) {
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				v27Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
				v27Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
				v27Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
				v27Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
				v27Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
				v27Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
				v27Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 30));
				v27Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
				
				if(!GenericValidator.isBlankOrNull(v28Buyer.getRoleRemark())) {
					obj.setValue("BUYER_ROLE_REMARK", v28Buyer.getRoleRemark());
				}
				
				v27Main.setBuyer(v27Buyer);
			}
			v27Main.setAllowanceType(InvoiceUtil.getSubstring(v28Main.getAllowanceType(), 1));
			v27.setMain(v27Main);
		}
		
		if(v28.getDetails() != null) {
			List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
			if(v28ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem> v27ItemList =
						new ArrayList<com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem>();
				for(ProductItem v28Item : v28ItemList) {
					com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem v27Item =
							new com.dalverix.gateway.einv.msg.v27.B0101Body.ProductItem();
					v27Item.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate())));
					v27Item.setInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
					// Sequence numbers use getSubstringFront with 2, rather than getSubstring with
					// 3 as in toNextVersion.
					v27Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getOriginalSequenceNumber(), 2));
					v27Item.setItem(v28Item.getItem());
					v27Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
					v27Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 17, 4));
					v27Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
					v27Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 17, 4));
					v27Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 17, 4));
					v27Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getAllowanceSequenceNumber(), 2));
					// Item is copied only in this direction. TaxType is passed as the raw string
					// without the enum lookup, and no Tax is set on the v27 item.
					v27Item.setTaxType(v28Item.getTaxType());
					v27ItemList.add(v27Item);
				}
				// The untouched v28 list is also kept in the source DataObject as
				// V28_PRODUCT_LIST. This keeps values the v27 items do not hold, such as Tax and
				// the wider decimal and sequence fields, reachable by any reader of that key.
				com.dalverix.gateway.einv.msg.v27.B0101Body.DetailsType v27Details =
						new com.dalverix.gateway.einv.msg.v27.B0101Body.DetailsType();
				v27Details.setProductItemList(v27ItemList);
				v27.setDetails(v27Details);
				
				//將V28產品明細儲存起來
				obj.setValue("V28_PRODUCT_LIST", v28ItemList);
			}
		}
		if(v28Amount != null) {
			com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType v27Amount =
					new com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType();
			// Amounts become strings through String.valueOf before getSubstring with 12.
			v27Amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTaxAmount()), 12));
			v27Amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTotalAmount()), 12));
			v27.setAmount(v27Amount);
		}
		
		// obj is the same object fetched at the start of the method, so src keeps pointing at the
		// DataObject that now carries the saved v28 values.
		msg.setSrc(obj);
		msg.setMed(v27);
		
		return msg;
	}
	
	/**
	 * Accepts only a non-null TransformObject whose medium is a v28 B0101. Both conversions return
	 * null otherwise, so callers must handle a null result.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() == null || !(msg.getMed() instanceof B0101)) {
			return false;
		}
		return true;
	}
	
}
