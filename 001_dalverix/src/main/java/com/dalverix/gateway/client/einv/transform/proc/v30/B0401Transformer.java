/*
 * Upgrades a v30 B0401 message to v31 by building a new v31 object part by part and swapping it
 * into the TransformObject, while toPreVersion returns null for any input. toNextVersion walks
 * three optional parts of the v30 message: the main part with its seller and buyer, the product
 * item details, and the amounts. It creates the matching v31 part only when the v30 part is
 * present, so absent parts stay unset in the result. Party, item and amount fields pass through
 * InvoiceUtil helpers with per-field limits, while the allowance number, date and type in main are
 * copied without them.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B0401;
import com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class B0401Transformer extends V30TransformerBase {
    public static final String ATTACHMENT = "Attachment" ;
    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        // This returns null unless the payload is a v30 B0401, and the cast below relies on that
        // check.
        if(!transAable(msg)) return null ;
        B0401 v30 = (B0401)msg.getMed();
        com.dalverix.gateway.einv.msg.v31.B0401 v31 = new com.dalverix.gateway.einv.msg.v31.B0401() ;

        MainType v30Main = v30.getMain() ;
        if(v30Main != null){
            com.dalverix.gateway.einv.msg.v31.B0401Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.B0401Body.MainType() ;
            v31Main.setAllowanceNumber(v30Main.getAllowanceNumber());
            v31Main.setAllowanceDate(v30Main.getAllowanceDate());
            v31Main.setAllowanceType(v30Main.getAllowanceType());

            // The seller and buyer are copied by the same rules: identifier 10, name 60, address
            // 100, person in charge 30, phone and fax 26, email 80, customer number 20 and role
            // remark 40. A null party leaves that v31 party unset, but the rest of main is still
            // built.
            RoleDescriptionType v30Seller = v30Main.getSeller() ;
            if(v30Seller != null){
                com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Seller = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType() ;
                v31Seller.setIdentifier(InvoiceUtil.getSubstring(v30Seller.getIdentifier(), 10));
                v31Seller.setName(InvoiceUtil.getSubstring(v30Seller.getName(), 60));
                v31Seller.setAddress(InvoiceUtil.getSubstring(v30Seller.getAddress(), 100));
                v31Seller.setPersonInCharge(InvoiceUtil.getSubstring(v30Seller.getPersonInCharge(), 30));
                v31Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v30Seller.getTelephoneNumber(), 26));
                v31Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v30Seller.getFacsimileNumber(), 26));
                v31Seller.setEmailAddress(InvoiceUtil.getSubstring(v30Seller.getEmailAddress(), 80));
                v31Seller.setCustomerNumber(InvoiceUtil.getSubstring(v30Seller.getCustomerNumber(), 20));
                v31Seller.setRoleRemark(InvoiceUtil.getSubstring(v30Seller.getRoleRemark(), 40));
                v31Main.setSeller(v31Seller);
            }

            RoleDescriptionType v30Buyer = v30Main.getBuyer() ;
            if(v30Buyer != null){
                com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType v31Buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType() ;
                v31Buyer.setIdentifier(InvoiceUtil.getSubstring(v30Buyer.getIdentifier(), 10));
                v31Buyer.setName(InvoiceUtil.getSubstring(v30Buyer.getName(), 60));
                v31Buyer.setAddress(InvoiceUtil.getSubstring(v30Buyer.getAddress(), 100));
                v31Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v30Buyer.getPersonInCharge(), 30));
                v31Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v30Buyer.getTelephoneNumber(), 26));
                v31Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v30Buyer.getFacsimileNumber(), 26));
                v31Buyer.setEmailAddress(InvoiceUtil.getSubstring(v30Buyer.getEmailAddress(), 80));
                v31Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v30Buyer.getCustomerNumber(), 20));
                v31Buyer.setRoleRemark(InvoiceUtil.getSubstring(v30Buyer.getRoleRemark(), 40));
                v31Main.setBuyer(v31Buyer);
            }
            v31.setMain(v31Main);
        }

        // A details part with a null item list produces no v31 details at all, because setDetails
        // is reached only inside the list check. An empty list still yields details with an empty
        // item list.
        if(v30.getDetails() != null){
            DetailsType v31Details = new DetailsType() ;
            List<ProductItem> v30ItemList = v30.getDetails().getProductItemList() ;
            if(v30ItemList != null){
                List<com.dalverix.gateway.einv.msg.v31.B0401Body.ProductItem>v31ItemList = new ArrayList<>() ;
                // Items are converted one to one in source order, so the v31 list has the same
                // size and order as the v30 list.
                for(ProductItem v30Item : v30ItemList){
                    com.dalverix.gateway.einv.msg.v31.B0401Body.ProductItem v31Item = new com.dalverix.gateway.einv.msg.v31.B0401Body.ProductItem();
                    v31Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalInvoiceNumber(), 10));
                    v31Item.setOriginalInvoiceDate(v30Item.getOriginalInvoiceDate());
                    v31Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v30Item.getOriginalSequenceNumber(), 3));
                    v31Item.setOriginalDescription(InvoiceUtil.getSubstring(v30Item.getOriginalDescription(), 256));
                    // Quantity, unit price and amount use the three-argument getSubstring form
                    // with 20 and 7, unlike the text fields, which take a single limit.
                    v31Item.setQuantity(InvoiceUtil.getSubstring(v30Item.getQuantity(), 20, 7));
                    v31Item.setUnit(InvoiceUtil.getSubstring(v30Item.getUnit(), 6));
                    v31Item.setUnitPrice(InvoiceUtil.getSubstring(v30Item.getUnitPrice(), 20, 7));
                    v31Item.setAmount(InvoiceUtil.getSubstring(v30Item.getAmount(), 20, 7));
                    v31Item.setTax(InvoiceUtil.getSubLong(v30Item.getTax(), 12));
                    // A null tax type leaves the v31 tax type unset, and otherwise its value is
                    // looked up through TaxTypeEnum.getTaxTypeEnum.
                    if(v30Item.getTaxType() != null){
                        v31Item.setTaxType(TaxTypeEnum.getTaxTypeEnum(v30Item.getTaxType().getValue()));
                    }
                    v31Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v30Item.getAllowanceSequenceNumber(), 3));
                    v31ItemList.add(v31Item);
                }

                v31Details.setProductItemList(v31ItemList)   ;
                v31.setDetails(v31Details);
            }
        }

        AmountType v30Amount = v30.getAmount() ;
        if(v30Amount != null){
            com.dalverix.gateway.einv.msg.v31.B0401Body.AmountType v31Amount = new com.dalverix.gateway.einv.msg.v31.B0401Body.AmountType() ;

            // Both totals pass through getSubLong with a limit of 12, the same limit used for each
            // item's tax.
            v31Amount.setTaxAmount(InvoiceUtil.getSubLong(v30Amount.getTaxAmount(), 12));
            v31Amount.setTotalAmount(InvoiceUtil.getSubLong(v30Amount.getTotalAmount(), 12));

            v31.setAmount(v31Amount);
        }

        // The wrapper is modified in place, and the caller gets back the same object, now holding
        // the v31 message.
        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if(msg == null)  return false ;
        else if(msg.getMed() != null && msg.getMed() instanceof B0401)
            return true ;
        else return false ;
    }
}
