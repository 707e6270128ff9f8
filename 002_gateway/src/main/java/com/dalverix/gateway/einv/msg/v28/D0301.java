/*
 * Holds the Main, Details and Amount sections of a version "2.8" allowance-issue message for
 * XStream. Routing takes the seller in Main as the sender and the buyer as the receiver. The
 * identifier joins the class name, the allowance number and the allowance date.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.D0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.MainType;

import org.apache.commons.validator.GenericValidator;

/** 
 * 開立折讓
 */
@DataObjectAble
public class D0301 extends V28EINVPayload {

	private static final long serialVersionUID = -5829529145175462628L;

	@XStreamAlias("Main")
	private MainType main;

	@XStreamAlias("Details")
	private DetailsType details;

	@XStreamAlias("Amount")
	private AmountType amount;

	public D0301() {
		super(D0301.class.getSimpleName(), "2.8");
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
		// Returns null when Main or its seller is missing.
		if (this.main != null && this.main.getSeller() != null)
			return this.main.getSeller().getIdentifier();
		return null;
	}

	@Override
	public String getToBan() {
		if (this.main != null && this.main.getBuyer() != null)
			return this.main.getBuyer().getIdentifier();
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		if (getMain() == null)
			return null;
		// A blank number, like a null Main or a null date, leaves the message without an
		// identifier.
		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber()))
			return null;
		if (getMain().getAllowanceDate() == null)
			return null;
		// For allowance number "A001", this yields "D0301A001" followed by the GatewayUtil.getDate
		// rendering of the allowance date.
		String identifier = getClass().getSimpleName()
				+ getMain().getAllowanceNumber()
				+ GatewayUtil.getDate(getMain().getAllowanceDate());
		return identifier;
	}

}
