/*
 * Holds the tax and total amounts of a B0101 body as whole-number Longs, which XStream maps to the
 * TaxAmount and TotalAmount elements.
 */
package com.dalverix.gateway.einv.msg.v28.B0101Body;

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
	/**
	 * A null field reads as 0 here and in getTotalAmount, so callers cannot tell an unset amount
	 * from zero.
	 */
	public Long getTaxAmount() {
		if(this.taxAmount == null) 
			return 0l;
		return this.taxAmount;
	}
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}
	public Long getTotalAmount() {
		if(this.totalAmount == null) 
			return 0l;
		return totalAmount;
	}
}
