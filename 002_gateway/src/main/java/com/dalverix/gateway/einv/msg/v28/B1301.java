/*
 * Wraps the Main, Details and Amount parts of a version "2.8" message for XStream and exposes them
 * through simple getters and setters. The routing ids come from Main, picked by allowance type,
 * and getInvoiceIdentifier always returns null.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.B1301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.B1301Body.MainType;

@DataObjectAble
public class B1301 extends V28EINVPayload {

	private static final long serialVersionUID = 6754247577336549875L;
	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details; 
	@XStreamAlias("Amount")
	private AmountType amount;

	public B1301() {
		super(B1301.class.getSimpleName(),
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
		// Type "1" makes the buyer the sender and type "2" the seller. With type "1" and buyer id
		// "87654321", this returns "87654321". A null Main, a null party or any other type code,
		// including null, returns null.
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
		// Picks the party opposite to getFromBan under the same type codes.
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
