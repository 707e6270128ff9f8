/*
 * Maps a message with Main, Details and Amount elements through XStream aliases and routes it by
 * the allowance type held in main. For type "1" the buyer's identifier is the from value and the
 * seller's the to value, and for "2" the roles swap. Any other type, including null, gives null
 * for both, as does a missing main or party.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.B0101Body.MainType;

@DataObjectAble
public class B0101 extends V27EINVPayload {

	private static final long serialVersionUID = 6751294992129856246L;

	@XStreamAlias(value = "Main")
	private MainType main;

	@XStreamAlias(value = "Details")
	private DetailsType details;

	@XStreamAlias(value = "Amount")
	private AmountType amount;

	public B0101() {
		// Passes the simple class name and "2.7" to the base payload, so the name sent depends on
		// the class name.
		super(B0101.class.getSimpleName(), "2.7");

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

	// The sending party depends on the allowance type: "1" is sent by the buyer, "2" by the seller
	@Override
	public String getFromBan() {
		// Every failed check falls through to the final null: main missing, an unmatched type, or
		// the chosen party missing. Writing "1".equals(...) means a null allowance type does not
		// throw.
		if (main != null) {
			if ("1".equals(main.getAllowanceType())) {
				if (main.getBuyer() != null) {
					return main.getBuyer().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (main.getSeller() != null) {
					return main.getSeller().getIdentifier();
				}
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		// Mirrors getFromBan, so whichever party is not the sender is the receiver. Changing the
		// mapping in one method means changing it in the other, or both could name the same party.
		if (main != null) {
			if ("1".equals(main.getAllowanceType())) {
				if (main.getSeller() != null) {
					return main.getSeller().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (main.getBuyer() != null) {
					return main.getBuyer().getIdentifier();
				}
			}
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Always null, so callers get no invoice identifier from this message.
		return null;
	}

}
