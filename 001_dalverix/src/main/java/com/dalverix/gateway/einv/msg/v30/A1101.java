/*
 * Holds a version 3.0 printed-invoice message as three nested parts, Main, Details and Amount,
 * mapped to XML and JSON by the annotations. Party routing and the invoice identifier are read
 * from Main, and any missing level of that chain gives null rather than an exception.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A1101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A1101 開立可列印發票訊息
 * A1101 Printed Invoice
 */
@DataObjectAble
public class A1101 extends EINVPayload{
	private static final long serialVersionUID = 4990574655746289125L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;
	
	public A1101() {
		// Registers the message type as A1101 and the version as 3.0 with EINVPayload.
		super(A1101.class.getSimpleName(),"3.0");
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
		// Uses the seller identifier from Main as the from party; getToBan uses the buyer
		// identifier. A null Main or a null party makes the method return null.
		if(main!=null && main.getSeller()!=null)
			return main.getSeller().getIdentifier();
		return null;
	}


	@Override
	public String getToBan() {
		if(main!=null && main.getBuyer()!=null)
			return main.getBuyer().getIdentifier();
		return null;
	}


	@Override
	public String getInvoiceIdentifier() {
		// Each check runs before the concatenation, so a null Main, a blank invoice number or a
		// null invoice date returns null instead of throwing.
		if(getMain()==null) return null;
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) return null;
		if(getMain().getInvoiceDate() ==null) return null;
		// Concatenates "A1101" from getClass, the invoice number and the GatewayUtil.getDate text
		// of the invoice date.
		String identifier = getClass().getSimpleName() + getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
		return identifier;
	}
}
