/*
 * Converts an A1101 message stored as the payload (getMed) of a TransformObject between the v30
 * model and its neighbours: down to v28 and up to v31. Both directions first call transAable to
 * confirm the payload is a v30 A1101. They then build a new target object section by section
 * (main, details, amount) and put it back into the same TransformObject, which is returned. Going
 * down, strings are cut to per-field limits through InvoiceUtil helpers and enum fields are
 * unwrapped to raw values. Going up, values are copied as they are and enum-like fields are looked
 * up in v31 enums. A null source section leaves the matching target section unset.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A1101;
import com.dalverix.gateway.einv.msg.v30.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the inherited base, so one instance can convert any number of messages;
 * each call works only on the TransformObject it is given.
 */
public class A1101Transformer extends V30TransformerBase {

	/**
	 * Builds a v28 A1101 from the v30 payload. String fields go through InvoiceUtil.getSubstring,
	 * getSubstringFront or getSubLong with a fixed number per field. Enum fields are unwrapped
	 * with getValue().
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		// Returns null instead of throwing when the payload is not a v30 A1101, so callers must
		// check for null before using the result.
		if(!transAable(msg))
			return null;
		// The cast cannot fail here because transAable has already checked instanceof against this
		// v30 A1101 type.
		A1101 v30 = (A1101) msg.getMed();
		// Fields this method never sets, such as sections whose v30 source is null, keep whatever
		// defaults the v28 classes give them.
		com.dalverix.gateway.einv.msg.v28.A1101 v28 = new com.dalverix.gateway.einv.msg.v28.A1101();
		MainType v30Main = v30.getMain();
		if (v30Main != null) {
			com.dalverix.gateway.einv.msg.v28.A1101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.A1101Body.MainType();
            // The invoice number goes through getSubstring with a limit of 10. The date goes
            // through V28MsgUtil.toV28Date, while the time on the next line is copied unchanged.
            v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v30Main.getInvoiceNumber(), 10));
            v28Main.setInvoiceDate(V28MsgUtil.toV28Date(v30Main.getInvoiceDate()));
            v28Main.setInvoiceTime(v30Main.getInvoiceTime());
	        // The seller is copied only when present, and each field gets its own getSubstring
	        // limit, for example 60 for the name and 100 for the address.
	        RoleDescriptionType v30Seller = v30Main.getSeller();
	        if (v30Seller != null) {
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
	        // Uses the same limits as the seller block. The two blocks are separate copies, so a
	        // changed limit in one is not picked up by the other.
	        RoleDescriptionType v30Buyer = v30Main.getBuyer();
	        if (v30Buyer != null) {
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
        	v28Main.setCheckNumber(InvoiceUtil.getSubstring(v30Main.getCheckNumber(), 10));
            // Each enum-typed field is unwrapped only when non-null. A null source leaves the v28
            // field unset instead of calling getValue() on null.
            if (v30Main.getBuyerRemark() != null) {
            	v28Main.setBuyerRemark(v30Main.getBuyerRemark().getValue());
            }
        	v28Main.setMainRemark(InvoiceUtil.getSubstring(v30Main.getMainRemark(), 200));
            if (v30Main.getCustomsClearanceMark() != null) {
            	v28Main.setCustomsClearanceMark(v30Main.getCustomsClearanceMark().getValue());
            }
        	v28Main.setTaxCenter(InvoiceUtil.getSubstring(v30Main.getTaxCenter(), 40));
        	// getLocalDate can throw ParseException. The catch writes an empty string so that one
        	// bad permit date does not abort the whole conversion. The v28 field therefore holds
        	// "" rather than staying unset.
        	try {
				v28Main.setPermitDate(InvoiceUtil.getLocalDate(v30Main.getPermitDate()));
			} catch (ParseException e) {
				v28Main.setPermitDate("");
			}
        	v28Main.setPermitWord(InvoiceUtil.getSubstring(v30Main.getPermitWord(), 40));
        	v28Main.setPermitNumber(InvoiceUtil.getSubstring(v30Main.getPermitNumber(), 20));
        	// Category is limited to 2 and group mark to 1 through getSubstring.
        	v28Main.setCategory(InvoiceUtil.getSubstring(v30Main.getCategory(), 2));
        	v28Main.setRelateNumber(InvoiceUtil.getSubstring(v30Main.getRelateNumber(), 20));
            if (v30Main.getInvoiceType() != null) {
            	v28Main.setInvoiceType(v30Main.getInvoiceType().getValue());
            }
        	v28Main.setGroupMark(InvoiceUtil.getSubstring(v30Main.getGroupMark(), 1));
            if (v30Main.getDonateMark() != null) {
            	v28Main.setDonateMark(v30Main.getDonateMark().getValue());
            }
	        v28.setMain(v28Main);
		}
		// Details are built only when both the details object and its item list are non-null. An
		// empty list still produces a v28 details object holding an empty list.
		if (v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem> v28ItemList =
						new ArrayList<com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem>();
				// Items are converted one for one in list order, so the v28 list has the same size
				// and order as the v30 list.
				for (ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem v28Item = 
							new com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem();
					// Quantity, unit price and amount fields use the three-argument getSubstring
					// with 17 and 4. Description uses 256 and units use 6.
					v28Item.setDescription(InvoiceUtil.getSubstring(v30Item.getDescription(), 256));
			        v28Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 17, 4));
			        v28Item.setQuantity2(InvoiceUtil.getSubstring(v30Item.getQuantity2(), 17, 4));
			        v28Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
			        v28Item.setUnit2(InvoiceUtil.getSubstring(v30Item.getUnit2(), 6));
			        v28Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 17, 4));
			        v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v30Item.getUnitPrice2(), 17, 4));
			        v28Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 17, 4));
			        v28Item.setAmount2(InvoiceUtil.getSubstring(v30Item.getAmount2(), 17, 4));
			        // The sequence number is written twice: setSequenceNumber gets
			        // getSubstringFront with 2, and setItem on the next line gets the full
			        // untouched value.
			        v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v30Item.getSequenceNumber(), 2));
			        v28Item.setItem(v30Item.getSequenceNumber());
			        v28Item.setRemark(InvoiceUtil.getSubstring(v30Item.getRemark(), 40));
			        v28Item.setRelateNumber(InvoiceUtil.getSubstring(v30Item.getRelateNumber(), 20));
			        v28ItemList.add(v28Item);
				}
				// This simple name resolves to the v28 DetailsType through the import. That is why
				// it is not fully qualified here, unlike the v31 one in toNextVersion.
				DetailsType v28Details = new DetailsType();
				v28Details.setProductItemList(v28ItemList);
				v28.setDetails(v28Details);
			}
		}
		AmountType v30Amount = v30.getAmount();
		if (v30Amount != null) {
			com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType();
	        // The sales amount and the other whole-number amounts go through getSubLong with a
	        // limit of 12.
	        if (v30Amount.getSalesAmount() != null) {
	        	v28Amount.setSalesAmount(InvoiceUtil.getSubLong(v30Amount.getSalesAmount(), 12));
	        }
	        // Tax type is unwrapped with getValue() only when present. The tax rate below uses
	        // getSubstring with 6 and 4, and the exchange rate uses 13 and 4.
	        if (v30Amount.getTaxType() != null) {
	        	v28Amount.setTaxType(v30Amount.getTaxType().getValue());
	        }
	        v28Amount.setTaxRate(InvoiceUtil.getSubstring(v30Amount.getTaxRate(), 6, 4));
	        v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
	        v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));
	        v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(v30Amount.getDiscountAmount(), 12));
	        // Original currency amount uses the same 17 and 4 arguments as the item money fields,
	        // not getSubLong like the other amounts.
	        v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v30Amount.getOriginalCurrencyAmount(), 17, 4));
	        v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v30Amount.getExchangeRate(), 13, 4));
	        // Currency is unwrapped to its raw value only when non-null.
	        if (v30Amount.getCurrency() != null) {
	        	v28Amount.setCurrency(v30Amount.getCurrency().getValue());	        	
	        }
	        v28.setAmount(v28Amount);
		}
		// The same TransformObject is changed in place. After this call any other reference to msg
		// also sees the v28 payload, and the v30 object is no longer reachable through it.
		msg.setMed(v28);
		return msg;
	}

	/**
	 * Builds a v31 A1101 from the v30 payload. Unlike toPreVersion, no field is shortened or
	 * reformatted. Only enum-like fields change type, through the v31 enum lookup methods.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg))
			return null;
		A1101 v30 = (A1101) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A1101 v31 = new com.dalverix.gateway.einv.msg.v31.A1101();
		MainType v30Main = v30.getMain();
		if (v30Main != null) {
			com.dalverix.gateway.einv.msg.v31.A1101Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.A1101Body.MainType();
            // Invoice number, date and time are passed through as they are, with no
            // toV28Date-style conversion on this path.
            v31Main.setInvoiceNumber(v30Main.getInvoiceNumber());
            v31Main.setInvoiceDate(v30Main.getInvoiceDate());
            v31Main.setInvoiceTime(v30Main.getInvoiceTime());
	        // Seller and buyer fields are copied one for one without limits, and only when the
	        // source party is non-null.
	        RoleDescriptionType v30Seller = v30Main.getSeller();
	        if (v30Seller != null) {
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
	        RoleDescriptionType v30Buyer = v30Main.getBuyer();
	        if (v30Buyer != null) {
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
        	v31Main.setCheckNumber(v30Main.getCheckNumber());
            // The raw v30 value is looked up with BuyerRemarkEnum.getBuyerRemarkEnum. If the
            // lookup returns null, the field is left unset, so an unmatched value is dropped
            // without an error. The other enum fields below follow the same pattern.
            if (v30Main.getBuyerRemark() != null) {
                BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(v30Main.getBuyerRemark().getValue());
                if (buyerRemark != null)
                    v31Main.setBuyerRemark(buyerRemark);
            }
        	v31Main.setMainRemark(v30Main.getMainRemark());
            if (v30Main.getCustomsClearanceMark() != null) {
                CustomsClearanceMarkEnum customsClearanceMark = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v30Main.getCustomsClearanceMark().getValue());
                if (customsClearanceMark != null)
                    v31Main.setCustomsClearanceMark(customsClearanceMark);
            }
        	v31Main.setTaxCenter(v30Main.getTaxCenter());
	        // The permit date is copied only when non-null and is never parsed here, so no
	        // ParseException path exists in this direction.
	        if (v30Main.getPermitDate() != null) {
			    v31Main.setPermitDate(v30Main.getPermitDate());
	        }
        	v31Main.setPermitWord(v30Main.getPermitWord());
        	v31Main.setPermitNumber(v30Main.getPermitNumber());
        	v31Main.setCategory(v30Main.getCategory());
        	v31Main.setRelateNumber(v30Main.getRelateNumber());
            if (v30Main.getInvoiceType() != null) {
                // An invoice type with no matching InvoiceTypeEnum is skipped and leaves the v31
                // field unset.
                InvoiceTypeEnum invoiceType = InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue());
                if (invoiceType != null)
                    v31Main.setInvoiceType(invoiceType);
            }
        	v31Main.setGroupMark(v30Main.getGroupMark());
            if (v30Main.getDonateMark() != null) {
                DonateMarkEnum donateMark = DonateMarkEnum.getDonateMarkEnum(v30Main.getDonateMark().getValue());
                if (donateMark != null)
                    v31Main.setDonateMark(donateMark);
            }
            v31.setMain(v31Main);
		}
		// Uses the same guard as the downward path: a null details object or a null list leaves
		// the v31 details unset, and an empty list gives an empty v31 list.
		if (v30.getDetails() != null) {
			List<ProductItem> v30ItemList = v30.getDetails().getProductItemList();
			if (v30ItemList != null) {
				List<com.dalverix.gateway.einv.msg.v31.A1101Body.ProductItem> v31ItemList =
						new ArrayList<com.dalverix.gateway.einv.msg.v31.A1101Body.ProductItem>();
				// Items keep their order, and every field is copied without change.
				for (ProductItem v30Item : v30ItemList) {
					com.dalverix.gateway.einv.msg.v31.A1101Body.ProductItem v31Item = 
							new com.dalverix.gateway.einv.msg.v31.A1101Body.ProductItem();
					v31Item.setDescription(v30Item.getDescription());
			        v31Item.setQuantity(v30Item.getQuantity());
			        v31Item.setQuantity2(v30Item.getQuantity2());
			        v31Item.setUnit(v30Item.getUnit());
			        v31Item.setUnit2(v30Item.getUnit2());
			        v31Item.setUnitPrice(v30Item.getUnitPrice());
			        v31Item.setUnitPrice2(v30Item.getUnitPrice2());
			        v31Item.setAmount(v30Item.getAmount());
			        v31Item.setAmount2(v30Item.getAmount2());
			        // The sequence number is copied whole, and no separate item field is set here,
			        // unlike the v28 mapping.
			        v31Item.setSequenceNumber(v30Item.getSequenceNumber());
			        v31Item.setRemark(v30Item.getRemark());
			        v31Item.setRelateNumber(v30Item.getRelateNumber());
			        v31ItemList.add(v31Item);
				}
				// Fully qualified because the simple name DetailsType is bound by the import to
				// the v28 class.
				com.dalverix.gateway.einv.msg.v31.A1101Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.A1101Body.DetailsType();
				v31Details.setProductItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}
		// All amounts are copied as they are. Only tax type and currency pass through enum
		// lookups, and each is dropped when the lookup returns null.
		AmountType v30Amount = v30.getAmount();
		if (v30Amount != null) {
            com.dalverix.gateway.einv.msg.v31.A1101Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.A1101Body.AmountType();
            v31Amount.setSalesAmount(v30Amount.getSalesAmount());
            if (v30Amount.getTaxType() != null) {
                TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v30Amount.getTaxType().getValue());
                if (taxType != null)
                    v31Amount.setTaxType(taxType);
            }
            v31Amount.setTaxRate(v30Amount.getTaxRate());
            v31Amount.setTaxAmount(v30Amount.getTaxAmount());
            v31Amount.setTotalAmount(v30Amount.getTotalAmount());
            v31Amount.setDiscountAmount(v30Amount.getDiscountAmount());
            v31Amount.setOriginalCurrencyAmount(v30Amount.getOriginalCurrencyAmount());
            v31Amount.setExchangeRate(v30Amount.getExchangeRate());
            if (v30Amount.getCurrency() != null) {
                CurrencyCodeEnum currencyCode = CurrencyCodeEnum.getCurrencyCodeEnum(v30Amount.getCurrency().getValue());
                if (currencyCode != null)
                    v31Amount.setCurrency(currencyCode);
            }
	        
        	v31.setAmount(v31Amount);
		}
		// Swaps the payload in place, just as toPreVersion does, and returns the same
		// TransformObject.
		msg.setMed(v31);
		return msg;
	}

	/**
	 * Guard shared by both conversion methods. It returns true only for a non-null TransformObject
	 * whose payload is an instance of the v30 A1101 imported at the top.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		// A1101 here is the v30 class from the imports, so a payload already converted to a class
		// that is not a v30 A1101 fails this check and makes the conversion methods return null.
		if(msg.getMed()!=null&&msg.getMed() instanceof A1101)
			return true;
		
		return false;
	}

}
