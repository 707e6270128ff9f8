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

// B0201.java - Transaction B0201

/**
 * 查詢賣方折讓註銷作業或退回折讓開立作業
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B0201
 */
@DataObjectAble
public class B0201 extends EINVPayload {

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
	public B0201() {
		// The simple class name and "3.1" go to the payload base as the message name and version,
		// so renaming this class changes the name the message carries.
		super(B0201.class.getSimpleName(), "3.1");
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
		// A null argument clears the field. Otherwise only the yyyyMMdd part is kept, so any time
		// of day is dropped.
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil.getFormatDateTime(allowanceDate,
				"yyyyMMdd") : null;
	}

	/**
	 * Set allowance date
	 * 
	 * @param allowanceDate
	 */
	public void setAllowanceDate(String allowanceDate) {
		// The field holds whatever chkDate returns, not the raw argument.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * Get allowance date
	 * 
	 * @return
	 */
	public Date getAllowanceDate() {
		try {
			// A value that fails to parse as yyyyMMdd yields null instead of throwing, so callers
			// must be ready for null.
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
		// This getter writes the chkDate result back into the field, so reading it also rewrites
		// the stored value.
		allowanceDate = V31MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	/**
	 * Get chinese allowance date
	 * 
	 * @return
	 */
	public String getChineseAllowanceDate() {
		try {
			// Only a ParseException from getLocalDate becomes null here. A null date from
			// getAllowanceDate is passed through to getLocalDate as is.
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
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
		// Only the yyyyMMdd part is stored. The time of day has to be set separately through
		// setCancelTime.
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
			// Cancel date and cancel time are parsed together into one Date, so the result depends
			// on both fields. A ParseException gives null.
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
	 * Get chinese cancel date
	 * 
	 * @return
	 */
	public String getChineseCancelDate() {
		try {
			return InvoiceUtil.getLocalDate(getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Set cancel time
	 * 
	 * @param cancelTime
	 */
	@JsonIgnore
	public void setCancelTime(Date cancelTime) {
		// Only the HH:mm:ss part of the argument is kept. The calendar date comes from cancelDate.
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
		// Returns the same combined date-time as getCancelDate, not a time-only value.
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
		// In this message the buyer is the sender and the seller is the receiver. B0202 uses the
		// opposite direction.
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
		// Returns null when the cancel allowance number is blank or the combined cancel date-time
		// cannot be built. Both parts are needed for a usable identifier.
		if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber()))
			return null;
		if (getCancelDate() == null)
			return null;
		// The prefix comes from getClass(), so a subclass would produce a different identifier for
		// the same data.
		String identifier = this.getClass().getSimpleName() + getCancelAllowanceNumber()
				+ GatewayUtil.getDate(getCancelDate());
		return identifier;
	}
}
