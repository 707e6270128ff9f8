package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 明細檔-核銷明細
 */
@DataObjectAble
@XStreamAlias("ProductItem")
public class ProductItem {
	
	// =============相關欄位===============
	/**說明*/
	@ChineseField
	@XStreamAlias("Description")
	@JsonProperty("Description")	
	private String description;
	
	/**數量*/
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")	
	private BigDecimal quantity;
	
	/**數量*/
	@XStreamAlias("Quantity2")
	@JsonProperty("Quantity2")	
	private BigDecimal quantity2;	
	
	/**單位*/
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")	
	private String unit;
	
	/**單位*/
	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty("Unit2")	
	private String unit2;
	
	/**單價*/
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")	
	private BigDecimal unitPrice;
	
	/**單價*/
	@XStreamAlias("UnitPrice2")
	@JsonProperty("UnitPrice2")	
	private BigDecimal unitPrice2;	
	
	/**總計*/
	@XStreamAlias("Amount")
	@JsonProperty("Amount")	
	private BigDecimal amount;
	
	/**總計*/
	@XStreamAlias("Amount2")
	@JsonProperty("Amount2")	
	private BigDecimal amount2;	
	
	/**明細序號*/
	@XStreamAlias("SequenceNumber")
	@JsonProperty("SequenceNumber")	
	private String sequenceNumber;
	
	/**備註*/
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")	
	private String remark;
	
	/**關聯編號*/
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")	
	private String relateNumber;
	
	/**設定 「說明」 欄位*/
	public void setDescription(String description){			
		this.description = description;			
	}
	
	/**取得 「說明」 欄位*/
	public String getDescription(){
		return this.description;
	}		
	/**設定 「數量」 欄位*/
	public void setQuantity(String quantity){			
		// Blank or null clears the value. Other text must parse as a BigDecimal, otherwise
		// NumberFormatException is thrown.
		this.quantity = !GenericValidator.isBlankOrNull(quantity)?new BigDecimal(quantity):null;			
	}
	
	/**取得 「數量」 欄位*/
	public String getQuantity(){
		if(quantity == null)
			return "0";
		// An unset quantity reads as "0", the same as an explicit zero. toString keeps the input's
		// scale, so "2.50" reads back as "2.50" and "1E+3" as "1E+3".
		return this.quantity.toString();
	}	

	/**設定 「數量」 欄位*/
	public void setQuantity2(String quantity2){			
		// The "2" fields are a separate second set, parsed and defaulted exactly like their
		// unnumbered counterparts. Neither set is checked against the other.
		this.quantity2 = !GenericValidator.isBlankOrNull(quantity2)?new BigDecimal(quantity2):null;			
	}
	
	/**取得 「數量」 欄位*/
	public String getQuantity2(){
		if(quantity2 == null)
			return "0";
		return this.quantity2.toString();
	}	
	
	/**設定 「單位」 欄位*/
	public void setUnit(String unit){			
		this.unit = unit;			
	}
	
	/**取得 「單位」 欄位*/
	public String getUnit(){
		return this.unit;
	}	
	
	/**設定 「單位」 欄位*/
	public void setUnit2(String unit2){			
		this.unit2 = unit2;			
	}
	
	/**取得 「單位」 欄位*/
	public String getUnit2(){
		return this.unit2;
	}		
	
	/**設定 「單價」 欄位*/
	public void setUnitPrice(String unitprice){			
		// Same parsing rule as quantity: blank clears it, and text with a thousands separator such
		// as "12,000" throws NumberFormatException.
		this.unitPrice = !GenericValidator.isBlankOrNull(unitprice)?new BigDecimal(unitprice):null;			
	}
	
	/**取得 「單價」 欄位*/
	public String getUnitPrice(){
		if(unitPrice == null)
			return "0";
		return this.unitPrice.toString();
	}	
	
	/**設定 「單價」 欄位*/
	public void setUnitPrice2(String unitprice2){			
		this.unitPrice2 = !GenericValidator.isBlankOrNull(unitprice2)?new BigDecimal(unitprice2):null;			
	}
	
	/**取得 「單價」 欄位*/
	public String getUnitPrice2(){
		if(unitPrice2 == null)
			return "0";
		return this.unitPrice2.toString();
	}		
	
	
	/**設定 「總計」 欄位*/
	public void setAmount(String amount){			
		// No check ties amount to quantity times unit price, so whatever the caller sets is kept.
		this.amount = !GenericValidator.isBlankOrNull(amount)?new BigDecimal(amount):null;			
	}
	
	/**取得 「總計」 欄位*/
	public String getAmount(){
		if(amount == null)
			return "0";
		return this.amount.toString();
	}	
	
	
	/**設定 「總計」 欄位*/
	public void setAmount2(String amount2){			
		this.amount2 = !GenericValidator.isBlankOrNull(amount2)?new BigDecimal(amount2):null;			
	}
	
	/**取得 「總計」 欄位*/
	public String getAmount2(){
		if(amount2 == null)
			return "0";
		return this.amount2.toString();
	}		
	/**設定 「明細序號」 欄位*/
	public void setSequenceNumber(String sequencenumber){			
		// Kept as text, so ordering and uniqueness across items are not checked here.
		this.sequenceNumber = sequencenumber;			
	}
	
	/**取得 「明細序號」 欄位*/
	public String getSequenceNumber(){
		return this.sequenceNumber;
	}		
	
	/**設定 「備註」 欄位*/
	public void setRemark(String remark){			
		this.remark = remark;			
	}
	
	/**取得 「備註」 欄位*/
	public String getRemark(){
		return this.remark;
	}		
	
	/**設定 「關聯編號」 欄位*/
	public void setRelateNumber(String relatenumber){			
		this.relateNumber = relatenumber;			
	}
	
	/**取得 「關聯編號」 欄位*/
	public String getRelateNumber(){
		return this.relateNumber;
	}			
}
