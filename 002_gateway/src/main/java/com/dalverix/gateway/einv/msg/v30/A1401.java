/*
 * Holds an invoice message in schema version 3.0 as three parts, Main, Details and Amount, each
 * mapped to an XML element by its XStream alias and reached through plain accessors. Only Main is
 * read for routing and identity. Its seller identifier becomes the sender, its buyer identifier
 * the receiver, and its invoice number and date build the identifier.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A1401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class A1401 extends EINVPayload {

	private static final long serialVersionUID = 8178250253938352120L;

	public A1401() {
		// Passes "A1401" and "3.0" to the EINVPayload constructor.
		super(A1401.class.getSimpleName(),"3.0");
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
	
	public void setDetails(DetailsType detail){
		this.details = detail;
	}
	
	public DetailsType getDetails(){
		return this.details;
	}
	
	public void setAmount(AmountType amount){
		this.amount = amount;
	}
	
	public AmountType getAmount(){
		return this.amount;
	}
	 
	@Override
	public String getFromBan() {
		// A missing Main or Seller gives null instead of throwing.
		return this.main!=null && this.main.getSeller()!=null ? this.main.getSeller().getIdentifier() : null;
	}

	@Override
	public String getToBan() {
		// Same null guard as getFromBan, but it reads the buyer.
		return this.main!=null && this.main.getBuyer()!=null ? this.main.getBuyer().getIdentifier() : null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// A missing Main, a blank invoice number or a null invoice date each give null. Otherwise
		// the result is "A1401" + invoice number + GatewayUtil.getDate of the invoice date.
		if(this.getMain()==null) return null;
		if(GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber())) return null;
		if(this.getMain().getInvoiceDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getMain().getInvoiceNumber()).append(GatewayUtil.getDate(this.getMain().getInvoiceDate())).toString();
	}
	
}
