package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.A0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v32.A0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.A0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>
 * 訊息代碼 A0401 發票
 * </p>
 * 
 *
 */
@DataObjectAble
public class A0401 extends EINVPayload {

	/**
	 * Changing this value breaks deserialization of instances serialized under the current value.
	 */
	private static final long serialVersionUID = -2023853091349671877L;

	/**
	 * Header, line details and totals are held as nested objects. Any of them may be null until
	 * set.
	 */
	@XStreamAlias(value = "Main")
	@JsonProperty("Main")
	private MainType main;

	@XStreamAlias(value = "Details")
	@JsonProperty("Details")
	private DetailsType details;

	@XStreamAlias(value = "Amount")
	@JsonProperty("Amount")
	private AmountType amount;

	/**
	 * <p>
	 * Constructor of A0401
	 * </p>
	 */
	public A0401() {
		// The class's simple name is passed up and reused as the identifier prefix, so a rename
		// changes both.
		super(A0401.class.getSimpleName(), "3.2");
	}

	/**
	 * <p>
	 * Setter method for property <code>main</code>.
	 * </p>
	 * 
	 * @param main
	 *            <code>main</code> property.
	 */
	public void setMain(MainType main) {
		this.main = main;
	}

	/**
	 * <p>
	 * Getter method for property <code>main</code>.
	 * </p>
	 * 
	 * @return <code>main</code> property.
	 */
	public MainType getMain() {
		return main;
	}

	/**
	 * <p>
	 * Setter method for property <code>details</code>.
	 * </p>
	 * 
	 * @param details
	 *            <code>details</code> property.
	 */
	public void setDetails(DetailsType details) {
		this.details = details;
	}

	/**
	 * <p>
	 * Getter method for property <code>details</code>.
	 * </p>
	 * 
	 * @return <code>details</code> property.
	 */
	public DetailsType getDetails() {
		return details;
	}

	/**
	 * <p>
	 * Setter method for property <code>amount</code>.
	 * </p>
	 * 
	 * @param amount
	 *            <code>amount</code> property.
	 */
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	/**
	 * <p>
	 * Getter method for property <code>amount</code>.
	 * </p>
	 * 
	 * @return <code>amount</code> property.
	 */
	public AmountType getAmount() {
		return amount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		// Both main and its seller are null-checked before the identifier is read, so a partly
		// filled message gives null instead of throwing.
		if (main != null && main.getSeller() != null) {
			return main.getSeller().getIdentifier();
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		if (main != null && main.getBuyer() != null) {
			return main.getBuyer().getIdentifier();
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// The checks run in this order so that getMain() is known non-null before its number and
		// date are read.
		if (getMain() == null) {
			return null;
		}

		if (GenericValidator.isBlankOrNull(getMain().getInvoiceNumber())) {
			return null;
		}

		if (getMain().getInvoiceDate() == null) {
			return null;
		} else {
			// The identifier is "A0401", then the invoice number, then GatewayUtil.getDate of the
			// invoice date.
			String Identifier = this.getClass().getSimpleName() + getMain().getInvoiceNumber() + GatewayUtil.getDate(getMain().getInvoiceDate());
			return Identifier;
		}
	}
}
