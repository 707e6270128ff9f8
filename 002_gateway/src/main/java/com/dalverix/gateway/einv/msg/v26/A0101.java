/*
 * The v2.6 A0101 payload, built from Main, Details and Amount sections and registered with the
 * base class under its simple class name and version "2.6". The routing overrides read party
 * identifiers from the main section: the seller is the from ban and the buyer is the to ban.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.A0101Body.MainType;

@DataObjectAble
public class A0101 extends V26EINVPayload {

    private static final long serialVersionUID = 5884543449297566240L;

    @XStreamAlias("Main")
    private MainType main;
    @XStreamAlias("Details")
    private DetailsType details;
    @XStreamAlias("Amount")
    private AmountType amount;

    public A0101() {
        super(A0101.class.getSimpleName(), "2.6");
    }

    public void setMain(MainType main) {
        this.main = main;
    }

    public MainType getMain() {
        return this.main;
    }

    public void setDetails(DetailsType details) {
        this.details = details;
    }

    public DetailsType getDetails() {
        return this.details;
    }

    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    public AmountType getAmount() {
        return this.amount;
    }

    @Override
    public String getFromBan() {

        // Returns null instead of throwing when main or its seller is absent, for example before
        // setMain has been called.
        if(this.main != null && this.main.getSeller() != null){
            return this.main.getSeller().getIdentifier();
        }

        return null;
    }

    @Override
    public String getToBan() {

        if(this.main != null && this.main.getBuyer() != null){
            return this.main.getBuyer().getIdentifier();
        }

        return null;
    }

    /**
     * This payload reports no invoice identifier and always returns null.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
