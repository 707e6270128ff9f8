/*
 * Converts an A1101 invoice message held as the intermediate object of a TransformObject from the
 * v27 model to the v28 model with toNextVersion, or to the v26 model with toPreVersion. Both
 * methods are gated by transAable. Each one rebuilds three optional sections (main with seller and
 * buyer, details with product items, and amount) and skips any section that is null in v27. Text
 * fields pass through InvoiceUtil.getSubstring with per-field limits. The finished message
 * replaces the intermediate object of the same TransformObject. Only the upgrade reads the source
 * DataObject, and it uses it for the seller and buyer role remarks.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A1101;
import com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A1101Body.MainType;
import com.dalverix.gateway.einv.msg.v27.A1101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v28.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class A1101Transformer extends V27TransformerBase {

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        // A null msg, or one whose intermediate object is not a v27 A1101, gives null and leaves
        // msg untouched.
        if (!transAable(msg)) {
            return null;
        }
        // The source record is read here only for SELLER_ROLE_REMARK and BUYER_ROLE_REMARK. Those
        // values come from the source and not from the v27 message.
        DataObject obj = msg.getSrc();
        A1101 v27 = (A1101)msg.getMed();
        com.dalverix.gateway.einv.msg.v28.A1101 v28 = new com.dalverix.gateway.einv.msg.v28.A1101();
        MainType v27Main = v27.getMain();
        // When the v27 main section is null, the v28 message gets no main section, and its seller
        // and buyer are never built.
        if (v27Main != null) {
            com.dalverix.gateway.einv.msg.v28.A1101Body.MainType v28Main = new com.dalverix.gateway.einv.msg.v28.A1101Body.MainType();
            v28Main.setInvoiceNumber(InvoiceUtil.getSubstring(v27Main.getInvoiceNumber(), 10));
            // The invoice date goes through a Java date: V27MsgUtil.toJavaDate, then
            // V28MsgUtil.toV28Date. The invoice time is copied unchanged.
            v28Main.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Main.getInvoiceDate())));
            v28Main.setInvoiceTime(v27Main.getInvoiceTime());
            RoleDescriptionType v27Seller = v27Main.getSeller();
            // A null seller leaves the v28 main section without a seller. The buyer below follows
            // the same rule.
            if (v27Seller != null) {
                com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Seller = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
                v28Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
                v28Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
                v28Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
                v28Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
                v28Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
                v28Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
                // The email limit is 40 here. toPreVersion uses 30 for the v26 model.
                v28Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 40));
                v28Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
                // The remark is set only when the source value is non-blank. Null, empty or
                // whitespace-only text leaves roleRemark unset, and anything else goes in with a
                // limit of 40.
                if (!GenericValidator.isBlankOrNull(obj.getString("SELLER_ROLE_REMARK"))) {
                    v28Seller.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("SELLER_ROLE_REMARK"), 40));
                }
                v28Main.setSeller(v28Seller);
            }
            RoleDescriptionType v27Buyer = v27Main.getBuyer();
            if (v27Buyer != null) {
                com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType v28Buyer = new com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType();
                v28Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
                v28Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
                v28Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
                v28Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
                v28Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
                v28Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
                v28Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 40));
                v28Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
                // The buyer remark follows the same rule as the seller remark, but reads
                // BUYER_ROLE_REMARK from the source record.
                if (!GenericValidator.isBlankOrNull(obj.getString("BUYER_ROLE_REMARK"))) {
                    v28Buyer.setRoleRemark(InvoiceUtil.getSubstring(obj.getString("BUYER_ROLE_REMARK"), 40));
                }
                v28Main.setBuyer(v28Buyer);
            }
            v28Main.setCheckNumber(InvoiceUtil.getSubstring(v27Main.getCheckNumber(), 10));
            // The buyer remark and the customs clearance mark are copied without any limit, unlike
            // the remarks around them.
            v28Main.setBuyerRemark(v27Main.getBuyerRemark());
            v28Main.setMainRemark(InvoiceUtil.getSubstring(v27Main.getMainRemark(), 200));
            v28Main.setCustomsClearanceMark(v27Main.getCustomsClearanceMark());
            v28Main.setTaxCenter(InvoiceUtil.getSubstring(v27Main.getTaxCenter(), 40));
            v28Main.setPermitDate(v27Main.getPermitDate());
            v28Main.setPermitWord(InvoiceUtil.getSubstring(v27Main.getPermitWord(), 40));
            v28Main.setPermitNumber(InvoiceUtil.getSubstring(v27Main.getPermitNumber(), 20));
            v28Main.setCategory(InvoiceUtil.getSubstring(v27Main.getCategory(), 2));
            v28Main.setRelateNumber(InvoiceUtil.getSubstring(v27Main.getRelateNumber(), 20));
            // The invoice type goes through GatewayUtil.padLeftZero with width 2 for v28.
            // toPreVersion copies it to v26 unchanged.
            v28Main.setInvoiceType(GatewayUtil.padLeftZero(v27Main.getInvoiceType(), 2));
            v28Main.setGroupMark(InvoiceUtil.getSubstring(v27Main.getGroupMark(), 1));
            v28Main.setDonateMark(v27Main.getDonateMark());
            v28.setMain(v28Main);
        }

        // Details - ProductItemList
        List<ProductItem> v27ItemList = null;
        // The item list is fetched inside the condition, only when details is non-null. If either
        // one is null, the v28 message gets no details section. An empty v27 list still produces a
        // details section, with an empty list.
        if (v27.getDetails() != null && (v27ItemList = v27.getDetails().getProductItemList()) != null) {
            List<com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem> v28ItemList = new ArrayList<>();
            // Each v27 item yields exactly one v28 item, appended in the same order.
            for (ProductItem v27Item : v27ItemList) {
                com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem v28Item = new com.dalverix.gateway.einv.msg.v28.A1101Body.ProductItem();
                v28Item.setDescription(InvoiceUtil.getSubstring(v27Item.getDescription(), 256));
                // The quantity, price and amount fields use the three-argument getSubstring form
                // with 17 and 4. Description, unit and remark use the two-argument form.
                v28Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
                v28Item.setQuantity2(InvoiceUtil.getSubstring(v27Item.getQuantity2(), 17, 4));
                v28Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
                v28Item.setUnit2(InvoiceUtil.getSubstring(v27Item.getUnit2(), 6));
                v28Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
                v28Item.setUnitPrice2(InvoiceUtil.getSubstring(v27Item.getUnitPrice2(), 17, 4));
                v28Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
                v28Item.setAmount2(InvoiceUtil.getSubstring(v27Item.getAmount2(), 17, 4));
                // The sequence number goes through getSubstringFront with 2, a different helper
                // from the getSubstring calls used for the other item fields.
                v28Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getSequenceNumber(), 2));
                // The item field is copied unchanged for v28. toPreVersion limits it to 6 for v26.
                v28Item.setItem(v27Item.getItem());
                v28Item.setRemark(InvoiceUtil.getSubstring(v27Item.getRemark(), 40));
                v28Item.setRelateNumber(InvoiceUtil.getSubstring(v27Item.getRelateNumber(), 20));
                v28ItemList.add(v28Item);
            }
            DetailsType v28Details = new DetailsType();
            v28Details.setProductItemList(v28ItemList);
            v28.setDetails(v28Details);
        }
        // When the v27 amount section is null, the v28 message gets no amount section.
        AmountType v27Amount = v27.getAmount();
        if (v27Amount != null) {
            com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType v28Amount = new com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType();
            // The v28 sales amount is a long, so the limited text is parsed, and only when it is
            // non-blank; otherwise it is left unset.
            String salesAmount = InvoiceUtil.getSubstring(v27Amount.getSalesAmount(), 12);
            if (!GenericValidator.isBlankOrNull(salesAmount)) {
                // Long.parseLong throws NumberFormatException on non-numeric text, and that
                // propagates out of toNextVersion.
                v28Amount.setSalesAmount(Long.parseLong(salesAmount));
            }
            v28Amount.setTaxType(v27Amount.getTaxType());
            // The tax rate uses the three-argument form with 6 and 4. The tax type is copied as it
            // is.
            v28Amount.setTaxRate(InvoiceUtil.getSubstring(v27Amount.getTaxRate(), 6, 4));
            // The tax and total amounts go through InvoiceUtil.getSubLong with 12, not through the
            // blank check and Long.parseLong used for the sales amount.
            v28Amount.setTaxAmount(InvoiceUtil.getSubLong(v27Amount.getTaxAmount(), 12));
            v28Amount.setTotalAmount(InvoiceUtil.getSubLong(v27Amount.getTotalAmount(), 12));
            // The discount amount is turned into text with String.valueOf before getSubLong.
            // toPreVersion instead copies it to v26 as it is, with no limit.
            v28Amount.setDiscountAmount(InvoiceUtil.getSubLong(String.valueOf(v27Amount.getDiscountAmount()), 12));
            // The original currency amount uses 17 and 4, and the exchange rate uses 13 and 4. The
            // currency is copied unchanged.
            v28Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v27Amount.getOriginalCurrencyAmount(), 17, 4));
            v28Amount.setExchangeRate(InvoiceUtil.getSubstring(v27Amount.getExchangeRate(), 13, 4));
            v28Amount.setCurrency(v27Amount.getCurrency());
            v28.setAmount(v28Amount);
        }

        // The intermediate object is replaced by the v28 message, and the same TransformObject is
        // returned.
        msg.setMed(v28);
        return msg;
    }

    @Override
    public TransformObject toPreVersion(TransformObject msg) throws TransformException {
        // This uses the same gate as toNextVersion: input that is not a v27 A1101 gives null and
        // leaves msg unchanged.
        if (!transAable(msg)) {
            return null;
        }
        A1101 v27 = (A1101)msg.getMed();
        com.dalverix.gateway.einv.msg.v26.A1101 v26 = new com.dalverix.gateway.einv.msg.v26.A1101();
        // Main
        MainType v27Main = v27.getMain();
        // A null main section leaves the v26 message without a main section, seller or buyer.
        if (v27Main != null) {
            com.dalverix.gateway.einv.msg.v26.A1101Body.MainType v26Main = new com.dalverix.gateway.einv.msg.v26.A1101Body.MainType();
            v26Main.setInvoiceNumber(InvoiceUtil.getSubstring(v27Main.getInvoiceNumber(), 10));
            // Here the Java date is written with V26MsgUtil.toV26Date, not the v28 converter.
            v26Main.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Main.getInvoiceDate())));
            v26Main.setInvoiceTime(v27Main.getInvoiceTime());
            RoleDescriptionType v27Seller = v27Main.getSeller();
            if (v27Seller != null) {
                com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Seller = new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
                v26Seller.setIdentifier(InvoiceUtil.getSubstring(v27Seller.getIdentifier(), 10));
                v26Seller.setName(InvoiceUtil.getSubstring(v27Seller.getName(), 60));
                v26Seller.setAddress(InvoiceUtil.getSubstring(v27Seller.getAddress(), 100));
                v26Seller.setPersonInCharge(InvoiceUtil.getSubstring(v27Seller.getPersonInCharge(), 12));
                v26Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v27Seller.getTelephoneNumber(), 15));
                v26Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v27Seller.getFacsimileNumber(), 15));
                // The email limit is 30 here, against 40 in toNextVersion.
                v26Seller.setEmailAddress(InvoiceUtil.getSubstring(v27Seller.getEmailAddress(), 30));
                // No role remark is set for v26, and the source record is not read anywhere in
                // this method.
                v26Seller.setCustomerNumber(InvoiceUtil.getSubstring(v27Seller.getCustomerNumber(), 20));
                v26Main.setSeller(v26Seller);
            }
            RoleDescriptionType v27Buyer = v27Main.getBuyer();
            if (v27Buyer != null) {
                com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType v26Buyer = new com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType();
                v26Buyer.setIdentifier(InvoiceUtil.getSubstring(v27Buyer.getIdentifier(), 10));
                v26Buyer.setName(InvoiceUtil.getSubstring(v27Buyer.getName(), 60));
                v26Buyer.setAddress(InvoiceUtil.getSubstring(v27Buyer.getAddress(), 100));
                v26Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v27Buyer.getPersonInCharge(), 12));
                v26Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v27Buyer.getTelephoneNumber(), 15));
                v26Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v27Buyer.getFacsimileNumber(), 15));
                v26Buyer.setEmailAddress(InvoiceUtil.getSubstring(v27Buyer.getEmailAddress(), 30));
                v26Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v27Buyer.getCustomerNumber(), 20));
                // A null buyer leaves the v26 main section without a buyer, as for the seller.
                v26Main.setBuyer(v26Buyer);
            }
            v26Main.setCheckNumber(InvoiceUtil.getSubstring(v27Main.getCheckNumber(), 10));
            v26Main.setBuyerRemark(v27Main.getBuyerRemark());
            v26Main.setMainRemark(InvoiceUtil.getSubstring(v27Main.getMainRemark(), 200));
            v26Main.setCustomsClearanceMark(v27Main.getCustomsClearanceMark());
            v26Main.setTaxCenter(InvoiceUtil.getSubstring(v27Main.getTaxCenter(), 40));
            v26Main.setPermitDate(v27Main.getPermitDate());
            v26Main.setPermitWord(InvoiceUtil.getSubstring(v27Main.getPermitWord(), 40));
            v26Main.setPermitNumber(InvoiceUtil.getSubstring(v27Main.getPermitNumber(), 20));
            v26Main.setCategory(InvoiceUtil.getSubstring(v27Main.getCategory(), 2));
            v26Main.setRelateNumber(InvoiceUtil.getSubstring(v27Main.getRelateNumber(), 20));
            // The invoice type goes to v26 unchanged, with no padding and no limit.
            v26Main.setInvoiceType(v27Main.getInvoiceType());
            v26Main.setGroupMark(InvoiceUtil.getSubstring(v27Main.getGroupMark(), 1));
            v26Main.setDonateMark(v27Main.getDonateMark());
            v26.setMain(v26Main);
        }

        // Details - ProductItemList
        List<ProductItem> v27ItemList = null;
        // The null checks match toNextVersion: if details or its item list is null, no v26 details
        // section is built. An empty list gives an empty one.
        if (v27.getDetails() != null && (v27ItemList = v27.getDetails().getProductItemList()) != null) {
            List<com.dalverix.gateway.einv.msg.v26.A1101Body.ProductItem> v26ItemList = new ArrayList<>();
            // Order is kept: each v27 item adds one v26 item to the end of the list.
            for (ProductItem v27Item : v27ItemList) {
                com.dalverix.gateway.einv.msg.v26.A1101Body.ProductItem v26Item = new com.dalverix.gateway.einv.msg.v26.A1101Body.ProductItem();
                v26Item.setDescription(InvoiceUtil.getSubstring(v27Item.getDescription(), 256));
                v26Item.setQuantity(InvoiceUtil.getSubstring(v27Item.getQuantity(), 17, 4));
                v26Item.setQuantity2(InvoiceUtil.getSubstring(v27Item.getQuantity2(), 17, 4));
                v26Item.setUnit(InvoiceUtil.getSubstring(v27Item.getUnit(), 6));
                v26Item.setUnit2(InvoiceUtil.getSubstring(v27Item.getUnit2(), 6));
                v26Item.setUnitPrice(InvoiceUtil.getSubstring(v27Item.getUnitPrice(), 17, 4));
                v26Item.setUnitPrice2(InvoiceUtil.getSubstring(v27Item.getUnitPrice2(), 17, 4));
                v26Item.setAmount(InvoiceUtil.getSubstring(v27Item.getAmount(), 17, 4));
                v26Item.setAmount2(InvoiceUtil.getSubstring(v27Item.getAmount2(), 17, 4));
                // The sequence number uses getSubstringFront with 2, as in toNextVersion.
                v26Item.setSequenceNumber(InvoiceUtil.getSubstringFront(v27Item.getSequenceNumber(), 2));
                // The item field is limited to 6 here. toNextVersion copies it unchanged.
                v26Item.setItem(InvoiceUtil.getSubstring(v27Item.getItem(), 6));
                v26Item.setRemark(InvoiceUtil.getSubstring(v27Item.getRemark(), 40));
                v26Item.setRelateNumber(InvoiceUtil.getSubstring(v27Item.getRelateNumber(), 20));
                v26ItemList.add(v26Item);
            }
            com.dalverix.gateway.einv.msg.v26.A1101Body.DetailsType v26Details = new com.dalverix.gateway.einv.msg.v26.A1101Body.DetailsType();
            v26Details.setProductItemList(v26ItemList);
            v26.setDetails(v26Details);
        }

        // Amount
        AmountType v27Amount = v27.getAmount();
        // A null amount section leaves the v26 message without one.
        if (v27Amount != null) {
            com.dalverix.gateway.einv.msg.v26.A1101Body.AmountType v26Amount = new com.dalverix.gateway.einv.msg.v26.A1101Body.AmountType();
            // The v26 amounts stay as text. Sales, tax and total each go through getSubstring with
            // 12, and no Long.parseLong is done on this path.
            v26Amount.setSalesAmount(InvoiceUtil.getSubstring(v27Amount.getSalesAmount(), 12));
            v26Amount.setTaxType(v27Amount.getTaxType());
            v26Amount.setTaxRate(InvoiceUtil.getSubstring(v27Amount.getTaxRate(), 6, 4));
            v26Amount.setTaxAmount(InvoiceUtil.getSubstring(v27Amount.getTaxAmount(), 12));
            v26Amount.setTotalAmount(InvoiceUtil.getSubstring(v27Amount.getTotalAmount(), 12));
            // The discount amount is passed across as it is, with no limit and no conversion.
            v26Amount.setDiscountAmount(v27Amount.getDiscountAmount());
            v26Amount.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(v27Amount.getOriginalCurrencyAmount(), 17, 4));
            v26Amount.setExchangeRate(InvoiceUtil.getSubstring(v27Amount.getExchangeRate(), 13, 4));
            v26Amount.setCurrency(v27Amount.getCurrency());
            v26.setAmount(v26Amount);
        }

        // The v26 message replaces the intermediate object of the same TransformObject, and that
        // instance is returned.
        msg.setMed(v26);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        // True only for a non-null msg whose intermediate object is a v27 A1101. Both conversion
        // methods depend on this check before they cast.
        if (msg.getMed() != null && msg.getMed() instanceof A1101) {
            return true;
        }
        return false;
    }

}
