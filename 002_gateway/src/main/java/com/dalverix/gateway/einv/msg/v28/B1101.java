/*
 * Holds the Main, Details and Amount sections of a version "2.8" allowance message as XStream
 * elements with plain accessors. The sender and receiver ids are chosen from Main according to its
 * allowance type, and no invoice identifier is built.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.B1101Body.MainType;

@DataObjectAble
public class B1101 extends V28EINVPayload {

	private static final long serialVersionUID = 6754247577336549875L;
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details; 
	@XStreamAlias("Amount")
	private AmountType amount;

	public B1101() {
		super(B1101.class.getSimpleName(),
				"2.8");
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
		// Allowance type "1" sends from buyer to seller, and type "2" from seller to buyer. For
		// example, type "2" with seller id "12345678" returns "12345678" here. Any other type, a
		// missing Main or a missing party falls through to null.
		if (this.main != null) {
			if("1".equals(this.main.getAllowanceType())){
				if(this.main.getBuyer()!=null)
					return this.main.getBuyer().getIdentifier();
			}else if("2".equals(this.main.getAllowanceType())){
				if(this.main.getSeller()!=null)
					return this.main.getSeller().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		// Mirrors getFromBan: whichever party is not chosen as the sender is the receiver.
		if (this.main != null) {
			if("1".equals(this.main.getAllowanceType())){
				if(this.main.getSeller()!=null)
					return this.main.getSeller().getIdentifier();
			}else if("2".equals(this.main.getAllowanceType())){
				if(this.main.getBuyer()!=null)
					return this.main.getBuyer().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
	 

}
