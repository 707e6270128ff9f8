package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>
 * 訊息代碼 A0501 發票作廢確認證明文件
 * </p>
 * 
 *
 */
@DataObjectAble
public class A0501 extends EINVPayload {

	/**
	 * Changing this value breaks deserialization of instances serialized under the current value.
	 */
	private static final long serialVersionUID = 3709763358951504307L;

	/**
	 * Aliases set the XML and JSON names. Date and time fields stay strings, and each Date
	 * accessor converts them on every call.
	 */
	@XStreamAlias(value = "CancelInvoiceNumber")
	@JsonProperty("CancelInvoiceNumber")
	private String cancelInvoiceNumber; // 作廢發票號碼

	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate; // 發票日期

	@XStreamAlias(value = "BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId; // 買方統一編號

	@XStreamAlias(value = "SellerId")
	@JsonProperty("SellerId")
	private String sellerId; // 賣方統一編號
	
	/**
	 * cancelDate and cancelTime are stored separately but read back as one instant by
	 * getCancelDate.
	 */
	@XStreamAlias(value = "CancelDate")
	@JsonProperty("CancelDate")
	private String cancelDate; // 註銷日期

	@XStreamAlias(value = "CancelTime")
	@JsonProperty("CancelTime")
	private String cancelTime; // 註銷時間
	
	@XStreamAlias(value = "CancelReason")
	@JsonProperty("CancelReason")
	private String cancelReason; // 註銷原因
	
	@ChineseField
	@XStreamAlias(value = "ReturnTaxDocumentNumber")
	@JsonProperty("ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber; // 退回憑證註記
	
	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty("Remark")
	private String remark; // 備註

	/**
	 * <p>
	 * Constructor of A0501
	 * </p>
	 */
	public A0501() {
		// The class's simple name goes to EINVPayload and also begins the invoice identifier, so a
		// rename changes both.
		super(A0501.class.getSimpleName(), "3.2");
	}

	/**
	 * <p>
	 * Setter method for property <code>cancelInvoiceNumber</code>.
	 * </p>
	 * 
	 * @param cancelinvoicenumber
	 *            <code>cancelInvoiceNumber</code> property.
	 */
	public void setCancelInvoiceNumber(String cancelinvoicenumber) {
		this.cancelInvoiceNumber = cancelinvoicenumber;
	}

	/**
	 * <p>
	 * Getter method for property <code>cancelInvoiceNumber</code>.
	 * </p>
	 * 
	 * @return <code>cancelInvoiceNumber</code> property.
	 */
	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}

	/**
	 * <p>
	 * Setter method for property <code>invoiceDate</code>.
	 * </p>
	 * 
	 * @param invoicedate
	 *            <code>invoiceDate</code> property.
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// With @JsonIgnore on this overload, Jackson binds JSON through the String setter. A null
		// Date clears the field.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>invoiceDate</code>.
	 * </p>
	 * 
	 * @param invoicedate
	 *            <code>invoiceDate</code> property.
	 */
	public void setInvoiceDate(String invoicedate) {
		// String input passes through V32MsgUtil.chkDate before storage. The Date overload stores
		// its own yyyyMMdd text.
		this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
	}

	/**
	 * <p>
	 * Getter method for property <code>invoiceDate</code>.
	 * </p>
	 * 
	 * @return <code>invoiceDate</code> property.
	 */
	public Date getInvoiceDate() {
		try {
			// A parse failure returns null, so a missing or malformed date looks the same to
			// callers.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringInvoiceDate() {
		// The checked value is written back to the field on every read. XStream fills fields
		// without calling setters, so XML input is first checked here.
		this.invoiceDate = V32MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * <p>
	 * Setter method for property <code>buyerId</code>.
	 * </p>
	 * 
	 * @param buyerid
	 *            <code>buyerId</code> property.
	 */
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}

	/**
	 * <p>
	 * Getter method for property <code>buyerId</code>.
	 * </p>
	 * 
	 * @return <code>buyerId</code> property.
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * <p>
	 * Setter method for property <code>sellerId</code>.
	 * </p>
	 * 
	 * @param sellerid
	 *            <code>sellerId</code> property.
	 */
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}

	/**
	 * <p>
	 * Getter method for property <code>sellerId</code>.
	 * </p>
	 * 
	 * @return <code>sellerId</code> property.
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * <p>
	 * Setter method for property <code>cancelDate</code>.
	 * </p>
	 * 
	 * @param canceldate
	 *            <code>cancelDate</code> property.
	 */
	@JsonIgnore
	public void setCancelDate(Date canceldate) {
		this.cancelDate = (canceldate != null) ? GatewayUtil.getFormatDateTime(canceldate, "yyyyMMdd") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>cancelDate</code>.
	 * </p>
	 * 
	 * @param canceldate
	 *            <code>cancelDate</code> property.
	 */
	public void setCancelDate(String canceldate) {
		this.cancelDate = V32MsgUtil.chkDate(canceldate);
	}

	/**
	 * <p>
	 * Getter method for property <code>cancelDate</code>.
	 * </p>
	 * 
	 * @return <code>cancelDate</code> property.
	 */
	public Date getCancelDate() {
		try {
			// cancelTime is parsed together with the date, so both fields shape the result of
			// getCancelDate, getCancelTime and the identifier.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringCancelDate() {
		// Reading mutates the field with the checked value.
		this.cancelDate = V32MsgUtil.chkDate(this.cancelDate);
		return this.cancelDate;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>cancelTime</code>.
	 * </p>
	 * 
	 * @param canceltime
	 *            <code>cancelTime</code> property.
	 */
	@JsonIgnore
	public void setCancelTime(Date canceltime) {
		// A null Date clears the time, and Jackson ignores this overload in favour of the String
		// one.
		this.cancelTime = (canceltime != null) ? GatewayUtil.getFormatDateTime(canceltime, "HH:mm:ss") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>cancelTime</code>.
	 * </p>
	 * 
	 * @param canceltime
	 *            <code>cancelTime</code> property.
	 */
	public void setCancelTime(String canceltime) {
		// Time strings go through V32MsgUtil.chkTime before storage.
		this.cancelTime = V32MsgUtil.chkTime(canceltime);
	}

	/**
	 * <p>
	 * Getter method for property <code>cancelTime</code>.
	 * </p>
	 * 
	 * @return <code>cancelTime</code> property.
	 */
	public Date getCancelTime() {
		// This is the full combined date and time, the same value as getCancelDate.
		return getCancelDate();
	}

	/**
	 * <p>
	 * Getter method for property <code>cancelReason</code>.
	 * </p>
	 * 
	 * @return <code>cancelReason</code> property.
	 */
	public String getCancelReason() {
		return cancelReason;
	}

	/**
	 * <p>
	 * Setter method for property <code>cancelReason</code>.
	 * </p>
	 * 
	 * @param cancelReason
	 *            <code>cancelReason</code> property.
	 */
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * <p>
	 * Setter method for property <code>returnTaxDocumentNumber</code>.
	 * </p>
	 * 
	 * @param returntaxdocumentnumber
	 *            <code>returnTaxDocumentNumber</code> property.
	 */
	public void setReturnTaxDocumentNumber(String returntaxdocumentnumber) {
		this.returnTaxDocumentNumber = returntaxdocumentnumber;
	}

	/**
	 * <p>
	 * Getter method for property <code>returnTaxDocumentNumber</code>.
	 * </p>
	 * 
	 * @return <code>returnTaxDocumentNumber</code> property.
	 */
	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	/**
	 * <p>
	 * Setter method for property <code>remark</code>.
	 * </p>
	 * 
	 * @param remark
	 *            <code>remark</code> property.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * <p>
	 * Getter method for property <code>remark</code>.
	 * </p>
	 * 
	 * @return <code>remark</code> property.
	 */
	public String getRemark() {
		return remark;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		// The seller ID is the from-side and the buyer ID the to-side for this message.
		return sellerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return buyerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Null is returned when the number is blank or the cancel date and time cannot be parsed.
		if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) {
			return null;
		}

		if (getCancelDate() == null) {
			return null;
		} else {
			// The identifier is "A0501", then the cancelled invoice number, then
			// GatewayUtil.getDate of the cancel instant. getCancelDate is called twice, each time
			// re-checking and re-parsing.
			String Identifier = this.getClass().getSimpleName() + getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
			return Identifier;
		}
	}
}
