/*
 * Converts a v28 B1301 message held in a TransformObject into a v30 B1401 and stores it back in
 * the same TransformObject. toNextVersion first asks transAable whether the held message is a
 * B1301. It then builds the v30 main part, the product items and the amounts, passing each copied
 * field through InvoiceUtil with a per-field length argument. The attachment comes from the
 * TransformObject's source DataObject, not from the v28 message. Nothing is built or replaced
 * unless the v28 main part exists.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B1301;
import com.dalverix.gateway.einv.msg.v28.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B1301Body.MainType;
import com.dalverix.gateway.einv.msg.v28.B1301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.B1401;
import com.dalverix.gateway.einv.msg.v30.B1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class B1301Transformer extends V28TransformerBase {

	/**
	 * Returns null when transAable rejects the message, otherwise the same TransformObject that
	 * was passed in. Details and amounts are only converted inside the main-part branch, so a
	 * B1301 without a main part is returned still holding its v28 object.
	 */
	public TransformObject toNextVersion(TransformObject msg) throws TransformException {

		if (!this.transAable(msg)) {
			return null;
		}

		B1301 v28 = (B1301) msg.getMed();
		MainType v28Main = v28.getMain();
		AmountType v28Amount = v28.getAmount();

		// Without a main part no B1401 is created and msg keeps its B1301.
		if (v28Main != null) {
			B1401 v30 = new B1401();
			com.dalverix.gateway.einv.msg.v30.B1401Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.B1401Body.MainType();

			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
			v30Main.setAllowanceDate(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate()));

			RoleDescriptionType v28Seller = v28Main.getSeller();
			// The seller identifier goes through getSubstring with 10, whereas the C0401 converter
			// copies it unchanged; a missing seller or buyer leaves that v30 role unset.
			if (v28Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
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

			RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if (v28Buyer != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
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

			// The attachment is read from the source DataObject under the key "Attachment"; with
			// no source object the v30 attachment stays unset.
			DataObject obj = msg.getSrc();
			if (obj != null) {
				v30Main.setAttachment(obj.getString("Attachment"));
			}
			v30.setMain(v30Main);

			// Details are converted only when both the wrapper and its item list are non-null; an
			// empty list still produces a v30 DetailsType with an empty item list.
			if (v28.getDetails() != null) {
				List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();

				if (v28ItemList != null) {
					List<com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem> v30ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem>();

					for (ProductItem v28Item : v28ItemList) {
						com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem v30Item = new com.dalverix.gateway.einv.msg.v30.B1401Body.ProductItem();
						// The v28 invoice date and number fill the v30 original-invoice fields.
						// Quantity, price and amount use the three-argument getSubstring with 20
						// and 7, while tax uses getSubLong with 12.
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
						v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(), 12));
						v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(),
								3));

						// Blank tax types are skipped, and a code that getTaxTypeEnum maps to null
						// also leaves the v30 tax type unset instead of failing.
						if(!GenericValidator.isBlankOrNull(v28Item.getTaxType())) {
							TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Item.getTaxType());
							if(taxType!=null) {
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

			// Only the tax and total amounts carry over, each through getSubLong with 12.
			if (v28Amount != null) {
				com.dalverix.gateway.einv.msg.v30.B1401Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.B1401Body.AmountType();
				v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
				v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
				v30.setAmount(v30Amount);
			}

			msg.setMed(v30);
		}
		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	/**
	 * True only for a non-null msg whose held message is a B1301; toNextVersion returns null for
	 * anything else.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}

		if (msg.getMed() != null && msg.getMed() instanceof B1301) {
			return true;
		}
		return false;
	}
}
