/*
 * Holds the tax and total figures of a B0401 message as nullable Longs, mapped to TaxAmount and
 * TotalAmount in both XStream XML and Jackson JSON.
 */
package com.dalverix.gateway.einv.msg.v30.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

	@XStreamAlias(value = "TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;

	@XStreamAlias(value = "TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;


	public void setTaxAmount(final Long taxamount) {
		taxAmount = taxamount;
	}

	/**
	 * Returns 0 when unset, so an absent tax amount and a stored zero look the same to callers.
	 */
	public Long getTaxAmount() {
		if (taxAmount == null) {
			return 0L;
		}
		return taxAmount;
	}

	public void setTotalAmount(final Long amount) {
		totalAmount = amount;
	}

	/**
	 * Same null-to-0 rule as getTaxAmount.
	 */
	public Long getTotalAmount() {
		if (totalAmount == null) {
			return 0L;
		}
		return totalAmount;
	}

}
