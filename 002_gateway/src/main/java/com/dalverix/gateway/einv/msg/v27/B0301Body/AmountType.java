/*
 * Holds the message body's tax and total amounts as BigDecimal fields. XStream maps them to
 * TaxAmount and TotalAmount, and callers see them only as strings.
 */
package com.dalverix.gateway.einv.msg.v27.B0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;

	/**
	 * Null or blank input becomes zero. Anything else must be valid BigDecimal text, or
	 * NumberFormatException is thrown before the field changes.
	 */
	public void setTaxAmount (String taxAmount) {
		this.taxAmount = new BigDecimal(GenericValidator.isBlankOrNull(taxAmount)?"0":taxAmount);
	}
	/**
	 * Reads back "0" instead of null when the amount was never set.
	 */
	public String getTaxAmount() {
		if(taxAmount == null){
			return "0";
		}
		return taxAmount.toString();
	}

	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal(GenericValidator.isBlankOrNull(totalAmount)?"0":totalAmount);
	}
	public String getTotalAmount() {
		if(totalAmount == null){
			return "0";
		}
		return totalAmount.toString();
	}

}
