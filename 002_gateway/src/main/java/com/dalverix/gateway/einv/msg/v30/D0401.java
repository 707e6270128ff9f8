/*
 * Holds a message of Main, Details and Amount parts mapped by XStream aliases, and works out
 * routing, lookup and attachment values from Main. Unlike B1401, no allowance type is checked: the
 * seller is always the sender and the buyer the receiver. The identifier joins the class name, the
 * allowance number and the allowance date. The derived getters return null or false when Main or a
 * party is absent.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class D0401 extends EINVPayload {

	private static final long serialVersionUID = -5829529145175462628L;

	@XStreamAlias("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	private AmountType amount;
	
	public D0401() {
		// Passes the parent the fixed name "D0401" and "3.0".
		super(D0401.class.getSimpleName(), "3.0");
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
		if(main!=null && main.getSeller()!=null) {
			return main.getSeller().getIdentifier();
		}
		return null;
	}

	@Override
	public String getToBan() {
		if(main!=null && main.getBuyer()!=null) {
			return main.getBuyer().getIdentifier();
		}
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		if(getMain()==null)
			return null;
		if(GenericValidator.isBlankOrNull(getMain().getAllowanceNumber()))
			return null;
		if(getMain().getAllowanceDate()==null)
			return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(getMain().getAllowanceNumber())
				.append(GatewayUtil.getDate(getMain().getAllowanceDate())).toString();
	}
	
	@Override
	public boolean isAttachment() {
		if(main!=null) {
			if(!GenericValidator.isBlankOrNull(main.getAttachment())) {
				return true;
			}
		}
		return false;
	}
	
}
