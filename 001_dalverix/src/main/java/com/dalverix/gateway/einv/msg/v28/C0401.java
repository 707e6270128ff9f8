/*
 * Holds a version 2.8 message made of Main, Details and Amount parts, and derives routing keys
 * from Main alone. The sender and receiver are the seller and buyer identifiers. The identifier
 * joins the class name, invoice number and invoice date. Each derived value stays null until Main
 * and the fields it reads are set, so a partly built message can still be queried.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class C0401 extends V28EINVPayload {

	private static final long serialVersionUID = -8688165153562462317L;
	
	@XStreamAlias("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	private AmountType amount;
	
	public C0401() {
		// The simple class name and the version text are passed up to the parent type.
		super(C0401.class.getSimpleName(), "2.8");
	}

	public void setMain(MainType main){
		this.main = main;
	}
	
	public MainType getMain(){
		return this.main;
	}
	
	public void setDetails(DetailsType details){
		this.details = details;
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
		// The null checks let a message without Main or Seller answer null instead of throwing.
		if(main != null && main.getSeller() != null)
			return main.getSeller().getIdentifier();
		return null;
	}

	@Override
	public String getToBan() {
		if(main != null && main.getBuyer() != null)
			return main.getBuyer().getIdentifier();
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		// Missing Main, a blank invoice number or a missing date each yield null rather than a
		// partial key.
		if(this.getMain() == null)
			return null;
		
		if(GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber()))
			return null;
		
		if(this.getMain().getInvoiceDate() == null)
			return null;
		
		// For example, invoice number AB12345678 gives "C0401AB12345678" followed by
		// GatewayUtil.getDate's text for the invoice date.
		String identifier = this.getClass().getSimpleName() + this.getMain().getInvoiceNumber() + 
			GatewayUtil.getDate(this.getMain().getInvoiceDate());
		return identifier;
	}
}
