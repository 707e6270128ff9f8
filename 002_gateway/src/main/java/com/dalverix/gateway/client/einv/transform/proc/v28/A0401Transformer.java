/*
 * Converts a v28 A0401 invoice message carried in a TransformObject into the v30 message model.
 * The result is either a v30 A0401 or a v30 C0401, depending on the object's isBb2bc flag.
 * toNextVersion first checks the payload with transAable and then dispatches to one of two
 * builders. Each builder copies the main, details and amount sections field by field, passes
 * strings through InvoiceUtil length limits and maps code strings to v30 enums. It then replaces
 * the payload inside the same TransformObject and returns that object. The C0401 builder also
 * fills defaults that the A0401 builder leaves empty, and toPreVersion offers no backward
 * conversion.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.A0401;
import com.dalverix.gateway.einv.msg.v28.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.C0401;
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
 * Holds no fields, so each call works only on the TransformObject passed in. Calling it from
 * several threads on separate messages shares no state within this class.
 */
public class A0401Transformer extends V28TransformerBase {

    /**
     * Returns null when transAable rejects the message, so callers must treat null as "not
     * converted" rather than as an empty result. Otherwise it returns the same TransformObject
     * instance it was given, now carrying a v30 payload.
     */
    public TransformObject toNextVersion(TransformObject msg) {
    	
        if (!transAable(msg)) {
            return null;
        }
        // isBb2bc alone picks the target type: true builds a v30 C0401, and false builds a v30
        // A0401. The source payload is a v28 A0401 in both cases.
        boolean isC0401 = msg.isBb2bc();

        return isC0401 ? toNextVersionC0401(msg) : toNextVersionA0401(msg);
    }

    /**
     * This method is public and does not call transAable itself, so a direct caller must make sure
     * getMed() holds a v28 A0401; otherwise the cast throws ClassCastException. Any source section
     * that is null (main, details or amount) is left unset on the target rather than created
     * empty.
     */
    public TransformObject toNextVersionA0401(TransformObject msg) {
        A0401 a0401V28 = (A0401) msg.getMed();

        // The fully qualified name is needed because the v28 A0401 is imported under the simple
        // name A0401, and the two types share that name.
        com.dalverix.gateway.einv.msg.v30.A0401 a0401V30 = new com.dalverix.gateway.einv.msg.v30.A0401();

        // set up main
        com.dalverix.gateway.einv.msg.v28.A0401Body.MainType m28 = a0401V28.getMain();

        if (m28 != null) {
            // set up main
            com.dalverix.gateway.einv.msg.v30.A0401Body.MainType m30 = new com.dalverix.gateway.einv.msg.v30.A0401Body.MainType();
            // Each string goes through InvoiceUtil.getSubstring with a per-field limit, for
            // example 10 for the invoice number and 60 for a name. The date goes through
            // V28MsgUtil.toJavaDate, and the invoice time is copied unchanged.
            m30.setInvoiceNumber(InvoiceUtil.getSubstring(m28.getInvoiceNumber(), 10));
            m30.setInvoiceDate(V28MsgUtil.toJavaDate(m28.getInvoiceDate()));
            m30.setInvoiceTime(m28.getInvoiceTime());

            com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType seller28 = m28.getSeller();
            // A missing seller leaves the v30 seller unset, and the buyer block below follows the
            // same rule. Both use the same limits field for field.
            if (seller28 != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType seller30 = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                // set up seller
                seller30.setIdentifier(InvoiceUtil.getSubstring(seller28.getIdentifier(), 10));
                seller30.setName(InvoiceUtil.getSubstring(seller28.getName(), 60));
                seller30.setAddress(InvoiceUtil.getSubstring(seller28.getAddress(), 100));
                seller30.setPersonInCharge(InvoiceUtil.getSubstring(seller28.getPersonInCharge(), 12));
                seller30.setTelephoneNumber(InvoiceUtil.getSubstring(seller28.getTelephoneNumber(), 15));
                seller30.setFacsimileNumber(InvoiceUtil.getSubstring(seller28.getFacsimileNumber(), 15));
                seller30.setEmailAddress(InvoiceUtil.getSubstring(seller28.getEmailAddress(), 40));
                seller30.setCustomerNumber(InvoiceUtil.getSubstring(seller28.getCustomerNumber(), 20));
                seller30.setRoleRemark(InvoiceUtil.getSubstring(seller28.getRoleRemark(), 40));
                m30.setSeller(seller30);
            }

            com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType buyer28 = m28.getBuyer();
            if (buyer28 != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType buyer30 = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();

                // set up buyer
                buyer30.setIdentifier(InvoiceUtil.getSubstring(buyer28.getIdentifier(), 10));
                buyer30.setName(InvoiceUtil.getSubstring(buyer28.getName(), 60));
                buyer30.setAddress(InvoiceUtil.getSubstring(buyer28.getAddress(), 100));
                buyer30.setPersonInCharge(InvoiceUtil.getSubstring(buyer28.getPersonInCharge(), 12));
                buyer30.setTelephoneNumber(InvoiceUtil.getSubstring(buyer28.getTelephoneNumber(), 15));
                buyer30.setFacsimileNumber(InvoiceUtil.getSubstring(buyer28.getFacsimileNumber(), 15));
                buyer30.setEmailAddress(InvoiceUtil.getSubstring(buyer28.getEmailAddress(), 40));
                buyer30.setCustomerNumber(InvoiceUtil.getSubstring(buyer28.getCustomerNumber(), 20));
                buyer30.setRoleRemark(InvoiceUtil.getSubstring(buyer28.getRoleRemark(), 40));

                m30.setBuyer(buyer30);
            }

            m30.setCheckNumber(InvoiceUtil.getSubstring(m28.getCheckNumber(),10));
            // This is the enum-mapping pattern repeated for buyer remark, customs clearance mark,
            // invoice type, donate mark, tax type and currency. A blank or null code is skipped. A
            // code the lookup does not recognise returns null and also leaves the field unset, so
            // bad codes never throw and never overwrite a value.
            if (!GenericValidator.isBlankOrNull(m28.getBuyerRemark())) {
                BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(m28.getBuyerRemark());
                if (buyerRemark != null) {
                    m30.setBuyerRemark(buyerRemark);
                }
            }
            m30.setMainRemark(InvoiceUtil.getSubstring(m28.getMainRemark(), 200));
            if (!GenericValidator.isBlankOrNull(m28.getCustomsClearanceMark())) {
                CustomsClearanceMarkEnum customsClearanceMark = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(m28.getCustomsClearanceMark());
                if (customsClearanceMark != null) {
                    m30.setCustomsClearanceMark(customsClearanceMark);
                }
            }
            m30.setTaxCenter(InvoiceUtil.getSubstring(m28.getTaxCenter(), 40));

            Date permitDate = null;
            // The permit date is read from getADPermitDate using the yyyy/MM/dd pattern. If it is
            // blank, or GatewayUtil.parserDate throws ParseException, the v30 permit date is set
            // to null. The C0401 builder instead falls back to a fixed far-future date.
            if (!GenericValidator.isBlankOrNull(m28.getADPermitDate())) {
                try {
                    permitDate = GatewayUtil.parserDate(m28.getADPermitDate(),"yyyy/MM/dd");
                } catch (ParseException e) {
                    permitDate = null;
                }
            }
            m30.setPermitDate(permitDate);

            // The permit word and number pass through the length limits as they are, so a null
            // source stays null here. The C0401 builder replaces blanks with empty strings
            // instead.
            m30.setPermitWord(InvoiceUtil.getSubstring(m28.getPermitWord(), 40));
            m30.setPermitNumber(InvoiceUtil.getSubstring(m28.getPermitNumber(), 20));
            m30.setCategory(InvoiceUtil.getSubstring(m28.getCategory(), 2));
            m30.setRelateNumber(InvoiceUtil.getSubstring(m28.getRelateNumber(),20));
            
            if (!GenericValidator.isBlankOrNull(m28.getInvoiceType())) {
                InvoiceTypeEnum type = InvoiceTypeEnum.getInvoiceTypeEnum(m28.getInvoiceType());
                if (type != null) {
                    m30.setInvoiceType(type);
                }
            }
            
            // The group mark is cut to a limit of one character when present. A blank or null
            // value is written as an explicit null rather than being skipped.
            String groupMark = m28.getGroupMark();
            if (!GenericValidator.isBlankOrNull(groupMark)){
                    m30.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
            }else{
            	m30.setGroupMark(null);
            }
            
            if (!GenericValidator.isBlankOrNull(m28.getDonateMark())) {
                DonateMarkEnum donate = DonateMarkEnum.getDonateMarkEnum(m28.getDonateMark());
                if (donate != null) {
                    m30.setDonateMark(donate);
                }
            }

            a0401V30.setMain(m30);
        }

        // details
        if (a0401V28.getDetails() != null) {
            // Details are converted only when both the details section and its item list are
            // non-null. An empty list still produces a details section with an empty list. Items
            // are appended in the same order the source list yields them.
            List<com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem> items28 = a0401V28.getDetails().getProductItemList();
            if (items28 != null) {
                List<com.dalverix.gateway.einv.msg.v30.A0401Body.ProductItem> items30 = new ArrayList<>();

                for (com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem item28 : items28) {
                    // set up item
                    com.dalverix.gateway.einv.msg.v30.A0401Body.ProductItem item30 = new com.dalverix.gateway.einv.msg.v30.A0401Body.ProductItem();
                    item30.setDescription(InvoiceUtil.getSubstring(item28.getDescription(), 256));
                    // Quantity, unit price and amount use the two-limit overload of getSubstring
                    // with 20 and 7. Description, unit, sequence number, remark and relate number
                    // use single limits of 256, 6, 3, 40 and 20.
                    item30.setQuantity(InvoiceUtil.getSubstring(item28.getQuantity(), 20, 7));
                    item30.setUnit(InvoiceUtil.getSubstring(item28.getUnit(), 6));
                    item30.setUnitPrice(InvoiceUtil.getSubstring(item28.getUnitPrice(), 20, 7));
                    item30.setAmount(InvoiceUtil.getSubstring(item28.getAmount(), 20, 7));
                    item30.setSequenceNumber(InvoiceUtil.getSubstring(item28.getSequenceNumber(), 3));
                    item30.setRemark(InvoiceUtil.getSubstring(item28.getRemark(), 40));
                    item30.setRelateNumber(InvoiceUtil.getSubstring(item28.getRelateNumber(), 20));

                    items30.add(item30);
                }

                com.dalverix.gateway.einv.msg.v30.A0401Body.DetailsType d30 = new com.dalverix.gateway.einv.msg.v30.A0401Body.DetailsType();
                d30.setProductItemList(items30);

                // set up details
                a0401V30.setDetails(d30);
            }
        }

        // amount
        AmountType a28 = a0401V28.getAmount();

        // Sales, tax, total and discount amounts go through InvoiceUtil.getSubLong with a limit of
        // 12. The tax rate uses getSubstring with 6 and 4, and the original currency amount and
        // exchange rate use 20 and 7.
        if (a28 != null) {
            com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType a30 = new com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType();

            // set up amount
            a30.setSalesAmount(InvoiceUtil.getSubLong(a28.getSalesAmount(), 12));
            if (!GenericValidator.isBlankOrNull(a28.getTaxType())) {
                TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(a28.getTaxType());
                if (taxType != null) {
                    a30.setTaxType(taxType);
                }
            }
            a30.setTaxRate(InvoiceUtil.getSubstring(a28.getTaxRate(), 6, 4));
            a30.setTaxAmount(InvoiceUtil.getSubLong(a28.getTaxAmount(), 12));
            a30.setTotalAmount(InvoiceUtil.getSubLong(a28.getTotalAmount(), 12));
            a30.setDiscountAmount(InvoiceUtil.getSubLong(a28.getDiscountAmount(), 12));
            a30.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(a28.getOriginalCurrencyAmount(), 20,7));
            a30.setExchangeRate(InvoiceUtil.getSubstring(a28.getExchangeRate(), 20,7));
            if (!GenericValidator.isBlankOrNull(a28.getCurrency())) {
                CurrencyCodeEnum currency = CurrencyCodeEnum.getCurrencyCodeEnum(a28.getCurrency());
                if (currency != null) {
                    a30.setCurrency(currency);
                }
            }

            // set up amount
            a0401V30.setAmount(a30);
        }

        // just reuse msg
        msg.setMed(a0401V30);

        // return msg
        return msg;
    }

    /**
     * Builds a v30 C0401 from the v28 A0401 and has the same cast precondition as
     * toNextVersionA0401. The section-by-section copy and limits match that method. The
     * differences are the permit date fallback, empty-string permit word and number, a constant
     * print mark and random number, and zero free-tax and zero-tax sales amounts.
     */
    public TransformObject toNextVersionC0401(TransformObject msg) {
        A0401 a0401V28 = (A0401) msg.getMed();

        // C0401 is imported directly from the v30 package, unlike the v30 A0401, which needs its
        // full name.
        C0401 c0401V30 = new C0401();

        // set up main
        com.dalverix.gateway.einv.msg.v28.A0401Body.MainType m28 = a0401V28.getMain();

        if (m28 != null) {
            // set up main
            com.dalverix.gateway.einv.msg.v30.C0401Body.MainType m30 = new com.dalverix.gateway.einv.msg.v30.C0401Body.MainType();
            m30.setInvoiceNumber(InvoiceUtil.getSubstring(m28.getInvoiceNumber(), 10));
            m30.setInvoiceDate(V28MsgUtil.toJavaDate(m28.getInvoiceDate()));
            m30.setInvoiceTime(m28.getInvoiceTime());

            com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType seller28 = m28.getSeller();
            if (seller28 != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType seller30 = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                // set up seller
                seller30.setIdentifier(InvoiceUtil.getSubstring(seller28.getIdentifier(), 10));
                seller30.setName(InvoiceUtil.getSubstring(seller28.getName(), 60));
                seller30.setAddress(InvoiceUtil.getSubstring(seller28.getAddress(), 100));
                seller30.setPersonInCharge(InvoiceUtil.getSubstring(seller28.getPersonInCharge(), 12));
                seller30.setTelephoneNumber(InvoiceUtil.getSubstring(seller28.getTelephoneNumber(), 15));
                seller30.setFacsimileNumber(InvoiceUtil.getSubstring(seller28.getFacsimileNumber(), 15));
                seller30.setEmailAddress(InvoiceUtil.getSubstring(seller28.getEmailAddress(), 40));
                seller30.setCustomerNumber(InvoiceUtil.getSubstring(seller28.getCustomerNumber(), 20));
                seller30.setRoleRemark(InvoiceUtil.getSubstring(seller28.getRoleRemark(), 40));
                m30.setSeller(seller30);
            }

            com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType buyer28 = m28.getBuyer();
            if (buyer28 != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType buyer30 = new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();

                // set up buyer
                buyer30.setIdentifier(InvoiceUtil.getSubstring(buyer28.getIdentifier(), 10));
                buyer30.setName(InvoiceUtil.getSubstring(buyer28.getName(), 60));
                buyer30.setAddress(InvoiceUtil.getSubstring(buyer28.getAddress(), 100));
                buyer30.setPersonInCharge(InvoiceUtil.getSubstring(buyer28.getPersonInCharge(), 12));
                buyer30.setTelephoneNumber(InvoiceUtil.getSubstring(buyer28.getTelephoneNumber(), 15));
                buyer30.setFacsimileNumber(InvoiceUtil.getSubstring(buyer28.getFacsimileNumber(), 15));
                buyer30.setEmailAddress(InvoiceUtil.getSubstring(buyer28.getEmailAddress(), 40));
                buyer30.setCustomerNumber(InvoiceUtil.getSubstring(buyer28.getCustomerNumber(), 20));
                buyer30.setRoleRemark(InvoiceUtil.getSubstring(buyer28.getRoleRemark(), 40));

                m30.setBuyer(buyer30);
            }

            m30.setCheckNumber(InvoiceUtil.getSubstring(m28.getCheckNumber(),10));
            if (!GenericValidator.isBlankOrNull(m28.getBuyerRemark())) {
                BuyerRemarkEnum buyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(m28.getBuyerRemark());
                if (buyerRemark != null) {
                    m30.setBuyerRemark(buyerRemark);
                }
            }
            m30.setMainRemark(InvoiceUtil.getSubstring(m28.getMainRemark(), 200));
            if (!GenericValidator.isBlankOrNull(m28.getCustomsClearanceMark())) {
                CustomsClearanceMarkEnum customsClearanceMark = CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(m28.getCustomsClearanceMark());
                if (customsClearanceMark != null) {
                    m30.setCustomsClearanceMark(customsClearanceMark);
                }
            }
            m30.setTaxCenter(InvoiceUtil.getSubstring(m28.getTaxCenter(), 40));

            // fallback permit date when none is given or it cannot be parsed
            Date endDate = null;
            try {
                // The constant fallback is parsed on every call with the same pattern as the
                // source field. If that parse ever threw, the fallback would stay null and a
                // missing permit date would be set to null.
                endDate = GatewayUtil.parserDate("9999/01/01","yyyy/MM/dd");
            } catch (ParseException e) {}
            Date permitDate = endDate;
            // If the source date is blank, permitDate keeps the fallback. If it is present but
            // unparseable, the catch resets it to the fallback, so a value that fails to parse is
            // never passed on half-formed.
            if (!GenericValidator.isBlankOrNull(m28.getADPermitDate())) {
                try {
                    permitDate = GatewayUtil.parserDate(m28.getADPermitDate(),"yyyy/MM/dd");
                } catch (ParseException e) {
                    permitDate = endDate;
                }
            }
            m30.setPermitDate(permitDate);
            String sPermitWord = InvoiceUtil.getSubstring(m28.getPermitWord(), 40);
            // A blank result after limiting is replaced by an empty string, so the v30 C0401
            // always gets a non-null permit word. The permit number below follows the same rule.
            if (GenericValidator.isBlankOrNull(sPermitWord)) {
            	sPermitWord = "";
            }
            m30.setPermitWord(sPermitWord);
            String sPermitNumber = InvoiceUtil.getSubstring(m28.getPermitNumber(), 20);
            if (GenericValidator.isBlankOrNull(sPermitNumber)) {
            	sPermitNumber = "";
            }
            m30.setPermitNumber(sPermitNumber);
            m30.setCategory(InvoiceUtil.getSubstring(m28.getCategory(), 2));
            m30.setRelateNumber(InvoiceUtil.getSubstring(m28.getRelateNumber(),20));

            if (!GenericValidator.isBlankOrNull(m28.getInvoiceType())) {
                InvoiceTypeEnum type = InvoiceTypeEnum.getInvoiceTypeEnum(m28.getInvoiceType());
                if (type != null) {
                    m30.setInvoiceType(type);
                }
            }
            String groupMark = m28.getGroupMark();
            if (!GenericValidator.isBlankOrNull(groupMark)){
                    m30.setGroupMark(InvoiceUtil.getSubstring(groupMark, 1));
            }else{
            	m30.setGroupMark(null);
            }
            if (!GenericValidator.isBlankOrNull(m28.getDonateMark())) {
                DonateMarkEnum donate = DonateMarkEnum.getDonateMarkEnum(m28.getDonateMark());
                if (donate != null) {
                    m30.setDonateMark(donate);
                }
            }
            
            // These two values are fixed for every converted C0401 and are not taken from the
            // source message, so all results share the same print mark and random number.
            m30.setPrintMark("Y");
            m30.setRandomNumber("AAAA");

            c0401V30.setMain(m30);
        }

        // details
        if (a0401V28.getDetails() != null) {
            List<com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem> items28 = a0401V28.getDetails().getProductItemList();
            if (items28 != null) {
                List<com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem> items30 = new ArrayList<>();

                for (com.dalverix.gateway.einv.msg.v28.A0401Body.ProductItem item28 : items28) {
                    // set up item
                    com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem item30 = new com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem();
                    item30.setDescription(InvoiceUtil.getSubstring(item28.getDescription(), 256));
                    item30.setQuantity(InvoiceUtil.getSubstring(item28.getQuantity(), 20, 7));
                    item30.setUnit(InvoiceUtil.getSubstring(item28.getUnit(), 6));
                    item30.setUnitPrice(InvoiceUtil.getSubstring(item28.getUnitPrice(), 20, 7));
                    item30.setAmount(InvoiceUtil.getSubstring(item28.getAmount(), 20, 7));
                    item30.setSequenceNumber(InvoiceUtil.getSubstring(item28.getSequenceNumber(), 3));
                    item30.setRemark(InvoiceUtil.getSubstring(item28.getRemark(), 40));
                    item30.setRelateNumber(InvoiceUtil.getSubstring(item28.getRelateNumber(), 20));

                    items30.add(item30);
                }

                com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType d30 = new com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType();
                d30.setProductItemList(items30);

                // set up details
                c0401V30.setDetails(d30);
            }
        }

        // amount
        AmountType a28 = a0401V28.getAmount();

        if (a28 != null) {
            com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType a30 = new com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType();

            // set up amount
            a30.setSalesAmount(InvoiceUtil.getSubLong(a28.getSalesAmount(), 12));
            // Both fields are set to 0 on every call, whatever the input holds. Only salesAmount
            // among the sales figures is copied from the source.
            a30.setFreeTaxSalesAmount(0L);
            a30.setZeroTaxSalesAmount(0L);
            if (!GenericValidator.isBlankOrNull(a28.getTaxType())) {
                TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(a28.getTaxType());
                if (taxType != null) {
                    a30.setTaxType(taxType);
                }
            }
            // Tax rate, tax amount, total, discount, original currency amount, exchange rate and
            // currency use the same limits and enum rules as the A0401 builder.
            a30.setTaxRate(InvoiceUtil.getSubstring(a28.getTaxRate(), 6, 4));
            a30.setTaxAmount(InvoiceUtil.getSubLong(a28.getTaxAmount(), 12));
            a30.setTotalAmount(InvoiceUtil.getSubLong(a28.getTotalAmount(), 12));
            a30.setDiscountAmount(InvoiceUtil.getSubLong(a28.getDiscountAmount(), 12));
            a30.setOriginalCurrencyAmount(InvoiceUtil.getSubstring(a28.getOriginalCurrencyAmount(), 20,7));
            a30.setExchangeRate(InvoiceUtil.getSubstring(a28.getExchangeRate(), 20,7));
            if (!GenericValidator.isBlankOrNull(a28.getCurrency())) {
                CurrencyCodeEnum currency = CurrencyCodeEnum.getCurrencyCodeEnum(a28.getCurrency());
                if (currency != null) {
                    a30.setCurrency(currency);
                }
            }

            // set up amount
            c0401V30.setAmount(a30);
        }

        // just reuse msg
        msg.setMed(c0401V30);

        // return msg
        return msg;
    }

    /**
     * Always returns null, so no v30-to-v28 conversion is available through this class. Callers
     * must not depend on it for a round trip.
     */
    @Override
    public TransformObject toPreVersion(TransformObject msg) throws TransformException {
        return null;
    }

    /**
     * Returns false for a null message, a null payload or a payload that is not a v28 A0401, and
     * returns true otherwise. It does not check isBb2bc or any field contents, so a message with
     * an empty main section still passes.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof A0401)) {
            return false;
        }

        return true;
    }
}
