package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A1401;
import com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * Converts A1401 from a v30 payload into a new v31 object in toNextVersion. toPreVersion always
 * returns null for any input.
 */
public class A1401Transformer extends V31TransformerBase{

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toPreVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toNextVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		// Returns null for a null message or a payload that is not a v30 A1401, so the cast below
		// cannot fail.
		if(!this.transAable(msg)){
			return null;
		}
		// The v30 payload is only read; every v31 section is built as a fresh object.
		A1401 v30 = (A1401)msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A1401 v31 = 
			new com.dalverix.gateway.einv.msg.v31.A1401();
		
		//main
		MainType v30Main = v30.getMain();
		// A missing v30 section leaves the matching v31 section unset rather than empty. Seller,
		// buyer, details and amount follow the same rule.
		if(v30Main!=null){
			com.dalverix.gateway.einv.msg.v31.A1401Body.MainType v31Main = 
				new com.dalverix.gateway.einv.msg.v31.A1401Body.MainType();
			
			v31Main.setInvoiceNumber(v30Main.getInvoiceNumber());
			v31Main.setInvoiceDate(v30Main.getInvoiceDate());
			v31Main.setInvoiceTime(v30Main.getInvoiceTime());
			
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller!=null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = 
					new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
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
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer!=null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer = 
					new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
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
			v31Main.setMainRemark(v30Main.getMainRemark());
			v31Main.setTaxCenter(v30Main.getTaxCenter());
			v31Main.setPermitWord(v30Main.getPermitWord());
			v31Main.setPermitNumber(v30Main.getPermitNumber());
			// The permit date is carried over through its string getter, not as a typed value.
			v31Main.setPermitDate(v30Main.getStringPermitDate());
			
			v31Main.setCategory(v30Main.getCategory());
			v31Main.setRelateNumber(v30Main.getRelateNumber());
			
			//enum
			if(v30Main.getInvoiceType()!=null){
				// Enums are mapped through their value string. A null enum on the v30 side leaves
				// the v31 field unset.
				v31Main.setInvoiceType(
						InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));
			}
			String groupMark = v30Main.getGroupMark();
			// A blank or null group mark becomes null. Any other value is passed through
			// getSubstring with limit 1.
			if(!GenericValidator.isBlankOrNull(groupMark)){
				v31Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			}else{
				v31Main.setGroupMark(null);
			}
			if(v30Main.getDonateMark()!=null){
				v31Main.setDonateMark(
						DonateMarkEnum.getDonateMarkEnum(v30Main.getDonateMark().getValue()));
			}
			
			v31.setMain(v31Main);
		}
		
		//details
		if(v30.getDetails()!=null){
			DetailsType v31Details = new DetailsType();
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			// Details are attached only when the item list is non-null. A details block with a
			// null list is dropped, while an empty list gives empty v31 details.
			if(v30ItemList!=null){
				List<com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem> v31ItemList = 
					new ArrayList<com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem>();
				// Items are copied in list order, so positions and sequence numbers stay aligned.
				for(ProductItem v30Item: v30ItemList){
					com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem v31Item = 
						new com.dalverix.gateway.einv.msg.v31.A1401Body.ProductItem();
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
		
		//amount
		AmountType v30Amount = v30.getAmount();
		if(v30Amount!=null){
			com.dalverix.gateway.einv.msg.v31.A1401Body.AmountType v31Amount = 
				new com.dalverix.gateway.einv.msg.v31.A1401Body.AmountType();
			
			v31Amount.setSalesAmount(v30Amount.getSalesAmount());
			v31Amount.setTaxRate(v30Amount.getTaxRate());
			if(v30Amount.getTaxType()!=null){
				v31Amount.setTaxType(
						TaxTypeEnum.getTaxTypeEnum(v30Amount.getTaxType().getValue()));
			}
			v31Amount.setTaxAmount(v30Amount.getTaxAmount());
			v31Amount.setTotalAmount(v30Amount.getTotalAmount());
			v31Amount.setDiscountAmount(v30Amount.getDiscountAmount());
			v31Amount.setOriginalCurrencyAmount(v30Amount.getOriginalCurrencyAmount());
			v31Amount.setExchangeRate(v30Amount.getExchangeRate());
			
			v31.setAmount(v31Amount);
		}
		
		// The payload is replaced in place. The same TransformObject is returned, now holding the
		// v31 form.
		msg.setMed(v31);
		
		return msg;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#transAable(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public boolean transAable(TransformObject msg) {
		
		if(msg==null){
			return false;
		}else if(msg.getMed()!=null && msg.getMed() instanceof A1401){
			return true;
		}else{
			return false;
		}
	}
}
