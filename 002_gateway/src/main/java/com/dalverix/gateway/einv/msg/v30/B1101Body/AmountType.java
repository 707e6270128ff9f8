/*
 * Holds the tax and total amounts of this body as Long values, which XStream writes as TaxAmount
 * and TotalAmount elements.
 */
package com.dalverix.gateway.einv.msg.v30.B1101Body;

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
	 * An unset amount reads as 0L, so callers need no null check but cannot tell an unset amount
	 * from a zero one.
	 */
	public Long getTaxAmount() {
		if(taxAmount == null)
			return 0L;
		return taxAmount;
	}
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}
	public Long getTotalAmount() {
		if(totalAmount == null)
			return 0L;
		return totalAmount;
	}
	
	

}
