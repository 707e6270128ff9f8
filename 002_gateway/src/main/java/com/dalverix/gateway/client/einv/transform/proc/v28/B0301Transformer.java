/*
 * Upgrades a v28 B0301 message to v30, producing a D0401 when the TransformObject is flagged as
 * B2B2C and a B0401 otherwise. toNextVersion validates with transAable and dispatches; the two
 * builders contain the same mapping against different v30 body classes. Each builder reads the
 * main, details and amount parts, runs string and number fields through InvoiceUtil with fixed
 * widths, and fills the attachment from the source DataObject rather than from the v28 message.
 * The result replaces med on the passed TransformObject. No downgrade is provided.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B0301;
import com.dalverix.gateway.einv.msg.v28.B0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B0301Body.MainType;
import com.dalverix.gateway.einv.msg.v28.B0301Body.ProductItem;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.B0401;
import com.dalverix.gateway.einv.msg.v30.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.D0401;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class B0301Transformer extends V28TransformerBase {

    /**
     * Returns null when med is not a v28 B0301, so the builders below may cast med directly;
     * calling them without this check risks a ClassCastException.
     */
    public TransformObject toNextVersion(TransformObject msg) throws TransformException {
        if (!transAable(msg)) {
            return null;
        }
        // B2B2C messages become D0401, all others B0401
        boolean isD0401 = msg.isBb2bc();
        return isD0401 ? toNextVersionD0401(msg) : toNextVersionB0401(msg);
    }

    /**
     * Produces a v30 B0401. If the v28 main part is null, nothing is built and msg comes back with
     * med still holding the v28 B0301, so a non-null return does not by itself mean the upgrade
     * happened.
     */
    public TransformObject toNextVersionB0401(TransformObject msg) throws TransformException {
        B0301 v28= (B0301) msg.getMed();
        MainType v28Main = v28.getMain();
        AmountType v28Amount = v28.getAmount();

        // Details and amount are converted only inside this branch, so a missing main part also
        // drops them.
        if (v28Main != null) {
            B0401 v30 = new B0401();
            com.dalverix.gateway.einv.msg.v30.B0401Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.B0401Body.MainType();

            v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
            v30Main.setAllowanceDate(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate()));

            // Seller and buyer go through the same nine getSubstring calls with the same widths
            // (10 identifier, 60 name, 100 address, 12 person in charge, 15 telephone and fax, 40
            // email, 20 customer number, 40 role remark). A width change belongs in all four role
            // blocks of this file. An absent role leaves the v30 role unset.
            RoleDescriptionType v28Seller = v28Main.getSeller();
            if (v28Seller != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller =
                        new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                v30Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
                v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
                v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
                v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
                v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
                v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
                v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
                v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
                v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
                v30Main.setSeller(v30Seller);
            }

            RoleDescriptionType v28Buyer = v28Main.getBuyer();

            if (v28Buyer != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer =
                        new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
                v30Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
                v30Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
                v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
                v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
                v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
                v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 40));
                v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
                v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v28Buyer.getRoleRemark(), 40));
                v30Main.setBuyer(v30Buyer);
            }

            // Width 1 is applied to the allowance type code.
            v30Main.setAllowanceType(InvoiceUtil.getSubstring(v28Main.getAllowanceType(), 1));

            // The attachment comes from the "Attachment" key of the source DataObject. When src is
            // null the attachment stays unset.
            DataObject obj = msg.getSrc();
            if (obj != null) {
                v30Main.setAttachment(obj.getString("Attachment"));
            }
            v30.setMain(v30Main);

            // The v30 details part is set only when both the details part and its item list exist.
            // An empty v28 list still yields a v30 details part with an empty list, while a null
            // list leaves it unset.
            if (v28.getDetails() != null) {
                List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
                if (v28ItemList != null) {
                    List<com.dalverix.gateway.einv.msg.v30.B0401Body.ProductItem> v30ItemList = new ArrayList<>();
                    for (ProductItem v28Item : v28ItemList) {
                        com.dalverix.gateway.einv.msg.v30.B0401Body.ProductItem v30Item =
                                new com.dalverix.gateway.einv.msg.v30.B0401Body.ProductItem();
                        // The v28 invoice date and number are carried into the v30
                        // original-invoice fields.
                        v30Item.setOriginalInvoiceDate(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate()));
                        v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
                        v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v28Item.getOriginalSequenceNumber(), 3));
                        v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
                        // Quantity, unit price and amount use the two-argument getSubstring form
                        // (20, 7). Tax uses getSubLong with 12, as the allowance totals do further
                        // down.
                        v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
                        v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
                        v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
                        v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
                        v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(), 12));
                        v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(), 3));

                        // A blank tax type is skipped. A code that TaxTypeEnum.getTaxTypeEnum
                        // cannot map returns null and also leaves the tax type unset instead of
                        // raising a TransformException.
                        if (!GenericValidator.isBlankOrNull(v28Item.getTaxType())) {
                            TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Item.getTaxType());
                            if (taxType != null) {
                                v30Item.setTaxType(taxType);
                            }
                        }
                        v30ItemList.add(v30Item);
                    }
                    DetailsType v30Details = new DetailsType();
                    v30Details.setProductItemList(v30ItemList);
                    v30.setDetails(v30Details);
                }
            }

            // Only the tax amount and the total amount are carried over. A null v28 amount part
            // leaves the v30 amount unset.
            if (v28Amount != null) {
                com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType v30Amount =
                        new com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType();
                v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
                v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
                v30.setAmount(v30Amount);
            }
            // Swapping med happens only here, after the whole v30 object has been filled.
            msg.setMed(v30);
        }
        return msg;
    }

    /**
     * Mirrors toNextVersionB0401 line for line, building D0401Body types instead. It has the same
     * null-main behaviour: msg is returned with the v28 B0301 still in med.
     */
    public TransformObject toNextVersionD0401(TransformObject msg) throws TransformException {
        B0301 v28= (B0301) msg.getMed();
        MainType v28Main = v28.getMain();
        AmountType v28Amount = v28.getAmount();

        if (v28Main != null) {
            D0401 v30 = new D0401();
            com.dalverix.gateway.einv.msg.v30.D0401Body.MainType v30Main = new com.dalverix.gateway.einv.msg.v30.D0401Body.MainType();

            v30Main.setAllowanceNumber(InvoiceUtil.getSubstring(v28Main.getAllowanceNumber(), 16));
            v30Main.setAllowanceDate(V28MsgUtil.toJavaDate(v28Main.getAllowanceDate()));

            // Same nine fields and widths as the seller and buyer blocks in the B0401 path.
            RoleDescriptionType v28Seller = v28Main.getSeller();
            if (v28Seller != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Seller =
                        new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                v30Seller.setIdentifier(InvoiceUtil.getSubstring(v28Seller.getIdentifier(), 10));
                v30Seller.setName(InvoiceUtil.getSubstring(v28Seller.getName(), 60));
                v30Seller.setAddress(InvoiceUtil.getSubstring(v28Seller.getAddress(), 100));
                v30Seller.setPersonInCharge(InvoiceUtil.getSubstring(v28Seller.getPersonInCharge(), 12));
                v30Seller.setTelephoneNumber(InvoiceUtil.getSubstring(v28Seller.getTelephoneNumber(), 15));
                v30Seller.setFacsimileNumber(InvoiceUtil.getSubstring(v28Seller.getFacsimileNumber(), 15));
                v30Seller.setEmailAddress(InvoiceUtil.getSubstring(v28Seller.getEmailAddress(), 40));
                v30Seller.setCustomerNumber(InvoiceUtil.getSubstring(v28Seller.getCustomerNumber(), 20));
                v30Seller.setRoleRemark(InvoiceUtil.getSubstring(v28Seller.getRoleRemark(), 40));
                v30Main.setSeller(v30Seller);
            }

            RoleDescriptionType v28Buyer = v28Main.getBuyer();

            if (v28Buyer != null) {
                com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType v30Buyer =
                        new com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType();
                v30Buyer.setIdentifier(InvoiceUtil.getSubstring(v28Buyer.getIdentifier(), 10));
                v30Buyer.setName(InvoiceUtil.getSubstring(v28Buyer.getName(), 60));
                v30Buyer.setAddress(InvoiceUtil.getSubstring(v28Buyer.getAddress(), 100));
                v30Buyer.setPersonInCharge(InvoiceUtil.getSubstring(v28Buyer.getPersonInCharge(), 12));
                v30Buyer.setTelephoneNumber(InvoiceUtil.getSubstring(v28Buyer.getTelephoneNumber(), 15));
                v30Buyer.setFacsimileNumber(InvoiceUtil.getSubstring(v28Buyer.getFacsimileNumber(), 15));
                v30Buyer.setEmailAddress(InvoiceUtil.getSubstring(v28Buyer.getEmailAddress(), 40));
                v30Buyer.setCustomerNumber(InvoiceUtil.getSubstring(v28Buyer.getCustomerNumber(), 20));
                v30Buyer.setRoleRemark(InvoiceUtil.getSubstring(v28Buyer.getRoleRemark(), 40));
                v30Main.setBuyer(v30Buyer);
            }

            v30Main.setAllowanceType(InvoiceUtil.getSubstring(v28Main.getAllowanceType(), 1));

            // The attachment again comes from the source DataObject's "Attachment" key, not from
            // the v28 message.
            DataObject obj = msg.getSrc();
            if (obj != null) {
                v30Main.setAttachment(obj.getString("Attachment"));
            }
            v30.setMain(v30Main);

            // As in the B0401 path, a null details part or item list leaves the v30 details unset,
            // and an empty list gives an empty one.
            if (v28.getDetails() != null) {
                List<ProductItem> v28ItemList = v28.getDetails().getProductItemList();
                if (v28ItemList != null) {
                    List<com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem> v30ItemList = new ArrayList<>();
                    for (ProductItem v28Item : v28ItemList) {
                        com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem v30Item =
                                new com.dalverix.gateway.einv.msg.v30.D0401Body.ProductItem();
                        v30Item.setOriginalInvoiceDate(V28MsgUtil.toJavaDate(v28Item.getInvoiceDate()));
                        v30Item.setOriginalInvoiceNumber(InvoiceUtil.getSubstring(v28Item.getInvoiceNumber(), 10));
                        v30Item.setOriginalSequenceNumber(InvoiceUtil.getSubstring(v28Item.getOriginalSequenceNumber(), 3));
                        v30Item.setOriginalDescription(InvoiceUtil.getSubstring(v28Item.getOriginalDescription(), 256));
                        v30Item.setQuantity(InvoiceUtil.getSubstring(v28Item.getQuantity(), 20, 7));
                        v30Item.setUnit(InvoiceUtil.getSubstring(v28Item.getUnit(), 6));
                        v30Item.setUnitPrice(InvoiceUtil.getSubstring(v28Item.getUnitPrice(), 20, 7));
                        v30Item.setAmount(InvoiceUtil.getSubstring(v28Item.getAmount(), 20, 7));
                        v30Item.setTax(InvoiceUtil.getSubLong(v28Item.getTax(), 12));
                        v30Item.setAllowanceSequenceNumber(InvoiceUtil.getSubstring(v28Item.getAllowanceSequenceNumber(), 3));

                        // Unmappable or blank tax type codes leave the item's tax type unset.
                        if (!GenericValidator.isBlankOrNull(v28Item.getTaxType())) {
                            TaxTypeEnum taxType = TaxTypeEnum.getTaxTypeEnum(v28Item.getTaxType());
                            if (taxType != null) {
                                v30Item.setTaxType(taxType);
                            }
                        }
                        v30ItemList.add(v30Item);
                    }
                    com.dalverix.gateway.einv.msg.v30.D0401Body.DetailsType v30Details =
                            new com.dalverix.gateway.einv.msg.v30.D0401Body.DetailsType();
                    v30Details.setProductItemList(v30ItemList);
                    v30.setDetails(v30Details);
                }
            }
            // Only tax and total amounts are mapped, each through getSubLong with 12.
            if (v28Amount != null) {
                com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType v30Amount =
                        new com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType();
                v30Amount.setTaxAmount(InvoiceUtil.getSubLong(v28Amount.getTaxAmount(), 12));
                v30Amount.setTotalAmount(InvoiceUtil.getSubLong(v28Amount.getTotalAmount(), 12));
                v30.setAmount(v30Amount);
            }
            msg.setMed(v30);
        }
        return msg;
    }

	/**
	 * There is no v28-to-v27 path for B0301. This returns null for every input without looking at
	 * it.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	/**
	 * True only when med is a v28 B0301. A null msg or null med gives false.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}

		if (msg.getMed() == null || !(msg.getMed() instanceof B0301)) {
			return false;
		} else {
			return true;
		}
	}
}
