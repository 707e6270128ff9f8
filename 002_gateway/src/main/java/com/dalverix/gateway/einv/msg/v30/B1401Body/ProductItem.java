/*
 * Holds one allowance line that refers to an original invoice line: date, number, sequence,
 * description, two sets of quantity, unit, unit price and amount, tax, its own sequence number and
 * tax type. Numbers are set as strings, kept as BigDecimal and returned as strings, with "0" when
 * unset. The original invoice date is kept as yyyyMMdd text and checked through V30MsgUtil.chkDate
 * on every read. The tax type is stored as its enum value string and turned back into TaxTypeEnum
 * on read.
 */
package com.dalverix.gateway.einv.msg.v30.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	@XStreamAlias("OriginalInvoiceDate")
	private String originalInvoiceDate;
	@XStreamAlias("OriginalInvoiceNumber")
	private String originalInvoiceNumber;
	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;
	@ChineseField
	@XStreamAlias("OriginalDescription")
	private String originalDescription;
	/**
	 * Null means unset. XStream skips null fields by default, while getQuantity still returns "0".
	 */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	@XStreamAlias("Quantity2")
	private BigDecimal quantity2;
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	@ChineseField
	@XStreamAlias("Unit2")
	private String unit2;
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("UnitPrice2")
	private BigDecimal unitPrice2;
	@XStreamAlias("Amount")
	private BigDecimal amount;
	@XStreamAlias("Amount2")
	private BigDecimal amount2;
	@XStreamAlias("Tax")
	private Long tax;
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	/**
	 * Keeps the enum's value string so that XStream writes plain text.
	 */
	@XStreamAlias("TaxType")
	private String taxType;
	
	/**
	 * A null Date clears the field. Any other Date becomes yyyyMMdd text.
	 */
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		this.originalInvoiceDate = (originalInvoiceDate!=null)?
              GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd"):null;
	}
	
	public void setOriginalInvoiceDate(String originalInvoiceDate){
		this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
	}
	
	/**
	 * Parses the checked text as yyyyMMdd and returns null on a ParseException, just as when
	 * unset.
	 */
	public Date getOriginalInvoiceDate() {
		try {
			return GatewayUtil.parserDate(this.getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringOriginalInvoiceDate(){
		// Stores the chkDate result back into the field, so this read can change state.
		this.originalInvoiceDate = V30MsgUtil.chkDate(this.originalInvoiceDate);
		return this.originalInvoiceDate;
	}
	
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	public String getOriginalInvoiceNumber() {
		return this.originalInvoiceNumber;
	}
	
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	public String getOriginalSequenceNumber() {
		return this.originalSequenceNumber;
	}
	
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}
	
	public String getOriginalDescription() {
		return this.originalDescription;
	}
		
	/**
	 * Null or whitespace-only text stores null. "2.50" keeps scale 2. Text with surrounding spaces
	 * such as " 5", or letters, makes the BigDecimal constructor throw NumberFormatException.
	 */
	public void setQuantity(String quantity) {
		this.quantity = ((!GenericValidator.isBlankOrNull(quantity))?
				  new BigDecimal(quantity):null);
	}

	/**
	 * Returns "0" when unset, otherwise BigDecimal.toString. That keeps trailing zeros and may use
	 * exponent form, e.g. a value set from "1E3" reads "1E+3".
	 */
	public String getQuantity() {
		if(this.quantity == null) {
			return "0";
		}else {
			return this.quantity.toString();
		}
	}
	
	/**
	 * Follows the same blank and parse rules as setQuantity.
	 */
	public void setQuantity2(String quantity2) {
		this.quantity2 = ((!GenericValidator.isBlankOrNull(quantity2))?
				  new BigDecimal(quantity2):null);
	}

	public String getQuantity2() {
		if(this.quantity2 == null) {
			return "0";
		}else {
			return this.quantity2.toString();
		}
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}
	
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	public String getUnit2() {
		return this.unit2;
	}

	/**
	 * Blank text clears the price, and other non-numeric text throws NumberFormatException.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice =  ((!GenericValidator.isBlankOrNull(unitPrice))?
							      new BigDecimal(unitPrice):null);
	}

	public String getUnitPrice() {
		if(this.unitPrice == null) {
			return "0";
		}else {
			return this.unitPrice.toString();
		}
	}
	
    public void setUnitPrice2(String unitPrice2) {
    	this.unitPrice2 =  ((!GenericValidator.isBlankOrNull(unitPrice2))?
							      new BigDecimal(unitPrice2):null);
    }

	public String getUnitPrice2() {
		if(this.unitPrice2 == null) {
			return "0";
		}else {
			return this.unitPrice2.toString();
		}
	}
	
	/**
	 * Stores the amount as given, with no check against quantity times unit price.
	 */
	public void setAmount(String amount) {
		this.amount =  ((!GenericValidator.isBlankOrNull(amount))?
							      new BigDecimal(amount):null);
	}
	
	public String getAmount() {
		if(this.amount == null) {
			return "0";
		}else {
			return this.amount.toString();
		}
	}
	
	public void setAmount2(String amount2) {
		this.amount2 =  ((!GenericValidator.isBlankOrNull(amount2))?
							      new BigDecimal(amount2):null);
	}

	public String getAmount2() {
		if(this.amount2 == null) {
			return "0";
		}else {
			return this.amount2.toString();
		}
	}

	/**
	 * An unset tax reads as 0L.
	 */
	public Long getTax() {
		if(this.tax == null)
			return 0L;
		return this.tax;
	}
	
	public void setTax(Long tax) {
		this.tax = tax;
	}
	
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	public String getAllowanceSequenceNumber() {
		return this.allowanceSequenceNumber;
	}
	
	/**
	 * Saves taxType.getValue(), and null clears the field.
	 */
	public void setTaxType(TaxTypeEnum taxType){
		this.taxType = (taxType != null) ? taxType.getValue() : null;
	}
	
	/**
	 * Looks up the enum again from the stored text on every call via TaxTypeEnum.getTaxTypeEnum.
	 * An unset field returns null without a lookup.
	 */
	public TaxTypeEnum getTaxType(){
		return (this.taxType != null) ? TaxTypeEnum.getTaxTypeEnum(this.taxType) : null;
	}
}
