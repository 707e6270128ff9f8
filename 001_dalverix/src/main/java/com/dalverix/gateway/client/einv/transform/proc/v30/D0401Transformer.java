/*
 * Upgrades a v3.0 D0401 message held in a TransformObject to a new v3.1 D0401 and stores it back
 * as the payload. transAable gates toNextVersion, which returns null for anything but a v3.0
 * D0401. The main, details and amount sections are each copied only when present. Many fields pass
 * through InvoiceUtil.getSubstring with a per-field number, amounts through
 * InvoiceUtil.getSubLong, and the tax type is looked up again in the v3.1 enum.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * d0401 v3.0 to v3.1 轉換
 * </pre>
 *
 */
public class D0401Transformer extends V30TransformerBase {

    public static final String ATTACHMENT = "Attachment";

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    /**
     * The cast below relies on transAable having confirmed the payload type; a rejected message
     * produces null and its payload is left untouched.
     */
    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.D0401 v30 = (com.dalverix.gateway.einv.msg.v30.D0401) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.D0401 v31 = new com.dalverix.gateway.einv.msg.v31.D0401();
        com.dalverix.gateway.einv.msg.v30.D0401Body.MainType v30Main = v30.getMain();
        if (v30Main != null) {
            com.dalverix.gateway.einv.msg.v31.D0401Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.D0401Body.MainType();
            // The allowance number uses 16, while the allowance date and allowance type are copied
            // without InvoiceUtil.
            v31Main.setAllowanceNumber(InvoiceUtil.getSubstring(v30Main.getAllowanceNumber(), 16));
            
            v31Main.setAllowanceDate(v30Main.getAllowanceDate());
            v31Main.setAllowanceType(v30Main.getAllowanceType());
            // Seller and buyer use the same per-field numbers: identifier 10, name 60, address
            // 100, person in charge 12, telephone and fax 15, email 40, customer number 20, role
            // remark 40. An absent role leaves the matching v3.1 role unset.
            com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller = v30Main.getSeller();
            if (v30Seller != null) {
                com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
                v31Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(),10));
                v31Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(),60));
                v31Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(),100));
                v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(),12));
                v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(),15));
                v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(),15));
                v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(),40));
                v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(),20));
                v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(),40));
                v31Main.setSeller(v31Seller);
            }
            com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer = v30Main.getBuyer();
            if (v30Buyer != null) {
                com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
                v31buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(),10));
                v31buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(),60));
                v31buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(),100));
                v31buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(),12));
                v31buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(),15));
                v31buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(),15));
                v31buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(),40));
                v31buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(),20));
                v31buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(),40));
                v31Main.setBuyer(v31buyer);
            }
            v31.setMain(v31Main);
        }
        // v3.1 details are attached only when both the v3.0 details and its product item list are
        // non-null; each item is mapped in source order to a new v3.1 ProductItem.
        if (v30.getDetails() != null) {
            com.dalverix.gateway.einv.msg.v31.D0401Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.D0401Body.DetailsType();
            List<com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem> v30ItemList = v30.getDetails().getProductItemList();
            if (v30ItemList != null) {
                List<com.dalverix.gateway.einv.msg.v31.D0401Body.ProductItem> v31ItemList = new ArrayList<>();
                for (com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem v30Item : v30ItemList) {
                    com.dalverix.gateway.einv.msg.v31.D0401Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.D0401Body.ProductItem();
                    v31Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(),10));
                    
                    v31Item.setOriginalInvoiceDate(v30Item.getOriginalInvoiceDate());
                    // The original and allowance sequence numbers both use 3, the original
                    // description 256, the original invoice number 10 and the unit 6.
                    v31Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(),3));
                    v31Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(),256));

                    // Quantity, unit price and amount use the three-argument getSubstring form
                    // with 20 and 7, applied identically to all three.
                    v31Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(),20,7));
                    
                    v31Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(),6));
                    v31Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(),20,7));
                    v31Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(),20,7));
                    
                    // Tax goes through InvoiceUtil.getSubLong with 12, the same call used below
                    // for the tax and total amounts.
                    v31Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(),12));
                    
                    // Guards getValue(), which would throw NullPointerException on a null tax
                    // type; a null source tax type leaves the v3.1 item's tax type unset.
                    if(v30Item.getTaxType()!=null){
                    	
                    	v31Item.setTaxType(com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum.getTaxTypeEnum(v30Item.getTaxType().getValue()));
                    }
                    
                    v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(),3));
                  
                    
                    v31ItemList.add(v31Item);
                }
                v31Details.setProductItemList(v31ItemList);
                v31.setDetails(v31Details);
            }
        }
        // Only the tax amount and total amount are set on the v3.1 amount section, each through
        // getSubLong with 12.
        com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType v30Amount = v30.getAmount();
        if (v30Amount != null) {
            com.dalverix.gateway.einv.msg.v31.D0401Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.D0401Body.AmountType();
            v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(),12));
            v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(),12));
            v31.setAmount(v31Amount);
        }
        // The same TransformObject is returned with its payload swapped, so the caller no longer
        // holds the v3.0 message through it.
        msg.setMed(v31);
        return msg;
    }

    /**
     * True only for a non-null msg whose med is a v3.0 D0401.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.D0401) {
            return true;
        }
        return false;
    }
}
