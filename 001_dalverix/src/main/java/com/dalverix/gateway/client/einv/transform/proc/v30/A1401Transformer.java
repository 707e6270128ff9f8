/*
 * Converts a v30 A1401 message into its v31 form and stores it back into the same TransformObject.
 * The reverse direction is not implemented: toPreVersion yields null for any input. toNextVersion
 * first calls transAable, which guards the cast of the med to A1401. It then rebuilds the main
 * section (with seller and buyer), the product item list and the amount section in turn, each only
 * when its v30 counterpart is present. Enum-typed values are carried across by their getValue()
 * result and looked up again in the matching v31 enum type.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A1401;
import com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Only one direction (to next). 
 */
public class A1401Transformer extends V30TransformerBase{
	
	/**
	 * Returns null for every input, including a valid A1401, so a null from here does not mean
	 * transAable rejected the message.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Rejects a null msg, a null med or a med that is not a v30 A1401 before the cast below;
		// the caller then gets null and msg is left untouched.
		if(!transAable(msg)){
			return null;
		}
		A1401 v30 = (A1401) msg.getMed();
		// A fresh v31 message is filled section by section; any section whose v30 source is null
		// stays unset on it.
		com.dalverix.gateway.einv.msg.v31.A1401 v31 = new com.dalverix.gateway.einv.msg.v31.A1401();
		//Main Type
		MainType v30Main = v30.getMain();
		// Without a v30 main the v31 message gets no main at all, and the seller and buyer copies
		// below are skipped with it.
		if(v30Main != null){
			com.dalverix.gateway.einv.msg.v31.A1401Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.A1401Body.MainType();
			v31Main.setInvoiceNumber(v30Main.getInvoiceNumber());
			v31Main.setInvoiceDate(v30Main.getInvoiceDate());
			v31Main.setInvoiceTime(v30Main.getInvoiceTime());
			//Seller
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null){
				// Each of the nine role fields is copied unchanged into a new v31 role object; a
				// null v30 seller leaves the v31 seller unset.
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				v31Seller.setIdentifier(v30Seller.getIdentifier());
				v31Seller.setName(v30Seller.getName());
				v31Seller.setAddress(v30Seller.getAddress());
				v31Seller.setPersonInCharge(v30Seller.getPersonInCharge());
				v31Seller.setTelephoneNumber(v30Seller.getTelephoneNumber());
				v31Seller.setFacsimileNumber(v30Seller.getFacsimileNumber());
				v31Seller.setEmailAddress(v30Seller.getEmailAddress());
				v31Seller.setCustomerNumber(v30Seller.getCustomerNumber());
				v31Seller.setRoleRemark(v30Seller.getRoleRemark());
				v31Main.setSeller(v31Seller);
			}
			//Buyer
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null){
				// Same field-by-field copy as for the seller, into a separate v31 role object.
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				v31Buyer.setIdentifier(v30Buyer.getIdentifier());
				v31Buyer.setName(v30Buyer.getName());
				v31Buyer.setAddress(v30Buyer.getAddress());
				v31Buyer.setPersonInCharge(v30Buyer.getPersonInCharge());
				v31Buyer.setTelephoneNumber(v30Buyer.getTelephoneNumber());
				v31Buyer.setFacsimileNumber(v30Buyer.getFacsimileNumber());
				v31Buyer.setEmailAddress(v30Buyer.getEmailAddress());
				v31Buyer.setCustomerNumber(v30Buyer.getCustomerNumber());
				v31Buyer.setRoleRemark(v30Buyer.getRoleRemark());
				v31Main.setBuyer(v31Buyer);
			}
			v31Main.setCheckNumber(v30Main.getCheckNumber());
			// Each enum field is translated by taking the v30 constant's getValue() and looking it
			// up in the matching v31 enum; a null v30 value skips the lookup and leaves the v31
			// field unset.
			if(v30Main.getBuyerRemark() != null)v31Main.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(v30Main.getBuyerRemark().getValue()));
			v31Main.setMainRemark(v30Main.getMainRemark());
			if(v30Main.getCustomsClearanceMark() != null)v31Main.setCustomsClearanceMark(CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v30Main.getCustomsClearanceMark().getValue()));
			v31Main.setTaxCenter(v30Main.getTaxCenter());
			v31Main.setPermitWord(v30Main.getPermitWord());
			v31Main.setPermitNumber(v30Main.getPermitNumber());
			v31Main.setPermitDate(v30Main.getStringPermitDate());
			v31Main.setCategory(v30Main.getCategory());
			v31Main.setRelateNumber(v30Main.getRelateNumber());
			if(v30Main.getInvoiceType() != null)v31Main.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));
			String groupMark = v30Main.getGroupMark();
			// A null or whitespace-only group mark, as GenericValidator.isBlankOrNull judges it,
			// is stored as null; any other value is passed through InvoiceUtil.getSubstring with
			// the argument 1.
			if(!GenericValidator.isBlankOrNull(groupMark))v31Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));else v31Main.setGroupMark(null);
			if(v30Main.getDonateMark() != null)v31Main.setDonateMark(DonateMarkEnum.getDonateMarkEnum(v30Main.getDonateMark().getValue()));
			v31.setMain(v31Main);
		}
		//Details Type
		if(v30.getDetails() != null){
			// The v31 details are attached only when the v30 product item list is non-null. A v30
			// details section with a null list therefore yields no details at all, while an empty
			// list yields details holding an empty list.
			DetailsType v31Details = new DetailsType();
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if(v30ItemList != null){
				List<com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem> v31ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem>();
				// Items are copied in list order, one new v31 item per v30 item, with all twelve
				// fields unchanged.
				for(ProductItem v30Item : v30ItemList){
					com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem();
					v31Item.setDescription(v30Item.getDescription());
					v31Item.setQuantity(v30Item.getQuantity());
					v31Item.setQuantity2(v30Item.getQuantity2());
					v31Item.setUnit(v30Item.getUnit());
					v31Item.setUnit2(v30Item.getUnit2());
					v31Item.setUnitPrice(v30Item.getUnitPrice());
					v31Item.setUnitPrice2(v30Item.getUnitPrice2());
					v31Item.setAmount(v30Item.getAmount());
					v31Item.setAmount2(v30Item.getAmount2());
					v31Item.setSequenceNumber(v30Item.getSequenceNumber());
					v31Item.setRemark(v30Item.getRemark());
					v31Item.setRelateNumber(v30Item.getRelateNumber());
					v31ItemList.add(v31Item);
				}
				v31Details.setProductItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}
		//Amount Type
		AmountType v30Amount = v30.getAmount();
		// Amount fields are copied unchanged except tax type and currency, which go through the
		// same getValue() lookup as the main-section enums.
		if(v30Amount != null){
			com.dalverix.gateway.einv.msg.v31.A1401Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.A1401Body.AmountType();
			v31Amount.setSalesAmount(v30Amount.getSalesAmount());
			v31Amount.setTaxRate(v30Amount.getTaxRate());
			if(v30Amount.getTaxType() != null)v31Amount.setTaxType(TaxTypeEnum.getTaxTypeEnum(v30Amount.getTaxType().getValue()));
			v31Amount.setTaxAmount(v30Amount.getTaxAmount());
			v31Amount.setTotalAmount(v30Amount.getTotalAmount());
			v31Amount.setDiscountAmount(v30Amount.getDiscountAmount());
			v31Amount.setOriginalCurrencyAmount(v30Amount.getOriginalCurrencyAmount());
			v31Amount.setExchangeRate(v30Amount.getExchangeRate());
			if(v30Amount.getCurrency() != null)v31Amount.setCurrency(CurrencyCodeEnum.getCurrencyCodeEnum(v30Amount.getCurrency().getValue()));
			v31.setAmount(v31Amount);
		}
		// The v31 message replaces the v30 one inside the caller's own TransformObject, and that
		// same instance is returned.
		msg.setMed(v31);
		return msg;
	}
	
	/**
	 * Check TransformObject to be transformable by following:<br/>
	 * 1. TransformObject is not null<br/>
	 * 2. Med in TransformObject is not null<br/>
	 * 3. Med in TransformObject have to be A1401<br/>
	 * @param msg the TransformObject
	 * @return true if it can transform the TransformObject to the media
	 */
	@Override
	public boolean transAable(TransformObject msg){
		// The null checks come before instanceof so getMed is never called on a null msg; a true
		// result is what makes the A1401 cast in toNextVersion valid.
		if(msg == null){
			return false;
		}else if(msg.getMed() == null){
			return false;
		}else if(!(msg.getMed() instanceof A1401)){
			return false;
		}
		return true;
	}
}
