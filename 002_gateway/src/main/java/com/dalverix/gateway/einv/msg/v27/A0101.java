/*
 * Payload for the A0101 message in the 2.7 format, carrying Main, Details and Amount sections that
 * XStream writes under those element names. The sender and receiver IDs are read from the seller
 * and the buyer inside Main.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.A0101Body.MainType;

@DataObjectAble
public class A0101 extends V27EINVPayload {
	private static final long serialVersionUID = 5884543449297566240L;
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;

	public A0101() {
		// Passes the class's simple name and the fixed version 2.7 to the parent.
		super(A0101.class.getSimpleName(), "2.7");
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
		// The sender is the seller's identifier, and it is null when Main or its seller is absent.
		if(main != null && main.getSeller() != null){
			return main.getSeller().getIdentifier();
		}
		return null;
	}
	@Override
	public String getToBan() {
		// The receiver is the buyer's identifier, under the same null rule.
		if(main != null && main.getBuyer() != null){
			return main.getBuyer().getIdentifier();
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// No invoice identifier is supplied for this message.
		return null;
	}

}
