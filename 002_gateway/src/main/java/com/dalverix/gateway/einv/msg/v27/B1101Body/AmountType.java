/*
 * Holds a body's tax and total amounts as BigDecimal fields, which XStream writes as TaxAmount and
 * TotalAmount, while callers pass and receive them as strings.
 */
package com.dalverix.gateway.einv.msg.v27.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

/**
 * B1101Body - AmountType<br>
 */
@DataObjectAble
public class AmountType {

	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;

	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;

	/**
	 * Null, empty or whitespace-only text stores zero. Any other text must parse as a decimal or
	 * NumberFormatException is thrown. "12.50" keeps its scale and reads back as "12.50".
	 */
	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal(GenericValidator.isBlankOrNull(taxAmount) ? "0" : taxAmount);
	}

	public String getTaxAmount() {
		return this.taxAmount == null ? "0" : this.taxAmount.toString();
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(GenericValidator.isBlankOrNull(totalAmount) ? "0" : totalAmount);
	}

	public String getTotalAmount() {
		return this.totalAmount == null ? "0" : this.totalAmount.toString();
	}

}
