/*
 * Upgrades a v27 A0401 message in a TransformObject's med slot to v28, section by section: main
 * header with seller and buyer role descriptions, product item details, then amounts. Each section
 * is built only when its v27 counterpart is present, so a missing section leaves the v28 one
 * unset. Most text passes through InvoiceUtil.getSubstring with per-field limits. The seller and
 * buyer role remarks are read from the src DataObject, not the v27 message. The same
 * TransformObject is returned with med replaced by the v28 message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v27.A0401;
import com.dalverix.gateway.einv.msg.v27.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v27.A0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A0401Transformer extends V27TransformerBase {
	/**
	 * Returns null without touching msg when transAable refuses; otherwise it mutates msg and
	 * returns it.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}

		// dataObj is dereferenced without a check inside the seller and buyer branches, so src
		// must be set whenever either role is present.
		DataObject dataObj = msg.getSrc();
		A0401 v27Msg = (A0401) msg.getMed();

		com.dalverix.gateway.einv.msg.v28.A0401 v28Msg = new com.dalverix.gateway.einv.msg.v28.A0401();

		MainType v27MainType = v27Msg.getMain();
		if (v27MainType != null) {
			com.dalverix.gateway.einv.msg.v28.A0401Body.MainType v28MainType = new com.dalverix.gateway.einv.msg.v28.A0401Body.MainType();
			v28MainType.setInvoiceNumber(InvoiceUtil.getSubstring(v27MainType.getInvoiceNumber(), 10));
			// The date is parsed by V27MsgUtil into a java Date and reformatted by V28MsgUtil.
			v28MainType.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27MainType.getInvoiceDate())));
			v28MainType.setInvoiceTime(v27MainType.getInvoiceTime());

			RoleDescriptionType roleDescType = v27MainType.getSeller();
			if (roleDescType != null) {
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28RoleDescType = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28RoleDescType.setIdentifier(InvoiceUtil.getSubstring(roleDescType.getIdentifier(), 10));
				v28RoleDescType.setName(InvoiceUtil.getSubstring(roleDescType.getName(), 60));
				v28RoleDescType.setAddress(InvoiceUtil.getSubstring(roleDescType.getAddress(), 100));
				v28RoleDescType.setPersonInCharge(InvoiceUtil.getSubstring(roleDescType.getPersonInCharge(), 12));
				v28RoleDescType.setTelephoneNumber(InvoiceUtil.getSubstring(roleDescType.getTelephoneNumber(), 15));
				v28RoleDescType.setFacsimileNumber(InvoiceUtil.getSubstring(roleDescType.getFacsimileNumber(), 15));
				v28RoleDescType.setEmailAddress(InvoiceUtil.getSubstring(roleDescType.getEmailAddress(), 40));
				v28RoleDescType.setCustomerNumber(InvoiceUtil.getSubstring(roleDescType.getCustomerNumber(), 20));
				
				// The remark is set only when the src value is non-null and not blank after
				// trimming. Otherwise the v28 field keeps whatever the new object starts with.
				if (!GenericValidator.isBlankOrNull(dataObj.getString("SELLER_ROLE_REMARK"))) {
					v28RoleDescType.setRoleRemark(InvoiceUtil.getSubstring(dataObj.getString("SELLER_ROLE_REMARK"), 40));
				}

				v28MainType.setSeller(v28RoleDescType);
			}

			// The variable is reused for the buyer, which gets the same limits as the seller but
			// reads its remark from BUYER_ROLE_REMARK.
			roleDescType = v27MainType.getBuyer();
			if (roleDescType != null) {
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28RoleDescType = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				v28RoleDescType.setIdentifier(InvoiceUtil.getSubstring(roleDescType.getIdentifier(), 10));
				v28RoleDescType.setName(InvoiceUtil.getSubstring(roleDescType.getName(), 60));
				v28RoleDescType.setAddress(InvoiceUtil.getSubstring(roleDescType.getAddress(), 100));
				v28RoleDescType.setPersonInCharge(InvoiceUtil.getSubstring(roleDescType.getPersonInCharge(), 12));
				v28RoleDescType.setTelephoneNumber(InvoiceUtil.getSubstring(roleDescType.getTelephoneNumber(), 15));
				v28RoleDescType.setFacsimileNumber(InvoiceUtil.getSubstring(roleDescType.getFacsimileNumber(), 15));
				v28RoleDescType.setEmailAddress(InvoiceUtil.getSubstring(roleDescType.getEmailAddress(), 40));
				v28RoleDescType.setCustomerNumber(InvoiceUtil.getSubstring(roleDescType.getCustomerNumber(), 20));
				
				if (!GenericValidator.isBlankOrNull(dataObj.getString("BUYER_ROLE_REMARK"))) {
					v28RoleDescType.setRoleRemark(InvoiceUtil.getSubstring(dataObj.getString("BUYER_ROLE_REMARK"), 40));
				}

				v28MainType.setBuyer(v28RoleDescType);
			}

			v28MainType.setCheckNumber(InvoiceUtil.getSubstring(v27MainType.getCheckNumber(), 10));
			// The buyer remark, customs clearance mark and permit date are copied unchanged, with
			// no limit applied.
			v28MainType.setBuyerRemark(v27MainType.getBuyerRemark());
			v28MainType.setMainRemark(InvoiceUtil.getSubstring(v27MainType.getMainRemark(), 200));
			v28MainType.setCustomsClearanceMark(v27MainType.getCustomsClearanceMark());
			v28MainType.setTaxCenter(InvoiceUtil.getSubstring(v27MainType.getTaxCenter(), 40));
			v28MainType.setPermitDate(v27MainType.getPermitDate());
			v28MainType.setPermitWord(InvoiceUtil.getSubstring(v27MainType.getPermitWord(), 40));
			v28MainType.setPermitNumber(InvoiceUtil.getSubstring(v27MainType.getPermitNumber(), 20));
			v28MainType.setCategory(InvoiceUtil.getSubstring(v27MainType.getCategory(), 2));
			v28MainType.setRelateNumber(InvoiceUtil.getSubstring(v27MainType.getRelateNumber(), 20));
			// The invoice type goes through GatewayUtil.padLeftZero with width 2 instead of
			// getSubstring.
			v28MainType.setInvoiceType(GatewayUtil.padLeftZero(v27MainType.getInvoiceType(), 2));
			v28MainType.setGroupMark(InvoiceUtil.getSubstring(v27MainType.getGroupMark(), 1));
			v28MainType.setDonateMark(InvoiceUtil.getSubstring(v27MainType.getDonateMark(), 1));

			v28Msg.setMain(v28MainType);
		}

		// Details are created only when both the details object and its item list exist. An empty
		// list still yields a v28 details object holding an empty list.
		if (v27Msg.getDetails() != null) {
			List<ProductItem> v27ItemList = v27Msg.getDetails().getProductItemList();

			if (v27ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem>();

				// One v28 item is appended per v27 item in iteration order, so item order carries
				// over.
				for (ProductItem v27Item : v27ItemList) {
					com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem();
					v28Item.setDescription(InvoiceUtil.getSubstring(v27Item.getDescription(), 256));
					// Numeric fields use the three-argument getSubstring with 17 and 4. The
					// sequence number uses getSubstringFront with 2, and item is copied unchanged.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
					v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getSequenceNumber(), 2));
					v28Item.setItem(v27Item.getItem());
					v28Item.setRemark(InvoiceUtil.getSubstring(v27Item.getRemark(), 40));
					v28Item.setRelateNumber(InvoiceUtil.getSubstring(v27Item.getRelateNumber(), 20));

					v28ItemList.add(v28Item);
				}

				DetailsType v28DetailType = new DetailsType();
				v28DetailType.setProductItemList(v28ItemList);
				v28Msg.setDetails(v28DetailType);
			}
		}

		AmountType v27amountType = v27Msg.getAmount();
		if (v27amountType != null) {
			com.dalverix.gateway.einv.msg.v28.A0401Body.AmountType v28amountType = new com.dalverix.gateway.einv.msg.v28.A0401Body.AmountType();
			// The sales amount is set only when the limited text is non-blank. Non-numeric text
			// makes Integer.parseInt throw NumberFormatException, which nothing here catches.
			String sales = InvoiceUtil.getSubstring(v27amountType.getSalesAmount(), 12);
			if (!GenericValidator.isBlankOrNull(sales)) {
				v28amountType.setSalesAmount(Integer.parseInt(sales));
			}
			v28amountType.setTaxType(InvoiceUtil.getSubstring(v27amountType.getTaxType(), 1));
			v28amountType.setTaxRate(InvoiceUtil.getSubstring(v27amountType.getTaxRate(), 6, 4));
			// Tax, total and discount amounts go through InvoiceUtil.getSubLong with 12, and the
			// discount is turned into text with String.valueOf first.
			v28amountType.setTaxAmount(InvoiceUtil.getSubLong(v27amountType.getTaxAmount(), 12));
			v28amountType.setTotalAmount(InvoiceUtil.getSubLong(v27amountType.getTotalAmount(), 12));
			v28amountType.setDiscountAmount(InvoiceUtil.getSubLong(String.valueOf(v27amountType.getDiscountAmount()), 12));
			v28amountType.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v27amountType.getOriginalCurrencyAmount(), 17, 4));
			// The exchange rate uses 13 and 4, while the original currency amount above uses 17
			// and 4; currency is copied unchanged.
			v28amountType.setExchangeRate(InvoiceUtil.getSubstring(v27amountType.getExchangeRate(), 13, 4));
			v28amountType.setCurrency(v27amountType.getCurrency());
			
			v28Msg.setAmount(v28amountType);
		}

		msg.setMed(v28Msg);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// Guards the A0401 cast in toNextVersion.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0401)) {
			return false;
		}

		return true;
	}

}
