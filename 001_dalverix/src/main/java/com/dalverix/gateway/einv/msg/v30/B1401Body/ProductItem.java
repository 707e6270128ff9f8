/*
 * Represents one line item of a B1401 message, bound to a ProductItem element: original invoice
 * references, two sets of quantity, unit, unit price and amount, tax, sequence number and tax
 * type. Decimal fields are stored as BigDecimal but exchanged as strings. Setters parse non-blank
 * text and store null for blank or null input, and getters return "0" when a value is unset. The
 * original invoice date is kept as a yyyyMMdd string and the tax type as the enum's string value,
 * both converted on each access.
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
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias(value = "ProductItem")
@DataObjectAble
public class ProductItem {
	@XStreamAlias(value = "OriginalInvoiceDate")
	@JsonProperty(value = "OriginalInvoiceDate")
	private String originalInvoiceDate;// 8 DATE 原發票日期 YYYYMMDD
	@XStreamAlias(value = "OriginalInvoiceNumber")
	@JsonProperty(value = "OriginalInvoiceNumber")
	private String originalInvoiceNumber;// 10 STRING 原發票號碼
	@XStreamAlias(value = "OriginalSequenceNumber")
	@JsonProperty(value = "OriginalSequenceNumber")
	private String originalSequenceNumber;// 4 STRING LEN4 原發票品名排列號碼
	@XStreamAlias(value = "OriginalDescription")
	@JsonProperty(value = "OriginalDescription")
	@ChineseField
	private String originalDescription;// 256 STRING , 原發票品名
	@XStreamAlias(value = "Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;// 6,4 NUMBER Len10 數量
	@XStreamAlias(value = "Quantity2")
	@JsonProperty(value = "Quantity2")
	private BigDecimal quantity2;// 6,4 NUMBER Len10 數量
	@XStreamAlias(value = "Unit")
	@JsonProperty(value = "Unit")
	@ChineseField
	private String unit;// 6 STRING , 單位
	@XStreamAlias(value = "Unit2")
	@JsonProperty(value = "Unit2")
	@ChineseField
	private String unit2;// 6 STRING , 單位
	@XStreamAlias(value = "UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;// 7,2 NUMBER Len12 單價
	@XStreamAlias(value = "UnitPrice2")
	@JsonProperty(value = "UnitPrice2")
	private BigDecimal unitPrice2;// 7,2 NUMBER Len12 單價
	@XStreamAlias(value = "Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;// 3 NUMBER Len12 金額
	@XStreamAlias(value = "Amount2")
	@JsonProperty(value = "Amount2")
	private BigDecimal amount2;// 3 NUMBER Len12 金額
	@XStreamAlias(value = "Tax")
	@JsonProperty(value = "Tax")
	private Long tax;// 9 NUMBER Len12 稅額

	@XStreamAlias(value = "AllowanceSequenceNumber")
	@JsonProperty(value = "AllowanceSequenceNumber")
	private String allowanceSequenceNumber;// 5 STRING Len5 折讓品項排列號碼
	@XStreamAlias(value = "TaxType")
	@JsonProperty(value = "TaxType")
	private String taxType;// 1 STRING Len1 稅別 1:應稅<br/>2:零稅率<br/>3:免稅<br/>4:應稅(特種稅率)

	/**
	 * Excluded from Jackson binding; a non-null Date is formatted as yyyyMMdd, and a null Date
	 * clears the field.
	 */
	@JsonIgnore
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		this.originalInvoiceDate = originalInvoiceDate != null
				? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd")
				: null;
	}

	public void setOriginalInvoiceDate(String originalInvoiceDate) {
		this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
	}

	/**
	 * Goes through getStringOriginalInvoiceDate, which rewrites the field via chkDate, then parses
	 * the result as yyyyMMdd; a ParseException returns null.
	 */
	public Date getOriginalInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (ParseException ex) {
			return null;
		}
	}

	public String getStringOriginalInvoiceDate() {
		this.originalInvoiceDate = V30MsgUtil.chkDate(this.originalInvoiceDate);
		return originalInvoiceDate;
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
		// GenericValidator.isBlankOrNull treats null and whitespace-only text as blank, so "  "
		// stores null; non-numeric text such as "1,5" throws NumberFormatException from the
		// BigDecimal constructor.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * Uses BigDecimal.toString, so the scale is kept: a value set from "2.50" reads back as
	 * "2.50", and one set from "1E+3" reads back as "1E+3".
	 */
	public String getQuantity() {
		if (quantity == null) {
			return "0";
		}
		return quantity.toString();
	}

	public void setQuantity2(String quantity2) {
		this.quantity2 = !GenericValidator.isBlankOrNull(quantity2) ? new BigDecimal(quantity2) : null;
	}

	/**
	 * Uses the same blank-to-null parsing and "0" default as the first quantity; the two sets are
	 * stored independently and nothing here ties them together.
	 */
	public String getQuantity2() {
		if (quantity2 == null) {
			return "0";
		}
		return quantity2.toString();
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	public String getUnit2() {
		return unit2;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	/**
	 * An unset price reads "0", the same as an explicit "0", while an explicit "0.00" reads back
	 * as "0.00".
	 */
	public String getUnitPrice() {
		if (unitPrice == null) {
			return "0";
		}
		return unitPrice.toString();
	}

	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = !GenericValidator.isBlankOrNull(unitPrice2) ? new BigDecimal(unitPrice2) : null;
	}

	public String getUnitPrice2() {
		if (unitPrice2 == null) {
			return "0";
		}
		return unitPrice2.toString();
	}

	/**
	 * Stores the value as given; it is not checked against quantity times unit price.
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	public String getAmount() {
		if (amount == null) {
			return "0";
		}
		return amount.toString();
	}

	public void setAmount2(String amount2) {
		this.amount2 = !GenericValidator.isBlankOrNull(amount2) ? new BigDecimal(amount2) : null;
	}

	public String getAmount2() {
		if (amount2 == null) {
			return "0";
		}
		return amount2.toString();
	}

	/**
	 * An unset tax reads 0L, a Long, whereas the decimal getters return the string "0".
	 */
	public Long getTax() {
		if (tax == null) {
			return 0L;
		}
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
	 * Stores the enum's string value from getValue; a null argument clears the field.
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * Converts the stored string back with TaxTypeEnum.getTaxTypeEnum on each call; an unset field
	 * returns null without calling it.
	 */
	public TaxTypeEnum getTaxType() {
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}
}
