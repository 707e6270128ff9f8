/*
 * Holds one transaction payload made of a Main, a Details and an Amount block, and derives from
 * the Main block alone the values the EINVPayload base asks for. The sending and receiving
 * business numbers swap between buyer and seller depending on the allowance type. The invoice
 * identifier joins the class name, the allowance number and the allowance date. The attachment
 * flag follows the Main block's attachment value, while Details and Amount are only stored and
 * returned.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.B0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

// B0401.java - Transaction B0401

/**
 * 查詢買方的折讓通知開立作業或異常時退回的折讓通知退回作業(網家/平台)
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B0401
 */
@DataObjectAble
public class B0401 extends EINVPayload {

	/**
	 * ID for serialization
	 */
	private static final long serialVersionUID = 7889386990476316609L;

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
	public B0401() {
		// Hands the base class this class's simple name, "B0401", together with the message
		// version "3.1".
		super(B0401.class.getSimpleName(), "3.1");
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

		// Allowance type "1" makes the buyer the sender and type "2" the seller; any other type, a
		// null Main or a missing party falls through to null.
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
		// Mirrors getFromBan: type "1" picks the seller and type "2" the buyer, so the two methods
		// return opposite parties when both are set.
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
		// Each guard returns null rather than a partial key, so an identifier exists only when
		// Main, a non-blank allowance number and an allowance date are all present.
		if (getMain() == null)
			return null;
		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber()))
			return null;
		if (getMain().getAllowanceDate() == null)
			return null;
		// For allowance number "A1" the result is "B0401A1" followed by GatewayUtil.getDate of the
		// allowance date; because getClass() is used, a subclass would put its own name first.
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
			// A null, empty or whitespace-only attachment value counts as no attachment.
			if (!GenericValidator.isBlankOrNull(main.getAttachment())) {
				return true;
			}
		}

		return false;
	}
}
