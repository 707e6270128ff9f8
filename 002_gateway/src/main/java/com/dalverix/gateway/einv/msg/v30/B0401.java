/*
 * Wraps an allowance document in three XStream-mapped parts, typed from B0401Body: a main section,
 * a details section and an amount section. Only the main section feeds the superclass hooks. Its
 * allowance type decides which party is the sender and which the receiver, its number and date
 * form the invoice identifier, and its attachment value decides isAttachment. Each hook returns
 * null or false when main is null.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.B0401Body.MainType;

import org.apache.commons.validator.GenericValidator;

/**
 * 媒體檔開立折讓(進項)證明單
 *
 */
@DataObjectAble
public class B0401 extends EINVPayload {
	private static final long serialVersionUID = 7889386990476316609L;

	/** 主文 */
	@XStreamAlias("Main")
	private MainType main;

	/** 明細呈現 */
	@XStreamAlias("Details")
	private DetailsType details;

	/** 彙計呈現 */
	@XStreamAlias("Amount")
	private AmountType amount;

	public B0401() {
		// Passes the superclass the simple name "B0401" and the version string "3.0".
		super(B0401.class.getSimpleName(), "3.0");
	}

	/**
	 * 設定 主文
	 *
	 * @param main
	 *            主文
	 */
	public void setMain(MainType main) {
		this.main = main;
	}

	/**
	 * 傳回 主文
	 *
	 * @return main 主文
	 */
	public MainType getMain() {
		return main;
	}

	/**
	 * 設定 明細呈現
	 *
	 * @param details
	 *            明細呈現
	 */
	public void setDetails(DetailsType details) {
		this.details = details;
	}

	/**
	 * 傳回 明細呈現
	 *
	 * @return details 明細呈現
	 */
	public DetailsType getDetails() {
		return details;
	}

	/**
	 * 設定 彙計呈現
	 *
	 * @param amount
	 *            彙計呈現
	 */
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	/**
	 * 傳回 彙計呈現
	 *
	 * @return amount 彙計呈現
	 */
	public AmountType getAmount() {
		return amount;
	}

	/**
	 * Type "1" sends from the buyer, the opposite of B0102, and type "2" sends from the seller.
	 * Any other type, or a missing party object, gives null.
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
	 * Returns the party opposite to getFromBan: the seller for "1" and the buyer for "2".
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

	@Override
	public String getInvoiceIdentifier() {
		// A null main, a blank number or a null date each end the method with null.
		if (getMain() == null) {
			return null;
		}

		if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber())) {
			return null;
		}

		if (getMain().getAllowanceDate() == null) {
			return null;
		}

		// The identifier is "B0401", then the main allowance number, then GatewayUtil.getDate of
		// the main allowance date.
		String identifier = new StringBuilder().append(getClass().getSimpleName())
				.append(getMain().getAllowanceNumber()).append(GatewayUtil.getDate(getMain().getAllowanceDate()))
				.toString();

		return identifier;
	}

	@Override
	public boolean isAttachment() {
		// isBlankOrNull counts both null and whitespace-only values as no attachment.
		if (main != null && !GenericValidator.isBlankOrNull(main.getAttachment())) {
			return true;
		}

		return false;
	}
}
