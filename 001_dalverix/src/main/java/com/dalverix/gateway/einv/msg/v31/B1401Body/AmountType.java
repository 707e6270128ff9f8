/*
 * Holds the tax and total amounts of an allowance as Long values, mapped to the TaxAmount and
 * TotalAmount elements for XStream XML and Jackson JSON, and reads either one back as 0 when it
 * was never set.
 */
package com.dalverix.gateway.einv.msg.v31.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 退貨(折讓)資訊
 */
@DataObjectAble
public class AmountType {
	
	/** 退(折讓)稅額 */
	@XStreamAlias("TaxAmount")	
	@JsonProperty(value="TaxAmount")
	private Long taxAmount;
	
	/** 退(折讓)總計 */
	@XStreamAlias("TotalAmount")	
	@JsonProperty(value="TotalAmount")
	private Long totalAmount;
	
	/** set 退(折讓)稅額 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}

	/** get 退(折讓)稅額 */
	public Long getTaxAmount() {
		// A null field reads back as 0L, so callers cannot tell an unset tax amount from an
		// explicit zero; getTotalAmount below behaves the same way.
		return (taxAmount == null) ? 0L : taxAmount;
	}

	/** set 退(折讓)總計 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	/** get 退(折讓)總計 */
	public Long getTotalAmount() {
		return (totalAmount == null) ? 0L : totalAmount;
	}
	
	
}
