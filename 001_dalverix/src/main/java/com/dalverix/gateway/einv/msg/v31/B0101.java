/*
 * Wraps a version 3.1 B0101 allowance message as the Main, Details and Amount parts of B0101Body.
 * Which party sends and which receives depends on Main's allowance type, and the key comes from
 * the allowance number and date.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.B0101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class B0101 extends EINVPayload {

	private static final long serialVersionUID = -6636652626173491686L;

	@XStreamAlias(value = "Main")
	@JsonProperty(value = "Main")
	private MainType main;
	
	@XStreamAlias(value = "Details")
	@JsonProperty(value = "Details")
	private DetailsType details;
	
	@XStreamAlias(value = "Amount")
	@JsonProperty(value = "Amount")
	private AmountType amount;
	
	/**
	 * Gives the base class the message name B0101 and the version text 3.1.
	 */
	public B0101() {
		super(B0101.class.getSimpleName(), "3.1");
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
	
	/**
	 * With allowance type "1" the buyer sends; with "2" the seller sends. Any other type, or a
	 * missing Main or party, gives null.
	 */
	@Override
	public String getFromBan() {
		if (main != null) {
			if ("1".equals(main.getAllowanceType())) {
				if (main.getBuyer() != null) {
					return main.getBuyer().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (main.getSeller() != null) {
					return main.getSeller().getIdentifier();
				}
			}
		}
		return null;
	}

	/**
	 * Mirrors getFromBan: with type "1" the seller receives, and with "2" the buyer receives.
	 */
	@Override
	public String getToBan() {
		if (main != null) {
			if ("1".equals(main.getAllowanceType())) {
				if (main.getSeller() != null) {
					return main.getSeller().getIdentifier();
				}
			} else if ("2".equals(main.getAllowanceType())) {
				if (main.getBuyer() != null) {
					return main.getBuyer().getIdentifier();
				}
			}
		}
		return null;
	}
	
	/**
	 * Built from the allowance number and date, not an invoice number. A blank number or null date
	 * returns null.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if (getMain() == null) {
			return null;
		}
		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber())) {
			return null;
		}
		if (getMain().getAllowanceDate() == null) {
			return null;
		}
		String identifier = this.getClass().getSimpleName() + getMain().getAllowanceNumber() 
				+ GatewayUtil.getDate(getMain().getAllowanceDate());
		return identifier;
	}
	
	/**
	 * True only when Main is set and its attachment text is neither null nor blank.
	 */
	@Override
	public boolean isAttachment() {
		if (main != null && !GenericValidator.isBlankOrNull(main.getAttachment())) {
			return true;
		}
		return false;
	}
}
