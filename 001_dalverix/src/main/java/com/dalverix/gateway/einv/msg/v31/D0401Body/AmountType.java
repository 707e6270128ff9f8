package com.dalverix.gateway.einv.msg.v31.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 * AmountType is used for D0401 allowance
 *
 */
@DataObjectAble
public class AmountType {

	/**
	 * Both amounts are boxed Longs, so an unset amount stays null instead of turning into zero.
	 * Callers must check for null before doing arithmetic.
	 */
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private Long taxAmount;

	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;

	/**
	 * @param taxAmount
	 *            The taxAmount to set
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * @return The taxAmount
	 */
	public Long getTaxAmount() {
		return taxAmount;
	}

	/**
	 * @param totalAmount
	 *            The totalAmount to set
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * @return The totalAmount
	 */
	public Long getTotalAmount() {
		return totalAmount;
	}

}
