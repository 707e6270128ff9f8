/*
 * Converts a v28 A1401 invoice message held in a TransformObject into the v30 A1401 message type,
 * copying the main section, the product item list and the amount totals field by field.
 * toNextVersion first asks transAable whether the wrapped message is a v28 A1401, then builds each
 * v30 section only when the matching v28 section is present. Text fields pass through
 * InvoiceUtil.getSubstring with a per-field limit, whole amounts through InvoiceUtil.getSubLong,
 * and coded fields through the v30 enum lookups. The converted message replaces the original
 * inside the same TransformObject, and toPreVersion offers no conversion back.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A1401;
import com.dalverix.gateway.einv.msg.v28.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A1401Body.MainType;
import com.dalverix.gateway.einv.msg.v28.A1401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * 將 v28 A1401 訊息轉換為 v30 A1401 訊息
 */
public class A1401Transformer extends V28TransformerBase {

	public A1401Transformer() { super(); }

	/**
	 * Returns null when transAable rejects the input, which covers a null wrapper and a message
	 * that is not a v28 A1401; otherwise it returns the same wrapper it was given, now holding the
	 * v30 message. The cast below is reached only after that check.
	 */
	public TransformObject toNextVersion(TransformObject obj) {
		if (!transAable(obj))
			return null;

		A1401 med = (A1401)obj.getMed();
		// Starts empty; a v28 message lacking main, details or amount yields a v30 message with
		// that section unset.
		com.dalverix.gateway.einv.msg.v30.A1401 	newMed = new com.dalverix.gateway.einv.msg.v30.A1401();

		// 主檔資料
		MainType main = med.getMain();
		// A null main section skips every main field, including the nested seller and buyer
		// blocks.
		if (main != null) {
			com.dalverix.gateway.einv.msg.v30.A1401Body.MainType newMain = new com.dalverix.gateway.einv.msg.v30.A1401Body.MainType();

			// 【必填】發票號碼
			newMain.setInvoiceNumber(InvoiceUtil.getSubstring(main.getInvoiceNumber(), 10));

			// 【必填】發票日期
			newMain.setInvoiceDate(V28MsgUtil.toJavaDate(main.getInvoiceDate()));

			// 【選填】發票時間
			newMain.setInvoiceTime(main.getInvoiceTime());

			// 【係必填】賣方資料
			RoleDescriptionType  seller = main.getSeller();
			// With no v28 seller no seller object is created, so the v30 main has no seller rather
			// than an empty one; the buyer block below uses the same per-field limits.
			if (seller != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType newSeller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				/**
				 * 統編
				 */
				newSeller.setIdentifier(InvoiceUtil.getSubstring(seller.getIdentifier(),10));
				/**
				 * 營業人名稱
				 */
				newSeller.setName(InvoiceUtil.getSubstring(seller.getName(),60));
				/**
				 * 營業人地址
				 */
				newSeller.setAddress(InvoiceUtil.getSubstring(seller.getAddress(),100));
				/**
				 * 負責人
				 */
				newSeller.setPersonInCharge(InvoiceUtil.getSubstring(seller.getPersonInCharge(),12));
				/**
				 * 電話號碼
				 */
				newSeller.setTelephoneNumber(InvoiceUtil.getSubstring(seller.getTelephoneNumber(),15));
				/**
				 * 傳真號碼
				 */
				newSeller.setFacsimileNumber(InvoiceUtil.getSubstring(seller.getFacsimileNumber(),15));
				/**
				 * 電子郵件信箱
				 */
				newSeller.setEmailAddress(InvoiceUtil.getSubstring(seller.getEmailAddress(),40));
				/**
				 * 客戶編號
				 */
				newSeller.setCustomerNumber(InvoiceUtil.getSubstring(seller.getCustomerNumber(),20));
				/**
				 * 賣方註記
				 */
				newSeller.setRoleRemark(InvoiceUtil.getSubstring(seller.getRoleRemark(),40));

				newMain.setSeller(newSeller);
			}


			// 【係必填】買方資料
			RoleDescriptionType  buyer = main.getBuyer();
			// Same null rule as the seller: no buyer object is set when the v28 buyer is absent.
			if (buyer != null) {
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType newBuyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				/**
				 * 統編
				 */
				newBuyer.setIdentifier(InvoiceUtil.getSubstring(buyer.getIdentifier(),10));
				/**
				 * 營業人名稱
				 */
				newBuyer.setName(InvoiceUtil.getSubstring(buyer.getName(),60));
				/**
				 * 營業人地址
				 */
				newBuyer.setAddress(InvoiceUtil.getSubstring(buyer.getAddress(),100));
				/**
				 * 負責人
				 */
				newBuyer.setPersonInCharge(InvoiceUtil.getSubstring(buyer.getPersonInCharge(),12));
				/**
				 * 電話號碼
				 */
				newBuyer.setTelephoneNumber(InvoiceUtil.getSubstring(buyer.getTelephoneNumber(),15));
				/**
				 * 傳真號碼
				 */
				newBuyer.setFacsimileNumber(InvoiceUtil.getSubstring(buyer.getFacsimileNumber(),15));
				/**
				 * 電子郵件信箱
				 */
				newBuyer.setEmailAddress(InvoiceUtil.getSubstring(buyer.getEmailAddress(),40));
				/**
				 * 客戶編號
				 */
				newBuyer.setCustomerNumber(InvoiceUtil.getSubstring(buyer.getCustomerNumber(),20));
				/**
				 * 買方註記
				 */
				newBuyer.setRoleRemark(InvoiceUtil.getSubstring(buyer.getRoleRemark(),40));

				newMain.setBuyer(newBuyer);
			}

			// 【選填】查核號碼
			newMain.setCheckNumber(InvoiceUtil.getSubstring(main.getCheckNumber(),10));

			// 【係必填】買方註記
			if (!GenericValidator.isBlankOrNull(main.getBuyerRemark())) {
				// The lookup runs only for a non-blank code; an unrecognised code returns null and
				// the v30 field is left unset instead of failing the conversion. Customs
				// clearance, invoice type, donate mark, tax type and currency follow the same
				// pattern.
				BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(main.getBuyerRemark());
				if (buyerRemark != null) {
					newMain.setBuyerRemark(buyerRemark);
				}
			}

			// 【選填】發票註記 - Main
			newMain.setMainRemark(InvoiceUtil.getSubstring(main.getMainRemark(),200));
			// 【係必填】通關方式註記
			if (!GenericValidator.isBlankOrNull(main.getCustomsClearanceMark())) {
				CustomsClearanceMarkEnum cust = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(main.getCustomsClearanceMark());
				if (cust != null) {
					newMain.setCustomsClearanceMark(cust);
				}
			}
			// 核准機關
			newMain.setTaxCenter(InvoiceUtil.getSubstring(main.getTaxCenter(),40));

			// 核准日，無法解析時留空
			Date permitDate = null;
			// A blank permit date, or one getLocalDate cannot parse, ends as null on the v30 main;
			// the ParseException is swallowed so a bad date never stops the conversion.
			if (!GenericValidator.isBlankOrNull(main.getPermitDate())) {
				try {
					permitDate = InvoiceUtil.getLocalDate(main.getPermitDate());
				}
				catch (ParseException e) {
					permitDate = null;
				}
			}
			newMain.setPermitDate(permitDate);

			// 核准文
			newMain.setPermitWord(InvoiceUtil.getSubstring(main.getPermitWord(),40));
			// 核准號
			newMain.setPermitNumber(InvoiceUtil.getSubstring(main.getPermitNumber(),20));
			// 【系必填】分類代碼
			newMain.setCategory(InvoiceUtil.getSubstring(main.getCategory(),2));
			// 【系選填】相關號碼
			newMain.setRelateNumber(InvoiceUtil.getSubstring(main.getRelateNumber(),20));
			// 【系必填】發票類別
			if (!GenericValidator.isBlankOrNull(main.getInvoiceType())) {
				InvoiceTypeEnum typ = InvoiceTypeEnum.getInvoiceTypeEnum(main.getInvoiceType());
				if (typ != null) {
					newMain.setInvoiceType(typ);
				}
			}
			// 【系選填】彙開註記
			String groupMark = main.getGroupMark();
			// A non-blank group mark is passed with a limit of 1; a blank one, including
			// whitespace only, is set to null explicitly.
			if (!GenericValidator.isBlankOrNull(groupMark)) {
				newMain.setGroupMark(InvoiceUtil.getSubstring(groupMark,1));
			} else {
				newMain.setGroupMark(null);
			}

			// 【系選填】捐贈註記
			if (!GenericValidator.isBlankOrNull(main.getDonateMark())) {
				DonateMarkEnum donateMark = DonateMarkEnum.getDonateMarkEnum(main.getDonateMark());
				if (donateMark != null) {
					newMain.setDonateMark(donateMark);
				}
			}

			newMed.setMain(newMain);
		}

		// 明細資料
		if (med.getDetails() != null) {
			List<ProductItem> productItemList = med.getDetails().getProductItemList();
			// 【必填】明細清單
			if (productItemList != null) {
				// Items are converted in their v28 order; an empty v28 list gives an empty v30
				// list, while a null list leaves details unset altogether.
				List<com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem> niList = new ArrayList<com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem>();
				// Quantity, unit price and amount and their second variants use the three-argument
				// getSubstring with 20 and 7, while text fields take one length, such as 256 for
				// the description and 3 for the sequence number.
				for (ProductItem item : productItemList) {
					com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem newItem = new com.dalverix.gateway.einv.msg.v30.A1401Body.ProductItem();
					// 【必填】品名
					newItem.setDescription(InvoiceUtil.getSubstring(item.getDescription(), 256));

					// 【必填】數量
					newItem.setQuantity(InvoiceUtil.getSubstring(item.getQuantity(), 20, 7));
					// 數量二
					newItem.setQuantity2(InvoiceUtil.getSubstring(item.getQuantity2(), 20, 7));
					// 單位
					newItem.setUnit(InvoiceUtil.getSubstring(item.getUnit(), 6));
					// 單位二
					newItem.setUnit2(InvoiceUtil.getSubstring(item.getUnit2(), 6));
					// 【必填】單價
					newItem.setUnitPrice(InvoiceUtil.getSubstring(item.getUnitPrice(), 20, 7));
					// 單價二
					newItem.setUnitPrice2(InvoiceUtil.getSubstring(item.getUnitPrice2(), 20, 7));
					// 【必填】金額
					newItem.setAmount(InvoiceUtil.getSubstring(item.getAmount(), 20, 7));
					// 金額二
					newItem.setAmount2(InvoiceUtil.getSubstring(item.getAmount2(), 20, 7));
					// 【系必填】序號
					newItem.setSequenceNumber(InvoiceUtil.getSubstring(item.getSequenceNumber(), 3));
					// 【系選填】商品註記
					newItem.setRemark(InvoiceUtil.getSubstring(item.getRemark(), 40));
					// 【系選填】相關號碼
					newItem.setRelateNumber(InvoiceUtil.getSubstring(item.getRelateNumber(), 20));
					niList.add(newItem);
				}
				// The v30 details wrapper exists only when the v28 details had a non-null item
				// list.
				DetailsType newDetails = new DetailsType();
				newDetails.setProductItemList(niList);
				newMed.setDetails(newDetails);
			}
		}

		// 總計資料
		AmountType amount = med.getAmount();
		// Sales, tax, total and discount amounts use getSubLong with 12; tax rate uses
		// getSubstring with 6 and 4, and the original currency amount and exchange rate use 20 and
		// 7.
		if (amount != null) {
			com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType newAmount = new com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType();
			// 【系必填】銷售額合計
			newAmount.setSalesAmount(InvoiceUtil.getSubLong(amount.getSalesAmount(), 12));
			// 【系選填】課稅別
			if (!GenericValidator.isBlankOrNull(amount.getTaxType())) {
				TaxTypeEnum taxTyp = TaxTypeEnum.getTaxTypeEnum(amount.getTaxType());
				if (taxTyp != null) {
					newAmount.setTaxType(taxTyp);
				}
			}
			// 【系選填】稅率
			newAmount.setTaxRate(InvoiceUtil.getSubstring(amount.getTaxRate(), 6, 4));
			// 【系必填】稅額
			newAmount.setTaxAmount(InvoiceUtil.getSubLong(amount.getTaxAmount(), 12));
			// 【系必填】總計
			newAmount.setTotalAmount(InvoiceUtil.getSubLong(amount.getTotalAmount(), 12));
			// 【系選填】扣抵金額
			newAmount.setDiscountAmount(InvoiceUtil.getSubLong(amount.getDiscountAmount(), 12));
			// 【系選填】原幣金額
			newAmount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(amount.getOriginalCurrencyAmount(), 20, 7));
			// 【系選填】匯率
			newAmount.setExchangeRate(InvoiceUtil.getSubstring(amount.getExchangeRate(), 20, 7));
			// 【系選填】幣別
			if (!GenericValidator.isBlankOrNull(amount.getCurrency())) {
				CurrencyCodeEnum currency = CurrencyCodeEnum.getCurrencyCodeEnum(amount.getCurrency());
				if (currency != null) {
					newAmount.setCurrency(currency);
				}
			}
			newMed.setAmount(newAmount);
		}
		// The wrapper passed in is updated in place, so the caller's object now holds the v30
		// A1401 instead of the v28 one.
		obj.setMed(newMed);
		return obj;
	}

	/**
	 * Always returns null; this transformer gives no v30-to-v28 path.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject obj) throws TransformException  { return null;  }
	/**
	 * Accepts only a non-null wrapper whose message is a v28 A1401 instance; toNextVersion relies
	 * on this before it casts.
	 */
	public boolean transAable(TransformObject obj) { 

		if (obj == null)
			return false;

		if (obj.getMed() != null && obj.getMed() instanceof A1401)
			return true;

		return false;
	}

}
