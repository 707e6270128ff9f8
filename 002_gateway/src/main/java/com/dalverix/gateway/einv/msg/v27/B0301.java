/*
 * Maps a message with Main, Details and Amount elements through XStream aliases and derives
 * routing from the allowance type in main. Type "1" makes the buyer's identifier the from value
 * and the seller's the to value, type "2" swaps them, and any other type, including null, gives
 * null. A missing main or a missing party also gives null.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.B0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.B0301Body.MainType;

@DataObjectAble
public class B0301 extends V27EINVPayload {

	private static final long serialVersionUID = 6751294992129856246L;

	@XStreamAlias(value = "Main")
	private MainType main;

	@XStreamAlias(value = "Details")
	private DetailsType details;

	@XStreamAlias(value = "Amount")
	private AmountType amount;

	public B0301() {
		// Passes the simple class name and "2.7" to the base payload.
		super(B0301.class.getSimpleName(), "2.7");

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
		// Each failed check falls through to the final null. The constant-first equals means a
		// null allowance type does not throw.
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
		// Mirror image of getFromBan; keep the two mappings opposite, or sender and receiver could
		// resolve to the same party.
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
		// Always null, so no invoice identifier is derived from this message.
		return null;
	}

}
