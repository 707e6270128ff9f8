/*
 * Holds one version 3.1 A0201 cancel message as a bean whose fields map one to one onto XML
 * elements through XStream aliases and JSON properties through Jackson. Dates are stored as
 * yyyyMMdd strings and the cancel time as an HH:mm:ss string. Both the Date and the String setters
 * write those strings, and the Date getters parse them back. The cancel date and cancel time are
 * parsed together, so getCancelDate, getCancelTime, getChineseCancelDate and getInvoiceIdentifier
 * all read both fields.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0201 extends EINVPayload {

	private static final long serialVersionUID = 5619891550172022542L;

	@XStreamAlias("CancelInvoiceNumber")
	@JsonProperty("CancelInvoiceNumber")
	protected String cancelInvoiceNumber;

	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	protected String invoiceDate;

	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	protected String buyerId;

	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	protected String sellerId;

	@XStreamAlias("CancelDate")
	@JsonProperty("CancelDate")
	protected String cancelDate;

	@XStreamAlias("CancelTime")
	@JsonProperty("CancelTime")
	protected String cancelTime;

	@XStreamAlias("CancelReason")
	@JsonProperty("CancelReason")
	protected String cancelReason;

	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	@JsonProperty("ReturnTaxDocumentNumber")
	protected String returnTaxDocumentNumber;

	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	protected String remark;

	public A0201() {
		// Passes the simple class name "A0201" and the version string "3.1" to the base payload.
		super(A0201.class.getSimpleName(), "3.1");
	}


	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}

	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}

	/**
	 * @param value the invoiceDate to set
	 */
	@JsonIgnore
	public void setInvoiceDate(Date value) {
		// A null Date clears the field. Otherwise only the day is kept in yyyyMMdd form, and any
		// time of day in value is dropped.
		invoiceDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
	}

	/**
	 * @param value the invoiceDate to set
	 */
	public void setInvoiceDate(String value) {
		// The String is stored only after V31MsgUtil.chkDate, the same check getStringInvoiceDate
		// applies again on read.
		invoiceDate = V31MsgUtil.chkDate(value);
	}

	/**
	 * @return the invoiceDate
	 */
	public Date getInvoiceDate() {
		try {
			// A ParseException yields null instead of propagating, so null here covers both a
			// missing and an unparseable date.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringInvoiceDate() {
		// Writes the checked value back into the field, so this getter changes state. XStream
		// fills fields by reflection without calling setters, so XML input first passes chkDate
		// here.
		invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @return the buyerId
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * @param value the buyerId to set
	 */
	public void setBuyerId(String value) {
		buyerId = value;
	}

	/**
	 * @return the sellerId
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * @param value the sellerId to set
	 */
	public void setSellerId(String value) {
		sellerId = value;
	}

	/**
	 * @param value the cancelDate to set
	 */
	@JsonIgnore
	public void setCancelDate(Date value) {
		cancelDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
	}

	/**
	 * @param value the cancelDate to set
	 */
	public void setCancelDate(String value) {
		cancelDate = V31MsgUtil.chkDate(value);
	}

	/**
	 * @return the cancelDate
	 */
	public Date getCancelDate() {
		try {
			// Combines the yyyyMMdd cancel date and the HH:mm:ss cancel time into one Date. A
			// ParseException gives null.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringCancelDate() {
		cancelDate = V31MsgUtil.chkDate(cancelDate);
		return cancelDate;
	}

	/**
	 * @return the cancelTime
	 */
	public Date getCancelTime() {
		// Returns the combined date-and-time value from getCancelDate, not a time-only Date.
		return getCancelDate();
	}

	public String getChineseCancelDate() {
		try {
			return InvoiceUtil.getLocalDate(getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param value the cancelTime to set
	 */
	@JsonIgnore
	public void setCancelTime(Date value) {
		cancelTime = (value != null) ? GatewayUtil.getFormatDateTime(value, "HH:mm:ss") : null;
	}

	/**
	 * @param value the cancelTime to set
	 */
	public void setCancelTime(String value) {
		cancelTime = V31MsgUtil.chkTime(value);
	}

	/**
	 * @return the cancelReason
	 */
	public String getCancelReason() {
		return cancelReason;
	}

	/**
	 * @param cancelReason the cancelReason to set
	 */
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * @return the returnTaxDocumentNumber
	 */
	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	/**
	 * @param returnTaxDocumentNumber the returnTaxDocumentNumber to set
	 */
	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param value the remark to set
	 */
	public void setRemark(String value) {
		remark = value;
	}

	@Override
	public String getFromBan() {
		// The seller id is reported as the from side and the buyer id as the to side.
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {

		// A blank or null cancel number, or a cancel date that does not parse, yields no
		// identifier.
		if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber()))
			return null;

		if (getCancelDate() == null)
			return null;

		// Joins the class name, the cancel number and GatewayUtil.getDate of the cancel timestamp.
		// For example, number "AB12345678" gives "A0201AB12345678" followed by that date text.
		// getCancelDate runs again here, re-checking and re-parsing the strings.
		String identifier = this.getClass().getSimpleName()+getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());

		return identifier;
	}
}
