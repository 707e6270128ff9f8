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

// B0202.java - Transaction B0202

/**
 * 查詢賣方的折讓通知開立作業或異常時退回的折讓通知退回作業(營業人接收)
 * 
 * @see com.dalverix.gateway.einv.msg.v31.B0202
 */
@DataObjectAble
public class B0202 extends EINVPayload {

	/**
	 * ID for serialization
	 */
	private static final long serialVersionUID = 6175365149262391781L;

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
	 * <p>Remark: 註銷折讓資訊：註銷折讓日期 <br/>TimeFormat: YYYYMMDD</p>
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
	public B0202() {
		// The simple class name and "3.1" are passed to the base as message name and version, so
		// the class name is part of the message.
		super(B0202.class.getSimpleName(), "3.1");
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
		// Null clears the field. A non-null Date keeps only its yyyyMMdd part.
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil.getFormatDateTime(allowanceDate,
				"yyyyMMdd") : null;
	}

	/**
	 * Set allowance date
	 * 
	 * @param allowanceDate
	 */
	public void setAllowanceDate(String allowanceDate) {
		// Stores the chkDate result rather than the argument itself.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * Get allowance date
	 * 
	 * @return
	 */
	public Date getAllowanceDate() {
		try {
			// A parse failure returns null, so a malformed allowance date shows up as a missing
			// one.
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
		// Reading rewrites the field with the chkDate result, so this getter has a side effect.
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
			// Only a ParseException from getLocalDate becomes null. A null date is handed to
			// getLocalDate unchanged.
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
	 * @param receiveDate
	 */
	@JsonIgnore
	public void setCancelDate(Date receiveDate) {
		// Keeps just the yyyyMMdd part. The time of day belongs to setCancelTime.
		this.cancelDate = (receiveDate != null) ? GatewayUtil.getFormatDateTime(receiveDate,
				"yyyyMMdd") : null;
	}

	/**
	 * Set cancel date
	 * 
	 * @param receiveDate
	 */
	public void setCancelDate(String receiveDate) {
		this.cancelDate = V31MsgUtil.chkDate(receiveDate);
	}

	/**
	 * Get cancel date
	 * 
	 * @return
	 */
	public Date getCancelDate() {
		try {
			// Date and time fields are combined into one Date here. A ParseException yields null,
			// and the identifier then becomes null too.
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
	 * @param receiveTime
	 */
	@JsonIgnore
	public void setCancelTime(Date receiveTime) {
		// Keeps just the HH:mm:ss part of the argument.
		this.cancelTime = (receiveTime != null) ? GatewayUtil.getFormatDateTime(receiveTime,
				"HH:mm:ss") : null;
	}

	/**
	 * Set cancel time
	 * 
	 * @param receiveTime
	 */
	public void setCancelTime(String receiveTime) {
		this.cancelTime = V31MsgUtil.chkTime(receiveTime);
	}

	/**
	 * Get cancel time
	 * 
	 * @return
	 */
	public Date getCancelTime() {
		// Gives the combined date-time from getCancelDate, not a separate time value.
		return getCancelDate();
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
		// Here the seller is the sender and the buyer the receiver, the reverse of B0201.
		return sellerId;
	}

	/**
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return buyerId;
	}

	/**
	 * getInvoiceIdentifier() :發票的識別碼=Transaction+註銷證明單編號+註銷時間
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// Null when the cancel allowance number is blank or the cancel date-time cannot be built.
		if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber()))
			return null;
		if (getCancelDate() == null)
			return null;
		// Prefix is getClass().getSimpleName(), so a subclass changes the identifier.
		String identifier = this.getClass().getSimpleName() + getCancelAllowanceNumber()
				+ GatewayUtil.getDate(getCancelDate());
		return identifier;
	}
}
