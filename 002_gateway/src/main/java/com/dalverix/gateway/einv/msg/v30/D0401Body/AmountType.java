/*
 * Holds the tax and total amounts of a D0401 body as whole-number Long values, which XStream
 * writes as TaxAmount and TotalAmount elements; each getter returns null when nothing was set.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

@DataObjectAble
public class AmountType {
	@XStreamAlias("TaxAmount")
	private Long taxAmount;
	@XStreamAlias("TotalAmount")
	private Long totalAmount;	
	
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}
	
	public Long getTaxAmount() {
		return taxAmount;
	}
	
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	public Long getTotalAmount() {
		return totalAmount;
	}

	
}
