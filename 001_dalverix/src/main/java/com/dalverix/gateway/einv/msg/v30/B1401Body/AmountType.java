/*
 * Holds the tax and total amounts of a B1401 body as nullable Longs bound to XML and JSON element
 * names; both getters read an unset amount as 0L rather than null.
 */
package com.dalverix.gateway.einv.msg.v30.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {
	@XStreamAlias(value = "TaxAmount")
	@JsonProperty(value = "TaxAmount")
	private Long taxAmount;// 2 NUMBER LEN12 稅額
	@XStreamAlias(value = "TotalAmount")
	@JsonProperty(value = "TotalAmount")
	private Long totalAmount;// 2 NUMBER LEN12 總計

	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * Returns 0L when unset, so callers cannot tell an absent tax from an explicit zero.
	 */
	public Long getTaxAmount() {
		if (taxAmount == null) {
			return 0L;
		}
		return taxAmount;
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null) {
			return 0L;
		}
		return totalAmount;
	}
}
