package com.dalverix.gateway.einv.msg.v31.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * AmountType - 發票金額
 * 
 */
@DataObjectAble
public class AmountType {
	
	/**
	 * 總營業稅額 - 即總營業額數乘以5% 並四捨五入至整數。
	 */
	@XStreamAlias("TaxAmount")
	@JsonProperty("TaxAmount")
	private Long taxAmount;
	
	/**
	 * 總營業額 - 總營業額為零之發票亦必須加以開立，且傳送營業人總公司。
	 */
	@XStreamAlias("TotalAmount")
	@JsonProperty("TotalAmount")
	private Long totalAmount;
	
	/**
	 * 總營業稅額 - 即總營業額數乘以5% 並四捨五入至整數。
	 * @param taxAmount
	 */
	public void setTaxAmount(Long taxAmount){
		this.taxAmount = taxAmount;
	}
	
	/**
	 * 取得總營業稅額。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public Long getTaxAmount() {
		// An unset tax amount reads back as 0, so callers never unbox null. After reading, an
		// unset value and an explicit zero look the same.
		if(taxAmount == null){
			return 0L;
		}
		return taxAmount;
	}
	
	/**
	 * 總營業額 - 總營業額為零之發票亦必須加以開立，且傳送營業人總公司。
	 * @param totalAmount
	 */
	public void setTotalAmount(Long totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	/**
	 * 取得總營業額。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public Long getTotalAmount() {
		// Same rule as getTaxAmount: the field itself stays null, and only the returned value
		// becomes 0.
		if(totalAmount == null){
			return 0L;
		}
		return totalAmount;
	}
}
