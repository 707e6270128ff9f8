/*
 * Represents an invoice data message as three XML elements, Main, Details and Amount, each stored
 * exactly as its setter receives it. Unlike A0401, this class carries no root alias of its own.
 * The sender and receiver identifiers are taken from the seller and buyer inside Main. Each is
 * null when Main or that party is absent.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.A1101Body.MainType;

/**
 * 發票資料訊息，包含主要、明細及總計資料
 */
@DataObjectAble
public class A1101 extends V28EINVPayload {

	private static final long serialVersionUID = -5681330494493291666L;

	/**
     * 發票主要資料
     */
    @XStreamAlias("Main")
    private MainType main;

    /**
     * 發票明細資料
     */
    @XStreamAlias("Details")
    private DetailsType details;

    /**
     * 總計資料
     */
    @XStreamAlias("Amount")
    private AmountType amount;

    public A1101() {
        // A1101.class is used instead of getClass(), so the name given to V28EINVPayload is fixed
        // at A1101.
        super(A1101.class.getSimpleName(), "2.8");
    }

    /**
     * @param main
     *            the main to set
     */
    public void setMain(MainType main) {
        this.main = main;
    }

    /**
     * @return the main
     */
    public MainType getMain() {
        return main;
    }

    /**
     * @param details
     *            the details to set
     */
    public void setDetails(DetailsType details) {
        this.details = details;
    }

    /**
     * @return the details
     */
    public DetailsType getDetails() {
        return details;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    /**
     * @return the amount
     */
    public AmountType getAmount() {
        return amount;
    }

    @Override
    public String getFromBan() {
        // The result is null unless both main and its seller are present. Checking both avoids a
        // NullPointerException on a message that is only partly built.
        String fromBan = null;
        if (this.main != null && this.main.getSeller() != null) {
            fromBan = this.main.getSeller().getIdentifier();
        }
        return fromBan;
    }

    @Override
    public String getToBan() {
        // The receiver identifier comes from Main's buyer under the same two null checks, so a
        // missing Main or Buyer gives null.
        String toBan = null;
        if (this.main != null && this.main.getBuyer() != null) {
            toBan = this.main.getBuyer().getIdentifier();
        }
        return toBan;
    }

    /**
     * This message reports no invoice identifier, so callers of V28EINVPayload receive null.
     */
    @Override
    public String getInvoiceIdentifier() {
        return null;
    }
}
