/*
 * Maps one product line of a C0401 message, serialized as a ProductItem element. Quantity, unit
 * price and amount go in and come out as strings but are held as BigDecimal; blank or null input
 * leaves them unset, and the getters then report "0". The tax type is held as its TaxTypeEnum code
 * and rebuilt into the enum on read.
 */
package com.dalverix.gateway.einv.msg.v28.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	@ChineseField
	@XStreamAlias("Description")  
	private String description;
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;       
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	
	@XStreamAlias("Amount") 
	private BigDecimal amount;
	@XStreamAlias("SequenceNumber")//項次
	private String sequenceNumber;
	
	@XStreamAlias("Item")//金額欄
	private String item;
	@ChineseField
	@XStreamAlias("Remark")//備註
	private String remark;
	@ChineseField
	@XStreamAlias("RelateNumber") //沖核關聯
	private String relateNumber;
	
	@XStreamAlias("TaxType")//應稅、免稅、零稅率種類
	private String taxType;
	
	public void setDescription(String description){
		this.description=description;
	}
	
	public String getDescription(){
		return this.description;
	}
	

	public void setQuantity(String quantity){
		
		// The fully qualified java.math.BigDecimal is the same class as the imported one. Text
		// that is not a decimal, such as "2 pcs", makes the constructor throw
		// NumberFormatException.
		this.quantity=!GenericValidator.isBlankOrNull(quantity) ? new java.math.BigDecimal(quantity):null;
	}
	
	public String getQuantity(){
		if (quantity==null){
			// An unset quantity reads as "0", the same as an explicit zero.
			return "0";
		}
		return this.quantity.toString();
	}
	
	
	public void setUnit(String unit){
		this.unit=unit;
	}
	
	public String getUnit(){
		return this.unit;
	}
	
	/**
	* @param unitPrice 以String 輸入, 以BigDecimal 儲存
	*/
	public void setUnitPrice(String unitPrice){
		// Whitespace-only text counts as blank under GenericValidator, so " " leaves the price
		// unset rather than failing to parse.
		this.unitPrice=!GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) :null;
	}
	
	/**
	* @return unitPrice 以String 回傳
	*/
	public String getUnitPrice(){
		if (unitPrice==null){
			return "0";
		}else{
			return this.unitPrice.toString();
		}
	}
	
	/**
	* @param amount 以String 輸入, 以BigDecimal 儲存
	*/
	public void setAmount(String amount){
		this.amount=!GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) :null;
	}
	
	/**
	* @return amount 以String 回傳
	*/
	public String getAmount(){
		if (amount==null){
			return "0";
		}else{
			// toString keeps the input's scale, e.g. "120.50" is returned as "120.50".
			return this.amount.toString();
		}
	}
	
	public void setSequenceNumber(String sequenceNumber){
		this.sequenceNumber=sequenceNumber;
	}
	
	public String getSequenceNumber(){
		return this.sequenceNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getRelateNumber() {
		return relateNumber;
	}	

	public void setTaxType(TaxTypeEnum taxType){
		// Null clears the tax type; otherwise only the enum's code is kept.
		this.taxType = taxType!=null?taxType.getValue():null;
	}
	public TaxTypeEnum getTaxType(){
		return this.taxType!=null?TaxTypeEnum.getTaxTypeEnum(this.taxType):null;
	}
	
}
