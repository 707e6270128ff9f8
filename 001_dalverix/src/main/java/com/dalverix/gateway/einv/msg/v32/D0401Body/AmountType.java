/*
 * Holds two money totals for the message body as BigDecimal, but takes them in and gives them out
 * as text. Blank or null input clears a value, and a cleared value reads back as "0".
 */
package com.dalverix.gateway.einv.msg.v32.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class AmountType {
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private BigDecimal taxAmount;
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private BigDecimal totalAmount;

	/**
	 * Text that is not a valid decimal makes the BigDecimal constructor throw
	 * NumberFormatException. The scale is kept, so "5.50" reads back as "5.50".
	 */
	public void setTaxAmount(String taxAmount) {
		this.taxAmount = (!GenericValidator.isBlankOrNull(taxAmount)) ? new BigDecimal(taxAmount) : null;
	}

	public String getTaxAmount() {
		if (this.taxAmount == null)
			return "0";
		return this.taxAmount.toString();
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = (!GenericValidator.isBlankOrNull(totalAmount)) ? new BigDecimal(totalAmount) : null;
	}

	public String getTotalAmount() {
		if (this.totalAmount == null)
			return "0";
		return this.totalAmount.toString();
	}
}
