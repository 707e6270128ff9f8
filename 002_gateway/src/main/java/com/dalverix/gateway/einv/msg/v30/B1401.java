/*
 * Holds a message split into Main, Details and Amount parts, which XStream maps under the aliases
 * on the fields, and works out routing and lookup values from Main alone. Which party is the
 * sender and which is the receiver depends on Main's allowance type. The identifier is built from
 * the class name, the allowance number and the allowance date. Each derived getter returns null or
 * false instead of throwing when Main or a party is missing.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.B1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.B1401Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class B1401 extends EINVPayload {

	private static final long serialVersionUID = -6897994848850445935L;

	@XStreamAlias("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	private DetailsType details;
	
	@XStreamAlias("Amount")
	private AmountType amount;

	public B1401() {
		// Passes the parent the literal simple name "B1401" and the text "3.0", the same for every
		// instance.
		super(B1401.class.getSimpleName(), "3.0");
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
		if(main!=null) {
			if("1".equals(main.getAllowanceType())) {
				return main.getBuyer()!=null? main.getBuyer().getIdentifier(): null;
			}else if("2".equals(main.getAllowanceType())) {
				return main.getSeller()!=null? main.getSeller().getIdentifier(): null;
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		if(main!=null) {
			if("1".equals(main.getAllowanceType())) {
				return main.getSeller()!=null? main.getSeller().getIdentifier(): null;
			}else if("2".equals(main.getAllowanceType())) {
				return main.getBuyer()!=null? main.getBuyer().getIdentifier(): null;
			}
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
