/*
 * Holds a version 2.6 invoice message made of three XStream-mapped parts, Main, Details and
 * Amount, each a reference that the setter assigns and the getter returns without checks. Routing
 * reads the seller and buyer identifiers out of Main.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.A0401Body.MainType;

/**
 * 電子發票訊息
 */
@DataObjectAble
public class A0401 extends V26EINVPayload {

    private static final long serialVersionUID = 5884543449297566240L;

    /**
     * invoice main
     */
    @XStreamAlias("Main")
    private MainType main;

    /**
     * invoice details
     */
    @XStreamAlias("Details")
    private DetailsType details;

    /**
     * invoice amount
     */
    @XStreamAlias("Amount")
    private AmountType amount;

    public A0401() {
        // Passes the simple class name and the version string to the base class.
        super(A0401.class.getSimpleName(), "2.6");
    }

    /**
     * invoice main
     */
    public void setMain(MainType main) {
        this.main = main;
    }

    /**
     * invoice main
     */
    public MainType getMain() {
        return main;
    }

    /**
     * invoice details
     */
    public void setDetails(DetailsType details) {
        this.details = details;
    }

    /**
     * invoice details
     */
    public DetailsType getDetails() {
        return details;
    }

    /**
     * invoice amount
     */
    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    /**
     * invoice amount
     */
    public AmountType getAmount() {
        return amount;
    }

    @Override
    public String getFromBan() {
        // Walks from Main to the seller identifier and returns null when Main or its seller is
        // unset, so routing can be read before the message is complete.
        return (main != null && main.getSeller() != null) ? main.getSeller().getIdentifier() : null;
    }

    @Override
    public String getToBan() {
        // Uses the same null-guarded walk as getFromBan, but reads the buyer.
        return (main != null && main.getBuyer() != null) ? main.getBuyer().getIdentifier() : null;
    }

    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
