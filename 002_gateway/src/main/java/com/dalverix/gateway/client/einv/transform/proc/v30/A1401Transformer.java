/*
 * Normalizes an A1401 message in place. toNextVersion casts the med object of a TransformObject to
 * A1401. It then passes each string field of the main block, its seller and buyer, every product
 * item and the amount block through InvoiceUtil limits, and writes each result back with its
 * setter. transAable gates the work: for a null message, or a med of any other type, toNextVersion
 * returns null before any field is touched. Otherwise the same TransformObject comes back, now
 * holding the adjusted values.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A1401;
import com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A1401Transformer extends V30TransformerBase {
	
	public A1401Transformer(){
		super();
        
	}
	
	public TransformObject toPreVersion(TransformObject msg){
		
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		//將訊息的各欄位transform為標準欄位長度
		if(!transAable(msg)){
			return null;
		}
		
		// A null msg or a med of another type was already turned away by transAable, so this cast
		// cannot throw ClassCastException on those inputs.
		A1401 v30 = (A1401)msg.getMed();
		
		MainType v30Main = v30.getMain();
		
		// Every block is optional. A missing main, seller, buyer, details, item list or amount
		// block is skipped rather than created, so the message keeps its original shape.
		if(v30Main!=null){
			v30Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			
			
			RoleDescriptionType v30Seller = v30Main.getSeller();
			
			if(v30Seller!=null){
				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(), 10));
				v30Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(), 60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(), 15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(), 40));
			}
			
			
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			
			if(v30Buyer!=null){
				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(), 10));
				v30Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(), 60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(), 100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(), 12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(), 15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(), 15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(), 40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(), 20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(), 40));
			}
			
			v30Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(), 10));
			v30Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(), 200));
			v30Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(), 40));
			v30Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(), 40));
			v30Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(), 20));
			v30Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(), 2));
			v30Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(), 20));
			if(v30Main.getInvoiceType()!=null){
				v30Main.setInvoiceType(v30Main.getInvoiceType());
			}
			
			
			// isBlankOrNull treats null and whitespace-only text alike, so either becomes null
			// instead of an empty string. A non-blank group mark goes through getSubstring with a
			// limit of 1.
			String groupMark = v30Main.getGroupMark();
			if(!GenericValidator.isBlankOrNull(groupMark)){
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			}else{
				v30Main.setGroupMark(null);
			}
			
		}
		
		
		if(v30.getDetails()!=null){
			
			List<ProductItem> v30ItemList =  v30.getDetails().getProductItemList();
			
			if(v30ItemList!=null){
				// Items are changed inside the list they came from, so no new list has to be set
				// back on the details object.
				for(ProductItem v30Item:v30ItemList){
					v30Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
					// Numeric strings such as quantity, unit price and amount use the
					// three-argument form with 20 and 7. Plain text fields such as unit and remark
					// take a single limit.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v30Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 20, 7));
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v30Item.getSequenceNumber(), 3));
					v30Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));
				}
			}
		}
		
		AmountType v30Amount = v30.getAmount();
		
		if(v30Amount != null){
			
			// Sales, tax, total and discount amounts are longs and go through getSubLong with 12.
			// The tax rate is a string and uses getSubstring with 6 and 4.
			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			
			
			// The original-currency amount and the exchange rate take the same 20 and 7 limits as
			// the item numbers above.
			v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 20, 7));
			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 20, 7));
			
		}
		
		
		return msg;
	}
	
	/**
	 * 檢核見狀訊息是否可視此物件進行轉換
	 */
	public boolean transAable(TransformObject msg){
		
		// Returns true only for a non-null msg whose med is non-null and an A1401. Every other
		// case falls through to false.
		if(msg==null){
			return false;
		}else{
			if(msg.getMed()!=null){
				if(msg.getMed() instanceof A1401){
					return true;
				}
			}
		}
		
		return false;
	}
}
