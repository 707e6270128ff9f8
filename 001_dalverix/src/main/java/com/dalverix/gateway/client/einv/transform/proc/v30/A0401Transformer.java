/*
 * Builds a v31 A0401 from a v30 A0401 held in a TransformObject, section by section: main with its
 * seller and buyer, the product details, and the amounts. Each section is built only when the v30
 * section is non-null. Plain values are copied as they are. Enum fields are rebuilt through the
 * v31 enum lookups from the v30 enum's value, and the group mark is cut to its first character.
 * The result replaces the holder's payload, and the same holder is returned. No conversion toward
 * the earlier version is offered, because toPreVersion returns null for every input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0401;
import com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A0401Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		// Returns null whatever the input, so callers get no earlier-version message for A0401.
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null holder or a payload other than a v30 A0401 ends the conversion with null before
		// anything is built.
		if (!transAable(msg)) {
			return null;
		}
		A0401 A0401_v30 = (A0401) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0401 A0401_v31 = new com.dalverix.gateway.einv.msg.v31.A0401();
		// transform main
		
		MainType MainType_v30 = A0401_v30.getMain();
		// The v31 main is created up front but is attached to the result only inside the block
		// below. A v30 message without main therefore gives a v31 message with no main set.
		com.dalverix.gateway.einv.msg.v31.A0401Body.MainType MainType_v31 = new com.dalverix.gateway.einv.msg.v31.A0401Body.MainType();
		if (MainType_v30 != null) {
			MainType_v31.setInvoiceNumber(MainType_v30.getInvoiceNumber());
			MainType_v31.setInvoiceDate(MainType_v30.getInvoiceDate());
			MainType_v31.setInvoiceTime(MainType_v30.getInvoiceTime());

			// Seller and buyer are copied field by field into new v31 role objects. A null party
			// is left unset on the v31 main rather than replaced by an empty object.
			RoleDescriptionType RoleDescriptionType_seller_v30 = MainType_v30.getSeller();
			if (RoleDescriptionType_seller_v30 != null) {
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType RoleDescriptionType_seller_v31 = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				RoleDescriptionType_seller_v31.setIdentifier(RoleDescriptionType_seller_v30.getIdentifier());
				RoleDescriptionType_seller_v31.setName(RoleDescriptionType_seller_v30.getName());
				RoleDescriptionType_seller_v31.setAddress(RoleDescriptionType_seller_v30.getAddress());
				RoleDescriptionType_seller_v31.setPersonInCharge(RoleDescriptionType_seller_v30.getPersonInCharge());
				RoleDescriptionType_seller_v31.setTelephoneNumber(RoleDescriptionType_seller_v30.getTelephoneNumber());
				RoleDescriptionType_seller_v31.setFacsimileNumber(RoleDescriptionType_seller_v30.getFacsimileNumber());
				RoleDescriptionType_seller_v31.setEmailAddress(RoleDescriptionType_seller_v30.getEmailAddress());
				RoleDescriptionType_seller_v31.setCustomerNumber(RoleDescriptionType_seller_v30.getCustomerNumber());
				RoleDescriptionType_seller_v31.setRoleRemark(RoleDescriptionType_seller_v30.getRoleRemark());

				MainType_v31.setSeller(RoleDescriptionType_seller_v31);

			}
			RoleDescriptionType RoleDescriptionType_buyer_v30 = MainType_v30.getBuyer();
			if (RoleDescriptionType_buyer_v30 != null) {
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType RoleDescriptionType_buyer_v31 = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				RoleDescriptionType_buyer_v31.setIdentifier(RoleDescriptionType_buyer_v30.getIdentifier());
				RoleDescriptionType_buyer_v31.setName(RoleDescriptionType_buyer_v30.getName());
				RoleDescriptionType_buyer_v31.setAddress(RoleDescriptionType_buyer_v30.getAddress());
				RoleDescriptionType_buyer_v31.setPersonInCharge(RoleDescriptionType_buyer_v30.getPersonInCharge());
				RoleDescriptionType_buyer_v31.setTelephoneNumber(RoleDescriptionType_buyer_v30.getTelephoneNumber());
				RoleDescriptionType_buyer_v31.setFacsimileNumber(RoleDescriptionType_buyer_v30.getFacsimileNumber());
				RoleDescriptionType_buyer_v31.setEmailAddress(RoleDescriptionType_buyer_v30.getEmailAddress());
				RoleDescriptionType_buyer_v31.setCustomerNumber(RoleDescriptionType_buyer_v30.getCustomerNumber());
				RoleDescriptionType_buyer_v31.setRoleRemark(RoleDescriptionType_buyer_v30.getRoleRemark());

				MainType_v31.setBuyer(RoleDescriptionType_buyer_v31);
			}
			
			MainType_v31.setCheckNumber(MainType_v30.getCheckNumber());
			// Each enum is looked up by its value only when the v30 enum is non-null. A null v30
			// enum leaves the v31 field unset, because the lookup is never called with a null
			// value.
			if (MainType_v30.getBuyerRemark() != null) {
				MainType_v31.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(MainType_v30.getBuyerRemark().getValue()));
			}
			MainType_v31.setMainRemark(MainType_v30.getMainRemark());
			if (MainType_v30.getCustomsClearanceMark() != null) {
				MainType_v31.setCustomsClearanceMark(CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(MainType_v30.getCustomsClearanceMark().getValue()));
			}
			MainType_v31.setTaxCenter(MainType_v30.getTaxCenter());
			MainType_v31.setPermitWord(MainType_v30.getPermitWord());
			MainType_v31.setPermitNumber(MainType_v30.getPermitNumber());
			MainType_v31.setPermitDate(MainType_v30.getPermitDate());
			
			MainType_v31.setCategory(MainType_v30.getCategory());
			MainType_v31.setRelateNumber(MainType_v30.getRelateNumber());
			
			// Invoice type follows the same null-guarded value lookup as the buyer remark and
			// customs mark.
			if (MainType_v30.getInvoiceType() != null) {
				MainType_v31.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum(MainType_v30.getInvoiceType().getValue()));
			}
			
			// groupmark 空值時以null來轉換，否則取第1碼
			String groupmark = MainType_v30.getGroupMark();
			// The group mark keeps only its first character: "AB" becomes "A". A null or
			// whitespace-only mark is sent as null rather than as an empty or blank string.
			if ( !GenericValidator.isBlankOrNull(groupmark)) {
				MainType_v31.setGroupMark( InvoiceUtil.getSubstring(groupmark, 1) );
			}
			else {
				MainType_v31.setGroupMark( null );
			}
			
			if (MainType_v30.getDonateMark() != null) {
				MainType_v31.setDonateMark(DonateMarkEnum.getDonateMarkEnum(MainType_v30.getDonateMark().getValue()));
			}

			A0401_v31.setMain(MainType_v31);
			
		}
		
		// transform main/Details
		if (A0401_v30.getDetails() != null) {
			// A non-null v30 details section always yields a v31 details object. If its product
			// list is null, that object is attached with no list set.
			DetailsType DetailsType_v31 = new DetailsType();

			List<ProductItem> ProductItemList_v30 = A0401_v30.getDetails().getProductItemList();
			if (ProductItemList_v30 != null) {
				List<com.dalverix.gateway.einv.msg.v31.A0401Body.ProductItem> ProductItemList_v31 = new ArrayList<com.dalverix.gateway.einv.msg.v31.A0401Body.ProductItem>();
				// Items are converted one by one into a new list, so the v31 list keeps the v30
				// order and count, and each sequence number is copied as it stands.
				for (ProductItem ProductItem_v30 : ProductItemList_v30) {
					com.dalverix.gateway.einv.msg.v31.A0401Body.ProductItem ProductItem_v31 = new com.dalverix.gateway.einv.msg.v31.A0401Body.ProductItem();
					ProductItem_v31.setDescription(ProductItem_v30.getDescription());
					ProductItem_v31.setQuantity(ProductItem_v30.getQuantity());
					ProductItem_v31.setUnit(ProductItem_v30.getUnit());
					ProductItem_v31.setUnitPrice(ProductItem_v30.getUnitPrice());
					ProductItem_v31.setAmount(ProductItem_v30.getAmount());
					ProductItem_v31.setSequenceNumber(ProductItem_v30.getSequenceNumber());
					ProductItem_v31.setRemark(ProductItem_v30.getRemark());
					ProductItem_v31.setRelateNumber(ProductItem_v30.getRelateNumber());

					ProductItemList_v31.add(ProductItem_v31);
				}
				DetailsType_v31.setProductItemList(ProductItemList_v31);

			}
			A0401_v31.setDetails(DetailsType_v31);

		}

		// transform main/Amount
		AmountType AmountType_v30 = A0401_v30.getAmount();
		// Amounts, rates and the discount are copied unchanged. Only the tax type and currency go
		// through enum lookups, and each lookup is skipped when its v30 value is null.
		if (AmountType_v30 != null) {
			com.dalverix.gateway.einv.msg.v31.A0401Body.AmountType AmountType_v31 = new com.dalverix.gateway.einv.msg.v31.A0401Body.AmountType();
			AmountType_v31.setSalesAmount(AmountType_v30.getSalesAmount());
			AmountType_v31.setTaxRate(AmountType_v30.getTaxRate());
			
			if (AmountType_v30.getTaxType() != null) {
				AmountType_v31.setTaxType(TaxTypeEnum.getTaxTypeEnum(AmountType_v30.getTaxType().getValue()));
			}
			
			AmountType_v31.setTaxAmount(AmountType_v30.getTaxAmount());
			AmountType_v31.setTotalAmount(AmountType_v30.getTotalAmount());
			AmountType_v31.setDiscountAmount(AmountType_v30.getDiscountAmount());
			AmountType_v31.setOriginalCurrencyAmount(AmountType_v30.getOriginalCurrencyAmount());
			AmountType_v31.setExchangeRate(AmountType_v30.getExchangeRate());
			if (AmountType_v30.getCurrency() != null) {
				AmountType_v31.setCurrency(CurrencyCodeEnum.getCurrencyCodeEnum(AmountType_v30.getCurrency().getValue()));
			}
			A0401_v31.setAmount(AmountType_v31);

		}
		// The v31 message replaces the v30 payload in the same holder, which is then returned.
		msg.setMed(A0401_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null payload or any type other than v30 A0401 gives false.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0401)) {
			return false;
		}
		return true;
	}

}
