/*
 * Describes one line of an allowance. The line points back to a line of an existing invoice by
 * date, number and sequence, and carries quantity, unit, unit price and amount in two unit sets,
 * plus tax, a new sequence number and a tax type. Decimal values are stored as BigDecimal but set
 * and read as strings. The tax type is stored as its string code and exchanged as TaxTypeEnum. The
 * original invoice date is kept as a yyyyMMdd string that passes through V31MsgUtil.chkDate on
 * string set and on every read.
 */
package com.dalverix.gateway.einv.msg.v31.B1401Body;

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
 * <b>電子發票明細資訊</b>
 * */

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {

	/** 現有(原)發票日期 */
	@XStreamAlias("OriginalInvoiceDate")
	@JsonProperty(value = "OriginalInvoiceDate")
	private String originalInvoiceDate;

	/** 現有(原)發票號碼 */
	@XStreamAlias("OriginalInvoiceNumber")
	@JsonProperty(value = "OriginalInvoiceNumber")
	private String originalInvoiceNumber;

	/** 現有(原)發票項次 */
	@XStreamAlias("OriginalSequenceNumber")
	@JsonProperty(value = "OriginalSequenceNumber")
	private String originalSequenceNumber;

	/** 現有(原)發票品目 */
	@ChineseField
	@XStreamAlias("OriginalDescription")
	@JsonProperty(value = "OriginalDescription")
	private String originalDescription;

	/** 數量 **現有(原)發票數量 */
	@XStreamAlias("Quantity")
	@JsonProperty(value = "Quantity")
	private BigDecimal quantity;

	/** 數量(單位二) **現有(原)發票數量（單位二） */
	@XStreamAlias("Quantity2")
	@JsonProperty(value = "Quantity2")
	private BigDecimal quantity2;

	/** 單位 **現有(原)發票單位 */
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty(value = "Unit")
	private String unit;

	/** 單位(單位二) **現有(原)發票單位（單位二） */
	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty(value = "Unit2")
	private String unit2;

	/** 單價 **現有(原)發票單價 */
	@XStreamAlias("UnitPrice")
	@JsonProperty(value = "UnitPrice")
	private BigDecimal unitPrice;

	/**
	 * 單價(單位二) **現有(原)發票單價（單位二）
	 * */
	@XStreamAlias("UnitPrice2")
	@JsonProperty(value = "UnitPrice2")
	private BigDecimal unitPrice2;

	/** 原幣金額*/
	@XStreamAlias("Amount")
	@JsonProperty(value = "Amount")
	private BigDecimal amount;

	/**
	 * 原幣金額(單位二) *現有(原)發票原幣金額（單位二）
	 * */
	@XStreamAlias("Amount2")
	@JsonProperty(value = "Amount2")
	private BigDecimal amount2;

	/** 稅額 */
	@XStreamAlias("Tax")
	@JsonProperty(value = "Tax")
	private Long tax;

	/** 新項次 */
	@XStreamAlias("AllowanceSequenceNumber")
	@JsonProperty(value = "AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	
	/** 稅別 **/
	@XStreamAlias("TaxType")
	@JsonProperty(value="TaxType")
	private String taxType;

	/** 設定現有發票日期 **/
	@JsonIgnore
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// Jackson does not use this Date overload because of @JsonIgnore. Null clears the field,
		// and any other Date is stored as its yyyyMMdd string.
		this.originalInvoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
	}

	/** 設定現有發票日期 **/
	public void setOriginalInvoiceDate(String originalInvoiceDate) {
		// Strings are stored only after V31MsgUtil.chkDate, the same check every read applies.
		this.originalInvoiceDate = V31MsgUtil.chkDate(originalInvoiceDate);
	}

	/** get 現有發票日期 */
	public Date getOriginalInvoiceDate() {
		try {
			// Returns null instead of throwing when the stored string does not parse as yyyyMMdd,
			// so a bad date and a missing date look alike.
			return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/** get 現有發票日期String */
	public String getStringOriginalInvoiceDate() {
		// Re-checks the value and stores the result on every call, so this getter writes the field
		// as well as reading it.
		originalInvoiceDate = V31MsgUtil.chkDate(originalInvoiceDate);
		return this.originalInvoiceDate;
	}

	/** set 現有發票號碼 **/
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	/** get 現有發票號碼 **/
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}
	
	/** set 現有發票項次 **/
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	/** get 現有發票項次 **/
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	/** set 現有發票品目 **/
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	/** get 現有發票品目 **/
	public String getOriginalDescription() {
		return originalDescription;
	}

	/** set 數量 **/
	public void setQuantity(String quantity) {
		// Blank or null input clears the field. Any other text must be a valid BigDecimal literal,
		// or the constructor throws NumberFormatException: "2.50" is kept with scale 2, while
		// "abc" throws. The Quantity2, UnitPrice, UnitPrice2, Amount and Amount2 setters below
		// follow the same rule.
		this.quantity = (!GenericValidator.isBlankOrNull(quantity))?new BigDecimal(quantity):null;
	}

	/** get 數量 **/
	public String getQuantity() {
		// An unset value reads as the string "0". A set value reads through BigDecimal.toString,
		// which keeps scale and exponent form, so "2.50" comes back as "2.50" and "1E+3" as
		// "1E+3"; the other decimal getters behave the same way.
		return (quantity == null)?"0":quantity.toString();
	}

	/** set 數量(單位二) **/
	public void setQuantity2(String quantity2) {
		this.quantity2 = (!GenericValidator.isBlankOrNull(quantity2))?new BigDecimal(quantity2):null;
	}

	/** get 數量(單位二) **/
	public String getQuantity2() {
		return (quantity2 == null)?"0":quantity2.toString();
	}

	/** set 單位 **/
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/** get 單位 **/
	public String getUnit() {
		return unit;
	}

	/** set 單位(單位二) **/
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	/** get 單位(單位二) **/
	public String getUnit2() {
		return unit2;
	}

	/** set 單價 **/
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = (!GenericValidator.isBlankOrNull(unitPrice))?new BigDecimal(unitPrice):null;
	}

	/** get 單價 **/
	public String getUnitPrice() {
		return (unitPrice == null)?"0":unitPrice.toString();
	}

	/** set 單價(單位二) **/
	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = (!GenericValidator.isBlankOrNull(unitPrice2))?new BigDecimal(unitPrice2):null;
	}

	/** get 單價(單位二) **/
	public String getUnitPrice2() {
		return (unitPrice2 == null)?"0":unitPrice2.toString();
	}

	/** set 原幣金額 **/
	public void setAmount(String amount) {
		this.amount = (!GenericValidator.isBlankOrNull(amount))?new BigDecimal(amount):null;
	}

	/** get 原幣金額 **/
	public String getAmount() {
		return (amount == null)?"0":amount.toString();
	}

	/** set 原幣金額(單位二) **/
	public void setAmount2(String amount2) {
		this.amount2 = (!GenericValidator.isBlankOrNull(amount2))?new BigDecimal(amount2):null;
	}

	/** get 原幣金額(單位二) **/
	public String getAmount2() {
		return (amount2 == null)?"0":amount2.toString();
	}

	/** get 稅額 **/
	public Long getTax() {
		// Unset tax reads as 0L, so a missing Tax element and a zero tax are indistinguishable to
		// callers.
		return (tax == null) ? 0L : tax;
	}

	/** set 稅額 **/
	public void setTax(Long tax) {
		this.tax = tax;
	}

	/** set 新項次 **/
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	/** get 新項次 **/
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}

	public void setTaxType(TaxTypeEnum taxType) {
		// Keeps only the enum's code from getValue(), and null clears the field; that code string
		// is what gets serialized.
		this.taxType =taxType!=null? taxType.getValue():null;
	}

	public TaxTypeEnum getTaxType() {
		// Converts the stored code back through TaxTypeEnum.getTaxTypeEnum on each call, and an
		// unset field yields null rather than a default.
		return (taxType!=null)?TaxTypeEnum.getTaxTypeEnum(taxType):null;
	}
}
