/*
 * Describes one line of a D0401 body, pointing back to an original invoice by date, number and
 * sequence and giving quantity, unit, prices, tax and tax type. Fields hold the form XStream
 * writes: the date as yyyy-MM-dd text, numbers as BigDecimal or Long, the tax type as its enum
 * value string. The accessors convert to and from Date, String and TaxTypeEnum, and the numeric
 * getters return zero rather than null when unset.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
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
	
	@XStreamAlias("Quantity")
	private BigDecimal quantity;
	
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;
	
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;
	
	@XStreamAlias("Amount")
	private BigDecimal amount;

	@XStreamAlias("Tax")
	private Long tax;
	
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	@XStreamAlias("TaxType")
	private String taxType;
	
	/**
	 * Null clears the field; the yyyy-MM-dd pattern drops any time of day.
	 */
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		this.originalInvoiceDate = originalInvoiceDate == null ? null : GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyy-MM-dd");
	}
	/**
	 * Stored text the parser rejects with ParseException gives null.
	 */
	public Date getOriginalInvoiceDate() {
		try {
			return GatewayUtil.parserDate(originalInvoiceDate, "yyyy-MM-dd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}
	
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}
	
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}
	public String getOriginalDescription() {
		return originalDescription;
	}
	
	public void setQuantity(String quantity) {
		// Null, empty or all-whitespace text stores null; other text must be a decimal number,
		// since new BigDecimal("abc") throws NumberFormatException, while "2.50" keeps its scale
		// and reads back as "2.50".
		this.quantity = !GenericValidator.isBlankOrNull(quantity)?new BigDecimal(quantity): null;
	}
	/**
	 * An unset quantity reads as "0", so callers cannot tell it from an explicit zero.
	 */
	public String getQuantity() {
		if(quantity == null)
			return "0";
		return quantity.toString();
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice)? new BigDecimal(unitPrice): null;
	}
	
	public String getUnitPrice() {
		if(unitPrice == null)
			return "0";
		return unitPrice.toString();
	}
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount)? new BigDecimal(amount): null;
	}
	
	public String getAmount() {
		if(amount == null)
			return "0";
		return amount.toString();
	}
	
	/**
	 * Unlike the string getters this returns the number 0L when no tax was set.
	 */
	public Long getTax() {
		if(tax == null) 
			return 0L;
		return tax;
	}
	
	public void setTax(Long tax) {
		this.tax = tax;
	}
	
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}
	
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}
	
	/**
	 * Stores the enum's value string, which is what the serialized element holds; null clears it.
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = taxType!=null?taxType.getValue():null;
	}
	
	/**
	 * Maps the stored text back through TaxTypeEnum.getTaxTypeEnum, skipping the lookup when the
	 * field is null.
	 */
	public TaxTypeEnum getTaxType() {
		return this.taxType!=null?TaxTypeEnum.getTaxTypeEnum(taxType):null;
	}
}
