/*
 * Upgrades a v3.0 C0401 message carried in a TransformObject to the v3.1 C0401 type by building a
 * new v3.1 object and copying values across. transAable gates toNextVersion: only a non-null
 * message whose med is a v3.0 C0401 is converted, and anything else yields null. The main, details
 * and amount sections are each copied only when present, so a missing source section leaves the
 * matching v3.1 section unset. Plain fields are copied as they are, enum fields are looked up
 * again by their value in the v3.1 enum types, and the result replaces the payload inside the same
 * TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * <pre>
 * c04v30 to c04v31轉換
 * </pre>
 *
 */
public class C0401Transformer extends V30TransformerBase {

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    /**
     * Runs transAable first so the cast below cannot throw ClassCastException; on failure the
     * caller gets null and msg is left untouched. On success the same msg instance is returned
     * with its med swapped to the new v3.1 object.
     */
    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.C0401 v30 = (com.dalverix.gateway.einv.msg.v30.C0401) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.C0401 v31 = new com.dalverix.gateway.einv.msg.v31.C0401();
        com.dalverix.gateway.einv.msg.v30.C0401Body.MainType v30Main = v30.getMain();
        // Without a v3.0 main section the v3.1 message gets no main at all; the details and amount
        // blocks below are still processed independently.
        if (v30Main != null) {
            com.dalverix.gateway.einv.msg.v31.C0401Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.C0401Body.MainType();
            v31Main.setInvoiceNumber(v30Main.getInvoiceNumber());
            v31Main.setInvoiceDate(v30Main.getInvoiceDate());
            v31Main.setInvoiceTime(v30Main.getInvoiceTime());
            // Seller and buyer are rebuilt as new v3.1 RoleDescriptionType objects with all nine
            // fields copied unchanged; a null seller or buyer leaves the v3.1 one unset.
            com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = v30Main.getSeller();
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
            com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = v30Main.getBuyer();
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
            // Enum fields are converted by taking the v3.0 constant's getValue() and looking it up
            // with the v3.1 enum's factory method. The null check is needed because getValue() on
            // a null mark would throw NullPointerException, and a null mark simply leaves the v3.1
            // field unset. The same pattern is used for customs clearance mark, invoice type,
            // donate mark, tax type and currency.
            if (v30Main.getBuyerRemark() != null) {
            	v31Main.setBuyerRemark(com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum.getBuyerRemarkEnum(v30Main.getBuyerRemark().getValue()));
            }
            v31Main.setMainRemark(v30Main.getMainRemark());
            if (v30Main.getCustomsClearanceMark() != null) {
            	v31Main.setCustomsClearanceMark(com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(v30Main.getCustomsClearanceMark().getValue()));
            }
            v31Main.setTaxCenter(v30Main.getTaxCenter());
            v31Main.setPermitWord(v30Main.getPermitWord());
            v31Main.setPermitNumber(v30Main.getPermitNumber());
            v31Main.setPermitDate(v30Main.getPermitDate());
            v31Main.setCategory(v30Main.getCategory());
            v31Main.setRelateNumber(v30Main.getRelateNumber());
            if (v30Main.getInvoiceType() != null) {
                
            	v31Main.setInvoiceType(com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));
            }
            // GenericValidator.isBlankOrNull treats null, empty and whitespace-only strings alike,
            // so a group mark of "" or "  " is written as null while "A" is copied as is.
            String groupMark = v30Main.getGroupMark();
            if (!GenericValidator.isBlankOrNull(groupMark)) {
                v31Main.setGroupMark(groupMark);
            } else {
                v31Main.setGroupMark(null);
            }
            if (v30Main.getDonateMark() != null) {
                v31Main.setDonateMark(com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum.getDonateMarkEnum(v30Main.getDonateMark().getValue()));
            }
            v31Main.setCarrierType(v30Main.getCarrierType());
            v31Main.setCarrierId1(v30Main.getCarrierId1());
            v31Main.setCarrierId2(v30Main.getCarrierId2());
            v31Main.setPrintMark(v30Main.getPrintMark());
            v31Main.setNPOBAN(v30Main.getNPOBAN());
            v31Main.setRandomNumber(v30Main.getRandomNumber());
            v31.setMain(v31Main);
        }
        // A v3.1 details block is attached only when both the v3.0 details and its product item
        // list are non-null; details with a null list produce no v3.1 details, while an empty list
        // yields details with an empty item list.
        if (v30.getDetails() != null) {
            com.dalverix.gateway.einv.msg.v31.C0401Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.C0401Body.DetailsType();
            List<com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem> v30ItemList = v30.getDetails().getProductItemList();
            if (v30ItemList != null) {
                List<com.dalverix.gateway.einv.msg.v31.C0401Body.ProductItem> v31ItemList = new ArrayList<>();
                // Items are mapped one to one in source order into new v3.1 ProductItem objects,
                // so positions stay aligned with the v3.0 list.
                for (com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem v30Item : v30ItemList) {
                    com.dalverix.gateway.einv.msg.v31.C0401Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.C0401Body.ProductItem();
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
        // The amount section follows the same rule: it is copied field by field only when present,
        // with tax type and currency converted through their enum lookups.
        com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType v30Amount = v30.getAmount();
        if (v30Amount != null) {
            com.dalverix.gateway.einv.msg.v31.C0401Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.C0401Body.AmountType();
            v31Amount.setSalesAmount(v30Amount.getSalesAmount());
            v31Amount.setFreeTaxSalesAmount(v30Amount.getFreeTaxSalesAmount());
            v31Amount.setZeroTaxSalesAmount(v30Amount.getZeroTaxSalesAmount());
            v31Amount.setTaxRate(v30Amount.getTaxRate());
            if (v30Amount.getTaxType() != null) {
            	v31Amount.setTaxType(com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum.getTaxTypeEnum(v30Amount.getTaxType().getValue()));
            }
            v31Amount.setTaxAmount(v30Amount.getTaxAmount());
            v31Amount.setTotalAmount(v30Amount.getTotalAmount());
            v31Amount.setDiscountAmount(v30Amount.getDiscountAmount());
            v31Amount.setOriginalCurrencyAmount(v30Amount.getOriginalCurrencyAmount());
            v31Amount.setExchangeRate(v30Amount.getExchangeRate());
            if (v30Amount.getCurrency() != null) {
            	v31Amount.setCurrency(com.dalverix.gateway.einv.msg.v31.UtilBody.CurrencyCodeEnum.getCurrencyCodeEnum(v30Amount.getCurrency().getValue()));
            }
            v31.setAmount(v31Amount);
        }
        // The payload is replaced in place, so after this call the caller's TransformObject no
        // longer refers to the v3.0 message.
        msg.setMed(v31);
        return msg;
    }

    /**
     * Returns true only for a non-null msg whose med is a v3.0 C0401; a null msg, a null med or
     * any other message type gives false.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.C0401) {
            return true;
        }
        return false;
    }
}
