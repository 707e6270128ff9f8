/*
 * Converts a v3.1 B1101 allowance message held in a TransformObject to the v3.0 form, and also
 * runs a v3.1 pass in the other direction. Both conversions first call transAable, which accepts
 * only a non-null TransformObject whose med is a B1101, and return null otherwise. toPreVersion
 * builds a new v3.0 B1101 one section at a time (main, details, amount), passing most values
 * through InvoiceUtil with a length for each field. It moves the v3.1 attachment into the source
 * DataObject and puts the result into msg's med. toNextVersion works in place on the v3.1 object
 * and returns the same msg.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;
import com.dalverix.gateway.einv.msg.v31.B1101;
import com.dalverix.gateway.einv.msg.v31.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B1101Body.MainType;
import com.dalverix.gateway.einv.msg.v31.B1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 進項銷貨退回或折讓證明單 V3.0 - V3.1
 */
public class B1101Transformer extends V31TransformerBase {

	/**
	 * Key under which toPreVersion stores the v3.1 main attachment in the message's source
	 * DataObject.
	 */
	public static final String ATTACHMENT = "Attachment";

	/**
	 * Returns the same TransformObject with med replaced by a newly built v3.0 B1101, or null when
	 * transAable rejects it. Each section of the result is set only when the matching v3.1 section
	 * is non-null, so a v3.1 message with no amount section yields a v3.0 message with no amount
	 * section.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) 
			return null;
		
		//取得訊息內容
		B1101 v31 = (B1101)msg.getMed();
		
		//組成電子發票標準格式 - 3.0
		com.dalverix.gateway.einv.msg.v30.B1101 v30 = new com.dalverix.gateway.einv.msg.v30.B1101();
		
		MainType v31Main = v31.getMain();
		// Without a main section, neither the v3.0 main nor the attachment entry in the source
		// DataObject is written.
		if(v31Main != null) {
			com.dalverix.gateway.einv.msg.v30.B1101Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.B1101Body.MainType();
			
			//折讓證明單號碼
			v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v31Main.getAllowanceNumber(), 16));//折讓證明單號碼
			//折讓證明單日期
			v30Main.setAllowanceDate(v31Main.getAllowanceDate());
			//賣方
			RoleDescriptionType v31Seller = v31Main.getSeller();
			// Each party field goes through InvoiceUtil.getSubstring with its own length, for
			// example identifier 10, name 60, address 100, telephone and fax 15. The buyer block
			// below uses the same lengths field for field.
			if(v31Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Seller.setIdentifier(InvoiceUtil.getSubstring(v31Seller.getIdentifier(), 10));
				v30Seller.setName(InvoiceUtil.getSubstring(v31Seller.getName(),60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v31Seller.getAddress(),100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v31Seller.getPersonInCharge(),12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v31Seller.getTelephoneNumber(),15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v31Seller.getFacsimileNumber(),15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v31Seller.getEmailAddress(),40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v31Seller.getCustomerNumber(),20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v31Seller.getRoleRemark(),40));
				v30Main.setSeller(v30Seller);
			}

			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v31Buyer.getIdentifier(), 10));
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
			//折讓種類
			v30Main.setAllowanceType(v31Main.getAllowanceType());
			
			//附件
			DataObject obj = msg.getSrc();
			// The attachment is not copied into v30Main. It is written into the source DataObject
			// under ATTACHMENT and set back on msg, so it stays with msg after med is replaced by
			// the v3.0 object.
			obj.setValue(ATTACHMENT, v31Main.getAttachment());
			msg.setSrc(obj);
			
			v30.setMain(v30Main);
		}
		
		//明細
		if(v31.getDetails() != null) {
			//明細資訊
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			//組成電子發票標準格式 - 3.0
			if(v31ItemList != null) {
				// A new list is filled item by item in the v3.1 order. An empty v3.1 list gives an
				// empty v3.0 list, while a null list leaves the v3.0 details unset.
				List<com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem> v30ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem>();
				for(ProductItem v31Item : v31ItemList) {
					// Numeric strings (quantity, unit price, amount and their 2 variants) go
					// through the three-argument getSubstring with 17 and 4. Tax goes through
					// getSubLong with 12, and the sequence numbers go through getSubstringFront
					// with 2. The allowance sequence number is set twice in this block, and the
					// later getSubstringFront call replaces the plain copy made first.
					com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem v30Item = new com.dalverix.gateway.einv.msg.v30.B1101Body.ProductItem();
					//原發票日期
					v30Item.setOriginalInvoiceDate(v31Item.getOriginalInvoiceDate());
					//原發票號碼
					v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v31Item.getOriginalInvoiceNumber(),10));
					//原發票號碼明細號碼
					v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstringFront(v31Item.getOriginalSequenceNumber(),2));
					//折讓證明單明細號碼
					v30Item.setAllowanceSequenceNumber(v31Item.getAllowanceSequenceNumber());
					//原發票品名
					v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v31Item.getOriginalDescription(), 256));
					//數量
					v30Item.setQuantity(InvoiceUtil.getSubstring(v31Item.getQuantity(),17, 4));
					//贈品/費用註記之數量
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v31Item.getQuantity2(),17, 4));
					//單位
					v30Item.setUnit(InvoiceUtil.getSubstring(v31Item.getUnit(),6));
					//贈品/費用註記單位
					v30Item.setUnit2(InvoiceUtil.getSubstring(v31Item.getUnit2(),6));
					//單價
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v31Item.getUnitPrice(),17, 4));
					//贈品/費用註記之單價
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v31Item.getUnitPrice2(), 17, 4));
					//金額
					v30Item.setAmount(InvoiceUtil.getSubstring(v31Item.getAmount(),17, 4));
					//贈品/費用註記金額
					v30Item.setAmount2(InvoiceUtil.getSubstring(v31Item.getAmount2(),17, 4));
					//稅額
					v30Item.setTax(InvoiceUtil.getSubLong(v31Item.getTax(),12));
					//折讓證明單明細號碼
					v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstringFront(v31Item.getAllowanceSequenceNumber(),2));
					//稅別
					if(v31Item.getTaxType() != null) {
						// The v3.0 tax type is looked up from the v3.1 enum's value through the
						// v3.0 TaxTypeEnum. A null v3.1 tax type leaves the v3.0 tax type unset.
						TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v31Item.getTaxType().getValue());
						v30Item.setTaxType(taxType);
					}
					
					//放入
					v30ItemList.add(v30Item);
				}
				//明細資訊
				DetailsType v30Details = new DetailsType();
				v30Details.setProductItemList(v30ItemList);
				v30.setDetails(v30Details);
			}
		}
		
		//總計
		AmountType v31Amount = v31.getAmount();
		// Tax amount and total amount both go through getSubLong with 12.
		if(v31Amount != null) {
			//組成電子發票標準格式 - 3.0
			com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.B1101Body.AmountType();
			//營業稅額
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v31Amount.getTaxAmount(), 12));
			//總計
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v31Amount.getTotalAmount(),12));
			v30.setAmount(v30Amount);
		}
		
		// From here on msg's med holds the v3.0 object, and the v3.1 attachment can be reached
		// through the source DataObject.
		msg.setMed(v30);
		return msg;
	}

	/**
	 * Works in place: each field of the B1101 in med is set again from its own getter through the
	 * object's setters, and the same object and msg are returned. Null sections, null parties and
	 * a null item list are skipped rather than created.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) 
			return null;
		
		//取得訊息內容
		B1101 v31 = (B1101)msg.getMed();
		
		MainType v31Main = v31.getMain();
		if(v31Main != null) {
			v31Main.setAllowanceNumber(v31Main.getAllowanceNumber());
			v31Main.setAllowanceDate(v31Main.getAllowanceDate());
			v31Main.setAllowanceType(v31Main.getAllowanceType());

			RoleDescriptionType v31Seller = v31Main.getSeller();
			if(v31Seller != null) {
				v31Seller.setIdentifier(v31Seller.getIdentifier());
				v31Seller.setName(v31Seller.getName());
				v31Seller.setAddress(v31Seller.getAddress());
				v31Seller.setPersonInCharge(v31Seller.getPersonInCharge());
				v31Seller.setTelephoneNumber(v31Seller.getTelephoneNumber());
				v31Seller.setFacsimileNumber(v31Seller.getFacsimileNumber());
				v31Seller.setEmailAddress(v31Seller.getEmailAddress());
				v31Seller.setCustomerNumber(v31Seller.getCustomerNumber());
				v31Seller.setRoleRemark(v31Seller.getRoleRemark());
				v31Main.setSeller(v31Seller);
			}

			RoleDescriptionType v31Buyer = v31Main.getBuyer();
			if(v31Buyer != null) {
				v31Buyer.setIdentifier(v31Buyer.getIdentifier());
				v31Buyer.setName(v31Buyer.getName());
				v31Buyer.setAddress(v31Buyer.getAddress());
				v31Buyer.setPersonInCharge(v31Buyer.getPersonInCharge());
				v31Buyer.setTelephoneNumber(v31Buyer.getTelephoneNumber());
				v31Buyer.setFacsimileNumber(v31Buyer.getFacsimileNumber());
				v31Buyer.setEmailAddress(v31Buyer.getEmailAddress());
				v31Buyer.setCustomerNumber(v31Buyer.getCustomerNumber());
				v31Buyer.setRoleRemark(v31Buyer.getRoleRemark());
				v31Main.setBuyer(v31Buyer);
			}
			
			v31.setMain(v31Main);
		}

		//明細
		com.dalverix.gateway.einv.msg.v31.B1101Body.DetailsType v31Details = v31.getDetails();
		if(v31.getDetails() != null) {
			//明細資訊
			List<ProductItem> v31ItemList = v31.getDetails().getProductItemList();
			if(v31ItemList != null) {
				for(ProductItem v31Item : v31ItemList) {
					v31Item.setOriginalInvoiceNumber(v31Item.getOriginalInvoiceNumber());
					v31Item.setOriginalInvoiceDate(v31Item.getOriginalInvoiceDate());
					v31Item.setOriginalSequenceNumber(v31Item.getOriginalSequenceNumber());
					v31Item.setOriginalDescription(v31Item.getOriginalDescription());
					v31Item.setQuantity(v31Item.getQuantity());
					v31Item.setQuantity2(v31Item.getQuantity2());
					v31Item.setUnit(v31Item.getUnit());
					v31Item.setUnit2(v31Item.getUnit2());
					v31Item.setUnitPrice(v31Item.getUnitPrice());
					v31Item.setUnitPrice2(v31Item.getUnitPrice2());
					v31Item.setAmount(v31Item.getAmount());
					v31Item.setAmount2(v31Item.getAmount2());
					v31Item.setTax(v31Item.getTax());
					// The tax type is looked up again through the v3.1 TaxTypeEnum from its own
					// value, and only when it is non-null.
					if(v31Item.getTaxType() != null)
						v31Item.setTaxType(com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum.getTaxTypeEnum(v31Item.getTaxType().getValue()));
					v31Item.setAllowanceSequenceNumber(v31Item.getAllowanceSequenceNumber());
				}
				
				v31Details.setProductItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}
		
		//總計
		AmountType v31Amount = v31.getAmount();
		if(v31Amount != null) {
			//營業稅額
			v31Amount.setTaxAmount(v31Amount.getTaxAmount());
			//總計
			v31Amount.setTotalAmount((v31Amount.getTotalAmount()));
			
			v31.setAmount(v31Amount);
		}
		
		msg.setMed(v31);
		return msg;
	}

	/**
	 * True only when msg is non-null and its med is a B1101. Both conversions use this as their
	 * guard.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() != null && msg.getMed() instanceof B1101)
			return true;
		return false;
	}

}
