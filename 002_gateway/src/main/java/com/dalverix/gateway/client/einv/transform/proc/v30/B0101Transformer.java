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

import java.util.ArrayList;
import java.util.List;

public class B0101Transformer extends V30TransformerBase {
	
	/**
	 * Key under which toPreVersion stores the v30 attachment value in the message's source
	 * DataObject.
	 */
	public final static String ATTACHMENT = "Attachment";
	

	
	public B0101Transformer(){
		super();
        
	}
	
	public TransformObject toPreVersion(TransformObject msg){
		
		if(!transAable(msg)){
			return null;
		}
		
		// The v30 object is only read on this path. Its values are copied into new v28 objects, so
		// it is left unchanged.
		B0101 v30 = (B0101)msg.getMed();
		
		//建立v28物件
		com.dalverix.gateway.einv.msg.v28.B0101 v28 = new com.dalverix.gateway.einv.msg.v28.B0101();
		
		
		MainType v30Main = v30.getMain();
		
		if(v30Main!=null){
			com.dalverix.gateway.einv.msg.v28.B0101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B0101Body.MainType();
			
			// The allowance number keeps the same 16 limit in both directions. Dates are converted
			// with V28MsgUtil.toV28Date rather than copied.
			v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			v28Main.setAllowanceDate(V28MsgUtil.toV28Date(v30Main.getAllowanceDate()));
			
			//seller
			RoleDescriptionType v30Seller = v30Main.getSeller();
			
			// Seller and buyer are rebuilt as v28 RoleDescriptionType objects with the same limits
			// that toNextVersion applies. A null party leaves the v28 main without that party.
			if(v30Seller!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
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
			
			//buyer
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			
			if(v30Buyer!=null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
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
			
			
			// Allowance type is passed through getSubstring with a limit of 1 for v28.
			v28Main.setAllowanceType(InvoiceUtil.getSubstring(v30Main.getAllowanceType(), 1));
			//存放攤核證明單號
			DataObject obj = msg.getSrc();
			// No attachment is set on the v28 main. The value is written into the source
			// DataObject, which is set back on msg, so it stays reachable once med is replaced by
			// the v28 object.
			obj.setValue(B0101Transformer.ATTACHMENT, v30Main.getAttachment());
			msg.setSrc(obj);
			
			v28.setMain(v28Main);
		}
		
		
		if(v30.getDetails()!=null){
			
			List<ProductItem> v30ItemList =  v30.getDetails().getProductItemList();
			
			// A null item list leaves the v28 details unset. An empty list still produces an empty
			// v28 DetailsType.
			if(v30ItemList!=null){
				List<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem>();
				
				for(ProductItem v30Item:v30ItemList){
					com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B0101Body.ProductItem();
					
					// The v30 original invoice date and number feed the v28 invoice date and
					// invoice number fields.
					v28Item.setInvoiceDate(V28MsgUtil.toV28Date(v30Item.getOriginalInvoiceDate()));
					v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					v28Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getOriginalSequenceNumber(), 2));//新版3BYTE，要取2BYTE
					// Item receives the allowance sequence number with no limit applied. The v28
					// allowance sequence number below goes through getSubstringFront with 2, as
					// the original sequence number does above.
					v28Item.setItem(v30Item.getAllowanceSequenceNumber());
					v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					// Numeric strings use 17 and 4 here, against the 20 and 7 that toNextVersion
					// applies to the same v30 fields.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
					// Tax stays a long and goes through getSubLong with 12 in both directions.
					v28Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(),12));
					v28Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getAllowanceSequenceNumber(),2));
					// Tax type is optional. When present, its getValue() result is stored;
					// otherwise the v28 field is left unset.
					if(v30Item.getTaxType()!=null){
						v28Item.setTaxType(v30Item.getTaxType().getValue());
					}
					v28ItemList.add(v28Item);
				
				}
				// The v28 list is wrapped in a new v28 DetailsType only after every item has been
				// converted.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		
		AmountType v30Amount = v30.getAmount();
		
		if(v30Amount!=null){
			
			com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B0101Body.AmountType();
			// Only the tax and total amounts are copied into the v28 amount block.
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(),12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(),12));
			
			v28.setAmount(v28Amount);
		}
		
		
		//set v28 to med
		msg.setMed(v28);
		
		return msg;
	}
	
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		//將訊息的各欄位transform為標準欄位長度
		if(!transAable(msg)){
			return null;
		}
		
		// Unlike toPreVersion, this path writes the limited values back into the v30 object.
		// Allowance date, allowance type, attachment, original invoice date and item tax type are
		// left as sent.
		B0101 v30 = (B0101)msg.getMed();
		
		MainType v30Main = v30.getMain();
		
		if(v30Main!=null){
			
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
			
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
			
		}
		
		
		if(v30.getDetails()!=null){
			
			List<ProductItem> v30ItemList =  v30.getDetails().getProductItemList();
			
			if(v30ItemList!=null){
				for(ProductItem v30Item:v30ItemList){
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
					// Sequence numbers keep a limit of 3 here, where the v28 conversion uses
					// getSubstringFront with 2.
					v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(), 3));
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
					v30Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
					v30Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
					v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(), 3));
				}
			}
		}
		
		AmountType v30Amount = v30.getAmount();
		
		if(v30Amount != null){
			
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			
		}
		
		
		return msg;
	}
	
	/**
	 * 檢核見狀訊息是否可視此物件進行轉換
	 */
	public boolean transAable(TransformObject msg){
		
		// True only for a non-null msg whose med is a v30 B0101. A v28 B0101 in med fails the
		// instanceof test and yields false.
		if(msg==null){
			return false;
		}else{
			if(msg.getMed()!=null){
				if(msg.getMed() instanceof B0101){
					return true;
				}
			}
		}
		
		return false;
	}
}
