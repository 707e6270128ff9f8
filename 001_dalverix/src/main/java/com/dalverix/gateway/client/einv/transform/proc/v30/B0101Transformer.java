/*
 * Converts a v30 B0101 message either back to its v28 form (toPreVersion) or forward to its v31
 * form (toNextVersion). Each direction stores the result in the TransformObject it was given and
 * returns that same object. Both directions call transAable first, which guards the cast of the
 * med to B0101. They then rebuild main (with seller and buyer), product items and amounts, each
 * only when the v30 section is present. Most fields pass through InvoiceUtil helpers with numeric
 * arguments that differ between the two target versions, and the v28 path also writes the main
 * attachment into the source data object.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0101;
import com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class B0101Transformer extends V30TransformerBase{
	/**
	 * Key under which toPreVersion stores the v30 main attachment in the TransformObject's source
	 * DataObject.
	 */
	public static final String ATTACHMENT = "Attachment";

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		// Rejects a null msg, a null med or a non-B0101 med before the cast; the caller gets null
		// and msg is left untouched.
		if(!transAable(msg)){
			return null;
		}
		B0101 v30 = (B0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B0101 v28 = new com.dalverix.gateway.einv.msg.v28.B0101();
		//Main
		MainType v30Main = v30.getMain();
		if(v30Main != null){
			com.dalverix.gateway.einv.msg.v28.B0101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B0101Body.MainType();
			// The v28 path reshapes nearly every field. Strings go through
			// InvoiceUtil.getSubstring with a field-specific number (16 for the allowance number),
			// and dates go through V28MsgUtil.toV28Date.
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(v30Main.getAllowanceDate()));
			//Seller
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// The numbers passed for the role fields on this path are 10, 60, 100, 12, 15, 15,
				// 40, 20 and 40. The v31 path uses 30, 26, 26 and 80 for person in charge,
				// telephone, fax and e-mail instead, so editing one list does not update the
				// other.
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
			//Buyer
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// Uses the same per-field numbers as the seller block just above.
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
			v28Main.setAllowanceType(InvoiceUtil.getSubstring(v30Main.getAllowanceType(), 1));
			// The attachment is not set on the v28 main. It is instead written into the DataObject
			// returned by getSrc under ATTACHMENT and set back, so msg's source changes as a side
			// effect alongside the med.
			DataObject obj = msg.getSrc();
			obj.setValue(ATTACHMENT, v30Main.getAttachment());
			msg.setSrc(obj);
			v28.setMain(v28Main);
		}
		//Details
		if(v30.getDetails() != null){
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if(v30ItemList != null){
				List<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem>();
				for(ProductItem v30Item : v30ItemList){
					com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem();
					// Each v30 item becomes one v28 item in list order; the original invoice date
					// and number fill the v28 invoice date and number fields.
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(v30Item.getOriginalInvoiceDate()));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					// Sequence numbers here use getSubstringFront with 2 rather than getSubstring.
					// The v28 item field is set from the unprocessed allowance sequence number,
					// while setAllowanceSequenceNumber gets the processed form.
					v28Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getOriginalSequenceNumber(), 2));
					v28Item.setItem(v30Item.getAllowanceSequenceNumber());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					// Quantity, unit price and amount take two numeric arguments: 17 and 4 here,
					// versus 20 and 7 on the v31 path. Tax goes through getSubLong with 12.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
					v28Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					v28Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getAllowanceSequenceNumber(), 2));
					// v28 keeps the tax type as the raw getValue() result, unlike v31, which maps
					// it into TaxTypeEnum; a null tax type leaves it unset.
					if(v30Item.getTaxType() != null){
						v28Item.setTaxType(v30Item.getTaxType().getValue());
					}
					v28ItemList.add(v28Item);
				}
				// Details are created only after the list is built, so a v30 details section with
				// a null item list yields no v28 details at all.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		//Amount
		AmountType v30Amount = v30.getAmount();
		// Only tax amount and total amount are carried into the v28 amount section, each through
		// getSubLong with 12.
		if(v30Amount != null){
			com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType();
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v28.setAmount(v28Amount);
		}
		
		// Replaces the v30 med in the caller's object; the returned value is that same msg.
		msg.setMed(v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Same guard as toPreVersion: a failed check returns null before the B0101 cast.
		if(!transAable(msg)){
			return null;
		}
		B0101 v30 = (B0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.B0101 v31 = new com.dalverix.gateway.einv.msg.v31.B0101();
		//Main
		MainType v30Main = v30.getMain();
		if(v30Main != null){
			com.dalverix.gateway.einv.msg.v31.B0101Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.B0101Body.MainType();
			// Allowance number, date and type are copied unchanged on this path, whereas
			// toPreVersion processes all three.
			v31Main.setAllowanceNumber(v30Main.getAllowanceNumber());
			v31Main.setAllowanceDate(v30Main.getAllowanceDate());
			v31Main.setAllowanceType(v30Main.getAllowanceType());
			//Seller
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				// Role fields go through getSubstring with the v31 numbers noted at the v28 seller
				// block.
				v31Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(), 10));
				v31Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(), 60));
				v31Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(), 100));
				v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(), 30));
				v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(), 26));
				v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(), 26));
				v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(), 80));
				v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(), 20));
				v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(), 40));
				v31Main.setSeller(v31Seller);
			}
			//Buyer
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				// Same numbers as the v31 seller block just above.
				v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(), 10));
				v31Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(), 60));
				v31Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(), 100));
				v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(), 30));
				v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(), 26));
				v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(), 26));
				v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(), 80));
				v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(), 20));
				v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(), 40));
				v31Main.setBuyer(v31Buyer);
			}
			v31.setMain(v31Main);
		}
		//details
		if(v30.getDetails() != null){
			// The details object is created up front but attached only when the item list is
			// non-null, giving the same outcome as the v28 path.
			com.dalverix.gateway.einv.msg.v31.B0101Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.B0101Body.DetailsType();
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if(v30ItemList != null){
				List<com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem> v31ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem>();
				for(ProductItem v30Item : v30ItemList){
					com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem();
					// Original invoice date is copied as is. Sequence numbers use getSubstring
					// with 3 rather than getSubstringFront with 2, and quantity, unit price and
					// amount use 20 and 7.
					v31Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					v31Item.setOriginalInvoiceDate(v30Item.getOriginalInvoiceDate());
					v31Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(), 3));
					v31Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					v31Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v31Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v31Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v31Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v31Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					// Tax type is mapped into TaxTypeEnum through its getValue() result; a null
					// leaves the v31 field unset.
					if(v30Item.getTaxType() != null)v31Item.setTaxType(TaxTypeEnum.getTaxTypeEnum(v30Item.getTaxType().getValue()));
					v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(), 3));
					v31ItemList.add(v31Item);
				}
				v31Details.setProductItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}
		//Amount
		AmountType v30Amount = v30.getAmount();
		// As on the v28 path, only tax and total amounts are carried, each through getSubLong with
		// 12.
		if(v30Amount != null){
			com.dalverix.gateway.einv.msg.v31.B0101Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.B0101Body.AmountType();
			v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v31.setAmount(v31Amount);
		}
			
		// The v31 message replaces the med in the same TransformObject that is returned.
		msg.setMed(v31);
		return msg;
	}
	
	/**
	 * Check TransformObject to be transformable by following:<br/>
	 * 1. TransformObject is not null<br/>
	 * 2. Med in TransformObject is not null<br/>
	 * 3. Med in TransformObject have to be B0101<br/>
	 * @param msg the TransformObject
	 * @return true if it can transform the TransformObject to the media
	 */
	@Override
	public boolean transAable(TransformObject msg){
		// Null checks precede instanceof so getMed is never called on a null msg; a true result is
		// what makes the B0101 cast in both conversion methods valid.
		if(msg==null){
			return false;
		}else if(msg.getMed() == null){
			return false;
		}else if(!(msg.getMed() instanceof B0101)){
			return false;
		}
		return true;
	}
}
