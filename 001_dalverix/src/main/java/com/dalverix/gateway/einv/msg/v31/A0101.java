/*
 * A0101 payload for version 3.1, built from Main, Details and Amount parts. The sender and
 * receiver BAN come from the seller and buyer identifiers inside Main. The invoice identifier
 * joins the class name, invoice number and formatted invoice date. Each derived value returns null
 * or false when Main or the part it needs is missing.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.A0101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0101 extends EINVPayload {
	
	private static final long serialVersionUID = 4894094840128606387L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;
	
	/**
	 * Passes its simple class name "A0101" and the version "3.1" to EINVPayload.
	 */
	public A0101() {
		super(A0101.class.getSimpleName(), "3.1");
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
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String getFromBan() {
		// The seller is the sending side here; the result is null when Main or its seller is
		// absent.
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
	public boolean isAttachment() {
		// True only when Main exists and its attachment value is neither null nor blank by
		// GenericValidator.
		if (main != null && !GenericValidator.isBlankOrNull(main.getAttachment()))
			return true;
		return false;
	}

	/**
	 * 發票識別碼，組法為 "訊息種類" + "發票號碼" + "發票日期"
	 * 
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (this.getMain() == null)
			return null;
		if (GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber()))
			return null;
		if (this.getMain().getInvoiceDate() == null)
			return null;
		
		// getClass() supplies the prefix, so a subclass would put its own name first. Example:
		// number AB12345678 gives "A0101AB12345678" followed by GatewayUtil.getDate's text for the
		// date.
		String identifier = this.getClass().getSimpleName() + this.getMain().getInvoiceNumber() + 
				GatewayUtil.getDate(this.getMain().getInvoiceDate());
		
		return identifier;
	}
	
}
