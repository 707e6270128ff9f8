/*
 * Holds a message of Main, Details and Amount parts mapped by XStream aliases, and works out
 * routing and lookup values from Main. The seller's identifier is always the sender and the
 * buyer's the receiver, with no type check. The identifier is the class name, the invoice number
 * and the invoice date joined together. Each derived getter returns null when a part it reads is
 * missing.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class C0401 extends EINVPayload {

	private static final long serialVersionUID = -8688165153562462317L;
	
	@XStreamAlias("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	private AmountType amount;

	public C0401() {
		// Gives the parent the fixed simple name "C0401" and "3.0".
		super(C0401.class.getSimpleName(), "3.0");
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
		if(main!=null && main.getSeller()!=null) {
			return main.getSeller().getIdentifier();
		}
		return null;
	}

	@Override
	public String getToBan() {
		if(main!=null && main.getBuyer()!=null) {
			return main.getBuyer().getIdentifier();
		}
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		if(getMain()==null)
			return null;
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceNumber()))
			return null;
		if(getMain().getInvoiceDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getMain().getInvoiceNumber())
				.append(GatewayUtil.getDate(getMain().getInvoiceDate())).toString();
	}

}
