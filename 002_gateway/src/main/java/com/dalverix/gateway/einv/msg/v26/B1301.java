/*
 * Holds a MIG 2.6 B1301 message as Main, Details and Amount parts mapped by XStream, each set and
 * read directly. The sending and receiving numbers for the base payload come from the buyer and
 * seller in Main. The allowance type decides which of the two plays each role.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v26.B1301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v26.B1301Body.MainType;

/**
 * <pre>
 * Handles MIG2.6 B1301
 * </pre>
 */

@DataObjectAble
public class B1301 extends V26EINVPayload {

	private static final long serialVersionUID = 6754247577336549875L;

	@XStreamAlias("Main")
	private MainType main;

	@XStreamAlias("Details")
	private DetailsType details;

	@XStreamAlias("Amount")
	private AmountType amount;

	public B1301() {
		// Registers the name B1301 and version 2.6 with the base payload.
		super(B1301.class.getSimpleName(), "2.6");
	}

	/**
	 * @param main the main to set
	 */
	public void setMain(MainType main) {
		this.main = main;
	}

	/**
	 * @return the main
	 */
	public MainType getMain() {
		return main;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(DetailsType details) {
		this.details = details;
	}

	/**
	 * @return the details
	 */
	public DetailsType getDetails() {
		return details;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	/**
	 * @return the amount
	 */
	public AmountType getAmount() {
		return amount;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		if (this.main != null) {
			// With allowance type "1" the buyer is the sender; with "2" the seller is. Other
			// values, a null type or an absent party lead to null.
			if ("1".equals(main.getAllowanceType())) {
				if (this.main.getBuyer() != null) {
					return this.main.getBuyer().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (this.main.getSeller() != null) {
					return this.main.getSeller().getIdentifier();
				}
			}
		}
		// Also returned when main itself is null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		if (this.main != null) {
			// Opposite roles to getFromBan: type "1" makes the seller the receiver, and type "2"
			// makes the buyer the receiver.
			if ("1".equals(main.getAllowanceType())) {
				if (this.main.getSeller() != null) {
					return this.main.getSeller().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (this.main.getBuyer() != null) {
					return this.main.getBuyer().getIdentifier();
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Returns null; the parts are not searched for an invoice number.
		return null;
	}

}
