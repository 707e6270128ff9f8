/*
 * Holds two nullable Long amounts, a summed tax amount and a total, which XStream maps to the
 * TaxAmount and TotalAmount XML elements; the accessors store and return each value unchanged,
 * null included.
 */
package com.dalverix.gateway.einv.msg.v28.D0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

@DataObjectAble
public class AmountType {
	
	/** 銷項(開立或異動方)的應退或中籤金額彙加。 */
	@XStreamAlias("TaxAmount")
	private Long taxAmount;
	
	/** 
	 * 
	 * 應退或中籤彙加計算後，銷項方總計的應退金額或中籤金額。
	 * 
	 * */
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
