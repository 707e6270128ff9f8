/*
 * Wraps one version 2.7 message assembled from Main, Details and Amount parts, using the part
 * types from A1101Body. XStream maps each part by its alias, and plain accessors hold them.
 * Routing is taken from Main, with the seller's identifier as the sender and the buyer's
 * identifier as the receiver. Null guards make a missing part yield null.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.A1101Body.MainType;

@DataObjectAble
public class A1101 extends V27EINVPayload {
	private static final long serialVersionUID = -5681330494493291666L;
	
	public A1101() {
		super(A1101.class.getSimpleName(), "2.7");
	}
	
	@XStreamAlias("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	private AmountType amount;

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
		// Returns null if Main or its seller is missing, so partly built messages do not throw
		// here.
		if(this.main != null) {
			if(this.main.getSeller() != null) {
				return this.main.getSeller().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		// Mirrors getFromBan, but reads the buyer's identifier.
		if(this.main != null) {
			if(this.main.getBuyer() != null) {
				return this.main.getBuyer().getIdentifier();
			}
		}
		return null;
	}

	/**
	 * No invoice identifier is reported; callers get null.
	 */
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
