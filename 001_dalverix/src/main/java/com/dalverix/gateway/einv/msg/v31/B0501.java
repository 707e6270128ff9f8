package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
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

// B0501.java - Transaction B0501

/**
 * 查詢賣方折讓註銷作業或退回折讓開立作業
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B0501
 */
@DataObjectAble
public class B0501 extends EINVPayload {

	/**
	 * ID for serialization
	 */
	private static final long serialVersionUID = -932464300948524981L;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..16</p>
	 * <p>Remark: 註銷方折讓證明單編號</p>
	 */
	@XStreamAlias("CancelAllowanceNumber")
	@JsonProperty("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..8</p>
	 * <p>Remark: 折讓資訊：折讓日期，應小於註銷日期<br/>TimeFormat: YYYYMMDD</p>
	 */
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..10</p>
	 * <p>Remark: 註銷折讓資訊：註銷折讓的買方統一編號</p>
	 */
	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..10</p>
	 * <p>Remark: 註銷折讓資訊：註銷折讓的賣方營業人統一編號</p>
	 */
	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;

	/**
	 * <p>Cardinality: Optional</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..8</p>
	 * <p>Remark: 註銷折讓資訊：註銷折讓日期<br/>TimeFormat: YYYYMMDD</p>
	 */
	@XStreamAlias("CancelDate")
	@JsonProperty("CancelDate")
	private String cancelDate;

	/**
	 * <p>Cardinality: Optional</p>
	 * <p>Data Type: String</p>
	 * <p>Length: N..8</p>
	 * <p>Remark: 註銷折讓資訊：註銷折讓時間<br/>TimeFormat: HH:MM:SS</p>
	 */
	@XStreamAlias("CancelTime")
	@JsonProperty("CancelTime")
	private String cancelTime;

	/**
	 * <p>Cardinality: Mandatory</p>
	 * <p>Data Type: String</p>
	 * <p>Length: A..200</p>
	 * <p>Remark: 註銷折讓資訊：註銷折讓原因</p>
	 */
	@XStreamAlias("CancelReason")
	@JsonProperty("CancelReason")
	private String cancelReason;

	/**
	 * <p>Cardinality: Optional</p>
	 * <p>Data Type: String</p>
	 * <p>Length: C..200</p>
	 * <p>Remark: 註銷備註</p>
	 */
	@ChineseField
	@XStreamAlias("Remark")
	@JsonProperty("Remark")
	private String remark;

	/**
	 * Default constructor
	 */
	public B0501() {
		// The simple class name and "3.1" are handed to the base as message name and version, so
		// renaming the class changes the message name.
		super(B0501.class.getSimpleName(), "3.1");
	}

	/**
	 * @param cancelAllowanceNumber the cancelAllowanceNumber to set
	 */
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	/**
	 * @return the cancelAllowanceNumber
	 */
	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * Set allowance date
	 * 
	 * @param allowanceDate
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// Null clears the field. Otherwise only the yyyyMMdd part of the Date is kept and its time
		// of day is lost.
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil.getFormatDateTime(allowanceDate,
				"yyyyMMdd") : null;
	}

	/**
	 * Set allowance date
	 * 
	 * @param allowanceDate
	 */
	public void setAllowanceDate(String allowanceDate) {
		// The stored value is the chkDate result, not the raw argument.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * Get allowance date
	 * 
	 * @return
	 */
	public Date getAllowanceDate() {
		try {
			// An unparseable allowance date comes back as null rather than an exception.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Get allowance date
	 * 
	 * @return
	 */
	public String getStringAllowanceDate() {
		// This getter also writes the chkDate result back into the field, so each read may rewrite
		// it.
		allowanceDate = V31MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	/**
	 * Set buyer id
	 * 
	 * @param buyerId
	 */
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	/**
	 * Get buyer id
	 * 
	 * @return
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * Set seller id
	 * 
	 * @param sellerId
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * get seller id
	 * 
	 * @return
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * Set cancel date
	 * 
	 * @param cancelDate
	 */
	@JsonIgnore
	public void setCancelDate(Date cancelDate) {
		// Stores only yyyyMMdd. The time of day must come through setCancelTime.
		this.cancelDate = (cancelDate != null) ? GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd")
				: null;
	}

	/**
	 * Set cancel date
	 * 
	 * @param cancelDate
	 */
	public void setCancelDate(String cancelDate) {
		this.cancelDate = V31MsgUtil.chkDate(cancelDate);
	}

	/**
	 * Get cancel date
	 * 
	 * @return
	 */
	public Date getCancelDate() {
		try {
			// Builds one Date from both the cancel date and the cancel time fields. A
			// ParseException gives null.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime,
					"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Get cancel date
	 * 
	 * @return
	 */
	public String getStringCancelDate() {
		cancelDate = V31MsgUtil.chkDate(cancelDate);
		return cancelDate;
	}

	/**
	 * Set cancel time
	 * 
	 * @param cancelTime
	 */
	@JsonIgnore
	public void setCancelTime(Date cancelTime) {
		// Only the HH:mm:ss part is stored. The calendar date is taken from cancelDate.
		this.cancelTime = (cancelTime != null) ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss")
				: null;
	}

	/**
	 * Set cancel time
	 * 
	 * @param cancelTime
	 */
	public void setCancelTime(String cancelTime) {
		this.cancelTime = V31MsgUtil.chkTime(cancelTime);
	}

	/**
	 * Get cancel time
	 * 
	 * @return
	 */
	public Date getCancelTime() {
		// Returns the combined date-time from getCancelDate, not a time-only Date.
		return getCancelDate();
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
	 * Set remark
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Get remark
	 * 
	 * @return
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		// The buyer is the sender and the seller the receiver in this message.
		return buyerId;
	}

	/**
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return sellerId;
	}

	/**
	 * getInvoiceIdentifier() :發票的識別碼=Transaction+註銷證明單編號+註銷時間
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Null when the cancel allowance number is blank or the cancel date-time cannot be built,
		// so both must be set before an identifier exists.
		if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber()))
			return null;
		if (getCancelDate() == null)
			return null;
		// Uses getClass(), so a subclass yields a different prefix for the same data.
		String identifier = this.getClass().getSimpleName() + getCancelAllowanceNumber()
				+ GatewayUtil.getDate(getCancelDate());
		return identifier;
	}
}
