/*
 * Converts a v2.7 B0301 allowance message into v2.8, taking the values v2.7 lacks from the source
 * DataObject of the same TransformObject. The main block, the detail items and the amount block
 * are each built only when the v2.7 message has them, so a missing part stays unset in the result.
 * Role remarks come from the SELLER_ROLE_REMARK and BUYER_ROLE_REMARK keys, and each item's tax
 * comes from the V28_PRODUCT_LIST entry at the same index. The finished v2.8 message replaces the
 * medium on the object passed in.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.B0301;
import com.dalverix.gateway.einv.msg.v27.B0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B0301Body.MainType;
import com.dalverix.gateway.einv.msg.v27.B0301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.B0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * 折讓單資料交換。
 */
public class B0301Transformer extends V27TransformerBase {
    @Override
    public TransformObject toNextVersion(final TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        // The source DataObject supplies values the v2.7 message cannot carry. It is read whenever
        // a seller, buyer or detail list is present.
        final DataObject obj = msg.getSrc();
        final B0301 v27 = (B0301) msg.getMed();
        final com.dalverix.gateway.einv.msg.v28.B0301 v28 = new com.dalverix.gateway.einv.msg.v28.B0301();

        final MainType v27Main = v27.getMain();
        // Without a main block, the allowance number, date, parties and allowance type are all
        // left unset.
        if (v27Main != null) {
            final com.dalverix.gateway.einv.msg.v28.B0301Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.B0301Body.MainType();

            v28Main.setAllowanceNumber(InvoiceUtil.getSubstring(v27Main.getAllowanceNumber(), 16));
            v28Main.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getAllowanceDate())));

            final RoleDescriptionType v27Seller = v27Main.getSeller();
            if (v27Seller != null) {
                final com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();

                // Each party field passes through InvoiceUtil.getSubstring with its own limit: 10
                // for the identifier, 60 for the name, 100 for the address, 12 for the person in
                // charge, 15 for phone and fax, 40 for email and 20 for the customer number.
                v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
                v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
                v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
                v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
                v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
                v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
                v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 40));
                v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
                // v2.8新增
                if (!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))) {
                    // Only a non-blank remark is set. GenericValidator treats null, empty and
                    // whitespace-only text as blank, and in those cases the v2.8 role remark stays
                    // unset.
                    v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"), 40));
                }

                v28Main.setSeller(v28Seller);
            }

            final RoleDescriptionType v27Buyer = v27Main.getBuyer();
            if (v27Buyer != null) {
                final com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();

                // Buyer fields use the same limits as the seller's, and the buyer remark comes
                // from its own source key.
                v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
                v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
                v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
                v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
                v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
                v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
                v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 40));
                v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
                // v2.8新增
                if (!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))) {
                    v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"), 40));
                }

                v28Main.setBuyer(v28Buyer);
            }

            // The allowance type is passed with a limit of 1.
            v28Main.setAllowanceType(InvoiceUtil.getSubstring(v27Main.getAllowanceType(), 1));

            v28.setMain(v28Main);
        }

        // 這塊有特別方法計算。
        if (v27.getDetails() != null) {
            // A details block with a null item list produces no v2.8 details at all, while an
            // empty list produces details with an empty item list.
            final List<ProductItem> v27ItemList = v27.getDetails().getProductItemList();
            if (v27ItemList != null) {
                final List<com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem> v28ItemList = new ArrayList<>();

                // 稅額取自來源的 v2.8 明細
                final List<com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem> srcV28List = (List<com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem>) obj
                        .getValue("V28_PRODUCT_LIST");
                // The source list is optional. When it is null or empty, every item falls back to
                // an empty v2.8 item for its tax.
                boolean hasSrc28List = false;
                if (srcV28List != null && srcV28List.size() > 0) {
                    hasSrc28List = true;
                }

                // Items are matched to source entries by position, so both lists must be in the
                // same order. Example: three v2.7 items and a source list of two give items 0 and
                // 1 the taxes of source entries 0 and 1, and give item 2 the tax of a fresh empty
                // item.
                for (int i = 0; i < v27ItemList.size(); i++) {
                    final ProductItem v27Item = v27ItemList.get(i);
                    final com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem();

                    com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem srcV28Item = null;

                    if (hasSrc28List && srcV28List.size() > i) {
                        srcV28Item = srcV28List.get(i);
                    } else {
                        srcV28Item = new com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem();
                    }

                    // Dates go from v2.7 form through a Java date into v2.8 form.
                    v28Item.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Item.getInvoiceDate())));
                    v28Item.setInvoiceNumber(InvoiceUtil.getSubstring(v27Item.getInvoiceNumber(), 10));
                    // Sequence numbers use getSubstringFront rather than getSubstring, with a
                    // limit of 2.
                    v28Item.setOriginalSequenceNumber(
                            InvoiceUtil.getSubstringFront(v27Item.getOriginalSequenceNumber(), 2));
                    // The item field is copied unchanged.
                    v28Item.setItem(v27Item.getItem());
                    v28Item.setOriginalDescription(InvoiceUtil.getSubstring(v27Item.getOriginalDescription(), 256));
                    // Quantity, unit price and amount are passed with the pair 17 and 4, unlike
                    // the single limit used for text.
                    v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
                    v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
                    v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
                    v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
                    // Tax is the only item value not taken from the v2.7 item. It comes from the
                    // matched source entry, with a limit of 12.
                    v28Item.setTax(InvoiceUtil.getSubLong(srcV28Item.getTax(), 12));
                    v28Item.setAllowanceSequenceNumber(
                            InvoiceUtil.getSubstringFront(v27Item.getAllowanceSequenceNumber(), 2));
                    // The tax type is copied unchanged.
                    v28Item.setTaxType(v27Item.getTaxType());

                    v28ItemList.add(v28Item);
                }

                final DetailsType v28Details = new DetailsType();
                v28Details.setProductItemList(v28ItemList);

                v28.setDetails(v28Details);
            }
        }

        final AmountType v27Amount = v27.getAmount();
        if (v27Amount != null) {
            final com.dalverix.gateway.einv.msg.v28.B0301Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.B0301Body.AmountType();

            // Both totals are turned into strings with String.valueOf before getSubLong applies
            // the limit of 12.
            v28Amount.setTaxAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getTaxAmount()), 12));
            v28Amount.setTotalAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getTotalAmount()), 12));

            v28.setAmount(v28Amount);
        }

        // Replacing the medium is what hands back the result; the returned object is the one
        // passed in.
        msg.setMed(v28);

        return msg;
    }

    @Override
    public TransformObject toPreVersion(final TransformObject msg) throws TransformException {
        return null;
    }

    @Override
    public boolean transAable(final TransformObject msg) {
        if (msg == null) {
            return false;
        }
        // A null medium and other message types both fail this check, so toNextVersion then
        // returns null.
        if ((msg.getMed() != null) && (msg.getMed() instanceof B0301)) {
            return true;
        }
        return false;
    }
}
