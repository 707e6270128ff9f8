/*
 * Holds an XStream-mapped message with Main, Details and Amount elements and derives routing
 * identifiers from its Main part. getFromBan returns the seller's identifier and getToBan the
 * buyer's, and each returns null when main or that party is missing. getInvoiceIdentifier always
 * returns null.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.A1401Body.MainType;

@DataObjectAble
public class A1401 extends V27EINVPayload {

	private static final long serialVersionUID = -5681330494493291666L;

	@XStreamAlias(value = "Main")
	private MainType main;

	@XStreamAlias(value = "Details")
	private DetailsType details;

	@XStreamAlias(value = "Amount")
	private AmountType amount;

	public A1401() {
		// Passes the class's simple name and "2.7" to the base payload, so renaming the class
		// changes the name the base receives.
		super(A1401.class.getSimpleName(), "2.7");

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
		// Both levels are checked, so a message without a Main or Seller element gives null rather
		// than a NullPointerException.
		if (this.main != null && this.main.getSeller() != null) {
			return main.getSeller().getIdentifier();
		}
		return null;
	}

	@Override
	public String getToBan() {
		if (this.main != null && this.main.getBuyer() != null) {
			return main.getBuyer().getIdentifier();
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// No invoice identifier is derived from this message.
		return null;
	}

}
