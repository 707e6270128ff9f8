/*
 * Wraps the Main, Details and Amount sections of a B0101 payload for XStream mapping, and picks
 * sender and receiver from Main's allowance type.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.B0101Body.MainType;

/**
 * 折讓證明單 B0101
 * 
 *
 */
@DataObjectAble
public class B0101 extends V26EINVPayload {
	
	private static final long serialVersionUID = 6751294992129856246L;
	
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;
	
	/**
	 * Passes the simple name "B0101" and version "2.6" to the superclass.
	 */
	public B0101() {
		super(B0101.class.getSimpleName(), "2.6");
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
	 * Allowance type "1" makes the buyer the sender and "2" makes the seller the sender. Any other
	 * value, a null Main, or a missing party gives null. For example, type "2" with seller
	 * identifier S returns S, and getToBan then returns the buyer's identifier.
	 */
	@Override
	public String getFromBan() {
		if (this.main != null) {
			if ("1".equals(this.main.getAllowanceType())) {
				if (this.main.getBuyer() != null) {
					return this.main.getBuyer().getIdentifier();
				}
			} else if ("2".equals(this.main.getAllowanceType())) {
				if (this.main.getSeller() != null) {
					return this.main.getSeller().getIdentifier();
				}
			}
		}
		return null;
	}

	/**
	 * Mirrors getFromBan: for the same type, the party that is not the sender is the receiver,
	 * with the same null cases.
	 */
	@Override
	public String getToBan() {
		if (this.main != null) {
			if ("1".equals(this.main.getAllowanceType())) {
				if (this.main.getSeller() != null) {
					return this.main.getSeller().getIdentifier();
				}
			} else if ("2".equals(this.main.getAllowanceType())) {
				if (this.main.getBuyer() != null) {
					return this.main.getBuyer().getIdentifier();
				}
			}
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
