/*
 * Holds an A1401 payload as three XStream-mapped sections named Main, Details and Amount, using
 * the section types nested in A1401Body, and derives routing from Main alone. The sender is the
 * seller's identifier and the receiver the buyer's, so both need Main and its parties set first;
 * Details and Amount play no part in routing.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.A1401Body.MainType;

@DataObjectAble
public class A1401 extends V28EINVPayload { 

	private static final long serialVersionUID = -5681330494493291666L;
	
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;

	/**
	 * Passes the simple class name "A1401" and version "2.8" to V28EINVPayload, so renaming the
	 * class changes the message name it reports.
	 */
	public A1401() {
		super(A1401.class.getSimpleName(), "2.8");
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
		// Null when Main or its seller is absent, rather than throwing.
		if(main != null && main.getSeller() != null)
			return main.getSeller().getIdentifier();
		return null;
	}

	@Override
	public String getToBan() {
		if(main != null && main.getBuyer() != null)
			return main.getBuyer().getIdentifier();
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
