/*
 * Tax and total amounts for this message body, mapped to TaxAmount and TotalAmount; the fields may
 * be null, but each getter substitutes 0, so a caller reading an unset amount gets 0 rather than
 * null.
 */
package com.dalverix.gateway.einv.msg.v28.B1301Body;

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
		if (taxAmount == null) {
			return 0l;
		} else {
			return this.taxAmount;
		}
	}

	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalAmount() {
		if (totalAmount == null) {
			return 0l;
		} else {
			return this.totalAmount;
		}
	}
}
