/*
 * Holds an invoice as three parts, Main, Details and Amount, which XStream maps to the XML
 * elements named in the aliases, and gives the base class the message name "A0101" and version
 * "3.0". The routing values all come from Main: the sender identifier is the seller's, the
 * receiver identifier is the buyer's, and the attachment flag reflects Main's attachment text.
 * Each derived accessor returns null or false when Main or the party it needs is missing, instead
 * of throwing, so it can be called on a partly filled message.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;

import org.apache.commons.validator.GenericValidator;

/**
 發票基本訊息
*/
@DataObjectAble
public class A0101 extends EINVPayload{
	private static final long serialVersionUID = 4894094840128606387L;

	@XStreamAlias("Main")
	private MainType main;

	@XStreamAlias("Details")
	private DetailsType details;

	@XStreamAlias("Amount")
	private AmountType amount;

	public A0101() {
		// The class's simple name is passed as the message name, so renaming the class changes
		// that value.
		super(A0101.class.getSimpleName(), "3.0");
	}

	/**
	 主發票資料
	*/
	public void setMain(MainType main) {
		this.main = main;
	}

	/**
	 主發票資料
	*/
	public MainType getMain() {
		return this.main;
	}

	/**
	 發票明細資料
	*/
	public void setDetails(DetailsType details) {
		this.details = details;
	}

	/**
	 發票明細資料
	*/
	public DetailsType getDetails() {
		return this.details;
	}

	/**
	 發票金額資料
	*/
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	/**
	 發票金額資料
	*/
	public AmountType getAmount() {
		return this.amount;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String getFromBan() {
		if(this.main != null && this.main.getSeller() != null)
			return this.main.getSeller().getIdentifier();
		else
			return null;
	}

	@Override
	public String getToBan() {
		if(this.main != null && this.main.getBuyer() != null)
			return this.main.getBuyer().getIdentifier();
		else
			return null;
	}

	@Override
	public boolean isAttachment() {
		// Whitespace-only attachment text counts as blank, so it gives false just as null does.
		if(this.main != null && !GenericValidator.isBlankOrNull(this.main.getAttachment()))
			return true;
		else
			return false;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Returns null unless Main, a non-blank invoice number and an invoice date are all
		// present; otherwise the key is the runtime class name, then the number, then
		// GatewayUtil.getDate of the date, e.g. "A0101" + "AB12345678" + date text.
		if(this.getMain() == null)
			return null;
		if(GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber()))
			return null;
		if(this.getMain().getInvoiceDate() == null)
			return null;
		String identifier = new StringBuilder(this.getClass().getSimpleName())
        		.append(this.getMain().getInvoiceNumber())
        		.append(GatewayUtil.getDate(this.getMain().getInvoiceDate()))
        		.toString();
		return identifier;
	}

}
