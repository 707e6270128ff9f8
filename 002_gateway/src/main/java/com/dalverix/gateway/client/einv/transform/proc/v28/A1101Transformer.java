/*
 * Converts an A1101 message held in a TransformObject's med slot from the v28 model either forward
 * to v30 (toNextVersion) or back to v27 (toPreVersion), replacing med with the new object and
 * returning the same TransformObject. Both directions first call transAable and return null unless
 * med is a v28 A1101. Each builds the main header (seller, buyer, marks, permit data), the product
 * item list and the amount section independently, skipping any section that is null in the source.
 * Going forward, coded strings become v30 enums and dates are parsed; going back, values stay
 * strings, and role remarks are saved into the src DataObject instead of the v27 roles.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A1101;
import com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A1101Body.MainType;
import com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.DetailsType;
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
 * Holds no fields, so one instance can be shared across calls; each call works only on the
 * TransformObject it is given.
 */
public class A1101Transformer extends V28TransformerBase
{

	/**
	 * Mutates the passed TransformObject in place, so the caller's reference sees the v30 message
	 * afterwards, while src is left as it was.
	 */
	public TransformObject toNextVersion(TransformObject msg)
	{
		// Callers must handle null, which means the message was not a v28 A1101 and nothing was
		// changed.
		if (!transAable(msg))
			return null;

		// The cast cannot fail here because transAable has already checked instanceof A1101.
		A1101 v28 = (A1101) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A1101 v30 = new com.dalverix.gateway.einv.msg.v30.A1101();

		MainType v28Main = v28.getMain();
		if (v28Main != null)
		{
			com.dalverix.gateway.einv.msg.v30.A1101Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.A1101Body.MainType();
			v30Main.setInvoiceNumber(InvoiceUtil.getSubstring(v28Main.getInvoiceNumber(), 10));
			// The v28 date representation is turned into a java.util.Date by V28MsgUtil; the time
			// is copied unchanged.
			v30Main.setInvoiceDate(V28MsgUtil.toJavaDate(v28Main.getInvoiceDate()));
			v30Main.setInvoiceTime(v28Main.getInvoiceTime());

			{// 賣方資料
				RoleDescriptionType v28Seller = v28Main.getSeller();
				if (v28Seller != null)
				{
					com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
					// The identifier is copied without a limit in this direction, while
					// toPreVersion caps it at 10.
					v30Seller.setIdentifier(v28Seller.getIdentifier());
					v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
					v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
					v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
					v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
					v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
					// The email limit is 40 toward v30 but 30 toward v27.
					v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
					v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
					// The role remark has a field in the v30 role, so it is copied here rather
					// than stashed in src as toPreVersion does.
					v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
					v30Main.setSeller(v30Seller);
				}
			}

			{// 買方資料
				RoleDescriptionType v28Buyer = v28Main.getBuyer();
				if (v28Buyer != null)
				{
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
			}

			v30Main.setCheckNumber(InvoiceUtil.getSubstring(v28Main.getCheckNumber(), 10));
			// Coded strings follow one pattern: a blank or null source leaves the v30 field unset,
			// and a code the enum lookup does not recognise (lookup returns null) is also dropped
			// silently rather than raising an error.
			if (!GenericValidator.isBlankOrNull(v28Main.getBuyerRemark()))
			{
				BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(v28Main.getBuyerRemark());
				if (buyerRemark != null)
					v30Main.setBuyerRemark(buyerRemark);
			}

			v30Main.setMainRemark(InvoiceUtil.getSubstring(v28Main.getMainRemark(), 200));
			if (!GenericValidator.isBlankOrNull(v28Main.getCustomsClearanceMark()))
			{
				CustomsClearanceMarkEnum customsClearanceMark = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v28Main
						.getCustomsClearanceMark());
				if (customsClearanceMark != null)
					v30Main.setCustomsClearanceMark(customsClearanceMark);
			}

			v30Main.setTaxCenter(InvoiceUtil.getSubstring(v28Main.getTaxCenter(), 40));

			// A permit date that fails to parse becomes null instead of aborting the conversion,
			// so a malformed date just clears the field.
			Date permitDate = null;
			if (!GenericValidator.isBlankOrNull(v28Main.getPermitDate()))
			{
				try
				{
					permitDate = InvoiceUtil.getLocalDate(v28Main.getPermitDate());
				}
				catch (ParseException e)
				{
					permitDate = null;
				}
			}
			// Set even when null, so the v30 field is explicitly empty when the source had a blank
			// or unparseable date.
			v30Main.setPermitDate(permitDate);
			v30Main.setPermitWord(InvoiceUtil.getSubstring(v28Main.getPermitWord(), 40));
			v30Main.setPermitNumber(InvoiceUtil.getSubstring(v28Main.getPermitNumber(), 20));
			v30Main.setCategory(InvoiceUtil.getSubstring(v28Main.getCategory(), 2));
			v30Main.setRelateNumber(InvoiceUtil.getSubstring(v28Main.getRelateNumber(), 20));

			if (!GenericValidator.isBlankOrNull(v28Main.getInvoiceType()))
			{
				InvoiceTypeEnum invoiceType = InvoiceTypeEnum.getInvoiceTypeEnum(v28Main.getInvoiceType());
				if (invoiceType != null)
					v30Main.setInvoiceType(invoiceType);
			}

			// A blank group mark such as "  " becomes null instead of being copied, and a
			// non-blank one is cut to a single character.
			String groupMark = v28Main.getGroupMark();
			if (!GenericValidator.isBlankOrNull(groupMark))
				v30Main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			else
				v30Main.setGroupMark(null);

			if (!GenericValidator.isBlankOrNull(v28Main.getDonateMark()))
			{
				DonateMarkEnum donateMark = DonateMarkEnum.getDonateMarkEnum(v28Main.getDonateMark());
				if (donateMark != null)
					v30Main.setDonateMark(donateMark);
			}

			v30.setMain(v30Main);
		}

		// A-1101-明細
		if (v28.getDetails() != null)
		{
			// Details are only produced when both the details block and its item list exist; an
			// empty list still yields an empty v30 details object, and item order is kept.
			List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
			if (v28ItemList != null)
			{
				List<com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem> v30ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem>();
				for (ProductItem v28Item : v28ItemList)
				{
					com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem v30Item = new com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem();
					v30Item.setDescription(InvoiceUtil.getSubstring(v28Item.getDescription(), 256));
					// Numeric text fields use the two-limit form (20, 7) toward v30; toPreVersion
					// uses (17, 4) for the same fields.
					v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
					v30Item.setQuantity2(InvoiceUtil.getSubstring(v28Item.getQuantity2(), 20, 7));
					v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
					v30Item.setUnit2(InvoiceUtil.getSubstring(v28Item.getUnit2(), 6));
					v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
					v30Item.setUnitPrice2(InvoiceUtil.getSubstring(v28Item.getUnitPrice2(), 20, 7));
					v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
					v30Item.setAmount2(InvoiceUtil.getSubstring(v28Item.getAmount2(), 20, 7));
					// The sequence number is limited to 3 here, while toPreVersion uses
					// getSubstringFront with 2.
					v30Item.setSequenceNumber(InvoiceUtil.getSubstring(v28Item.getSequenceNumber(), 3));
					v30Item.setRemark(InvoiceUtil.getSubstring(v28Item.getRemark(), 40));
					v30Item.setRelateNumber(InvoiceUtil.getSubstring(v28Item.getRelateNumber(), 20));
					v30ItemList.add(v30Item);
				}
				// The new details object is attached only after every item has been converted.
				DetailsType v30Details = new DetailsType();
				v30Details.setProductItemList(v30ItemList);
				v30.setDetails(v30Details);
			}
		}

		// A-1101-金額
		AmountType v28Amount = v28.getAmount();
		if (v28Amount != null)
		{
			com.dalverix.gateway.einv.msg.v30.A1101Body.AmountType v30Amount = new com.dalverix.gateway.einv.msg.v30.A1101Body.AmountType();
			// Whole amounts go through getSubLong with 12; the tax rate keeps the same (6, 4)
			// limits in both directions.
			v30Amount.setSalesAmount(InvoiceUtil.getSubLong(v28Amount.getSalesAmount(), 12));

			if (!GenericValidator.isBlankOrNull(v28Amount.getTaxType()))
			{
				TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Amount.getTaxType());
				if (taxType != null)
					v30Amount.setTaxType(taxType);
			}

			v30Amount.setTaxRate(InvoiceUtil.getSubstring(v28Amount.getTaxRate(), 6, 4));
			v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
			v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
			v30Amount.setDiscountAmount(InvoiceUtil.getSubLong(v28Amount.getDiscountAmount(), 12));
			// Original currency amount and exchange rate both use (20, 7) here; toward v27 they
			// use (17, 4) and (13, 4).
			v30Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v28Amount.getOriginalCurrencyAmount(), 20, 7));
			v30Amount.setExchangeRate(InvoiceUtil.getSubstring(v28Amount.getExchangeRate(), 20, 7));
			if (!GenericValidator.isBlankOrNull(v28Amount.getCurrency()))
			{
				CurrencyCodeEnum currencyCode = CurrencyCodeEnum.getCurrencyCodeEnum(v28Amount.getCurrency());
				if (currencyCode != null)
					v30Amount.setCurrency(currencyCode);
			}
			v30.setAmount(v30Amount);
		}

		// Replacing med is the only change to msg; the same instance is returned for chaining.
		msg.setMed(v30);
		return msg;
	}

	/**
	 * Unlike toNextVersion, this direction also reads and writes the src DataObject to keep v28
	 * values that are not placed in the v27 roles.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException
	{
		if (!transAable(msg))
			return null;

		// This DataObject receives the role remarks below and is written back to msg at the end.
		DataObject obj = msg.getSrc();
		A1101 v28 = (A1101) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A1101 v27 = new com.dalverix.gateway.einv.msg.v27.A1101();

		MainType v28Main = v28.getMain();
		if (v28Main != null)
		{
			com.dalverix.gateway.einv.msg.v27.A1101Body.MainType v27Main = new com.dalverix.gateway.einv.msg.v27.A1101Body.MainType();
			v27Main.setInvoiceNumber(InvoiceUtil.getSubstring(v28Main.getInvoiceNumber(), 10));
			// The date passes through two conversions: v28 value to java.util.Date, then to the
			// v27 date form.
			v27Main.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28Main.getInvoiceDate())));
			v27Main.setInvoiceTime(v28Main.getInvoiceTime());

			// 賣方資料
			{
				RoleDescriptionType v28Seller = v28Main.getSeller();
				if (v28Seller != null)
				{
					com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Seller = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
					// Toward v27 the identifier is capped at 10, unlike the forward direction.
					v27Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
					v27Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
					v27Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
					v27Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
					v27Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
					v27Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
					v27Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 30));
					v27Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
					// The remark is stored under SELLER_ROLE_REMARK only when non-blank; a blank
					// remark leaves any value already under that key as it was.
					if (!GenericValidator.isBlankOrNull(v28Seller.getRoleRemark()))
						obj.setValue("SELLER_ROLE_REMARK", v28Seller.getRoleRemark());
					v27Main.setSeller(v27Seller);
				}
			}

			// 買方資料
			{
				RoleDescriptionType v28Buyer = v28Main.getBuyer();
				if (v28Buyer != null)
				{
					com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27Buyer = new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
					v27Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
					v27Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
					v27Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
					v27Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
					v27Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
					v27Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
					v27Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 30));
					v27Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
					// Same handling as the seller, under the key BUYER_ROLE_REMARK.
					if (!GenericValidator.isBlankOrNull(v28Buyer.getRoleRemark()))
						obj.setValue("BUYER_ROLE_REMARK", v28Buyer.getRoleRemark());
					v27Main.setBuyer(v27Buyer);
				}
			}

			v27Main.setCheckNumber(InvoiceUtil.getSubstring(v28Main.getCheckNumber(), 10));
			// Buyer remark, customs mark, invoice type, donate mark, tax type and currency are
			// copied as raw strings with no enum lookup, so codes are passed through unchanged,
			// including unrecognised ones.
			v27Main.setBuyerRemark(v28Main.getBuyerRemark());
			v27Main.setMainRemark(InvoiceUtil.getSubstring(v28Main.getMainRemark(), 200));
			v27Main.setCustomsClearanceMark(v28Main.getCustomsClearanceMark());

			// Tax center, permit word and permit number turn null into an empty string, so v27
			// receives "" rather than null for these three.
			String taxCenter = InvoiceUtil.getSubstring(v28Main.getTaxCenter(), 40);
			if (taxCenter == null)
				taxCenter = "";
			v27Main.setTaxCenter(taxCenter);

			// The permit date is copied as raw text without parsing or a limit; only null gets the
			// fixed default "9999/01/01", so an empty string stays empty.
			String permitDate = v28Main.getPermitDate();
			if (permitDate == null)
				permitDate = "9999/01/01";
			v27Main.setPermitDate(permitDate);

			String permitWord = InvoiceUtil.getSubstring(v28Main.getPermitWord(), 40);
			if (permitWord == null)
				permitWord = "";
			v27Main.setPermitWord(permitWord);

			String permitNumber = InvoiceUtil.getSubstring(v28Main.getPermitNumber(), 20);
			if (permitNumber == null)
				permitNumber = "";
			v27Main.setPermitNumber(permitNumber);

			v27Main.setCategory(InvoiceUtil.getSubstring(v28Main.getCategory(), 2));
			v27Main.setRelateNumber(InvoiceUtil.getSubstring(v28Main.getRelateNumber(), 20));
			v27Main.setInvoiceType(v28Main.getInvoiceType());
			// Unlike the forward direction, there is no blank check here; the group mark is passed
			// straight to getSubstring with a limit of 1.
			v27Main.setGroupMark(InvoiceUtil.getSubstring(v28Main.getGroupMark(), 1));
			v27Main.setDonateMark(v28Main.getDonateMark());

			v27.setMain(v27Main);
		}

		// A-1101-明細
		if (v28.getDetails() != null)
		{
			List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
			if (v28ItemList != null)
			{
				List<com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem> v27ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem>();
				for (ProductItem v28Item : v28ItemList)
				{
					com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem v27Item = new com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem();
					v27Item.setDescription(InvoiceUtil.getSubstring(v28Item.getDescription(), 256));
					// v27 uses the tighter (17, 4) limits for quantities, prices and amounts.
					v27Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 17, 4));
					v27Item.setQuantity2(InvoiceUtil.getSubstring(v28Item.getQuantity2(), 17, 4));
					v27Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
					v27Item.setUnit2(InvoiceUtil.getSubstring(v28Item.getUnit2(), 6));
					v27Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 17, 4));
					v27Item.setUnitPrice2(InvoiceUtil.getSubstring(v28Item.getUnitPrice2(), 17, 4));
					v27Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 17, 4));
					v27Item.setAmount2(InvoiceUtil.getSubstring(v28Item.getAmount2(), 17, 4));
					// getSubstringFront is a different helper from getSubstring, applied with a
					// limit of 2 to the sequence number.
					v27Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v28Item.getSequenceNumber(), 2));
					// Item is carried into v27 only; the forward direction does not set it.
					v27Item.setItem(v28Item.getItem());
					v27Item.setRemark(InvoiceUtil.getSubstring(v28Item.getRemark(), 40));
					v27Item.setRelateNumber(InvoiceUtil.getSubstring(v28Item.getRelateNumber(), 20));
					v27ItemList.add(v27Item);
				}

				com.dalverix.gateway.einv.msg.v27.A1101Body.DetailsType v27Details = new com.dalverix.gateway.einv.msg.v27.A1101Body.DetailsType();
				v27Details.setProductItemList(v27ItemList);
				v27.setDetails(v27Details);
			}
		}

		// A-1101-金額
		AmountType v28Amount = v28.getAmount();
		if (v28Amount != null)
		{
			com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType v27Amount = new com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType();
			// Amounts are turned into text with String.valueOf before the limit of 12 is applied,
			// since the v27 fields take strings.
			v27Amount.setSalesAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getSalesAmount()), 12));
			v27Amount.setTaxType(v28Amount.getTaxType());
			v27Amount.setTaxRate(InvoiceUtil.getSubstring(v28Amount.getTaxRate(), 6, 4));
			v27Amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTaxAmount()), 12));
			v27Amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getTotalAmount()), 12));
			// Checked for null first because String.valueOf on a null reference gives the text
			// "null", which Integer.parseInt would reject; a null discount leaves the v27 field
			// unset.
			if (v28Amount.getDiscountAmount() != null)
				v27Amount.setDiscountAmount(Integer.parseInt(InvoiceUtil.getSubstring(String.valueOf(v28Amount.getDiscountAmount()), 12)));
			v27Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v28Amount.getOriginalCurrencyAmount(), 17, 4));
			// The exchange rate uses (13, 4), narrower than the (17, 4) used for the original
			// currency amount.
			v27Amount.setExchangeRate(InvoiceUtil.getSubstring(v28Amount.getExchangeRate(), 13, 4));
			v27Amount.setCurrency(v28Amount.getCurrency());
			v27.setAmount(v27Amount);
		}

		// Writing src back makes the stashed role remarks travel with the message alongside the
		// new v27 med.
		msg.setSrc(obj);
		msg.setMed(v27);
		return msg;
	}

	/**
	 * Returns true only when msg is non-null and its med is a v28 A1101; both conversion methods
	 * use it as their guard.
	 */
	public boolean transAable(TransformObject msg)
	{
		if (msg == null)
			return false;

		if (msg.getMed() != null && msg.getMed() instanceof A1101)
			return true;

		return false;
	}
}
