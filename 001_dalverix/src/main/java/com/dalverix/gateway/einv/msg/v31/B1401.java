/*
 * Holds one transaction payload made of a Main, a Details and an Amount block, and answers the
 * EINVPayload base's routing questions from the Main block only. The allowance type decides
 * whether the buyer or the seller is the sending business number, with the other side as receiver.
 * The identifier concatenates the class name, the allowance number and the allowance date. The
 * attachment flag reflects whether Main carries a non-blank attachment, and Details and Amount are
 * held without further use here.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.B1401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.B1401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

// B1401.java - Transaction B1401

/**
 * 查詢買方的折讓通知開立作業或異常時退回的折讓通知退回作業（營業人接收）（Transaction : B1401）
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B1401
 */
@DataObjectAble
public class B1401 extends EINVPayload {

	/**
	 * ID for serialization
	 */
	private static final long serialVersionUID = -6897994848850445935L;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: MainType</p>
	 */
	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: DetailsType</p>
	 */
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: AmountType</p>
	 */
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount;

	/**
	 * Default constructor
	 */
	public B1401() {
		// Gives the base class the simple name "B1401" and the version "3.1".
		super(B1401.class.getSimpleName(), "3.1");
	}

	/**
	 * @param main the main to set
	 */
	public void setMain(MainType main) {
		this.main = main;
	}

	/**
	 * @return the main
	 */
	public MainType getMain() {
		return main;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(DetailsType details) {
		this.details = details;
	}

	/**
	 * @return the details
	 */
	public DetailsType getDetails() {
		return details;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	/**
	 * @return the amount
	 */
	public AmountType getAmount() {
		return amount;
	}

	/**
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {

		// "1" routes from the buyer and "2" from the seller; when Main is null, the type is
		// anything else or the chosen party is missing, the result is null.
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
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		// Swaps the roles of getFromBan, so type "1" returns the seller and type "2" the buyer.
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
	 * getInvoiceIdentifier() :發票的識別碼=Transaction+折讓證明單號碼+折讓日期
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// These checks stop at the first absent part and return null, so callers must handle a
		// missing identifier rather than a partial one.
		if (getMain() == null)
			return null;
		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber()))
			return null;
		if (getMain().getAllowanceDate() == null)
			return null;
		// For allowance number "A1" this builds "B1401A1" followed by GatewayUtil.getDate of the
		// allowance date, with the prefix taken from the runtime class name.
		String identifier = this.getClass().getSimpleName() + getMain().getAllowanceNumber()
				+ GatewayUtil.getDate(getMain().getAllowanceDate());
		return identifier;
	}

	/**
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#isAttachment()
	 */
	@Override
	public boolean isAttachment() {
		if (main != null) {
			// An attachment that is null, empty or only whitespace is reported as no attachment.
			if (!GenericValidator.isBlankOrNull(main.getAttachment())) {
				return true;
			}
		}

		return false;
	}
}
