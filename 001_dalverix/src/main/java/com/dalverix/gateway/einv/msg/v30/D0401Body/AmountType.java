/*
 * Holds the total tax and the total amount of a D0401 message as Long values with plain accessors.
 * Unlike the ProductItem getters, these do not default: an unset total reads back as null, and
 * callers must handle that before unboxing.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {

	/**
	 * 總計稅額
	 */
	@JsonProperty("TaxAmount")
	@XStreamAlias("TaxAmount")
	private Long taxAmount;

	/**
	 * 總計金額
	 */
	@JsonProperty("TotalAmount")
	@XStreamAlias("TotalAmount")
	private Long totalAmount;

	/**
	 * 總計稅額
	 * @param taxAmount
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	public Long getTaxAmount() {
		return taxAmount;
	}

	/**
	 * 總計金額
	 * @param totalAmount
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		return totalAmount;
	}

}
