/*
 * Converts a v28 C0401 invoice message held in a TransformObject into a v30 C0401 and replaces the
 * held message with it. toNextVersion checks the type with transAable. It then fills the v30 main
 * part, the product details and the amount part independently, each only when its v28 counterpart
 * is present. Unlike the B1301 converter, the v30 object is always created and set on msg, so a
 * v28 message with no parts comes back as an empty v30 C0401. Coded values are mapped through v30
 * enum lookups, and a value that a lookup cannot map leaves the v30 field unset.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.C0401;
import com.dalverix.gateway.einv.msg.v28.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class C0401Transformer extends V28TransformerBase {

	/**
	 * Returns null for messages that transAable rejects; otherwise it returns the same msg
	 * instance, now holding the new v30 object. Text fields pass through InvoiceUtil.getSubstring
	 * with a per-field length argument, and whole amounts pass through getSubLong with 12.
	 */
	public TransformObject toNextVersion(TransformObject msg) {

		if (!this.transAable(msg)) {
			return null;
		}

		C0401 v28 = (C0401) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.C0401 v30 = new com.dalverix.gateway.einv.msg.v30.C0401();
		MainType v28Main = v28.getMain();

		if (v28Main != null) {
			com.dalverix.gateway.einv.msg.v30.C0401Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.C0401Body.MainType();
			v30Main.setInvoiceNumber(InvoiceUtil.getSubstring(v28Main.getInvoiceNumber(), 10));
			// Invoice date and time are copied as they are, with no V28MsgUtil.toJavaDate
			// conversion as in the B1301 converter.
			v30Main.setInvoiceDate(v28Main.getInvoiceDate());
			v30Main.setInvoiceTime(v28Main.getInvoiceTime());

			RoleDescriptionType v28Seller = v28Main.getSeller();
			if (v28Seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				// The identifier is copied with no length argument; the other role fields use the
				// same limits for seller and buyer.
				v30Seller.setIdentifier(v28Seller.getIdentifier());
				v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
				v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
				v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
				v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
				v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
				v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
				v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
				v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
				v30Main.setSeller(v30Seller);
			}

			RoleDescriptionType v28Buyer = v28Main.getBuyer();
			if (v28Buyer != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30Buyer.setIdentifier(v28Buyer.getIdentifier());
				v30Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
				v30Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
				v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
				v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
				v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
				v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 40));
				v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
				v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v28Buyer.getRoleRemark(), 40));
				v30Main.setBuyer(v30Buyer);
			}

			v30Main.setCheckNumber(InvoiceUtil.getSubstring(v28Main.getCheckNumber(), 10));

			// Blank buyer remarks are skipped, and a non-blank value that getBuyerRemarkEnum maps
			// to null is dropped without an error.
			if (!GenericValidator.isBlankOrNull(v28Main.getBuyerRemark())) {
				BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(v28Main.getBuyerRemark());
				if (buyerRemark != null) {
					v30Main.setBuyerRemark(buyerRemark);
				}
			}

			v30Main.setMainRemark(InvoiceUtil.getSubstring(v28Main.getMainRemark(), 200));

			// The v28 mark is an object whose getValue result is looked up in the v30 enum;
			// invoice type, donate mark and tax type below follow the same pattern.
			if (v28Main.getCustomsClearanceMark() != null) {
				CustomsClearanceMarkEnum customsClearanceMark = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v28Main
						.getCustomsClearanceMark().getValue());
				if (customsClearanceMark != null) {
					v30Main.setCustomsClearanceMark(customsClearanceMark);
				}
			}

			// A missing permit date is replaced by the fixed date 9999/01/01, so the v30 permit
			// date is filled even for invoices without a permit. If parsing that literal throws,
			// the exception is swallowed and the date stays unset.
			if (v28Main.getPermitDate() != null) {
				v30Main.setPermitDate(v28Main.getPermitDate());
			} else {
				try {
					v30Main.setPermitDate(GatewayUtil.parserDate("9999/01/01", "yyyy/MM/dd"));
				} catch (ParseException e) {
					// Do nothing
				}
			}

			// Null or whitespace-only permit words become an empty string before getSubstring, so
			// the v30 field gets an empty value rather than null. The permit number below is
			// handled the same way with 20.
			String permitWord = v28Main.getPermitWord();
			if (GenericValidator.isBlankOrNull(permitWord)) {
				permitWord = "";
			}
			v30Main.setPermitWord(InvoiceUtil.getSubstring(permitWord, 40));

			String permitNumber = v28Main.getPermitNumber();
			if (GenericValidator.isBlankOrNull(permitNumber)) {
				permitNumber = "";
			}
			v30Main.setPermitNumber(InvoiceUtil.getSubstring(permitNumber, 20));
			v30Main.setCategory(InvoiceUtil.getSubstring(v28Main.getCategory(), 2));
			v30Main.setRelateNumber(InvoiceUtil.getSubstring(v28Main.getRelateNumber(), 20));
			if (v28Main.getInvoiceType() != null) {

				InvoiceTypeEnum invoiceType = InvoiceTypeEnum.getInvoiceTypeEnum(v28Main.getInvoiceType().getValue());
				if (invoiceType != null) {
					v30Main.setInvoiceType(invoiceType);
				}
			}

			// 空白的 GroupMark 一律設為 null
			String groupMark = v28Main.getGroupMark();
			// GroupMark is treated the opposite way from the permit word: a blank value becomes
			// null rather than an empty string, and a non-blank value goes through getSubstring
			// with 1.
			if (!GenericValidator.isBlankOrNull(groupMark)) {
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			}else {
				v30Main.setGroupMark(null);
			}

			if (v28Main.getDonateMark() != null) {
				DonateMarkEnum donateMark = DonateMarkEnum.getDonateMarkEnum(v28Main.getDonateMark().getValue());
				if (donateMark != null) {
					v30Main.setDonateMark(donateMark);
				}
			}
			v30Main.setCarrierType(InvoiceUtil.getSubstring(v28Main.getCarrierType(), 6));
			v30Main.setCarrierId1(InvoiceUtil.getSubstring(v28Main.getCarrierId1(), 64));
			v30Main.setCarrierId2(InvoiceUtil.getSubstring(v28Main.getCarrierId2(), 64));
			v30Main.setPrintMark(InvoiceUtil.getSubstring(v28Main.getPrintMark(), 1));
			v30Main.setNPOBAN(InvoiceUtil.getSubstring(v28Main.getNPOBAN(), 10));
			v30Main.setRandomNumber(InvoiceUtil.getSubstring(v28Main.getRandomNumber(), 4));
			v30.setMain(v30Main);
		}

		// Details are converted only when the wrapper and its item list both exist; an empty list
		// yields a v30 DetailsType with an empty list. These items carry no tax type, unlike B1301
		// items.
		if (v28.getDetails() != null) {
			List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
			if (v28ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem> v30ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem>();

				for (ProductItem v28Item : v28ItemList) {
					com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem v30Item = new com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem();
					v30Item.setDescription(InvoiceUtil.getSubstring(v28Item.getDescription(), 256));
					v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v28Item.getSequenceNumber(), 3));
					v30Item.setRemark(InvoiceUtil.getSubstring(v28Item.getRemark(), 40));
					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v28Item.getRelateNumber(), 20));
					v30ItemList.add(v30Item);
				}
				DetailsType v30Details = new DetailsType();
				v30Details.setProductItemList(v30ItemList);
				v30.setDetails(v30Details);
			}
		}

		AmountType v28Amount = v28.getAmount();

		// Sales, tax-free, zero-tax, tax, total and discount amounts use getSubLong with 12. The
		// tax rate uses getSubstring with 6 and 4, and the original-currency amount and exchange
		// rate use 20 and 7.
		if (v28Amount != null) {
			com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType();
			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v28Amount.getSalesAmount(), 12));
			v30Amount.setFreeTaxSalesAmount(InvoiceUtil.getSubLong(v28Amount.getFreeTaxSalesAmount(), 12));
			v30Amount.setZeroTaxSalesAmount(InvoiceUtil.getSubLong(v28Amount.getZeroTaxSalesAmount(), 12));

			if (v28Amount.getTaxType() != null) {
				TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Amount.getTaxType().getValue());
				if (taxType != null) {
					v30Amount.setTaxType(taxType);
				}
			}
			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v28Amount.getTaxRate(), 6, 4));
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v28Amount.getDiscountAmount(), 12));
			v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v28Amount.getOriginalCurrencyAmount(), 20, 7));
			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v28Amount.getExchangeRate(), 20, 7));

			// The currency is a plain string here, so it is blank-checked and then looked up via
			// getCurrencyCodeEnum; unmapped codes leave the v30 currency unset.
			if (!GenericValidator.isBlankOrNull(v28Amount.getCurrency())) {
				CurrencyCodeEnum currencyCode = CurrencyCodeEnum.getCurrencyCodeEnum(v28Amount.getCurrency());
				if (currencyCode != null) {
					v30Amount.setCurrency(currencyCode);
				}
			}

			v30.setAmount(v30Amount);
		}

		// The v30 object replaces the v28 message even if every part above was skipped.
		msg.setMed(v30);

		return msg;
	}

	/**
	 * True only for a non-null msg holding a v28 C0401.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}

		if (msg.getMed() != null && msg.getMed() instanceof C0401) {
			return true;
		}
		return false;
	}
}
