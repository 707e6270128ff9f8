/*
 * Describes one allowance line, which points back to a line of an original invoice through that
 * invoice's date and number and the line's sequence number, and carries the quantity, price,
 * amount and tax being allowed. Quantity, unit price and amount are BigDecimal behind string
 * accessors, tax is a Long, and the tax type is an enum stored by its getValue() string. When
 * unset, each numeric getter reports zero rather than null: "0" for the strings and 0L for tax.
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
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 品項明細本體
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/**
	 * 被折讓發票日期
	 */
	@JsonProperty("OriginalInvoiceDate")
	@XStreamAlias("OriginalInvoiceDate")
	private String originalInvoiceDate;

	/**
	 * 被折讓發票號碼
	 */
	@JsonProperty("OriginalInvoiceNumber")
	@XStreamAlias("OriginalInvoiceNumber")
	private String originalInvoiceNumber;

	/**
	 * 被折讓品項的明細排列序號
	 */
	@JsonProperty("OriginalSequenceNumber")
	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;

	/**
	 * 被折讓的品項名稱
	 */
	@ChineseField
	@JsonProperty("OriginalDescription")
	@XStreamAlias("OriginalDescription")
	private String originalDescription;

	/**
	 * 被折讓品項的數量
	 */
	@JsonProperty("Quantity")
	@XStreamAlias("Quantity")
	private BigDecimal quantity;

	/**
	 * 被折讓品項的單位
	 */
	@ChineseField
	@JsonProperty("Unit")
	@XStreamAlias("Unit")
	private String unit;

	/**
	 * 被折讓品項的單價
	 */
	@JsonProperty("UnitPrice")
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;

	/**
	 * 被折讓品項的金額
	 */
	@JsonProperty("Amount")
	@XStreamAlias("Amount")
	private BigDecimal amount;

	/**
	 * 被折讓品項的稅額
	 */
	@JsonProperty("Tax")
	@XStreamAlias("Tax")
	private Long tax;

	/**
	 * 折讓單中被折讓品項的順序號碼
	 */
	@JsonProperty("AllowanceSequenceNumber")
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;

	/**
	 * 課稅別enum
	 */
	@JsonProperty("TaxType")
	@XStreamAlias("TaxType")
	private String taxType;

	/**
	 * 被折讓發票日期
	 * @param originalInvoiceDate
	 */
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// Stored as yyyy-MM-dd text; the time of day is dropped and null clears the field.
		this.originalInvoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate,
				"yyyy-MM-dd") : null;
	}

	public Date getOriginalInvoiceDate() {
		try {
			// Parsed back with the same pattern; a ParseException returns null instead of
			// propagating.
			return GatewayUtil.parserDate(originalInvoiceDate, "yyyy-MM-dd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 被折讓發票號碼
	 * @param originalInvoiceNumber
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	/**
	 * 被折讓品項的明細排列序號
	 * @param originalSequenceNumber
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	/**
	 * 被折讓的品項名稱
	 * @param originalDescription
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	public String getOriginalDescription() {
		return originalDescription;
	}

	/**
	 * 被折讓品項的數量
	 * @param quantity
	 */
	public void setQuantity(String quantity) {
		// Blank or null text stores null; anything else must parse as a BigDecimal, or
		// NumberFormatException is thrown. The string form may differ from the input: "1e2" is
		// stored with a negative scale and reads back as "1E+2".
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	public String getQuantity() {
		// Unset reads as "0", the same as an explicit zero.
		if (quantity == null)
			return "0";
		return quantity.toString();
	}

	/**
	 * 被折讓品項的單位
	 * @param unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}


	/**
	 * 被折讓品項的單價
	 * @param unitPrice
	 */
	public void setUnitPrice(String unitPrice) {
		// Same parsing rules as setQuantity.
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	public String getUnitPrice() {
		if (unitPrice == null)
			return "0";
		return unitPrice.toString();
	}

	/**
	 * 被折讓品項的金額
	 * @param amount
	 */
	public void setAmount(String amount) {
		// Amount follows the same rules and is not checked against quantity times unit price.
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	public String getAmount() {
		if (amount == null)
			return "0";
		return amount.toString();
	}

	/**
	 * 被折讓品項的稅額，未設定時為 0
	 */
	public Long getTax() {
		// A null tax, whether never set or set through setTax(null), reads as 0L, so this getter
		// never returns null even though the field can hold it.
		if (tax == null)
			return 0L;
		return tax;
	}

	public void setTax(Long tax) {
		this.tax = tax;
	}

	/**
	 * 折讓單中被折讓品項的順序號碼
	 * @param allowanceSequenceNumber
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}

	/**
	 * 課稅別enum
	 * @param taxType
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Stored as TaxTypeEnum.getValue(), the text written for the TaxType element; the getter
		// below turns it back with TaxTypeEnum.getTaxTypeEnum, and null maps to null both ways.
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	public TaxTypeEnum getTaxType() {
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

}
