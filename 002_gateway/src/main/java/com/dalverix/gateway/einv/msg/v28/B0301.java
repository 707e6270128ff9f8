/*
 * Holds a B0301 payload as XStream-mapped Main, Details and Amount sections typed from B0301Body,
 * structured and routed the same way as B0101. Main's allowance type decides direction, so routing
 * needs Main and its allowance type set; Details and Amount are only carried.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.B0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.B0301Body.MainType;

@DataObjectAble
public class B0301 extends V28EINVPayload { 

	private static final long serialVersionUID = 6751294992129856246L;
	
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;

	/**
	 * Passes the name "B0301" and version "2.8" to V28EINVPayload.
	 */
	public B0301() {
		super(B0301.class.getSimpleName(), "2.8");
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

	// The sending party depends on the allowance type: "1" is sent by the buyer, "2" by the seller
	@Override
	public String getFromBan() {
		// An unrecognised or null allowance type, or a missing party for the chosen type, gives
		// null.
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
		// Returns the opposite party to getFromBan for the same type.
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
		return null;
	}
}
