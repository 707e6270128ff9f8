package com.dalverix.gateway.einv.msg.v31.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 * ProductItem for D0401 allowance
 *
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/**
	 * Dates are held as yyyyMMdd strings. The Date setter and getter convert on every call.
	 */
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

	/**
	 * Quantity, unit price and amount are BigDecimal, so decimal input keeps its exact scale.
	 * Their String accessors convert in and out.
	 */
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
	private Long tax;

	@XStreamAlias("AllowanceSequenceNumber")
	@JsonProperty("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;

	/**
	 * @param originalInvoiceDate
	 *            The originalInvoiceDate to set, stored in "yyyyMMdd" format
	 */
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// Only year, month and day are kept. A null Date clears the field.
		this.originalInvoiceDate = (originalInvoiceDate != null) ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
	}

	/**
	 * @return The originalInvoiceDate in {@link Date} format
	 */
	public Date getOriginalInvoiceDate() {
		try {
			// A stored value that fails to parse returns null instead of throwing.
			return GatewayUtil.parserDate(originalInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}

	}

	/**
	 * @param originalInvoiceNumber
	 *            The originalInvoiceNumber to set
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	/**
	 * @return The originalInvoiceNumber
	 */
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	/**
	 * @param originalSequenceNumber
	 *            The originalSequenceNumber to set
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	/**
	 * @return The originalSequenceNumber
	 */
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	/**
	 * @param originalDescription
	 *            The originalDescription to set
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	/**
	 * @return The originalDescription
	 */
	public String getOriginalDescription() {
		return originalDescription;
	}

	/**
	 * @param quantity
	 *            The quantity to set
	 */
	public void setQuantity(String quantity) {
		// Null, empty or whitespace-only input clears the field. Any other text must be a valid
		// decimal: "12.5" is kept, but "12,5" makes new BigDecimal throw NumberFormatException.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * @return The quantity
	 */
	public String getQuantity() {
		// An unset quantity reads back as "0", never null. A set value keeps its scale: "1.50"
		// reads back as "1.50" and "1E+3" as "1E+3".
		if (quantity == null) {
			return "0";
		}
		return quantity.toString();
	}

	/**
	 * @param unit
	 *            The unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return The unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unitPrice
	 *            The unitPrice to set
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	/**
	 * @return The unitPrice
	 */
	public String getUnitPrice() {
		// As with quantity, an unset unit price reads back as "0".
		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();
	}

	/**
	 * @param amount
	 *            The amount to set
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * @return The amount
	 */
	public String getAmount() {
		// An unset amount reads back as "0", so a blank input cannot be told apart from an
		// explicit zero.
		if (amount == null) {
			return "0";
		}
		return amount.toString();
	}

	/**
	 * @return The tax
	 */
	public Long getTax() {
		// An unset tax reads back as 0L, although the field itself stays null.
		if (tax == null) {
			return 0L;
		}
		return tax;
	}

	/**
	 * @param tax
	 *            The tax to set
	 */
	public void setTax(Long tax) {
		this.tax = tax;
	}

	/**
	 * @param allowanceSequenceNumber
	 *            The allowanceSequenceNumber to set
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	/**
	 * @return The allowanceSequenceNumber
	 */
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}

	/**
	 * @param taxType
	 *            The taxType to set
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's code string is stored, and a null enum clears it. getTaxType maps the
		// code back through TaxTypeEnum.getTaxTypeEnum.
		this.taxType = (taxType != null) ? taxType.getValue() : null;
	}

	/**
	 * @return The taxType
	 */
	public TaxTypeEnum getTaxType() {
		return (taxType != null) ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

}
