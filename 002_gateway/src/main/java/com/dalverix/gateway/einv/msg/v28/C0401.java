/*
 * Holds the Main, Details and Amount sections of a version "2.8" invoice-issue message for
 * XStream. The seller in Main is the sender and the buyer the receiver. An identifier is built
 * from the class name, invoice number and invoice date only when all three are present.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v28.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

/** 
 * 開立發票
 */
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
		super(C0401.class.getSimpleName(), "2.8");  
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
		// A missing Main or a missing seller gives null rather than an exception.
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
		// Each guard returns null as soon as a part of the identifier is absent. A blank or
		// whitespace-only invoice number counts as absent.
		if(getMain()==null)return null;
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) return null;
		if(getMain().getInvoiceDate()==null)return null;
		// For example, invoice number "AB12345678" gives "C0401AB12345678" followed by the date as
		// GatewayUtil.getDate renders it. Because getClass() is used, a subclass would put its own
		// name first.
		String identifier=getClass().getSimpleName()
			+getMain().getInvoiceNumber() 
			+GatewayUtil.getDate(getMain().getInvoiceDate());
		return identifier;
	}
	 
}
