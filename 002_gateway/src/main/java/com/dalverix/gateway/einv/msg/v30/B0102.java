/*
 * Holds a buyer's confirmation that an allowance was received, as XStream-mapped string fields
 * that take their element names from the aliases. Each date or time setter accepts either a Date
 * or a String. A Date is formatted to yyyyMMdd or HH:mm:ss; a String is passed through
 * V30MsgUtil.chkDate. The Date getters run chkDate on the stored string again, write the result
 * back and then parse it, and they return null on a ParseException. The receive date and the
 * receive time are read back as one Date. The superclass hooks take the sender, the receiver and
 * the invoice identifier from allowanceType, the two party IDs and the allowance number and date.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * 媒體檔折讓證明單收受確認
 *
 */
@DataObjectAble
public class B0102 extends EINVPayload {
	private static final long serialVersionUID = -4918963407869617041L;

	/** 折讓證明單單號 */
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;

	/** 折讓證明單開立日期 */
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;

	/** 買受人統一編號 */
	@XStreamAlias("BuyerId")
	private String buyerId;

	/** 銷售人統一編號 */
	@XStreamAlias("SellerId")
	private String sellerId;

	/** 買方收受折讓證明單日期 */
	@XStreamAlias("ReceiveDate")
	private String receiveDate;

	/** 買方收受折讓證明單時間 */
	@XStreamAlias("ReceiveTime")
	private String receiveTime;

	/** 折讓證明單類型 */
	@XStreamAlias("AllowanceType")
	private String allowanceType;

	/** 註記 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0102() {
		// Passes the superclass this class's simple name, "B0102", and the version string "3.0".
		super(B0102.class.getSimpleName(), "3.0");
	}

	/**
	 * 設定 折讓證明單單號
	 *
	 * @param allowanceNumber
	 *            折讓證明單單號
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	/**
	 * 傳回 折讓證明單單號
	 *
	 * @return allowance_number 折讓證明單單號
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * 設定 折讓證明單單號日期
	 *
	 * @param allowanceDate
	 *            折讓證明單單號日期
	 */
	public void setAllowanceDate(Date allowanceDate) {
		// A null Date clears the field instead of being formatted. Any other Date is stored as
		// eight digits: year, then month, then day.
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 折讓證明單單號日期
	 *
	 * @param allowanceDate 折讓證明單單號日期
	 */
	public void setAllowanceDate(String allowanceDate) {
		// The String is stored only after chkDate, the same step the getters repeat on every read.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * 傳回 折讓證明單單號日期
	 *
	 * @return allowance_date 折讓證明單單號日期
	 */
	public Date getAllowanceDate() {
		try {
			// This goes through getStringAllowanceDate, so reading the Date also rewrites the
			// stored string. A ParseException gives null instead of being thrown.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringAllowanceDate() {
		// Reading has a side effect: the field is replaced by its chkDate result. A value that
		// XStream wrote straight into the field therefore goes through chkDate here on its first
		// read.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	public String getChineseAllowanceDate() {
		try {
			// getAllowanceDate yields null when parsing fails, so the result here depends on how
			// getLocalDate handles null. A ParseException from getLocalDate also becomes null.
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 設定 買方統一編號
	 *
	 * @param buyerId
	 *            買方統一編號
	 */
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	/**
	 * 傳回 買方統一編號
	 *
	 * @return buyer_id 買方統一編號
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * 設定 銷售方統一編號
	 *
	 * @param sellerId
	 *            銷售方統一編號
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * 傳回 銷售方統一編號
	 *
	 * @return seller_id 銷售方統一編號
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * 設定 買方收受折讓證明單日期
	 *
	 * @param receiveDate
	 *            買方收受折讓證明單日期
	 */
	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate != null ? GatewayUtil.getFormatDateTime(receiveDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 買方收受折讓證明單日期
	 *
	 * @param receiveDate 買方收受折讓證明單日期
	 */
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = V30MsgUtil.chkDate(receiveDate);
	}

	/**
	 * 傳回 買方收受折讓證明單日期
	 *
	 * @return receive_date 買方收受折讓證明單日期
	 */
	public Date getReceiveDate() {
		try {
			// Joins the checked yyyyMMdd date with the separate HH:mm:ss receiveTime string into a
			// single Date. Any ParseException gives null.
			return GatewayUtil.parserTime(getStringReceiveDate(), "yyyyMMdd", receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringReceiveDate() {
		this.receiveDate = V30MsgUtil.chkDate(receiveDate);
		return receiveDate;
	}
	
	public String getChineseReceiveDate() {
		try {
			return InvoiceUtil.getLocalDate(getReceiveDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 設定 買方收受折讓證明單時間
	 *
	 * @param receiveTime
	 *            買方收受折讓證明單時間
	 */
	public void setReceiveTime(Date receiveTime) {
		// Only the time of day is kept and the calendar part of the Date is dropped, so the
		// receive date has to be set through setReceiveDate.
		this.receiveTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	/**
	 * 傳回 買方收受折讓證明單時間
	 *
	 * @return receive_time 買方收受折讓證明單時間
	 */
	public Date getReceiveTime() {
		// Returns the same combined date and time as getReceiveDate, not a Date that holds only
		// the time.
		return getReceiveDate();
	}

	/**
	 * 設定 註記
	 *
	 * @param remark
	 *            註記
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 傳回 折讓證明單類型
	 *
	 * @return allowanceType 折讓證明單類型
	 */
	public String getAllowanceType() {
		return allowanceType;
	}

	/**
	 * 設定 折讓證明單類型
	 *
	 * @param allowanceType
	 *            折讓證明單類型
	 */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	/**
	 * 傳回 註記
	 *
	 * @return remark 註記
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * allowanceType "1" makes the seller the sender and "2" makes the buyer the sender. Any other
	 * value, including null, gives null.
	 */
	@Override
	public String getFromBan() {
		if ("1".equals(allowanceType)) {
			return sellerId;
		}
		if ("2".equals(allowanceType)) {
			return buyerId;
		}
		return null;
	}

	/**
	 * Returns the party opposite to getFromBan: the buyer for "1", the seller for "2", and null
	 * otherwise.
	 */
	@Override
	public String getToBan() {
		if ("1".equals(allowanceType)) {
			return buyerId;
		}
		if ("2".equals(allowanceType)) {
			return sellerId;
		}
		return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// isBlankOrNull treats null and whitespace-only numbers the same way, and either one gives
		// no identifier.
		if (GenericValidator.isBlankOrNull(getAllowanceNumber())) {
			return null;
		}

		// An allowance date that fails to parse also gives no identifier.
		if (getAllowanceDate() == null) {
			return null;
		}

		// The identifier is "B0102", then the allowance number, then the date as
		// GatewayUtil.getDate renders it. For number "AB00000001" it starts "B0102AB00000001".
		// This second getAllowanceDate call runs the check and the parse again.
		String identifier = new StringBuilder().append(getClass().getSimpleName()).append(getAllowanceNumber())
				.append(GatewayUtil.getDate(getAllowanceDate())).toString();

		return identifier;
	}

}
