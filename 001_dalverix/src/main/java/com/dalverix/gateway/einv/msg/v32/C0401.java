/*
 * Carries one v3.2 e-invoice issuance message as three nested parts, Main, Details and Amount,
 * each serialized under the alias its annotations give. The party numbers and the identifier are
 * all read from Main. The seller and buyer identifiers feed getFromBan and getToBan, and the
 * invoice number and date feed getInvoiceIdentifier. Each of these returns null when the pieces it
 * needs are absent.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v32.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <pre>
 * 電子發票：開立發票資料
 * </pre>
 */
@DataObjectAble
public class C0401 extends EINVPayload {

    private static final long serialVersionUID = -9093611772977335457L;

    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    @XStreamAlias("Amount")
    @JsonProperty("Amount")
    private AmountType amount;

    /**
     * Constructor.
     * 
     */
    public C0401() {
        // Hands the simple class name, C0401, and the version string 3.2 to EINVPayload.
        super(C0401.class.getSimpleName(), "3.2");
    }

    public void setMain(MainType main) {
        this.main = main;
    }

    public MainType getMain() {
        return main;
    }

    public void setDetails(DetailsType details) {
        this.details = details;
    }

    public DetailsType getDetails() {
        return details;
    }

    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    public AmountType getAmount() {
        return amount;
    }

    @Override
    public String getFromBan() {
        // The check covers both main and its seller, so a message without a Main part yields null
        // instead of throwing.
        if (main != null && main.getSeller() != null) {
            return main.getSeller().getIdentifier();
        }
        return null;
    }

    @Override
    public String getToBan() {
        // This is the buyer side, with the same two-level null guard as getFromBan.
        if (main != null && main.getBuyer() != null) {
            return main.getBuyer().getIdentifier();
        }
        return null;
    }

    /**
     * Returns null at the first missing piece: no Main, a blank or null invoice number, or a null
     * invoice date. Otherwise it joins the class name, the number and the GatewayUtil.getDate
     * text.
     */
    @Override
    public String getInvoiceIdentifier() {
        if (getMain() == null) {
            return null;
        }
        if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) {
            return null;
        }
        if (getMain().getInvoiceDate() == null) {
            return null;
        }
        String identifier = this.getClass().getSimpleName()
                + getMain().getInvoiceNumber()
                + GatewayUtil.getDate(getMain().getInvoiceDate());
        return identifier;
    }
}
