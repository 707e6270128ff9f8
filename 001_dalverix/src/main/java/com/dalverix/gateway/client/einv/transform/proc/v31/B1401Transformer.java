/*
 * Handles the v3.1 B1401 allowance upload message in a TransformObject, and converts in one
 * direction only. toPreVersion returns null for every input. toNextVersion is guarded by
 * transAable, which requires a non-null msg whose med is a B1401. It updates the v3.1 object in
 * place one section at a time and returns the same msg. Every field is written back from its own
 * getter except two: the item tax type, which is looked up again by value, and the item allowance
 * sequence number, which goes through InvoiceUtil.getSubstring with 3.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.B1401;
import com.dalverix.gateway.einv.msg.v31.B1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.List;

/**
 * 進項銷貨退回或折讓證明單上傳 V3.0 - V3.1
 */
public class B1401Transformer extends V31TransformerBase {

	public static final String ATTACHMENT = "Attachment";

	/**
	 * No v3.0 form is produced for B1401, so callers get null even for a message that transAable
	 * accepts.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	/**
	 * Returns null when transAable rejects msg. Otherwise it returns the same msg with med set
	 * back to the same B1401 object. Null sections (main, seller, buyer, details, item list,
	 * amount) are skipped rather than created.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) 
			return null;
		
		//取得訊息內容
		B1401 v31 = (B1401)msg.getMed();
		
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

		DetailsType v31Details = v31.getDetails();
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
					// value. A null tax type is left as it is.
					if(v31Item.getTaxType() != null)
						v31Item.setTaxType(TaxTypeEnum.getTaxTypeEnum(v31Item.getTaxType().getValue()));
					// B1101Transformer's forward pass copies this field unchanged, but here the
					// allowance sequence number goes through getSubstring with a length of 3.
					v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v31Item.getAllowanceSequenceNumber(), 3));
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
	 * True only when msg is non-null and its med is a B1401. toNextVersion uses this as its guard.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() != null && msg.getMed() instanceof B1401)
			return true;
		return false;
	}

}
