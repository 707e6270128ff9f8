/*
 * Converts a v31 B0101 allowance message in two directions. toPreVersion builds a new v30 B0101
 * from the v31 bean, copying the main part, parties, items and amounts through InvoiceUtil with
 * v30 limits. It moves the v31 attachment into the source DataObject under ATTACHMENT and replaces
 * msg's medium with the v30 bean. toNextVersion instead rewrites the v31 bean in place with the
 * wider v31 limits. Both begin with transAable and return null when msg does not carry a v31
 * B0101; otherwise they return the same TransformObject they received.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;
import com.dalverix.gateway.einv.msg.v31.B0101;
import com.dalverix.gateway.einv.msg.v31.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B0101Body.MainType;
import com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.util.ArrayList;
import java.util.List;

public class B0101Transformer extends V31TransformerBase{

	/**
	 * Key under which toPreVersion stores the v31 main attachment in msg's source DataObject,
	 * because the v30 main built there gets no attachment set.
	 */
	public static final String ATTACHMENT = "Attachment";
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toPreVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		B0101 v31 = (B0101)msg.getMed();
		// A fresh v30 bean is filled here. Any v31 part that is null stays unset on it, so the v30
		// message lacks that part rather than holding an empty one.
		com.dalverix.gateway.einv.msg.v30.B0101 v30 = 
			new com.dalverix.gateway.einv.msg.v30.B0101();
		//main
		MainType v31Main = v31.getMain();
		if(v31Main!=null){
			com.dalverix.gateway.einv.msg.v30.B0101Body.MainType v30Main = 
				new com.dalverix.gateway.einv.msg.v30.B0101Body.MainType();
			
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v31Main.getAllowanceNumber(),16));
			// The allowance date is copied as is, with no limit applied.
			v30Main.setAllowanceDate(v31Main.getAllowanceDate());
			
			RoleDescriptionType v31Seller = v31Main.getSeller();
			if(v31Seller!=null){
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = 
					new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(),10));
				v30Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(),60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(),100));
				// Party limits here are narrower than in toNextVersion. Person in charge goes from
				// 30 to 12, telephone and fax from 26 to 15, and email from 80 to 40. Identifier,
				// name, address, customer number and remark keep the same limits.
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(),12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(),15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(),15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(),40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(),20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(),40));
				
				v30Main.setSeller(v30Seller);
			}
			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer!=null){
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = 
					new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(),10));
				v30Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(),60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(),100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(),12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(),15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(),15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(),40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(),20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(),40));
				
				v30Main.setBuyer(v30Buyer);
			}
			// The allowance type is passed to getSubstring with a limit of 1, while toNextVersion
			// leaves it untouched.
			v30Main.setAllowanceType(InvoiceUtil.getSubstring(v31Main.getAllowanceType(),1));
			
			//V31轉V30,其Attachment處理為放附件資料
			DataObject obj = msg.getSrc();
			obj.setValue(ATTACHMENT, v31Main.getAttachment());
			msg.setSrc(obj);
			
			v30.setMain(v30Main);
		}
		//details
		if(v31.getDetails()!=null){
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			if(v31ItemList!=null){
				List<com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem> v30ItemList = 
					new ArrayList<com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem>();
				// Each v31 item becomes one new v30 item in the same order, so the v30 list has
				// exactly as many entries as the v31 list.
				for(ProductItem v31Item: v31ItemList){
					com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem v30Item = 
						new com.dalverix.gateway.einv.msg.v30.B0101Body.ProductItem();
					
					v30Item.setOriginalInvoiceDate(v31Item.getOriginalInvoiceDate());
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalInvoiceNumber(),10));
					// Sequence numbers use getSubstringFront with 2 here, whereas toNextVersion
					// uses getSubstring with 3 for the same fields.
					v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v31Item.getOriginalSequenceNumber(),2));
					v30Item.setAllowanceSequenceNumber(v31Item.getAllowanceSequenceNumber());
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v31Item.getOriginalDescription(),256));
					// Quantity, unit price and amount drop from the 20 and 7 used in toNextVersion
					// to 17 and 4 for v30.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(),17,4));
					v30Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(),6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(),17,4));
					v30Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(),17,4));
					v30Item.setTax(InvoiceUtil.getSubLong(v31Item.getTax(),12));
					// This sets the allowance sequence number a second time. The value the v30
					// item keeps is the one from getSubstringFront, not the direct copy made
					// above.
					v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v31Item.getAllowanceSequenceNumber(),2));
					// The tax type is mapped through its value into the v30 TaxTypeEnum. A null
					// v31 tax type leaves the v30 one unset.
					if(v31Item.getTaxType()!=null){
						v30Item.setTaxType(
							TaxTypeEnum.getTaxTypeEnum(v31Item.getTaxType().getValue()));
					}
					
					v30ItemList.add(v30Item);
				}
				// Details are attached only when the item list is non-null. An empty list still
				// yields a v30 details object holding an empty list.
				DetailsType v30Details = new DetailsType();
				v30Details.setProductItemList(v30ItemList);
				v30.setDetails(v30Details);
			}
		}
		//amount
		AmountType v31Amount = v31.getAmount();
		if(v31Amount!=null){
			com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType v30Amount = 
				new com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType();
			
			// Only the tax amount and the total amount are set on the v30 amount block.
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));		
			
			v30.setAmount(v30Amount);
		}
		// The v30 bean replaces the v31 one on msg, so the caller's TransformObject now carries
		// the v30 message, and the v31 medium is no longer reachable through it.
		msg.setMed(v30);

		return msg;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toNextVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		B0101 v31 = (B0101)msg.getMed();

		//Main
		MainType v31Main = v31.getMain();
		// The same main fields are rewritten as in toPreVersion, but in place and with the v31
		// limits. Allowance date, allowance type and attachment are left as they are.
		if(v31Main!=null){
			v31Main.setAllowanceNumber(InvoiceUtil.getSubstring(v31Main.getAllowanceNumber(),16));
			
			RoleDescriptionType v31Seller = v31Main.getSeller();
			if(v31Seller!=null){
				v31Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(),10));
				v31Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(),60));
				v31Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(),100));
				v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(),30));
				v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(),26));
				v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(),26));
				v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(),80));
				v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(),20));
				v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(),40));
				
			}
			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer!=null){
				v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(),10));
				v31Buyer.setName(InvoiceUtil.getSubstring(v31Buyer.getName(),60));
				v31Buyer.setAddress(InvoiceUtil.getSubstring(v31Buyer.getAddress(),100));
				v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v31Buyer.getPersonInCharge(),30));
				v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v31Buyer.getTelephoneNumber(),26));
				v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v31Buyer.getFacsimileNumber(),26));
				v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v31Buyer.getEmailAddress(),80));
				v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v31Buyer.getCustomerNumber(),20));
				v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v31Buyer.getRoleRemark(),40));
				
			}
		}
		//details
		if(v31.getDetails()!=null){
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			if(v31ItemList!=null){
				// Original invoice date and tax type are not changed. Both sequence numbers use
				// getSubstring with 3, decimal fields use 20 and 7, and tax uses getSubLong with
				// 12.
				for(ProductItem v31Item: v31ItemList){
					v31Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalInvoiceNumber(),10));
					v31Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalSequenceNumber(),3));
					v31Item.setOriginalDescription(InvoiceUtil.getSubstring(v31Item.getOriginalDescription(),256));
					v31Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(),20,7));
					v31Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(),6));
					v31Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(),20,7));
					v31Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(),20,7));
					v31Item.setTax(InvoiceUtil.getSubLong(v31Item.getTax(),12));
					v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v31Item.getAllowanceSequenceNumber(),3));
				}
			}
		}
		//amount
		AmountType v31Amount = v31.getAmount();
		if(v31Amount!=null){
			// Tax and total amounts go through getSubLong with 12, the same limit toPreVersion
			// applies.
			v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
			v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(), 12));		
		}
		return msg;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#transAable(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public boolean transAable(TransformObject msg) {
		if(msg==null){
			return false;
		}else if(msg.getMed()!=null && msg.getMed() instanceof B0101){
			return true;
		}else{
			return false;
		}
	}
}
