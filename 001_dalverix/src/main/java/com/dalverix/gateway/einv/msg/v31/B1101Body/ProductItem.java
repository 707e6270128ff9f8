package com.dalverix.gateway.einv.msg.v31.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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
 * ProductItem - 商品本文
 * 
 * I012<br>
 * 商品單價之資料型別為「# # # # # # # # # # # . # #」。
 * <br>
 * 原幣商品單價、原幣單價、進口報單稅率及原預估發票號碼等相關欄位
 *  至傅送時採無條件捨去至整數位
 *  <br>
 *  數量則為無條件捨去至小數第一位
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
	
	/**
	 * OriginalInvoiceDate - 原發票日期 - 於退貨或折讓原因碼為零時免填。
	 */
	@XStreamAlias("OriginalInvoiceDate")
	@JsonProperty("OriginalInvoiceDate")
	private String originalInvoiceDate;
	
	/**
	 * OriginalInvoiceNumber - 原發票號碼 - 於退貨或折讓原因碼為零時免填。
	 */
	@XStreamAlias("OriginalInvoiceNumber")
	@JsonProperty("OriginalInvoiceNumber")
	private String originalInvoiceNumber;
	
	/**
	 * OriginalSequenceNumber - 原發票明細號碼 - 於退貨或折讓原因碼為零時免填。如明細為11 筆，則填入11
	 */
	@XStreamAlias("OriginalSequenceNumber")
	@JsonProperty("OriginalSequenceNumber")
	private String originalSequenceNumber;
	
	/**
	 * OriginalDescription - 原發票品名 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * I006S 原幣品名
	 */
	@ChineseField
	@XStreamAlias("OriginalDescription")
	@JsonProperty("OriginalDescription")
	private String originalDescription;
	
	/**
	 * Quantity -數量 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 數量則為無條件捨去至小數第一位
	 */
	@XStreamAlias("Quantity")
	@JsonProperty("Quantity")
	private BigDecimal quantity;
	
	/**
	 * Quantity2 - 原幣數量 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 數量則為無條件捨去至小數第一位
	 */
	@XStreamAlias("Quantity2")
	@JsonProperty("Quantity2")
	private BigDecimal quantity2;
	
	/**
	 * Unit - 單位 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * I032S
	 */
	@ChineseField
	@XStreamAlias("Unit")
	@JsonProperty("Unit")
	private String unit;
	
	/**
	 * Unit2 - 原幣單位 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * I032S
	 */
	@ChineseField
	@XStreamAlias("Unit2")
	@JsonProperty("Unit2")
	private String unit2;
	
	/**
	 * UnitPrice - 單價 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 單價採無條件捨去到整數
	 */
	@XStreamAlias("UnitPrice")
	@JsonProperty("UnitPrice")
	private BigDecimal unitPrice;
	
	/**
	 * UnitPrice2 - 原幣單價 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 原幣單價採無條件捨去到整數
	 */
	@XStreamAlias("UnitPrice2")
	@JsonProperty("UnitPrice2")
	private BigDecimal unitPrice2;
	
	/**
	 * Amount - 金額 - 於退貨或折讓原因碼為零時必填。
	 */
	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private BigDecimal amount;
	
	/**
	 * Amount2 - 原幣金額 - 於退貨或折讓原因碼為零時必填。
	 */
	@XStreamAlias("Amount2")
	@JsonProperty("Amount2")
	private BigDecimal amount2;
	
	/**
	 * Tax - 稅額 - 按明細稅別之總稅額金額，於退貨或折讓原因碼為零時免填。
	 */
	@XStreamAlias("Tax")
	@JsonProperty("Tax")
	private Long tax;
	
	/**
	 * AllowanceSequenceNumber - 折讓明細號碼 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 如明細A0401有11筆，折讓明細A0102也有11筆，則其會與明細A0401 一對一，如下：
	 * A0102第1筆對應到A0401第1筆 A0102第2筆對應到A0401第2筆 A0102第11筆對應到A0401第 11筆
	 */
	@XStreamAlias("AllowanceSequenceNumber")
	@JsonProperty("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;
	
	/**
	 * TaxType - 課稅別 屬零稅率免填。<br>
	 * <br>
	 * 1：應稅<br>
	 * 2：零稅率（外銷貨物）<br>
	 * 3：零稅率（勞務提供服務）<br>
	 * 4：免稅
	 */
	@XStreamAlias("TaxType")
	@JsonProperty("TaxType")
	private String taxType;
	
	/**
	 * OriginalInvoiceDate - 原發票日期 - 於退貨或折讓原因碼為零時免填。
	 * @param originalInvoiceDate
	 */
	@JsonIgnore
	public void setOriginalInvoiceDate(Date originalInvoiceDate) {
		// A Date is stored as yyyyMMdd text, which drops the time of day; a null Date clears the
		// field.
		this.originalInvoiceDate= (originalInvoiceDate != null) ? 
				GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyyMMdd") : null;
	}
	
	/**
	 * OriginalInvoiceDate - 原發票日期 - 於退貨或折讓原因碼為零時免填。
	 * @param originalInvoiceDate
	 */
	public void setOriginalInvoiceDate(String originalInvoiceDate) {
		// Uses the same chkDate step as getStringOriginalInvoiceDate, so text set here and text
		// loaded by XStream end up in the same form.
		this.originalInvoiceDate = V31MsgUtil.chkDate(originalInvoiceDate);
	}
	
	/**
	 * 取得原發票日期。<br>
	 * <br>
	 * 當: originalInvoiceDate 格式不正確或為設定, 為 null, 無法轉換<br>
	 * 回傳: null
	 * @return
	 */
	public Date getOriginalInvoiceDate() {
		try {
			// The stored text is re-checked before parsing, and a ParseException becomes null, so
			// an unset or malformed date reads as null.
			return GatewayUtil.parserDate(this.getStringOriginalInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * 取得原發票日期字串
	 * <br>
	 * 當: 值為未設入, 或錯誤格式<br>
	 * 回傳: null
	 * @return
	 */
	public String getStringOriginalInvoiceDate(){
		// Writes the checked value back into the field, so calling this getter can change the
		// object's state.
		originalInvoiceDate = V31MsgUtil.chkDate(originalInvoiceDate);
		return originalInvoiceDate;
	}
	
	/**
	 * 取得中文日期字串<br>
	 * <br>
	 * 當: 不正確的發票日期, 無法轉換<br>
	 * 回傳: null
	 * @return
	 */
	public String getChineseOriginalInvoiceDate(){
		try {
			// Any ParseException from the local-date conversion yields null.
			return InvoiceUtil.getLocalDate(this.getOriginalInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * OriginalInvoiceNumber - 原發票號碼 - 於退貨或折讓原因碼為零時免填。
	 * @param originalInvoiceNumber
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}
	
	/**
	 * OriginalInvoiceNumber - 原發票號碼 - 於退貨或折讓原因碼為零時免填。
	 * @return
	 */
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}
	
	/**
	 * OriginalSequenceNumber - 原發票明細號碼 - 於退貨或折讓原因碼為零時免填。如明細為11 筆，則填入11
	 * @param originalSequenceNumber
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}
	
	/**
	 * 取得原發票明細號碼
	 * @return
	 */
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}
	
	/**
	 * OriginalDescription - 原發票品名 - 於退貨或折讓原因碼為零時免填。
	 * @param originalDescription
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}
	
	/**
	 * 取得原發票品名
	 * @return
	 */
	public String getOriginalDescription(){
		return originalDescription;
	}
	
	/**
	 * Quantity -數量 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 數量則為無條件捨去至小數第一位
	 * @param quantity
	 */
	public void setQuantity(String quantity) {
		// Null, empty or whitespace-only text clears the field. Other text must be a plain
		// BigDecimal literal: " 5" with a space, or "abc", throws NumberFormatException. The value
		// is kept exactly, scale included, so "12.30" stays 12.30 and is not truncated here.
		this.quantity = (!GenericValidator.isBlankOrNull( quantity ))?
				new BigDecimal( quantity ) : null;
	}
	
	/**
	 * 取得數量。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getQuantity() {
		// An unset quantity reads as "0". BigDecimal.toString keeps the input's scale and can use
		// exponent form: input "1E+3" reads back as "1E+3", not "1000".
		if( quantity == null ){
			return "0";
		}
		return quantity.toString();
	}
	
	/**
	 * Quantity2 - 原幣數量 - 於退貨或折讓原因碼為零時免填。
	 * @param quantity2
	 */
	public void setQuantity2(String quantity2) {
		// Same parsing as setQuantity: blank clears the field, and non-numeric text throws
		// NumberFormatException.
		this.quantity2 = (!GenericValidator.isBlankOrNull( quantity2 ))?
				new BigDecimal( quantity2 ) : null;
	}
	
	/**
	 * 取得原幣數量。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getQuantity2() {
		// Same null-to-"0" and toString rules as getQuantity.
		if(quantity2 == null){
			return "0";
		}
		return quantity2.toString();
	}
	
	/**
	 * Unit - 單位 - 於退貨或折讓原因碼為零時免填。
	 * @param unit
	 */
	public void setUnit( String unit ) {
		this.unit = unit;
	}
	
	/**
	 * 取得單位
	 * @return
	 */
	public String getUnit() {
		return unit;
	}
	
	/**
	 * Unit2 - 原幣單位 - 於退貨或折讓原因碼為零時免填。
	 * @param unit2
	 */
	public void setUnit2(String unit2) {
		this.unit2 = unit2;
	}
	
	/**
	 * 取得原幣單位
	 * @return
	 */
	public String getUnit2() {
		return unit2;
	}
	
	/**
	 * UnitPrice - 單價 - 於退貨或折讓原因碼為零時免填。
	 * @param unitPrice
	 */
	public void setUnitPrice(String unitPrice) {
		// Same parsing as setQuantity. No rounding to an integer is done here, so "99.99" is
		// stored as 99.99.
		this.unitPrice = (!GenericValidator.isBlankOrNull( unitPrice ))?
				new BigDecimal( unitPrice ) : null;
	}
	
	/**
	 * 取得單價。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getUnitPrice() {
		// Same null-to-"0" and toString rules as getQuantity.
		if(unitPrice == null){
			return "0";
		}
		return unitPrice.toString();
	}
	
	/**
	 * UnitPrice2 - 原幣單價 - 於退貨或折讓原因碼為零時免填。
	 * @param unitPrice2
	 */
	public void setUnitPrice2(String unitPrice2) {
		// Same parsing as setQuantity, with no rounding to an integer.
		this.unitPrice2 = (!GenericValidator.isBlankOrNull( unitPrice2 ))?
				new BigDecimal( unitPrice2 ) : null;
	}
	
	/**
	 * 取得原幣單價。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getUnitPrice2() {
		// Same null-to-"0" and toString rules as getQuantity.
		if(unitPrice2 == null ){
			return "0";
		}
		return unitPrice2.toString();
	}
	
	/**
	 * Amount - 金額 - 於退貨或折讓原因碼為零時必填。
	 * @param amount
	 */
	public void setAmount(String amount) {
		// Same parsing as setQuantity. Blank text leaves the field null, and it then reads back as
		// "0".
		this.amount =(!GenericValidator.isBlankOrNull( amount ))?
				new BigDecimal( amount ) : null;
	}
	
	/**
	 * 取得金額。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getAmount() {
		// An unset amount reads as "0", so an empty value cannot be told apart from an explicit
		// zero once read.
		if(amount == null){
			return "0";
		}
		return amount.toString();
	}
	
	/**
	 * Amount2 - 原幣金額 - 於退貨或折讓原因碼為零時必填。
	 * @param amount2
	 */
	public void setAmount2(String amount2) {
		// Same parsing as setQuantity: blank clears the field, and non-numeric text throws
		// NumberFormatException.
		this.amount2 = (!GenericValidator.isBlankOrNull( amount2 ))?
				new BigDecimal( amount2 ) : null;
	}
	
	/**
	 * 取得原幣金額。<br>
	 * <br>
	 * 預設值：0
	 * @return
	 */
	public String getAmount2() {
		// Same null-to-"0" and toString rules as getQuantity.
		if(amount2 == null){
			return "0";
		}
		return amount2.toString();
	}
	
	/**
	 * Tax - 稅額 - 按明細稅別之總稅額金額，於退貨或折讓原因碼為零時免填。
	 * @return
	 */
	public Long getTax() {
		// An unset tax reads as 0L, so callers never unbox null.
		if(tax == null){
			return 0L;
		}
		return tax;
	}
	
	/**
	 * Tax - 稅額 - 按明細稅別之總稅額金額，於退貨或折讓原因碼為零時免填。
	 * @param tax
	 */
	public void setTax(Long tax) {
		this.tax = tax;
	}
	
	/**
	 * AllowanceSequenceNumber - 折讓明細號碼 - 於退貨或折讓原因碼為零時免填。<br>
	 * <br>
	 * 如明細A0401有11筆，折讓明細A0102也有11筆，則其會與明細A0401 一對一，如下：
	 * A0102第1筆對應到A0401第1筆 A0102第2筆對應到A0401第2筆 A0102第11筆對應到A0401第 11筆
	 * @param allowanceSequenceNumber
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}
	
	/**
	 * TaxType - 課稅別 屬零稅率免填。<br>
	 * <br>
	 * 1：應稅<br>
	 * 2：零稅率（外銷貨物）<br>
	 * 3：零稅率（勞務提供服務）<br>
	 * 4：免稅
	 * @param taxType
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's string value is stored, and getTaxType maps it back; a null enum clears
		// the field.
		this.taxType = (taxType != null)? taxType.getValue() : null;
	}
	
	/**
	 * 依 taxType 屬性, 取得 TaxTypeEnum<br>
	 * <br>
	 * 當: 此 TaxType 屬性未設值<br>
	 * 回傳: null
	 * 
	 * @return
	 */
	public TaxTypeEnum getTaxType() {
		// The stored text is converted to the enum on every read; an unset value stays null
		// without calling the lookup.
		return (taxType != null)? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}
	
}
