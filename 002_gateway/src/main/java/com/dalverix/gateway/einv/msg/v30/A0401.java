/*
 * Holds an invoice message in schema version 3.0 as three parts, Main, Details and Amount, each
 * bound by its XStream alias to an XML element and set or read through plain accessors. Only Main
 * drives routing and identity. Its seller identifier becomes the sender, its buyer identifier the
 * receiver, and its invoice number and date form the identifier.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class A0401 extends EINVPayload {

	private static final long serialVersionUID = -850637257303679482L;

	/**
	 * Passes "A0401" and "3.0" to the EINVPayload constructor.
	 */
	public A0401() {
		super(A0401.class.getSimpleName(),"3.0");
	}

	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;
	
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
	
	@Override
	public String getFromBan() {
		// A missing Main or Seller gives null instead of a NullPointerException.
		return this.main!=null && this.main.getSeller()!=null ?  this.main.getSeller().getIdentifier() : null;
	}

	@Override
	public String getToBan() {
		// Same null guard as getFromBan, but it reads the buyer.
		return this.main!=null && this.main.getBuyer()!=null ? this.main.getBuyer().getIdentifier() : null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		// A missing Main, a blank invoice number or a null invoice date each give null. Otherwise
		// the result is "A0401" + invoice number + GatewayUtil.getDate of the invoice date.
		if(this.getMain()==null) return null;
		if(GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber())) return null;
		if(this.getMain().getInvoiceDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getMain().getInvoiceNumber()).append(GatewayUtil.getDate(this.getMain().getInvoiceDate())).toString();
	}
	
}
