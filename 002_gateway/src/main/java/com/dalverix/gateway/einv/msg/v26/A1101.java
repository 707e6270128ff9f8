/*
 * Wraps the Main, Details and Amount sections of an A1101 payload for XStream mapping. It takes
 * routing from Main, with the seller's identifier as sender and the buyer's as receiver.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.A1101Body.MainType;

@DataObjectAble
public class A1101 extends V26EINVPayload{
	
	private static final long serialVersionUID = -5681330494493291666L;
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;
	
	/**
	 * Passes the simple name "A1101" and version "2.6" to the superclass.
	 */
	public A1101() {
		super(A1101.class.getSimpleName(), "2.6");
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
	
	/**
	 * Returns null when Main or its seller is missing instead of dereferencing them, so routing
	 * can be asked of a partly built payload.
	 */
	@Override
	public String getFromBan() {
		if(this.main != null &&  this.main.getSeller() != null) {
			return this.main.getSeller().getIdentifier();
		}else {
			return null;
		}
	}

	@Override
	public String getToBan() {
		// Uses the same null guard as getFromBan, but on the buyer.
		if(this.main != null &&  this.main.getBuyer() != null) {
			return this.main.getBuyer().getIdentifier();
		}else {
			return null;
		}
	}
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
