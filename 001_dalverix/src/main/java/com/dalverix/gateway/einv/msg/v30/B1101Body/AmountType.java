package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/** 
 * @ClassName: AmountType 
 * @Description: 加減金額統計 
 */
@DataObjectAble
public class AmountType {
	
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private Long taxAmount;//加減金額之營業稅
  
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;//加減金額總計 

	/**
	 * 加減金額之營業稅
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(Long taxAmount) {
		this.taxAmount = taxAmount;
	}


	/**
	 * 加減金額之營業稅
	 * @return the taxAmount
	 */
	public Long getTaxAmount() {
		// A null amount reads as 0, so callers cannot tell an unset amount from zero; the field
		// itself stays null.
		if (taxAmount == null) {
			return (Long.valueOf(0));
		}
		return taxAmount;
	}


	/**
	 * 加減金額總計
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}


	/**
	 * 加減金額總計
	 * @return the totalAmount
	 */
	public Long getTotalAmount() {
		// Same null-to-0 rule as the tax amount.
		if (totalAmount == null) {
			return (Long.valueOf(0));
		}
		return totalAmount;
	}


}
