/*
 * Holds a version 3.0 customs duty collection message as Main, Details and Amount parts, with
 * XStream and Jackson names for each. It has the same shape as A1101: the seller in Main is the
 * from party, the buyer is the to party, and the identifier joins the class name, invoice number
 * and invoice date. A null Main or missing part gives null.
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
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A1401 開立海關代徵專用繳款書訊息
 * A1401 Customs Duties and Taxes Collection
 */
@DataObjectAble
public class A1401 extends EINVPayload{
	private static final long serialVersionUID = 8178250253938352120L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;
	
	public A1401() {
		// Registers the message type as A1401 and the version as 3.0 with EINVPayload.
		super(A1401.class.getSimpleName(),"3.0");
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
		// Returns the seller identifier only when both Main and its Seller are present, and null
		// otherwise.
		if(main!=null && main.getSeller()!=null)
			return main.getSeller().getIdentifier();
		return null;
	}


	@Override
	public String getToBan() {
		// Returns the buyer identifier under the same null guards as getFromBan.
		if(main!=null && main.getBuyer()!=null)
			return main.getBuyer().getIdentifier();
		return null;
	}


	@Override
	public String getInvoiceIdentifier() {
		// The guards are ordered so that getMain is known to be non-null before its fields are
		// read.
		if(getMain()==null) return null;
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) return null;
		if(getMain().getInvoiceDate() ==null) return null;
		// Because getClass is evaluated at run time, a subclass would put its own simple name at
		// the front of the identifier.
		String identifier = getClass().getSimpleName() + getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
		return identifier;
	}
}
