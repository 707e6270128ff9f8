package com.dalverix.gateway.einv.msg.v31.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <pre>
 * <b>產生 B0101 訊息中，所需要的 Amount 項目的執行層。</b>
 * </pre>
 */

@DataObjectAble
public class AmountType {
	@XStreamAlias("TaxAmount") /* XML 的標籤 */
	@JsonProperty("TaxAmount") /* JSON 的標籤 */
	private Long taxAmount;
	@XStreamAlias("TotalAmount") /* XML 的標籤 */
	@JsonProperty("TotalAmount") /* JSON 的標籤 */
	private Long totalAmount;
	
	/**
	 * Setting Value of taxAmount
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * Getting Value of taxAmount
	 * @return the taxAmount
	 */
	public Long getTaxAmount() {
		// A null tax amount reads back as 0, so callers never get null, and an unset amount cannot
		// be told apart from an explicit zero.
		if(null==this.taxAmount)
			return 0L;
		else
			return taxAmount;
	}

	/**
	 * Setting Value of totalAmount
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Getting Value of totalAmount
	 * @return the totalAmount
	 */
	public Long getTotalAmount() {
		// Same rule as the tax amount: null is reported as 0, never returned as null.
		if(null==this.totalAmount)
			return 0L;
		else
			return totalAmount;
	}
	
}
