/*
 * Describes one line of a B0401 message: the original invoice it refers to (date, number, sequence
 * number), its description, quantity, unit, unit price, amount, tax, allowance sequence number and
 * tax type. Dates are stored as strings, written either by yyyyMMdd formatting or by
 * V30MsgUtil.chkDate. Quantity, unit price and amount are BigDecimals parsed from strings, and the
 * tax type is kept as a TaxTypeEnum's string value. Getters report absent numbers as "0" or 0L,
 * and they rebuild Date and enum values from the stored strings on every read.
 */
package com.dalverix.gateway.einv.msg.v30.B0401Body;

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
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias(value = "ProductItem")
@DataObjectAble
public class ProductItem {

	@XStreamAlias(value = "OriginalInvoiceDate")
	@JsonProperty(value = "OriginalInvoiceDate")
	private String originalInvoiceDate;

	@XStreamAlias(value = "OriginalInvoiceNumber")
	@JsonProperty(value = "OriginalInvoiceNumber")
	private String originalInvoiceNumber;

	@XStreamAlias(value = "OriginalSequenceNumber")
	@JsonProperty(value = "OriginalSequenceNumber")
	private String originalSequenceNumber;

	@ChineseField
	@XStreamAlias(value = "OriginalDescription")
	@JsonProperty(value = "OriginalDescription")
	private String originalDescription;

	@XStreamAlias(value = "Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;

	@ChineseField
	@XStreamAlias(value = "Unit")
	@JsonProperty(value = "Unit")
	private String unit;

	@XStreamAlias(value = "UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;

	@XStreamAlias(value = "Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;

	@XStreamAlias(value = "Tax")
	@JsonProperty(value = "Tax")
	private Long tax;

	@XStreamAlias(value = "AllowanceSequenceNumber")
	@JsonProperty(value = "AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	@XStreamAlias(value = "TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;


	/**
	 * JsonIgnore tells Jackson to skip this overload. A non-null Date is formatted as yyyyMMdd,
	 * and null stores null.
	 */
	@JsonIgnore
	public void setOriginalInvoiceDate(final Date originalInvoiceDate) {
		this.originalInvoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate,
						"yyyyMMdd") : null;
	}

	public void setOriginalInvoiceDate(final String originalInvoiceDate) {
		this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
	}

	/**
	 * Parses the string returned by getStringOriginalInvoiceDate, so the field is rewritten first.
	 * A ParseException turns into a null result.
	 */
	public Date getOriginalInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (final ParseException e) {
			return null;
		}
	}

	public String getStringOriginalInvoiceDate() {
		// This getter has a side effect: it stores the chkDate result back into the field before
		// returning it.
		originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
		return originalInvoiceDate;
	}

	public void setOriginalInvoiceNumber(final String invoiceNumber) {
		originalInvoiceNumber = invoiceNumber;
	}

	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	public void setOriginalSequenceNumber(final String sequenceNumber) {
		originalSequenceNumber = sequenceNumber;
	}

	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	public void setOriginalDescription(final String originalDescription) {
		this.originalDescription = originalDescription;
	}

	public String getOriginalDescription() {
		return originalDescription;
	}

	/**
	 * Blank or null input clears the value. Any other string must parse as a BigDecimal, or the
	 * constructor throws NumberFormatException: "abc" fails, while "12.50" is kept with scale 2.
	 */
	public void setQuantity(final String quantity) {
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * Null reads as "0". Otherwise BigDecimal.toString keeps the scale ("12.50" stays "12.50") and
	 * can give exponent form, so input "1E3" returns "1E+3".
	 */
	public String getQuantity() {
		if (quantity == null) {
			return "0";
		} else {
			return quantity.toString();
		}
	}

	public void setUnit(final String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * Parsed the same way as setQuantity: blank or null clears, and a non-numeric string throws
	 * NumberFormatException.
	 */
	public void setUnitPrice(final String unitprice) {
		unitPrice = !GenericValidator.isBlankOrNull(unitprice) ? new BigDecimal(unitprice) : null;
	}

	/**
	 * An unset unit price reads as "0", the same as a stored zero.
	 */
	public String getUnitPrice() {
		if (unitPrice == null) {
			return "0";
		} else {
			return unitPrice.toString();
		}
	}

	/**
	 * Parsed the same way as setQuantity.
	 */
	public void setAmount(final String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * An unset amount reads as "0". Formatting follows BigDecimal.toString, as in getQuantity.
	 */
	public String getAmount() {
		if (amount == null) {
			return "0";
		} else {
			return amount.toString();
		}
	}

	/**
	 * An unset tax reads as 0L.
	 */
	public Long getTax() {
		if (tax == null) {
			return 0L;
		}
		return tax;
	}

	public void setTax(final Long tax) {
		this.tax = tax;
	}

	public void setAllowanceSequenceNumber(final String allowance) {
		allowanceSequenceNumber = allowance;
	}

	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}

	/**
	 * Stores the enum's string value rather than the enum itself, so XML and JSON carry that
	 * string. Null clears the field.
	 */
	public void setTaxType(final TaxTypeEnum taxType) {
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * Looks the enum up again from the stored string on every call, through
	 * TaxTypeEnum.getTaxTypeEnum. An unset field returns null without that lookup.
	 */
	public TaxTypeEnum getTaxType() {
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

}
