package com.dalverix.gateway.einv.msg.v31.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <pre>
 * <b>產生 B0401 訊息中，所需要的 ProductItem 項目的執行層。</b>
 * </pre>
  */

@XStreamAlias("ProductItem") /* XML 的標籤 */
@DataObjectAble
public class ProductItem {

	/**
	 * Kept as a yyyyMMdd string; the Date setter and getter convert on the way in and out.
	 */
	@XStreamAlias("OriginalInvoiceDate") /* XML 的標籤 */
	@JsonProperty("OriginalInvoiceDate") /* JSON 的標籤 */
	private String originalInvoiceDate;
	@XStreamAlias("OriginalInvoiceNumber") /* XML 的標籤 */
	@JsonProperty("OriginalInvoiceNumber") /* JSON 的標籤 */
	private String originalInvoiceNumber;
	@XStreamAlias("OriginalSequenceNumber") /* XML 的標籤 */
	@JsonProperty("OriginalSequenceNumber") /* JSON 的標籤 */
	private String originalSequenceNumber;
	@ChineseField
	@XStreamAlias("OriginalDescription") /* XML 的標籤 */
	@JsonProperty("OriginalDescription") /* JSON 的標籤 */
	private String originalDescription;
	/**
	 * Quantity, unit price and amount are held as BigDecimal so decimal text keeps its exact
	 * digits and scale; their getters and setters use strings.
	 */
	@XStreamAlias("Quantity") /* XML 的標籤 */
	@JsonProperty("Quantity") /* JSON 的標籤 */
	private BigDecimal quantity;
	@ChineseField
	@XStreamAlias("Unit") /* XML 的標籤 */
	@JsonProperty("Unit") /* JSON 的標籤 */
	private String unit;
	@XStreamAlias("UnitPrice") /* XML 的標籤 */
	@JsonProperty("UnitPrice") /* JSON 的標籤 */
	private BigDecimal unitPrice;
	@XStreamAlias("Amount") /* XML 的標籤 */
	@JsonProperty("Amount") /* JSON 的標籤 */
	private BigDecimal amount;
	/**
	 * Tax is a whole-number Long, unlike the BigDecimal amounts above it.
	 */
	@XStreamAlias("Tax") /* XML 的標籤 */
	@JsonProperty("Tax") /* JSON 的標籤 */
	private Long tax;
	@XStreamAlias("AllowanceSequenceNumber") /* XML 的標籤 */
	@JsonProperty("AllowanceSequenceNumber") /* JSON 的標籤 */
	private String allowanceSequenceNumber;
	/**
	 * Holds the enum's string value, which is what goes into XML and JSON, not the enum itself.
	 */
	@XStreamAlias("TaxType") /* XML 的標籤 */
	@JsonProperty("TaxType") /* JSON 的標籤 */
	private String taxType;

	/**
	 * Setting Value of originalInvoiceDate
	 * @param originalInvoiceDate the originalInvoiceDate to set
	 */
	@JsonIgnore
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// A Date is stored as yyyyMMdd text, e.g. 1 July 2023 becomes "20230701"; null clears the
		// field. @JsonIgnore leaves the String setter for JSON binding.
		this.originalInvoiceDate = (originalInvoiceDate!=null) ?
				 (GatewayUtil.getFormatDateTime(originalInvoiceDate,"yyyyMMdd")) : null;
	}
	/**
	 * Setting Value of originalInvoiceDate
	 * @param originalInvoiceDate the originalInvoiceDate to set
	 */
	public void setOriginalInvoiceDate(String originalInvoiceDate) {
		// Every stored string passes through V31MsgUtil.chkDate, the same call the getters apply
		// on read.
		this.originalInvoiceDate = V31MsgUtil.chkDate(originalInvoiceDate);
	}

	/**
	 * Getting Value of originalInvoiceDate
	 * @return the originalInvoiceDate
	 */
	public Date getOriginalInvoiceDate() {
		try {
			// Reads through getStringOriginalInvoiceDate, so this getter also rewrites the field.
			// Text that does not parse as yyyyMMdd gives null.
			return GatewayUtil.parserDate(getStringOriginalInvoiceDate(),"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * Getting Value of originalInvoiceDate
	 * @return the originalInvoiceDate
	 */
	public String getStringOriginalInvoiceDate() {
		// This getter writes back: chkDate's result replaces the stored value, including one bound
		// directly from XML or JSON.
		this.originalInvoiceDate = V31MsgUtil.chkDate(this.originalInvoiceDate);
		return this.originalInvoiceDate;
	}



	/**
	 * Setting Value of originalInvoiceNumber
	 * @param originalInvoiceNumber the originalInvoiceNumber to set
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	/**
	 * Getting Value of originalInvoiceNumber
	 * @return the originalInvoiceNumber
	 */
	public String getOriginalInvoiceNumber() {
		return this.originalInvoiceNumber;
	}

	/**
	 * Setting Value of originalSequenceNumber
	 * @param originalSequenceNumber the originalSequenceNumber to set
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	/**
	 * Getting Value of originalSequenceNumber
	 * @return the originalSequenceNumber
	 */
	public String getOriginalSequenceNumber() {
		return this.originalSequenceNumber;
	}

	/**
	 * Setting Value of originalDescription
	 * @param originalDescription the originalDescription to set
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	/**
	 * Getting Value of originalDescription
	 * @return the originalDescription
	 */
	public String getOriginalDescription() {
		return this.originalDescription;
	}

	/**
	 * Setting Value of quantity
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		// Null, empty or whitespace-only text clears the value; any other non-numeric text throws
		// NumberFormatException. Scale is kept: "1.50" reads back as "1.50".
		this.quantity = (!GenericValidator.isBlankOrNull(quantity)) ? new BigDecimal(quantity) : null;
	}

	/**
	 * Getting Value of quantity
	 * @return the quantity
	 */
	public String getQuantity() {
		// Null reads as "0", so unset and zero look alike. Values with a negative scale come back
		// in exponent form, e.g. "1E+3".
		if(null==this.quantity)
			return "0";
		else
			return this.quantity.toString();
	}

	/**
	 * Setting Value of unit
	 * @param unit the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Getting Value of unit
	 * @return the unit
	 */
	public String getUnit() {
		return this.unit;
	}

	/**
	 * Setting Value of unitPrice
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(String unitPrice) {
		// Same rule as quantity: blank clears, non-numeric text throws, scale is kept.
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice)) ? new BigDecimal(unitPrice) : null;
	}

	/**
	 * Getting Value of unitPrice
	 * @return the unitPrice
	 */
	public String getUnitPrice() {
		// Null reads as "0"; otherwise BigDecimal.toString, with the same exponent form as
		// quantity.
		if(null==this.unitPrice)
			return "0";
		else
			return this.unitPrice.toString();
	}

	/**
	 * Setting Value of amount
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		// Same rule as quantity: blank clears, non-numeric text throws, scale is kept.
		this.amount = (!GenericValidator.isBlankOrNull(amount)) ? new BigDecimal(amount) : null;
	}

	/**
	 * Getting Value of amount
	 * @return the amount
	 */
	public String getAmount() {
		// Null reads as "0", so an unset amount and a zero amount look alike.
		if(null==this.amount)
			return "0";
		else
			return this.amount.toString();
	}

	/**
	 * Getting Value of tax
	 * @return the tax
	 */
	public Long getTax() {
		// A null tax reads back as 0, never as null.
		if(this.tax==null)
			return 0L;
		else
			return this.tax;
	}
	/**
	 * Setting Value of tax
	 * @param tax - the tax to set
	 */
	public void setTax(Long tax) {
		this.tax = tax;
	}
	/**
	 * Setting Value of allowanceSequenceNumber
	 * @param allowanceSequenceNumber the allowanceSequenceNumber to set
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	/**
	 * Getting Value of allowanceSequenceNumber
	 * @return the allowanceSequenceNumber
	 */
	public String getAllowanceSequenceNumber() {
		return this.allowanceSequenceNumber;
	}
	/**
	 * Setting Value of taxType
	 * @param taxType the taxType to set
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's string value is stored; null clears the field.
		this.taxType = (taxType!=null) ? taxType.getValue() : null;
	}

	/**
	 * Getting Value of taxType
	 * @return the taxType
	 */
	public TaxTypeEnum getTaxType() {
		// The stored string is mapped back to the enum on every read; null stays null.
		return (taxType!=null) ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}


}
