/*
 * Wraps one version 2.7 message built from Main, Details and Amount parts. XStream maps each part
 * to the element of that name, and plain accessors set and return them. Routing is read from Main,
 * with the seller's identifier as the sender and the buyer's identifier as the receiver.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.A0401Body.MainType;

@DataObjectAble
public class A0401 extends V27EINVPayload {
	private static final long serialVersionUID = 5884543449297566240L;
	
	public A0401() {
		super(A0401.class.getSimpleName(), "2.7");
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
		// Returns null when Main or its seller is absent, rather than throwing.
		if(this.main != null) {
			if(this.main.getSeller() != null) {
				return this.main.getSeller().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		// Uses the same null guards as getFromBan, but reads the buyer instead.
		if(this.main != null) {
			if(this.main.getBuyer() != null) {
				return this.main.getBuyer().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// No invoice identifier is reported; callers get null.
		return null;
	}
}
