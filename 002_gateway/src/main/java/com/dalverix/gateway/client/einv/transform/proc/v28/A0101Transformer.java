/*
 * Converts an A0101 invoice message held in a TransformObject's med slot from the v28 model to the
 * v30 model (toNextVersion) or to the v27 model (toPreVersion). Both directions first call
 * transAable, then copy the Main, Details and Amount sections independently; each section is
 * skipped when the v28 source lacks it. Most string fields pass through InvoiceUtil helpers with a
 * per-field limit taken from the target model. The converted message replaces med on the same
 * TransformObject, which is returned. The src DataObject is shared between directions:
 * toNextVersion reads "Attachment" from it and toPreVersion writes role remarks into it.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0101;
import com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.DetailsType;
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
 * Declares no fields, so each call depends only on the TransformObject passed in.
 */
public class A0101Transformer extends V28TransformerBase {

	/**
	 * Returns null and leaves msg untouched when transAable rejects it; otherwise it mutates msg
	 * and returns that same instance rather than a copy.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		// The cast cannot fail here because transAable has just confirmed med is a v28 A0101.
		A0101 v28_msg=(A0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0101 v30_msg= new com.dalverix.gateway.einv.msg.v30.A0101();
		//Main
		MainType v28_main=v28_msg.getMain();
		if(v28_main != null){
			com.dalverix.gateway.einv.msg.v30.A0101Body.MainType v30_main = new com.dalverix.gateway.einv.msg.v30.A0101Body.MainType();
			v30_main.setInvoiceNumber(InvoiceUtil.getSubstring(v28_main.getInvoiceNumber(), 10));
			// v30 holds the invoice date as a java.util.Date, so the v28 value is converted
			// through V28MsgUtil instead of being copied as is.
			v30_main.setInvoiceDate(V28MsgUtil.toJavaDate(v28_main.getInvoiceDate()));
			v30_main.setInvoiceTime(v28_main.getInvoiceTime());
			//Seller
			RoleDescriptionType v28_Seller=v28_main.getSeller();
			// With no v28 seller, setSeller is never called on the v30 main.
			if(v28_Seller != null){
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30_Seller = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				// The identifier is copied with no length limit in this direction, while
				// toPreVersion cuts it to 10 for v27.
				v30_Seller.setIdentifier(v28_Seller.getIdentifier());
				v30_Seller.setName(InvoiceUtil.getSubstring(v28_Seller.getName(), 60));
				v30_Seller.setAddress(InvoiceUtil.getSubstring(v28_Seller.getAddress(), 100));
				v30_Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28_Seller.getPersonInCharge(), 12));
				v30_Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28_Seller.getTelephoneNumber(), 15));
				v30_Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28_Seller.getFacsimileNumber(), 15));
				// v30 allows 40 characters for the email address; the v27 path below uses 30.
				v30_Seller.setEmailAddress(InvoiceUtil.getSubstring(v28_Seller.getEmailAddress(), 40));
				v30_Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28_Seller.getCustomerNumber(), 20));
				v30_Seller.setRoleRemark(InvoiceUtil.getSubstring(v28_Seller.getRoleRemark(), 40));
				v30_main.setSeller(v30_Seller);
			}//if(v28_Seller != null){
			//Buyer
			RoleDescriptionType v28_Buyer=v28_main.getBuyer();
			if(v28_Buyer != null){
				com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30_Buyer = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
				v30_Buyer.setIdentifier(v28_Buyer.getIdentifier());
				v30_Buyer.setName(InvoiceUtil.getSubstring(v28_Buyer.getName(), 60));
				v30_Buyer.setAddress(InvoiceUtil.getSubstring(v28_Buyer.getAddress(), 100));
				v30_Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28_Buyer.getPersonInCharge(), 12));
				v30_Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28_Buyer.getTelephoneNumber(), 15));
				v30_Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28_Buyer.getFacsimileNumber(), 15));
				v30_Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28_Buyer.getEmailAddress(), 40));
				v30_Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28_Buyer.getCustomerNumber(), 20));
				v30_Buyer.setRoleRemark(InvoiceUtil.getSubstring(v28_Buyer.getRoleRemark(), 40));
				v30_main.setBuyer(v30_Buyer);			
			}//if(v28_Buyer != null){
			
			v30_main.setCheckNumber(InvoiceUtil.getSubstring(v28_main.getCheckNumber(), 10));
			// Enum-typed v30 fields follow one pattern: a null or blank v28 code skips the lookup,
			// and a code for which the lookup returns null leaves the v30 field unset, so the code
			// is dropped without an error.
			if(GenericValidator.isBlankOrNull(v28_main.getBuyerRemark())==false){
				BuyerRemarkEnum buyerRemark=BuyerRemarkEnum.getBuyerRemarkEnum(v28_main.getBuyerRemark());
				if(buyerRemark!=null){
					v30_main.setBuyerRemark(buyerRemark);
				}
			}
			v30_main.setMainRemark(InvoiceUtil.getSubstring(v28_main.getMainRemark(), 200));
			if(GenericValidator.isBlankOrNull(v28_main.getCustomsClearanceMark())==false){
				CustomsClearanceMarkEnum customsClearanceMark=CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v28_main.getCustomsClearanceMark());
				if(customsClearanceMark!=null){
					v30_main.setCustomsClearanceMark(customsClearanceMark);
				}
			}
			v30_main.setTaxCenter(InvoiceUtil.getSubstring(v28_main.getTaxCenter(), 40));
			//permitDate
			Date permitDate=null;
			// The source here is getADPermitDate, not getPermitDate, which toPreVersion reads. A
			// value that fails to parse as yyyy/MM/dd is turned into a null permit date instead of
			// aborting the conversion.
			if(GenericValidator.isBlankOrNull(v28_main.getADPermitDate())==false){
				try {
					permitDate=GatewayUtil.parserDate(v28_main.getADPermitDate(), "yyyy/MM/dd");
				} catch (ParseException e) {
					permitDate=null;
				}
			}
			v30_main.setPermitDate(permitDate);
			
			v30_main.setPermitWord(InvoiceUtil.getSubstring(v28_main.getPermitWord(), 40));
			v30_main.setPermitNumber(InvoiceUtil.getSubstring(v28_main.getPermitNumber(), 20));
			v30_main.setCategory(InvoiceUtil.getSubstring(v28_main.getCategory(), 2));
			v30_main.setRelateNumber(InvoiceUtil.getSubstring(v28_main.getRelateNumber(), 20));
			if(GenericValidator.isBlankOrNull(v28_main.getInvoiceType())==false){
				InvoiceTypeEnum invoiceType=InvoiceTypeEnum.getInvoiceTypeEnum(v28_main.getInvoiceType());
				if(invoiceType!=null){
					v30_main.setInvoiceType(invoiceType);
				}
			}
			// GenericValidator.isBlankOrNull also treats whitespace-only text as blank, so both ""
			// and "  " end up as an explicit null group mark.
			String groupMark=v28_main.getGroupMark();
			if(GenericValidator.isBlankOrNull(groupMark)==false){
				v30_main.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
			}else{
				//v28為groupMark為null,會回null,而非空字串
				v30_main.setGroupMark(null);
			}
			if(GenericValidator.isBlankOrNull(v28_main.getDonateMark())==false){
				DonateMarkEnum donateMark=DonateMarkEnum.getDonateMarkEnum(v28_main.getDonateMark());
				if(donateMark!=null){
					v30_main.setDonateMark(donateMark);
				}
			}
			//Attachment
			DataObject _src=msg.getSrc();
			if(_src!=null){
				v30_main.setAttachment(_src.getString("Attachment"));
			}
			//end Attachment
			
			v30_msg.setMain(v30_main);
		} //if(v28_main != null){
		
		//Details
		if(v28_msg.getDetails()!=null){
			List<ProductItem> v28_itemList=v28_msg.getDetails().getProductItemList();
			if(v28_itemList!=null){
				List<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem> v30_itemList=new ArrayList<com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem>();
				// Items are converted one for one in source order, so the v30 list has the same
				// size and order as the v28 list.
				for(ProductItem v28_item:v28_itemList){
					com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem v30_item=new com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem();
					v30_item.setDescription(InvoiceUtil.getSubstring(v28_item.getDescription(), 256));
					// Quantity, unit price and amount use the two-number form of getSubstring with
					// (20,7) for v30; toPreVersion passes (17,4) for v27.
					v30_item.setQuantity(InvoiceUtil.getSubstring(v28_item.getQuantity(), 20,7));
					v30_item.setUnit(InvoiceUtil.getSubstring(v28_item.getUnit(), 6));
					v30_item.setUnitPrice(InvoiceUtil.getSubstring(v28_item.getUnitPrice(), 20,7));
					v30_item.setAmount(InvoiceUtil.getSubstring(v28_item.getAmount(), 20,7));
					// The sequence number keeps a limit of 3 here, while toPreVersion applies
					// getSubstringFront with 2.
					v30_item.setSequenceNumber(InvoiceUtil.getSubstring(v28_item.getSequenceNumber(), 3));
					v30_item.setRemark(InvoiceUtil.getSubstring(v28_item.getRemark(), 40));
					v30_item.setRelateNumber(InvoiceUtil.getSubstring(v28_item.getRelateNumber(), 20));
					v30_itemList.add(v30_item);
				}//for(ProductItem v28_item:v28_itemList){
				DetailsType v30_details=new DetailsType();
				v30_details.setProductItemList(v30_itemList);
				v30_msg.setDetails(v30_details);
			}//if(v28_itemList!=null){
		}//if(v28_msg.getDetails()!=null){
		
		//Amount
		AmountType v28_amount=v28_msg.getAmount();
		if(v28_amount!=null){
			com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType v30_amount = new com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType();
			// The four money totals go through getSubLong with a limit of 12 because the v30
			// amount fields take numbers instead of strings.
			v30_amount.setSalesAmount(InvoiceUtil.getSubLong(v28_amount.getSalesAmount(), 12));
			if(GenericValidator.isBlankOrNull(v28_amount.getTaxType())==false){
				TaxTypeEnum taxType=TaxTypeEnum.getTaxTypeEnum(v28_amount.getTaxType());
				if(taxType!=null){
					v30_amount.setTaxType(taxType);
				}
			}
			// The tax rate uses (6,4) in both directions.
			v30_amount.setTaxRate(InvoiceUtil.getSubstring(v28_amount.getTaxRate(), 6,4));
			v30_amount.setTaxAmount(InvoiceUtil.getSubLong(v28_amount.getTaxAmount(), 12));
			v30_amount.setTotalAmount(InvoiceUtil.getSubLong(v28_amount.getTotalAmount(), 12));
			v30_amount.setDiscountAmount(InvoiceUtil.getSubLong(v28_amount.getDiscountAmount(), 12));
			v30_amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v28_amount.getOriginalCurrencyAmount(), 20,7));
			v30_amount.setExchangeRate(InvoiceUtil.getSubstring(v28_amount.getExchangeRate(), 20,7));
			if(GenericValidator.isBlankOrNull(v28_amount.getCurrency())==false){
				CurrencyCodeEnum currencyCode=CurrencyCodeEnum.getCurrencyCodeEnum(v28_amount.getCurrency());
				if(currencyCode!=null){
					v30_amount.setCurrency(currencyCode);
				}
			}
			v30_msg.setAmount(v30_amount);
		}//if(v28_amount!=null){
		
		// Only med is replaced; src keeps whatever it held on entry.
		msg.setMed(v30_msg);
		return msg;
	}//public TransformObject toNextVersion(TransformObject msg) {
	
	
	/**
	 * Unlike toNextVersion, this direction writes into src, so src must be non-null whenever the
	 * seller or buyer has a non-blank role remark; otherwise the setValue call throws
	 * NullPointerException.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg)
			throws TransformException {
		/*
		 1.(SELLER,BUYER的RoleRemark在V2.7用不到,所以存入src)
		 */
		if(!this.transAable(msg)){
			return null;
		}
		DataObject _src=msg.getSrc();
		A0101 v28_msg=(A0101) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0101 v27_msg= new com.dalverix.gateway.einv.msg.v27.A0101();
		//Main
		MainType v28_main=v28_msg.getMain();
		if(v28_main != null){
			com.dalverix.gateway.einv.msg.v27.A0101Body.MainType v27_main = new com.dalverix.gateway.einv.msg.v27.A0101Body.MainType();
			v27_main.setInvoiceNumber(InvoiceUtil.getSubstring(v28_main.getInvoiceNumber(), 10));
			// The date makes a round trip through a Java Date: V28MsgUtil parses the v28 value and
			// V27MsgUtil formats it for v27.
			v27_main.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28_main.getInvoiceDate())));
			v27_main.setInvoiceTime(v28_main.getInvoiceTime());
			//Seller
			com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28_Seller=v28_main.getSeller();
			if(v28_Seller != null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27_Seller= new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				// v27 limits the identifier to 10 characters, whereas the v30 path copies it
				// unchanged.
				v27_Seller.setIdentifier(InvoiceUtil.getSubstring(v28_Seller.getIdentifier(), 10));
				v27_Seller.setName(InvoiceUtil.getSubstring(v28_Seller.getName(), 60));
				v27_Seller.setAddress(InvoiceUtil.getSubstring(v28_Seller.getAddress(), 100));
				v27_Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28_Seller.getPersonInCharge(), 12));
				v27_Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28_Seller.getTelephoneNumber(), 15));
				v27_Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28_Seller.getFacsimileNumber(), 15));
				v27_Seller.setEmailAddress(InvoiceUtil.getSubstring(v28_Seller.getEmailAddress(), 30));
				v27_Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28_Seller.getCustomerNumber(), 20));
				// A blank remark writes nothing, so any SELLER_ROLE_REMARK entry already in src is
				// left as it was.
				if(GenericValidator.isBlankOrNull(v28_Seller.getRoleRemark())==false){
					_src.setValue("SELLER_ROLE_REMARK", v28_Seller.getRoleRemark());
				}
				v27_main.setSeller(v27_Seller);
			}//if(v28_Seller != null){
			//Buyer
			com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28_Buyer=v28_main.getBuyer();
			if(v28_Buyer != null){
				com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType v27_Buyer= new com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType();
				v27_Buyer.setIdentifier(InvoiceUtil.getSubstring(v28_Buyer.getIdentifier(), 10));
				v27_Buyer.setName(InvoiceUtil.getSubstring(v28_Buyer.getName(), 60));
				v27_Buyer.setAddress(InvoiceUtil.getSubstring(v28_Buyer.getAddress(), 100));
				v27_Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28_Buyer.getPersonInCharge(), 12));
				v27_Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28_Buyer.getTelephoneNumber(), 15));
				v27_Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28_Buyer.getFacsimileNumber(), 15));
				v27_Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28_Buyer.getEmailAddress(), 30));
				v27_Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28_Buyer.getCustomerNumber(), 20));
				// The buyer remark follows the same rule under its own key, BUYER_ROLE_REMARK.
				if(GenericValidator.isBlankOrNull(v28_Buyer.getRoleRemark())==false){
					_src.setValue("BUYER_ROLE_REMARK", v28_Buyer.getRoleRemark());
				}
				v27_main.setBuyer(v27_Buyer);
			}//if(v28_Buyer != null){
			
			v27_main.setCheckNumber(InvoiceUtil.getSubstring(v28_main.getCheckNumber(), 10));
			// Buyer remark, customs clearance mark, invoice type and currency are copied to v27 as
			// raw codes with no enum lookup, unlike the v30 path.
			v27_main.setBuyerRemark(v28_main.getBuyerRemark());
			v27_main.setMainRemark(InvoiceUtil.getSubstring(v28_main.getMainRemark(), 200));
			v27_main.setCustomsClearanceMark(v28_main.getCustomsClearanceMark());
			//(V2.7taxCenter不能為null)
			String taxCenter=InvoiceUtil.getSubstring(v28_main.getTaxCenter(), 40);
			// Only null is replaced with ""; a whitespace-only tax center passes through as is.
			// The same substitution is applied to permitWord and permitNumber below.
			if(taxCenter==null){
				taxCenter="";
			}
			v27_main.setTaxCenter(taxCenter);
			//V2.7 的permitDate沒有null值
			if(GenericValidator.isBlankOrNull(v28_main.getPermitDate())==false){
				v27_main.setPermitDate(v28_main.getPermitDate());
			}else{
				v27_main.setPermitDate("9999/01/01");
			}
			//(V2.7permitWord不能為null)
			String permitWord=InvoiceUtil.getSubstring(v28_main.getPermitWord(), 40);
			if(permitWord==null){
				permitWord="";
			}
			v27_main.setPermitWord(permitWord);
			//(V2.7permitNumber不能為null)
			String permitNumber=InvoiceUtil.getSubstring(v28_main.getPermitNumber(), 20);
			if(permitNumber==null){
				permitNumber="";
			}
			v27_main.setPermitNumber(permitNumber);
			v27_main.setCategory(InvoiceUtil.getSubstring(v28_main.getCategory(), 2));
			v27_main.setRelateNumber(InvoiceUtil.getSubstring(v28_main.getRelateNumber(), 20));
			v27_main.setInvoiceType(v28_main.getInvoiceType());
			// Group mark and donate mark are both limited to one character. The v30 path turns the
			// donate mark into an enum instead.
			v27_main.setGroupMark(InvoiceUtil.getSubstring(v28_main.getGroupMark(), 1));
			v27_main.setDonateMark(InvoiceUtil.getSubstring(v28_main.getDonateMark(), 1));
			v27_msg.setMain(v27_main);
		}//main
	
		//Details
		if(v28_msg.getDetails()!=null){
			List<com.dalverix.gateway.einv.msg.v28.A0101Body.ProductItem> v28_itemList=v28_msg.getDetails().getProductItemList();
			if(v28_itemList!=null){
				List<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem> v27_itemList=new ArrayList<com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem>();
				// The loop keeps source order and count, as in toNextVersion.
				for(ProductItem v28_item:v28_itemList){
					com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem v27_item=new com.dalverix.gateway.einv.msg.v27.A0101Body.ProductItem();
					v27_item.setDescription(InvoiceUtil.getSubstring(v28_item.getDescription(), 256));
					v27_item.setQuantity(InvoiceUtil.getSubstring(v28_item.getQuantity(), 17,4));
					v27_item.setUnit(InvoiceUtil.getSubstring(v28_item.getUnit(), 6));
					v27_item.setUnitPrice(InvoiceUtil.getSubstring(v28_item.getUnitPrice(), 17,4));
					v27_item.setAmount(InvoiceUtil.getSubstring(v28_item.getAmount(), 17,4));
					// This field uses getSubstringFront with a limit of 2 instead of getSubstring,
					// so which characters survive depends on that helper, not on the limit alone.
					v27_item.setSequenceNumber(InvoiceUtil.getSubstringFront(v28_item.getSequenceNumber(), 2));
					// The item value is copied unchanged into v27; toNextVersion sets no such
					// field on v30 items.
					v27_item.setItem(v28_item.getItem());
					v27_item.setRemark(InvoiceUtil.getSubstring(v28_item.getRemark(), 40));
					v27_item.setRelateNumber(InvoiceUtil.getSubstring(v28_item.getRelateNumber(), 20));
					v27_itemList.add(v27_item);
				}//for(ProductItem v28_item:v28_itemList){
				com.dalverix.gateway.einv.msg.v27.A0101Body.DetailsType v27_details=new com.dalverix.gateway.einv.msg.v27.A0101Body.DetailsType();
				v27_details.setProductItemList(v27_itemList);
				v27_msg.setDetails(v27_details);
			}//if(v28_itemList!=null){
		}//if(v28_msg.getDetails()!=null){
	
		//Amount
		com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType v28_amount=v28_msg.getAmount();
		if(v28_amount!=null){
			com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType v27_amount = new com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType();
			// The numeric v28 totals are turned into text with String.valueOf before the
			// 12-character limit, because v27 keeps these amounts as strings.
			v27_amount.setSalesAmount(InvoiceUtil.getSubstring(String.valueOf(v28_amount.getSalesAmount()), 12));
			v27_amount.setTaxType(InvoiceUtil.getSubstring(v28_amount.getTaxType(), 1));
			v27_amount.setTaxRate(InvoiceUtil.getSubstring(v28_amount.getTaxRate(), 6,4));
			v27_amount.setTaxAmount(InvoiceUtil.getSubstring(String.valueOf(v28_amount.getTaxAmount()), 12));
			v27_amount.setTotalAmount(InvoiceUtil.getSubstring(String.valueOf(v28_amount.getTotalAmount()), 12));
			 // The discount is the only total checked for null here. A non-null value is limited
			 // to 12 characters and then parsed with Integer.parseInt. A value outside int range,
			 // for example 3000000000, makes parseInt throw NumberFormatException, which is
			 // unchecked and not caught here.
			 if(v28_amount.getDiscountAmount()!=null){
				 v27_amount.setDiscountAmount(Integer.parseInt(InvoiceUtil.getSubstring(String.valueOf(v28_amount.getDiscountAmount()), 12)));
			 }
			// Original currency amount keeps (17,4), but the exchange rate uses (13,4) for v27,
			// while both use (20,7) in the v30 path.
			v27_amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v28_amount.getOriginalCurrencyAmount(), 17,4));
			v27_amount.setExchangeRate(InvoiceUtil.getSubstring(v28_amount.getExchangeRate(), 13,4));
			v27_amount.setCurrency(v28_amount.getCurrency());
			v27_msg.setAmount(v27_amount);
		}//if(v28_amount!=null){
		
		// _src is the same object read at the start, so this stores back that reference together
		// with any role-remark entries added above.
		msg.setSrc(_src);
		msg.setMed(v27_msg);
		return msg;
	}//public TransformObject toPreVersion(TransformObject msg)

	
	/**
	 * True only for a non-null msg whose med is a v28 A0101; both conversion methods return null
	 * when this is false.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg==null) return false;
		if(msg.getMed()!=null && msg.getMed() instanceof A0101){
			return true;
		}
		return false;
	}

}
