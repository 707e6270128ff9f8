/*
 * Upgrades a v28 D0301 allowance message held in a TransformObject to the v30 D0401 message.
 * toNextVersion first checks the type with transAable. Only when the v28 main section exists does
 * it build the v30 main part (seller, buyer, type, attachment), then the optional product item
 * details and amount totals, and finally swap the new object into the TransformObject. Most text
 * fields pass through InvoiceUtil helpers with fixed length limits. The attachment is read from
 * the TransformObject's source DataObject, not from the v28 message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.D0301;
import com.dalverix.gateway.einv.msg.v28.D0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.MainType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.D0401;
import com.dalverix.gateway.einv.msg.v30.D0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class D0301Transformer extends V28TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg)
			throws TransformException {
		// A message of another type gives null, not the unchanged input.
		if (!this.transAable(msg)) {
			return null;
		}

		// Source
		D0301 v28d0301 = (D0301) msg.getMed();
		MainType v28Main = v28d0301.getMain();
		AmountType v28Amount = v28d0301.getAmount();

		// With no main section nothing is built: the input is returned with the v28 D0301 still as
		// its med, so callers get a non-null result that was not converted.
		if (v28Main != null) {

			// Target
			D0401 v30d0401 = new D0401();
			com.dalverix.gateway.einv.msg.v30.D0401Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.D0401Body.MainType();

			// set main object
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(),16));
			v30Main.setAllowanceDate(v28Main.getAllowanceDate());

			RoleDescriptionType v28Seller = v28Main.getSeller();
			// A missing seller or buyer leaves that role unset on the v30 main part. A present
			// role copies its identifier as is and limits each other field, e.g. name to 60 and
			// address to 100.
			if (v28Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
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

			v30Main.setAllowanceType(InvoiceUtil.getSubstring(v28Main.getAllowanceType(), 1));
			// The attachment is taken from the source data under the key "Attachment" and is left
			// unset when there is no source.
			DataObject obj = msg.getSrc();
			if (obj != null) {
				v30Main.setAttachment(obj.getString("Attachment"));
			}

			v30d0401.setMain(v30Main);

			// set details
			if (v28d0301.getDetails() != null) {
				List<ProductItem> v28ItemList = v28d0301.getDetails()
						.getProductItemList();
				if (v28ItemList != null) {
					List<com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem> v30ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem>();
					for (ProductItem v28Item : v28ItemList) {
						com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem v30Item = 
								new com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem();
						// The v28 item's invoice date and number become the v30 original invoice
						// date and number.
						v30Item.setOriginalInvoiceDate(v28Item.getInvoiceDate());
						v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
						// The sequence number goes through getSubstringFront instead of
						// getSubstring, with limit 3.
						v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getOriginalSequenceNumber(), 3)); 
						v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256)); 
						// Quantity, unit price and amount use the three-argument overload with 20
						// and 7.
						v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
						v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6)); 
						v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7)); 
						v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
						v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(),12));
						v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(),3));
						// A missing v28 tax type stays null; otherwise its value is looked up
						// through TaxTypeEnum.getTaxTypeEnum.
						TaxTypeEnum taxType = null;
						if (v28Item.getTaxType() != null)
						{
							taxType = TaxTypeEnum.getTaxTypeEnum(v28Item.getTaxType().getValue());
						}
						v30Item.setTaxType(taxType);
						
						v30ItemList.add(v30Item);
					}
					DetailsType v30Details = new DetailsType();
					v30Details.setProductItemList(v30ItemList);					
					v30d0401.setDetails(v30Details);
				}
			}

			// set amount
			if (v28Amount != null) {
				com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType v30Amount =
						new com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType();
				v30Amount.setTaxAmount(InvoiceUtil.getSubLong(
						v28Amount.getTaxAmount(), 12));
				v30Amount.setTotalAmount(InvoiceUtil.getSubLong(
						v28Amount.getTotalAmount(), 12));
				v30d0401.setAmount(v30Amount);
			}

			msg.setMed(v30d0401);
		}
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() != null && msg.getMed() instanceof D0301) {
			return true;
		} else {
			return false;
		}
	}
}
