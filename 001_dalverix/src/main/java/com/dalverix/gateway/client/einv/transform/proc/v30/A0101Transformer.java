/*
 * Converts an A0101 invoice message, held as the medium of a TransformObject, between schema
 * versions. toPreVersion builds a v28 message and toNextVersion builds a v31 one. Both start with
 * transAable, which rejects a null wrapper or a medium that is not a v30 A0101, and then return
 * null. Otherwise the Main, Details and Amount sections are each copied field by field, only when
 * that section is present in the v30 source. The new object then replaces the medium on the same
 * TransformObject, which is returned. Going down, many fields pass through InvoiceUtil length
 * helpers and coded values become plain strings; going up, coded values are looked up as v31
 * enums.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A0101Transformer extends V30TransformerBase {
	/**
	 * Key under which toPreVersion stores the v30 Main attachment in the source DataObject, since
	 * the v28 Main built here is given no attachment.
	 */
	public static final String ATTACHMENT = "Attachment";

	@Override
	public TransformObject toPreVersion(TransformObject msg) {

		// A failed check yields null rather than an exception, so callers must test the result
		// before using it.
		if (!this.transAable(msg)) {
			return null;
		}

		// 字串取長方法：InvoiceUtil.getSubstring(string, length);
		// 小數位捨位法：InvoiceUtil.getSubstring(string, int_length, float_length);
		A0101 v30 = (A0101) msg.getMed();
		// Each v28 section is set only when the matching v30 section is non-null; otherwise it is
		// left as the new v28 object has it.
		com.dalverix.gateway.einv.msg.v28.A0101 v28 = new com.dalverix.gateway.einv.msg.v28.A0101();

		// Main
		MainType v30Main = v30.getMain();
		if(v30Main != null) {
			com.dalverix.gateway.einv.msg.v28.A0101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.A0101Body.MainType();
			// The invoice number goes through getSubstring with length 10, and the date is
			// reformatted by V28MsgUtil.toV28Date; the time is copied as is.
			v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
			v28Main.setInvoiceDate(V28MsgUtil.toV28Date(v30Main.getInvoiceDate()));
			v28Main.setInvoiceTime(v30Main.getInvoiceTime());

			// SellerBusiness
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// Seller and buyer use the same limits: identifier 10, name 60, address 100,
				// person in charge 12, telephone and fax 15, e-mail 40, customer number 20, role
				// remark 40.
				v28Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(),10));
				v28Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(),60));
				v28Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(),100));
				v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(),12));
				v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(),15));
				v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(),15));
				v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(),40));
				v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(),20));
				v28Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(),40));
				v28Main.setSeller(v28Seller);
			}

			// BuyerBusiness
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null){
				com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
				// Same limits as the seller block above.
				v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(),10));
				v28Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(),60));
				v28Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(),100));
				v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(),12));
				v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(),15));
				v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(),15));
				v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(),40));
				v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(),20));
				v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(),40));
				v28Main.setBuyer(v28Buyer);
			}

			v28Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(),10));
			// Coded fields such as buyer remark, customs clearance mark and invoice type are
			// carried down as their string value, and only when the v30 code is non-null, so an
			// absent code leaves the v28 field unset.
			if(v30Main.getBuyerRemark() != null){
				v28Main.setBuyerRemark(v30Main.getBuyerRemark().getValue());
			}
			v28Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(),200));
			if(v30Main.getCustomsClearanceMark() != null){
				v28Main.setCustomsClearanceMark(v30Main.getCustomsClearanceMark().getValue());
			}
			v28Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(),40));

			if(v30Main.getPermitDate() != null){
				// The permit date object is rendered with the pattern yyyy/MM/dd into
				// ADPermitDate; a null permit date leaves that field unset.
				v28Main.setADPermitDate(GatewayUtil.getFormatDateTime(v30Main.getPermitDate(), "yyyy/MM/dd"));
			}
			v28Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(),40));
			v28Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(),20));
			v28Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(),2));
			v28Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(),20));
			if(v30Main.getInvoiceType() != null){
				v28Main.setInvoiceType(v30Main.getInvoiceType().getValue());
			}
			v28Main.setGroupMark(InvoiceUtil.getSubstring(v30Main.getGroupMark(),1));
			if(v30Main.getDonateMark() != null){
				// The donate mark's string value is passed through getSubstring with length 1,
				// like the group mark above.
				v28Main.setDonateMark(InvoiceUtil.getSubstring(v30Main.getDonateMark().getValue(),1));
			}

			v28.setMain(v28Main);

			// add the Attachment to DataObject
			DataObject obj = msg.getSrc();
			obj.setValue(ATTACHMENT, v30Main.getAttachment());
			msg.setSrc(obj);
		}


		// Details
		if(v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			// Details are set on the v28 message only when the v30 item list itself is non-null;
			// an empty list yields an empty v28 list.
			if(v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem> v28ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem>();
				for(ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem();
					v28Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(),256));
					// Quantity, unit price and amount use the decimal form of getSubstring with 17
					// and 4 as its two length arguments.
					v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(),17,4));
					v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(),6));
					v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(),17,4));
					v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(),17,4));
					// The sequence number goes through getSubstringFront with length 2 for
					// SequenceNumber, while Item receives the full, unmodified value.
					v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getSequenceNumber(),2));
					v28Item.setItem(v30Item.getSequenceNumber());
					v28Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(),40));
					v28Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(),20));
					v28ItemList.add(v28Item);
				}

				com.dalverix.gateway.einv.msg.v28.A0101Body.DetailsType v28Details = new com.dalverix.gateway.einv.msg.v28.A0101Body.DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}

		// Amount
		com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30Amount = v30.getAmount();
		if(v30Amount != null) {
			com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType();

			// The sales amount and the other whole-number amounts go through getSubLong with 12
			// digits.
			if(v30Amount.getSalesAmount() != null)
				v28Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
			if(v30Amount.getTaxType() != null){
				v28Amount.setTaxType(v30Amount.getTaxType().getValue());
			}
			// The tax rate uses the decimal form with 6 and 4. The original currency amount uses
			// 17 and 4, and the exchange rate 13 and 4.
			v28Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(),6,4));
			v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
			v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
			v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
			v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(),17,4));
			v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(),13,4));

			if(v30Amount.getCurrency() != null){
				v28Amount.setCurrency(v30Amount.getCurrency().getValue());
			}

			v28.setAmount(v28Amount);
		}

		// The medium is replaced in place, so the caller's TransformObject now holds the v28
		// message instead of the v30 one.
		msg.setMed(v28);

		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		// Same null result as toPreVersion when the wrapper is null or its medium is not a v30
		// A0101.
		if (!this.transAable(msg)) {
			return null;
		}

		A0101 v30 = (A0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0101 v31 = new com.dalverix.gateway.einv.msg.v31.A0101();

		// Main
		MainType v30Main = v30.getMain();
		if(v30Main != null) {
			com.dalverix.gateway.einv.msg.v31.A0101Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.A0101Body.MainType();
			// The upward path copies the invoice number, date, time and every seller and buyer
			// field unchanged, with no length helper; getSubstring is applied only to some Main
			// fields further down.
			v31Main.setInvoiceNumber(v30Main.getInvoiceNumber());
			v31Main.setInvoiceDate(v30Main.getInvoiceDate());
			v31Main.setInvoiceTime(v30Main.getInvoiceTime());

			// Seller
			RoleDescriptionType v30Seller = v30Main.getSeller();
			if(v30Seller != null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				v31Seller.setIdentifier(v30Seller.getIdentifier());
				v31Seller.setName(v30Seller.getName());
				v31Seller.setAddress(v30Seller.getAddress());
				v31Seller.setPersonInCharge(v30Seller.getPersonInCharge());
				v31Seller.setTelephoneNumber(v30Seller.getTelephoneNumber());
				v31Seller.setFacsimileNumber(v30Seller.getFacsimileNumber());
				v31Seller.setEmailAddress(v30Seller.getEmailAddress());
				v31Seller.setCustomerNumber(v30Seller.getCustomerNumber());
				v31Seller.setRoleRemark(v30Seller.getRoleRemark());
				v31Main.setSeller(v31Seller);
			}

			// Buyer
			RoleDescriptionType v30Buyer = v30Main.getBuyer();
			if(v30Buyer != null){
				com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
				v31Buyer.setIdentifier(v30Buyer.getIdentifier());
				v31Buyer.setName(v30Buyer.getName());
				v31Buyer.setAddress(v30Buyer.getAddress());
				v31Buyer.setPersonInCharge(v30Buyer.getPersonInCharge());
				v31Buyer.setTelephoneNumber(v30Buyer.getTelephoneNumber());
				v31Buyer.setFacsimileNumber(v30Buyer.getFacsimileNumber());
				v31Buyer.setEmailAddress(v30Buyer.getEmailAddress());
				v31Buyer.setCustomerNumber(v30Buyer.getCustomerNumber());
				v31Buyer.setRoleRemark(v30Buyer.getRoleRemark());
				v31Main.setBuyer(v31Buyer);
			}
			
			v31Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(),10));
			if(v30Main.getBuyerRemark() != null){
				// Coded values are mapped through the v31 enum lookup by their v30 string value.
				// Buyer remark, customs clearance mark and invoice type take whatever the lookup
				// returns.
				v31Main.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(v30Main.getBuyerRemark().getValue()));
			}
			v31Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(),200));
			
			if(v30Main.getCustomsClearanceMark() != null){
				v31Main.setCustomsClearanceMark(CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v30Main.getCustomsClearanceMark().getValue()));
			}
			
			v31Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(),40));
			v31Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(),40));
			v31Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(),20));
			// The permit date is taken from the v30 string form, not formatted with a pattern as
			// in toPreVersion.
			v31Main.setPermitDate(v30Main.getStringPermitDate());
			v31Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(),2));
			v31Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(),20));
			
			if(v30Main.getInvoiceType() != null){
				v31Main.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));;
			}
			
			String groupMark = v30Main.getGroupMark();
			// A null, empty or whitespace-only group mark is stored as null; any other value goes
			// through getSubstring with length 1.
			if(!GenericValidator.isBlankOrNull(groupMark)) {
				v31Main.setGroupMark(InvoiceUtil.getSubstring(groupMark,1));
			} else {
				v31Main.setGroupMark(null);
			}
			
			if(v30Main.getDonateMark() != null){
				DonateMarkEnum donateMark = DonateMarkEnum.getDonateMarkEnum(v30Main.getDonateMark().getValue());
				// When the enum lookup gives null, the v31 donate mark is left untouched instead
				// of being set.
				if(donateMark !=null) {
					v31Main.setDonateMark(donateMark);
				}
			}

			// Unlike toPreVersion, the attachment stays on the message itself.
			v31Main.setAttachment(v30Main.getAttachment());
			v31.setMain(v31Main);
		}

		// Details
		if(v30.getDetails() != null) {
			// The details container is created up front but attached only when the v30 item list
			// is non-null.
			com.dalverix.gateway.einv.msg.v31.A0101Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.A0101Body.DetailsType();
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if(v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v31.A0101Body.ProductItem> v31ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v31.A0101Body.ProductItem>();
				for(ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v31.A0101Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.A0101Body.ProductItem();
					// Item fields are copied one for one with no length helper, including the full
					// sequence number.
					v31Item.setDescription(v30Item.getDescription());
					v31Item.setQuantity(v30Item.getQuantity());
					v31Item.setUnit(v30Item.getUnit());
					v31Item.setUnitPrice(v30Item.getUnitPrice());
					v31Item.setAmount(v30Item.getAmount());
					v31Item.setSequenceNumber(v30Item.getSequenceNumber());
					v31Item.setRemark(v30Item.getRemark());
					v31Item.setRelateNumber(v30Item.getRelateNumber());
					v31ItemList.add(v31Item);
				}

				v31Details.setProductItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}

		// Amount
		com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30Amount = v30.getAmount();
		if(v30Amount != null) {
			com.dalverix.gateway.einv.msg.v31.A0101Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.A0101Body.AmountType();

			// The sales amount still goes through getSubLong with 12 digits here, while the other
			// amounts below are copied unchanged.
			v31Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(),12));
			// The tax type is mapped only when its value is non-blank. It stays unset when the
			// enum lookup gives null.
			if(v30Amount.getTaxType() != null && !GenericValidator.isBlankOrNull(v30Amount.getTaxType().getValue())) {
				TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v30Amount.getTaxType().getValue());
				if(taxType != null) {
					v31Amount.setTaxType(taxType);
				}
			}
			
			v31Amount.setTaxRate(v30Amount.getTaxRate());
			v31Amount.setTaxAmount(v30Amount.getTaxAmount());
			v31Amount.setTotalAmount(v30Amount.getTotalAmount());
			v31Amount.setDiscountAmount(v30Amount.getDiscountAmount());
			v31Amount.setOriginalCurrencyAmount(v30Amount.getOriginalCurrencyAmount());
			v31Amount.setExchangeRate(v30Amount.getExchangeRate());
			// The currency is set explicitly to null when the v30 currency is absent.
			if(v30Amount.getCurrency() != null){
				v31Amount.setCurrency(CurrencyCodeEnum.getCurrencyCodeEnum(v30Amount.getCurrency().getValue()));
			} else {
				v31Amount.setCurrency(null);
			}

			v31.setAmount(v31Amount);
		}

		msg.setMed(v31);

		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// instanceof is already false for a null medium, so the separate null test only makes that
		// case explicit.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0101)) {
			return false;
		}
		return true;
	}

}
