/*
 * Represents one detail row of an allowance, pointing back to an original invoice and its line and
 * carrying quantity, unit, price, amount, tax and tax type. XStream maps each field to the XML
 * element of its alias. Several accessors convert between the stored form and the caller's form:
 * dates are stored as yyyy/MM/dd text, numbers as BigDecimal parsed from strings, and the tax type
 * as its code string, looked up in TaxTypeEnum. Getters for quantity, unit price, amount and tax
 * return zero rather than null when the field is unset.
 */
package com.dalverix.gateway.einv.msg.v28.D0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * 資料明細欄
 */
@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem{

	/**
	 * 原始發票日
	 * yyyy/MM/dd
	 */
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;

	/**
	 * 原始發票號碼
	 */
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	/**
	 * 原始發票明細數字
	 */
	@XStreamAlias("OriginalSequenceNumber")
	private String originalSequenceNumber;

	/**
	 * 折讓單項目序號
	 */
	@XStreamAlias("Item")
	private String item;

	/**
	 * 原始品名
	 */
	@ChineseField
	@XStreamAlias("OriginalDescription")
	private String originalDescription;

	/**
	 * 折讓單之數量
	 */
	@XStreamAlias("Quantity")
	private BigDecimal quantity;

	/**
	 * 折讓單單位
	 */
	@ChineseField
	@XStreamAlias("Unit")
	private String unit;

	/**
	 * 折讓單單價
	 */
	@XStreamAlias("UnitPrice")
	private BigDecimal unitPrice;

	/**
	 * 折讓單總計
	 */
	@XStreamAlias("Amount")
	private BigDecimal amount;

	/**
	 * 折讓單稅額
	 */
	@XStreamAlias("Tax")
	private Long tax;

	/**
	 * 折讓單明細數字
	 */
	@XStreamAlias("AllowanceSequenceNumber")
	private String allowanceSequenceNumber;



	/**
	 * 折讓單稅別
	 */
	@XStreamAlias("TaxType")
	private String taxType;

	/**
	 * 設置原始發票日期
	 *
	 * @param originalInvoiceDate 原始發票日
	 */
	public void setInvoiceDate(Date originalInvoiceDate) {
		// A null date stays null rather than being formatted, so XStream leaves out the
		// InvoiceDate element.
		this.invoiceDate = originalInvoiceDate != null ? GatewayUtil.getFormatDateTime(originalInvoiceDate, "yyyy/MM/dd") : null;
	}

	/**
	 * 取得原始發票日期
	 *
	 * @return 原始發票日，無法解析時為 null
	 */
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(invoiceDate, "yyyy/MM/dd");
		} catch (ParseException e) {
			// Text that does not match yyyy/MM/dd yields null rather than an exception.
			return null;
		}
	}

	/**
	 * 設置原始發票號碼
	 *
	 * @param originalInvoiceNumber
	 */
	public void setInvoiceNumber(String originalInvoiceNumber) {
		this.invoiceNumber = originalInvoiceNumber;
	}

	/**
	 * 取得原始發票號碼
	 *
	 * @return 原發票號碼
	 */
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * 設置原始發票明細數字
	 *
	 * @param originalSequenceNumber
	 */
	public void setOriginalSequenceNumber(String originalSequenceNumber) {
		this.originalSequenceNumber = originalSequenceNumber;
	}

	/**
	 * 取得原始發票明細數字
	 *
	 * @return 原發票明細數字
	 */
	public String getOriginalSequenceNumber() {
		return originalSequenceNumber;
	}

	/**
	 * 設置折讓單項目序號
	 *
	 * @param originalItem
	 */
	public void setItem(String originalItem) {
		this.item = originalItem;
	}

	/**
	 * 取得折讓單項目序號
	 *
	 * @return 折讓單項目序號
	 */
	public String getItem() {
		return item;
	}

	/**
	 * 設置原始品名
	 * @param originalDescription
	 */
	public void setOriginalDescription(String originalDescription) {
		this.originalDescription = originalDescription;
	}

	/**
	 * 取得原始品名
	 * @return
	 */
	public String getOriginalDescription() {
		return originalDescription;
	}

	/**
	 * 設置商品數量
	 *
	 * @param quantity
	 */
	public void setQuantity(String quantity) {
		// Blank or null text clears the field; other text must be a valid decimal, e.g. "2.50"
		// keeps its scale and reads back as 2.50, while "abc" makes BigDecimal throw
		// NumberFormatException.
		this.quantity = !GenericValidator.isBlankOrNull(quantity) ? new BigDecimal(quantity) : null;
	}

	/**
	 * 取得商品數量
	 *
	 * @return
	 */
	public String getQuantity() {
		// An unset quantity reads as "0", so callers cannot tell it from an explicit zero;
		// toString may use exponent form, e.g. a value set from "1E+3" reads back as "1E+3".
		if (quantity == null)
			return "0";
		return quantity.toString();
	}

	/**
	 * 設置商品單位
	 *
	 * @param unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 取得商品單位
	 *
	 * @return
	 */
	public String getUnit() {
		return this.unit;
	}

	/**
	 * 設置商品單價
	 *
	 * @param unitPrice
	 */
	public void setUnitPrice(String unitPrice) {
		// Same rule as setQuantity: blank or null clears the field, and any other text is parsed
		// as a BigDecimal.
		this.unitPrice = !GenericValidator.isBlankOrNull(unitPrice) ? new BigDecimal(unitPrice) : null;
	}

	/**
	 * 取得商品單價
	 *
	 * @return 商品單價，未設置時為 "0"
	 */
	public String getUnitPrice() {
		if (unitPrice == null)
			return "0";
		return unitPrice.toString();
	}

	/**
	 * 設置商品總計
	 *
	 * @param amount
	 */
	public void setAmount(String amount) {
		this.amount = !GenericValidator.isBlankOrNull(amount) ? new BigDecimal(amount) : null;
	}

	/**
	 * 取得商品總計
	 *
	 * @return 商品總計，未設置時為 "0"
	 */
	public String getAmount() {
		if (amount == null)
			return "0";
		return amount.toString();
	}

	/**
	 * 取得折讓單稅額（Tax）
	 *
	 * @return 稅額，未設置時為 0
	 */
	public Long getTax() {
		// An unset tax reads as 0L, though the field itself stays null until setTax is called.
		if (tax == null)
			return 0L;
		return tax;
	}

	/**
	 * 設置折讓單稅額（Tax）
	 * @param tax
	 */
	public void setTax(Long tax) {
		this.tax = tax;
	}

	/**
	 * 設置折讓單明細數字
	 * @param allowanceSequenceNumber
	 */
	public void setAllowanceSequenceNumber(String allowanceSequenceNumber) {
		this.allowanceSequenceNumber = allowanceSequenceNumber;
	}

	/**
	 * 取得折讓單明細數字
	 * @return
	 */
	public String getAllowanceSequenceNumber() {
		return allowanceSequenceNumber;
	}




	/**
	 * 設置折讓單稅別
	 * @param taxType．
	 * 			TaxTypeEnum
	 */
	public void setTaxType(TaxTypeEnum taxType) {
		// Only the enum's code string is stored, e.g. TaxTypeEnum.ZeroTax is kept as "2".
		this.taxType = taxType != null ? taxType.getValue() : null;
	}

	/**
	 * 取得折讓單稅別
	 * @return ．
	 * 			TaxTypeEnum
	 */
	public TaxTypeEnum getTaxType() {
		// Looks the code up in TaxTypeEnum's map, so a code with no matching constant, such as "5"
		// read from XML, yields null just as an unset field does.
		return taxType != null ? TaxTypeEnum.getTaxTypeEnum(taxType) : null;
	}

}
