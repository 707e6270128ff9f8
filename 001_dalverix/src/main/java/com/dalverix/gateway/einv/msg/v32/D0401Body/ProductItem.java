/*
 * Holds one line of the message body's detail list: the original invoice's date, number and
 * sequence, its description, quantity, unit, unit price, amount and tax, plus a sequence number
 * and tax type of its own. Numbers are stored as BigDecimal but set and read as text. Blank input
 * clears a number, and a cleared number reads as "0". The date and tax type are kept as text and
 * converted to and from Date and TaxTypeEnum in their accessors, so serialization sees the text.
 */
package com.dalverix.gateway.einv.msg.v32.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	@XStreamAlias("OriginalInvoiceDate")
	@JsonProperty("OriginalInvoiceDate")
	private String originalInvoiceDate;
	@XStreamAlias("OriginalInvoiceNumber")
	@JsonProperty("OriginalInvoiceNumber")
	private String originalInvoiceNumber;
	@XStreamAlias("OriginalSequenceNumber")
	@JsonProperty("OriginalSequenceNumber")
	private String originalSequenceNumber;
	@ChineseField
	@XStreamAlias("OriginalDescription")
	@JsonProperty("OriginalDescription")
	private String originalDescription;
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")
	private String unit;
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;
	@XStreamAlias("Tax")
	@JsonProperty("Tax")
	private BigDecimal tax;
	@XStreamAlias("AllowanceSequenceNumber")
	@JsonProperty("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;

	/**
	 * This field has only a Date setter. Null stores null; any other Date stores the text
	 * GatewayUtil gives for the pattern yyyyMMdd.
	 */
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		this.originalInvoiceDate = (originalInvoiceDate != null) ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd")
																: null;
	}

	/**
	 * Parses the stored text with the same yyyyMMdd pattern the setter uses; a ParseException
	 * becomes null instead of reaching the caller.
	 */
	public Date getOriginalInvoiceDate() {
		try {
			return GatewayUtil.parserDate(this.originalInvoiceDate, "yyyyMMdd");
		} catch (ParseException ex) {
			return null;
		}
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
	 * Blank or null text clears the quantity. Any other text must parse as a decimal, or the
	 * BigDecimal constructor throws NumberFormatException; unit price, amount and tax follow the
	 * same rule.
	 */
	public void setQuantity(String quantity) {
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)) ? new BigDecimal(quantity) : null;
	}

	/**
	 * A cleared quantity reads as "0", so callers cannot tell zero from absent. toString keeps the
	 * input scale, so "2.500" comes back as "2.500".
	 */
	public String getQuantity() {
		if (this.quantity == null)
			return "0";
		return this.quantity.toString();
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice)) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice() {
		if (this.unitPrice == null)
			return "0";
		return this.unitPrice.toString();
	}

	public void setAmount(String amount) {
		this.amount = (!GenericValidator.isBlankOrNull(amount)) ? new BigDecimal(amount) : null;
	}

	public String getAmount() {
		if (this.amount == null)
			return "0";
		return this.amount.toString();
	}

	public void setTax(String tax) {
		this.tax = (!GenericValidator.isBlankOrNull(tax)) ? new BigDecimal(tax) : null;
	}

	public String getTax() {
		if (this.tax == null)
			return "0";
		return this.tax.toString();
	}

	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	public String getAllowanceSequenceNumber() {
		return this.allowanceSequenceNumber;
	}

	/**
	 * Stores the enum's getValue() text. Reading back goes through TaxTypeEnum.getTaxTypeEnum, so
	 * the result for a stored code that matches no enum value depends on that method.
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = (taxType != null) ? taxType.getValue() : null;
	}

	public TaxTypeEnum getTaxType() {
		return (this.taxType != null) ? TaxTypeEnum.getTaxTypeEnum(this.taxType) : null;
	}
}
