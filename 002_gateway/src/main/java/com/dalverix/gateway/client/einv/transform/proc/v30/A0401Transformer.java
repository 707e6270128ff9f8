/*
 * Normalizes a v30 A0401 payload in place by passing its fields through InvoiceUtil helpers, each
 * with its own limits. It walks the main section with its seller and buyer, then the product item
 * list, then the amount section. Each section is handled only when present, so a null main still
 * lets details and amount be processed. Only toNextVersion does work; toPreVersion returns null
 * for any message. The same TransformObject is returned without setMed, since the payload is
 * changed rather than replaced.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0401;
import com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A0401Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		A0401 med = (A0401)msg.getMed();
		MainType main = med.getMain();
//		是否有超過 10 字
		if (null != main) {
			main.setInvoiceNumber(InvoiceUtil.getSubstring(main.getInvoiceNumber(), 10));
//			賣方
			RoleDescriptionType seller = main.getSeller();
			// Seller and buyer are both RoleDescriptionType and receive identical limits field by
			// field. Either may be null, and is then left as is.
			if (null != seller) {
				seller.setIdentifier(InvoiceUtil.getSubstring(seller.getIdentifier(), 10));
				seller.setName(InvoiceUtil.getSubstring(seller.getName(), 60));
				seller.setAddress(InvoiceUtil.getSubstring(seller.getAddress(), 100));
				seller.setPersonInCharge(InvoiceUtil.getSubstring(seller.getPersonInCharge(), 12));
				seller.setTelephoneNumber(InvoiceUtil.getSubstring(seller.getTelephoneNumber(), 15));
				seller.setFacsimileNumber(InvoiceUtil.getSubstring(seller.getFacsimileNumber(), 15));
				seller.setEmailAddress(InvoiceUtil.getSubstring(seller.getEmailAddress(), 40));
				seller.setCustomerNumber(InvoiceUtil.getSubstring(seller.getCustomerNumber(), 20));
				seller.setRoleRemark(InvoiceUtil.getSubstring(seller.getRoleRemark(), 40));
			}
//			買方
			RoleDescriptionType buyer = main.getBuyer();
			if (null != buyer) {
				buyer.setIdentifier(InvoiceUtil.getSubstring(buyer.getIdentifier(), 10));
				buyer.setName(InvoiceUtil.getSubstring(buyer.getName(), 60));
				buyer.setAddress(InvoiceUtil.getSubstring(buyer.getAddress(), 100));
				buyer.setPersonInCharge(InvoiceUtil.getSubstring(buyer.getPersonInCharge(), 12));
				buyer.setTelephoneNumber(InvoiceUtil.getSubstring(buyer.getTelephoneNumber(), 15));
				buyer.setFacsimileNumber(InvoiceUtil.getSubstring(buyer.getFacsimileNumber(), 15));
				buyer.setEmailAddress(InvoiceUtil.getSubstring(buyer.getEmailAddress(), 40));
				buyer.setCustomerNumber(InvoiceUtil.getSubstring(buyer.getCustomerNumber(), 20));
				buyer.setRoleRemark(InvoiceUtil.getSubstring(buyer.getRoleRemark(), 40));
			}
//			統編檢查碼
			main.setCheckNumber(InvoiceUtil.getSubstring(main.getCheckNumber(), 10));
//			備註
			main.setMainRemark(InvoiceUtil.getSubstring(main.getMainRemark(), 200));
//			稅籍
			main.setTaxCenter(InvoiceUtil.getSubstring(main.getTaxCenter(), 40));
//			許可證號
			main.setPermitWord(InvoiceUtil.getSubstring(main.getPermitWord(), 40));
			main.setPermitNumber(InvoiceUtil.getSubstring(main.getPermitNumber(), 20));
//			單據分類
			main.setCategory(InvoiceUtil.getSubstring(main.getCategory(), 2));
//			相關號碼
			main.setRelateNumber(InvoiceUtil.getSubstring(main.getRelateNumber(), 20));
			if(main.getInvoiceType() != null) {
				main.setInvoiceType(main.getInvoiceType());
			}
//			集團
			String groupMark = main.getGroupMark();
			// GenericValidator.isBlankOrNull treats null, empty and whitespace-only strings as
			// blank. A mark of "  " therefore becomes null, while a non-blank mark such as "Y"
			// goes through getSubstring with a limit of 1.
			if (!GenericValidator.isBlankOrNull(groupMark))
				main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			else
				main.setGroupMark(null);
		}
		// Details and their item list are each null-checked; a null list leaves the items
		// untouched.
		if (null != med.getDetails()) {
			List<ProductItem> items = med.getDetails().getProductItemList();
			if (null != items) {
				// Each entry is dereferenced, so the list must not hold null entries. Quantity,
				// unit price and amount use the three-argument getSubstring with 20 and 7; the
				// other item fields use the two-argument form.
				for (ProductItem item : items) {
					item.setDescription(InvoiceUtil.getSubstring(item.getDescription(), 256));
					item.setQuantity(InvoiceUtil.getSubstring(item.getQuantity(), 20, 7));
					item.setUnit(InvoiceUtil.getSubstring(item.getUnit(), 6));
					item.setUnitPrice(InvoiceUtil.getSubstring(item.getUnitPrice(), 20, 7));
					item.setAmount(InvoiceUtil.getSubstring(item.getAmount(), 20, 7));
					item.setSequenceNumber(InvoiceUtil.getSubstring(item.getSequenceNumber(), 3));
					item.setRemark(InvoiceUtil.getSubstring(item.getRemark(), 40));
					item.setRelateNumber(InvoiceUtil.getSubstring(item.getRelateNumber(), 20));
				}
			}
		}
		// Runs even when main or details were null, since the amount section is checked on its
		// own.
		AmountType amount = med.getAmount();
		if (null != amount) {
			// Sales, tax, total and discount amounts go through getSubLong with 12. Tax rate,
			// original currency amount and exchange rate are strings handled by the three-argument
			// getSubstring.
			amount.setSalesAmount(InvoiceUtil.getSubLong(amount.getSalesAmount(), 12));
			amount.setTaxRate(InvoiceUtil.getSubstring(amount.getTaxRate(), 6, 4));
			amount.setTaxAmount(InvoiceUtil.getSubLong(amount.getTaxAmount(), 12));
			amount.setTotalAmount(InvoiceUtil.getSubLong(amount.getTotalAmount(), 12));
			amount.setDiscountAmount(InvoiceUtil.getSubLong(amount.getDiscountAmount(), 12));
			amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(amount.getOriginalCurrencyAmount(), 20, 7));
			amount.setExchangeRate(InvoiceUtil.getSubstring(amount.getExchangeRate(), 20, 7));
		}
		return msg;
	}

	/**
	 * Returns false for a null message, a null payload, or a payload that is not the v30 A0401.
	 * toNextVersion then returns null instead of failing on the cast.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() == null || !(msg.getMed() instanceof A0401))
			return false;
		return true;
	}

}
