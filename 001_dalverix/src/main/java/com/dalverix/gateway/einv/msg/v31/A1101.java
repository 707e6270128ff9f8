/*
 * Wraps a version 3.1 A1101 message built from the Main, Details and Amount types of A1101Body,
 * each bound to an XML and JSON element. The parties and the invoice key are both read from Main:
 * the seller and buyer identifiers, and the invoice number and invoice date.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.A1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.A1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.A1101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A1101 extends EINVPayload {

	private static final long serialVersionUID = 4990574655746289125L;

	@XStreamAlias(value = "Main")
	@JsonProperty(value = "Main")
	private MainType main;
	
	@XStreamAlias(value = "Details")
	@JsonProperty(value = "Details")
	private DetailsType details;
	
	@XStreamAlias(value = "Amount")
	@JsonProperty(value = "Amount")
	private AmountType amount;
	
	/**
	 * Gives the base class the message name A1101 and the version text 3.1.
	 */
	public A1101() {
		super(A1101.class.getSimpleName(), "3.1");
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
	 * Returns null when Main or its seller is unset, rather than throwing.
	 */
	@Override
	public String getFromBan() {
		if (main != null && main.getSeller() != null) {
			return main.getSeller().getIdentifier();
		}
		return null;
	}

	@Override
	public String getToBan() {
		if (main != null && main.getBuyer() != null) {
			return main.getBuyer().getIdentifier();
		}
		return null;
	}
	
	/**
	 * Any missing part (Main, a blank invoice number, or a null invoice date) gives null.
	 * Otherwise the key is "A1101", then the number, then GatewayUtil.getDate of the date.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (getMain() == null) {
			return null;
		}
		if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) {
			return null;
		}
		if (getMain().getInvoiceDate() == null) {
			return null;
		}
		String identifier = this.getClass().getSimpleName() + getMain().getInvoiceNumber() 
				+ GatewayUtil.getDate(getMain().getInvoiceDate());
		return identifier;
	}
}
