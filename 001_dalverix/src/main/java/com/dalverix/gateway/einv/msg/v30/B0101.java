/*
 * Holds a version 3.0 allowance notification as Main, Details and Amount parts. The from and to
 * parties depend on Main's AllowanceType code: "1" routes buyer to seller and "2" routes seller to
 * buyer. The identifier is built from the allowance number and allowance date instead of an
 * invoice number. It also reports whether Main names an attachment.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * B0101 開立折讓通知訊息
 * B0101 Allowance Notification
 */
@DataObjectAble
public class B0101 extends EINVPayload{
	private static final long serialVersionUID = -6636652626173491686L;
	
	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;
	
	public B0101() {
		// Registers the message type as B0101 and the version as 3.0 with EINVPayload.
		super(B0101.class.getSimpleName(),"3.0");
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
		// Type "1" gives the buyer as the from party and type "2" gives the seller. Any other
		// code, a null code or a missing party falls through to null.
		if(main!=null){
			if("1".equals(main.getAllowanceType())){
				if(main.getBuyer()!=null) return main.getBuyer().getIdentifier();
			}
			else if("2".equals(main.getAllowanceType())){
				if(main.getSeller()!=null) return main.getSeller().getIdentifier();
			}
		}
		return null;
	}


	@Override
	public String getToBan() {
		// This is the mirror of getFromBan: type "1" gives the seller as the to party and type "2"
		// gives the buyer.
		if(main!=null){
			if("1".equals(main.getAllowanceType())){
				if(main.getSeller()!=null) return main.getSeller().getIdentifier();
			}
			else if("2".equals(main.getAllowanceType())){
				if(main.getBuyer()!=null) return main.getBuyer().getIdentifier();
			}
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		if(getMain()==null) return null;
		// The allowance number and allowance date replace the invoice number and date used by the
		// A-series messages, giving for example "B0101" + allowance number + date text.
		if(GenericValidator.isBlankOrNull(getMain().getAllowanceNumber())) return null;
		if(getMain().getAllowanceDate() ==null) return null;
		String identifier = getClass().getSimpleName() + getMain().getAllowanceNumber() + GatewayUtil.getDate(getMain().getAllowanceDate());
		return identifier;
	}
	
	@Override
	public boolean isAttachment(){
		// Returns true only when Main exists and its attachment string is neither null nor blank.
		if(main==null || GenericValidator.isBlankOrNull(main.getAttachment())) return false;
		return true;
	}
}
