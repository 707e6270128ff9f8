/*
 * Holds one invoice issue message in three parts, main, details and amount, each set and returned
 * as a whole. The sender and receiver numbers come from the seller and buyer inside main. The
 * attachment flag and the invoice identifier are also read from main, and each of these returns
 * null or false when main or the part it needs is missing. The identifier joins the class name,
 * the invoice number and the formatted invoice date.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v32.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.A0101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 電子發票開立－電子發票 正本與明細
 * 
 */
@DataObjectAble
public class A0101 extends EINVPayload {

    private static final long serialVersionUID = 6483819017476112830L;

    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    @XStreamAlias("Amount")
    @JsonProperty("Amount")
    private AmountType amount;

    public A0101() {
        // Passes the simple class name "A0101" and the version "3.2" to the base payload.
        super(A0101.class.getSimpleName(), "3.2");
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
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getFromBan() {
        // Checks main before seller, so a message with no main part gives null instead of
        // throwing.
        if (main != null && main.getSeller() != null) {
            return main.getSeller().getIdentifier();
        }
        return null;
    }

    @Override
    public String getToBan() {
        if (main != null && main.getBuyer() != null) {
            return main.getBuyer().getIdentifier();
        }
        return null;
    }

    @Override
    public boolean isAttachment() {
        // Whitespace-only attachment text counts as no attachment, because isBlankOrNull also
        // treats trimmed empty text as blank.
        if (main != null && !GenericValidator.isBlankOrNull(main.getAttachment())) {
            return true;
        }
        return false;
    }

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
        // Reached only when main, the number and the date are all present; for example a number
        // with no date returns null at the check above rather than a partial key.
        String identifier = getClass().getSimpleName() + getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
        return identifier;
    }
}
