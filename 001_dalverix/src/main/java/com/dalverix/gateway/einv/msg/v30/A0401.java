/*
 * Wraps one invoice as three parts, Main, Details and Amount, each a type nested in A0401Body and
 * mapped by XStream and Jackson under those names. The bean itself only holds the parts. The
 * routing and identifier hooks read the seller, the buyer, the invoice number and the invoice date
 * from Main, and return null whenever a part they need is missing.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0401 extends EINVPayload {

    private static final long serialVersionUID = -850637257303679482L;

    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    @XStreamAlias("Amount")
    @JsonProperty("Amount")
    private AmountType amount;

    public A0401() {
        // Passes the simple name "A0401" and the version "3.0" to EINVPayload.
        super(A0401.class.getSimpleName(), "3.0");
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
        // Null unless both Main and its seller are present; the seller is the sender.
        if ((main != null) && (main.getSeller() != null)) {
            return main.getSeller().getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public String getToBan() {
        // Receiver is the buyer's identifier, null when Main or the buyer is absent.
        if ((main != null) && (main.getBuyer() != null)) {
            return main.getBuyer().getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public String getInvoiceIdentifier() {
        // Null when Main is absent, its invoice number is null or blank, or its invoice date is
        // null.
        if (getMain() == null) {
            return null;
        }
        if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) {
            return null;
        }
        if (getMain().getInvoiceDate() == null) {
            return null;
        }
        // Example key: "A0401" + "AB12345678" + GatewayUtil.getDate of Main's invoice date.
        String identifier = this.getClass().getSimpleName() + getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
        return identifier;
    }
}
