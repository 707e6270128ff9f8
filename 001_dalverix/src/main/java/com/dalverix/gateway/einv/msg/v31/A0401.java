/*
 * Wraps a version 3.1 A0401 message as three nested parts, Main, Details and Amount, each bound to
 * XML and JSON under the matching name. Every routing and identity hook reads only Main. The from
 * side comes from the seller, the to side from the buyer, and the identifier from the invoice
 * number and date.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.A0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0401 extends EINVPayload {
	
	private static final long serialVersionUID = -850637257303679482L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;

	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;

	public A0401() {
		super(A0401.class.getSimpleName(), "3.1");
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
		// Both main and its seller are null-checked, so an incomplete message gives null rather
		// than a NullPointerException.
		if (main != null && main.getSeller() != null)
			return main.getSeller().getIdentifier();
		
		return null;
	}
	
	@Override
	public String getToBan() {
		if (main != null && main.getBuyer() != null)
			return main.getBuyer().getIdentifier();
		
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		
		// Any missing piece gives null: no Main, a blank invoice number, or no invoice date.
		if (getMain() == null)
			return null;
		
		if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) 
			return null;			
		
		if (getMain().getInvoiceDate() == null)
			return null;
		
		// Joins "A0401", the invoice number and GatewayUtil.getDate of Main's invoice date. For
		// example, number "AB12345678" yields "A0401AB12345678" plus that date text.
		String identifier = this.getClass().getSimpleName()+getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
		
		return identifier;
	}
}
