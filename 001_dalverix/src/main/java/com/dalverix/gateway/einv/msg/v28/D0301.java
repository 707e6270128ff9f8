/*
 * Holds a version 2.8 message made of Main, Details and Amount parts, and derives routing keys
 * from Main only. The sender and receiver are the seller and buyer identifiers. The identifier
 * joins the class name, the allowance number and the allowance date. Each derived value is null
 * until Main and the fields it reads are set.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.D0301Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.D0301Body.MainType;

import org.apache.commons.validator.GenericValidator;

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
		// The simple class name and the version text go to the parent type.
		super(D0301.class.getSimpleName(), "2.8");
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
		// The null checks make a message without Main or Seller answer null rather than throw.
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
		// Missing Main, a blank allowance number or a missing allowance date each give null rather
		// than a partial key.
		if(this.getMain() == null)
			return null;
		
		if(GenericValidator.isBlankOrNull(this.getMain().getAllowanceNumber()))
			return null;
		
		if(this.getMain().getAllowanceDate() == null)
			return null;
		
		// For example, allowance number AL0001 gives "D0301AL0001" followed by
		// GatewayUtil.getDate's text for the allowance date.
		String identifier = this.getClass().getSimpleName() + this.getMain().getAllowanceNumber() + 
			GatewayUtil.getDate(this.getMain().getAllowanceDate());
		return identifier;
	}
}
