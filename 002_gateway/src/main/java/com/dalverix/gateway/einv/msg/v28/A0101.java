/*
 * Carries an invoice message made of Main, Details and Amount parts, written by XStream under
 * those element names. The constructor passes the class name and "2.8" to the payload superclass,
 * and the routing overrides read the main part: the seller's identifier is the from side and the
 * buyer's identifier is the to side.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.A0101Body.MainType;

import lombok.Getter;
import lombok.Setter;

/**
 * 開立發票資料
 *
 */
@DataObjectAble
@Getter@Setter
public class A0101 extends V28EINVPayload {

    private static final long serialVersionUID = 5884543449297566240L;

    @XStreamAlias("Main")
    private MainType main;
    @XStreamAlias("Details")
    private DetailsType details;
    @XStreamAlias("Amount")
    private AmountType amount;

    /**
     * 開立發票資料
     */
    public A0101() {
        super(A0101.class.getSimpleName(), "2.8");
    }

    @Override
    public String getFromBan() {
        // Returns null when main or the seller is absent, so a partly filled message gives null
        // rather than a NullPointerException.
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
    public String getInvoiceIdentifier() {
        return null;
    }
}
