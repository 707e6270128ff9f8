package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	
	/**
	 * Held as yyyyMMdd text; the Date setter formats into it, the Date getter parses it back, and
	 * a null Date clears it.
	 */
	@XStreamAlias("OriginalInvoiceDate")
	@JsonProperty("OriginalInvoiceDate")
	private String originalInvoiceDate;//原發票日期

	@XStreamAlias("OriginalInvoiceNumber")
	@JsonProperty("OriginalInvoiceNumber")
	private String originalInvoiceNumber;//原發票號碼

	@XStreamAlias("OriginalSequenceNumber")
	@JsonProperty("OriginalSequenceNumber")
	private String originalSequenceNumber;//原發票明細排序號碼

	@ChineseField
	@XStreamAlias("OriginalDescription")
	@JsonProperty("OriginalDescription")
	private String originalDescription;//原商品名稱

	/**
	 * The numeric fields below are BigDecimal, so values keep their exact decimal digits, while
	 * their setters and getters take and return strings.
	 */
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;//數量	

	@XStreamAlias("Quantity2")
	@JsonProperty("Quantity2")
	private BigDecimal quantity2;//數量	

	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")
	private String unit;//單位

	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty("Unit2")
	private String unit2;//單位

	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;//單價

	@XStreamAlias("UnitPrice2")
	@JsonProperty("UnitPrice2")
	private BigDecimal unitPrice2;//單價

	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;//折讓金額

	@XStreamAlias("Amount2")
	@JsonProperty("Amount2")
	private BigDecimal amount2;//折讓金額

	@XStreamAlias("Tax")
	@JsonProperty("Tax")
	private Long tax;//折讓營業稅

	@XStreamAlias("AllowanceSequenceNumber")
	@JsonProperty("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;//折讓單明細排序號碼

	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;//課稅別
	
	
	/**
	 * 原發票日期
	 * @param originalInvoiceDate the originalInvoiceDate to set
	 */
	@JsonIgnore
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// Jackson skips this overload because of @JsonIgnore, so JSON input reaches the String
		// setter.
		this.originalInvoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
	}

	/**
	 * 原發票日期
	 * @param originalInvoiceDate the originalInvoiceDate to set
	 */
	public void setOriginalInvoiceDate(String originalInvoiceDate) {
		this.originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
	}

	/**
	 * 原發票日期
	 * @return the originalInvoiceDate
	 */
	public Date getOriginalInvoiceDate() {
		try {
			// Unparseable text gives null instead of throwing.
			return GatewayUtil.parserDate(getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * 原發票日期
	 * @return the originalInvoiceDate
	 */
	public String getStringOriginalInvoiceDate() {
		// Reading also rewrites the field with chkDate's result, so this getter changes state, and
		// getOriginalInvoiceDate goes through it too.
		originalInvoiceDate = V30MsgUtil.chkDate(originalInvoiceDate);
		return originalInvoiceDate;
	}
	
	/**
	 * 原發票日期
	 * @return
	 */
	public String getChineseOriginalInvoiceDate() {
		try {
			// A ParseException from getLocalDate also becomes null.
			return InvoiceUtil.getLocalDate(this.getOriginalInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 原發票號碼
	 * @param originalInvoiceNumber the originalInvoiceNumber to set
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	/**
	 * 原發票號碼
	 * @return the originalInvoiceNumber
	 */
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	/**
	 * 原發票明細排序號碼
	 * @param originalSequenceNumber the originalSequenceNumber to set
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	/**
	 * 原發票明細排序號碼
	 * @return the originalSequenceNumber
	 */
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	/**
	 * 原商品名稱
	 * @param originalDescription the originalDescription to set
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	/**
	 * 原商品名稱
	 * @return the originalDescription
	 */
	public String getOriginalDescription() {
		return originalDescription;
	}

	/**
	 * 數量
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		// Blank or null text clears the value. Any other non-numeric text, including a number with
		// spaces around it, throws NumberFormatException from the BigDecimal constructor.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * 數量
	 * @return the quantity
	 */
	public String getQuantity() {
		// An unset value reads as "0", the same as an explicit zero. Set values come back through
		// BigDecimal.toString, so "12.50" stays "12.50" and "1E+3" stays "1E+3".
		if (quantity == null) return "0";
		return quantity.toString();
	}

	/**
	 * 數量
	 * @param quantity2 the quantity2 to set
	 */
	public void setQuantity2(String quantity2) {
		// The same blank-to-null parsing and "0" default apply to this field and to the unit price
		// and amount fields.
		this.quantity2 = !GenericValidator.isBlankOrNull(quantity2) ? new BigDecimal(quantity2) : null;
	}

	/**
	 * 數量
	 * @return the quantity2
	 */
	public String getQuantity2() {
		if (quantity2 == null) return "0";
		return quantity2.toString();
	}

	/**
	 * 單位
	 * @param unit the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**單位
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * 單位
	 * @param unit2 the unit2 to set
	 */
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}

	/**單位
	 * @return the unit2
	 */
	public String getUnit2() {
		return unit2;
	}

	/**
	 * 單價
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	/**
	 * 單價
	 * @return the unitPrice
	 */
	public String getUnitPrice() {
		if (unitPrice == null) return "0";
		return unitPrice.toString();
	}

	/**
	 * 單價
	 * @param unitPrice2 the unitPrice2 to set
	 */
	public void setUnitPrice2(String unitPrice2) {
		this.unitPrice2 = !GenericValidator.isBlankOrNull(unitPrice2) ? new BigDecimal(unitPrice2) : null;
	}

	/**
	 * 單價
	 * @return the unitPrice2
	 */
	public String getUnitPrice2() {
		if (unitPrice2 == null) return "0";
		return unitPrice2.toString();
	}
	
	/**
	 * 折讓金額
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * 折讓金額
	 * @return the amount
	 */
	public String getAmount() {
		if (amount == null) return "0";
		return amount.toString();
	}

	/**
	 * 折讓金額
	 * @param amount2 the amount2 to set
	 */
	public void setAmount2(String amount2) {
		this.amount2 = !GenericValidator.isBlankOrNull(amount2) ? new BigDecimal(amount2) : null;
	}

	/**
	 * 折讓金額
	 * @return the amount2
	 */
	public String getAmount2() {
		if (amount2 == null) return "0";
		return amount2.toString();
	}
	
	/**
	 * 折讓營業稅
	 * @return the tax
	 */
	public Long getTax() {
		// An unset tax reads as 0, like the amount getters.
		if (tax == null) {
			return (Long.valueOf(0));
		}
		return tax;
	}
	
	/**
	 * 折讓營業稅
	 * @param tax the tax to set
	 */
	public void setTax(Long tax) {
		 this.tax = tax;
	}

	/**
	 * 折讓單明細排序號碼
	 * @param allowanceSequenceNumber the allowanceSequenceNumber to set
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	/**
	 * 折讓單明細排序號碼
	 * @return the allowanceSequenceNumber
	 */
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}
	
	/**
	 * 課稅別 
	 * @param taxType the taxType to set
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's value string is stored, so both serializers see a plain string. A null
		// enum clears it.
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * 課稅別 
	 * @return the taxType
	 */
	public TaxTypeEnum getTaxType() {
		// Maps the stored string back through TaxTypeEnum.getTaxTypeEnum on every read.
		return this.taxType != null ? TaxTypeEnum.getTaxTypeEnum(this.taxType) : null;
	}

}
