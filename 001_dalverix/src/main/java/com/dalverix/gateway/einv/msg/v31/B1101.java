/*
 * Holds one transaction payload made of a Main, a Details and an Amount block, and derives from
 * the Main block alone the values the EINVPayload base asks for. Which party is sender and which
 * is receiver depends on the allowance type in Main. The invoice identifier is built from the
 * class name, the allowance number and the allowance date. The attachment flag is true only when
 * Main carries a non-blank attachment, and Details and Amount are simply stored and returned.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.B1101Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

// B1101.java - Transaction B1101

/**
 * 加值中心開立作業(營業人至金流業者)（Transaction : B1101）
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B1101
 */
@DataObjectAble
public class B1101 extends EINVPayload {

	/**
	 * ID for serialization
	 */
	private static final long serialVersionUID = 7422443137285303918L;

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
	public B1101() {
		// Passes the simple name "B1101" and the version "3.1" up to the base class.
		super(B1101.class.getSimpleName(), "3.1");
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

		// Type "1" returns the buyer's identifier and type "2" the seller's; a null Main, any
		// other type or an absent party all end in null.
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
		// Inverse of getFromBan: type "1" yields the seller and type "2" the buyer, so sender and
		// receiver never come out as the same party object.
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
		// Returning null at the first missing piece means no identifier is built from a null Main,
		// a blank allowance number or a missing allowance date.
		if (getMain() == null)
			return null;
		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber()))
			return null;
		if (getMain().getAllowanceDate() == null)
			return null;
		// With allowance number "A1" this yields "B1101A1" plus GatewayUtil.getDate of the
		// allowance date; getClass() makes the prefix follow the runtime class.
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
			// GenericValidator treats null, empty and whitespace-only strings alike, so any of
			// those reports no attachment.
			if (!GenericValidator.isBlankOrNull(main.getAttachment())) {
				return true;
			}
		}

		return false;
	}
}
