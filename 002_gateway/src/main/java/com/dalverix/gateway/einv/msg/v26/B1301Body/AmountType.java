/*
 * Keeps a body's tax and total amounts as BigDecimal fields, serialized by XStream as TaxAmount
 * and TotalAmount, while setters and getters use strings; an unset field reads as "0".
 */
package com.dalverix.gateway.einv.msg.v26.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType {
	
	@XStreamAlias("TaxAmount")
	private BigDecimal taxAmount;
	@XStreamAlias("TotalAmount")
	private BigDecimal totalAmount;
	
				
	/**
	 * Null or blank text stores zero; any other text goes straight to new BigDecimal, so "7.00"
	 * keeps its scale and "x" throws NumberFormatException.
	 */
	public void setTaxAmount(String taxAmount) {
		this.taxAmount = new BigDecimal((!GenericValidator.isBlankOrNull(taxAmount)) ? taxAmount : "0");
	}
	
	public String getTaxAmount() {
		if(this.taxAmount == null){
			return "0";			
		}
		else{
			return taxAmount.toString();
		}				
	}
	
	
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = new BigDecimal((!GenericValidator.isBlankOrNull(totalAmount)) ? totalAmount : "0");
	}
	
	public String getTotalAmount() {
		if(this.totalAmount == null){
			return "0";			
		}
		else{
			return totalAmount.toString();
		}				
	}
}
