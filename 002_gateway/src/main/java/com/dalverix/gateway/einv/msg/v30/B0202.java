/*
 * Holds the cancellation of an allowance, as XStream-mapped string fields: the allowance number
 * and date, both party IDs, the cancel date and time, and a remark. Each date or time setter
 * accepts either a Date, formatted to yyyyMMdd or HH:mm:ss, or a String passed through
 * V30MsgUtil.chkDate. The Date getters re-check the stored string, write it back and parse it, and
 * they return null on a ParseException. The cancel date and time are read back as one Date, and
 * that Date goes into the invoice identifier. The seller is always the sender and the buyer always
 * the receiver.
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
 * B0202媒體檔開立折讓(進項)證明註銷單——註銷單
 *
 */
@DataObjectAble
public class B0202 extends EINVPayload {
	private static final long serialVersionUID = 6175365149262391781L;

	/** 折讓證明單單號 */
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	/** 折讓證明單開立日期 */
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;

	/** 買受人統一編號 */
	@XStreamAlias("BuyerId")
	private String buyerId;

	/** 銷售人統一編號 */
	@XStreamAlias("SellerId")
	private String sellerId;

	/** 註銷折讓證明單日期 */
	@XStreamAlias("CancelDate")
	private String cancelDate;

	/** 註銷折讓證明單時間 */
	@XStreamAlias("CancelTime")
	private String cancelTime;

	/** 註記 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0202() {
		// Passes the superclass the simple name "B0202" and the version string "3.0".
		super(B0202.class.getSimpleName(), "3.0");
	}

	/**
	 * 設定 註銷折讓證明單單號
	 *
	 * @param cancelAllowanceNumber
	 *            註銷折讓證明單單號
	 */
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	/**
	 * 傳回 註銷折讓證明單單號
	 *
	 * @return cancel_allowance_number 註銷折讓證明單單號
	 */
	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * 設定 折讓證明單單號日期
	 *
	 * @param allowanceDate
	 *            折讓證明單單號日期
	 */
	public void setAllowanceDate(Date allowanceDate) {
		// A null Date clears the field. Any other Date is stored as yyyyMMdd.
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 折讓證明單單號日期
	 *
	 * @param allowanceDate 折讓證明單單號日期
	 */
	public void setAllowanceDate(String allowanceDate) {
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * 傳回 折讓證明單單號日期
	 *
	 * @return allowance_date 折讓證明單單號日期
	 */
	public Date getAllowanceDate() {
		try {
			// Reading the Date first rewrites the field through getStringAllowanceDate. A
			// ParseException gives null.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringAllowanceDate() {
		// Replaces the stored string with its chkDate result every time it is read.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	public String getChineseAllowanceDate() {
		try {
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
	 * 設定 註銷折讓證明單日期
	 *
	 * @param cancelDate
	 *            註銷折讓證明單日期
	 */
	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 註銷折讓證明單日期
	 *
	 * @param receiveDate 註銷折讓證明單日期
	 */
	public void setCancelDate(String receiveDate) {
		// The parameter goes into cancelDate after chkDate.
		this.cancelDate = V30MsgUtil.chkDate(receiveDate);
	}

	/**
	 * 傳回 註銷折讓證明單日期
	 *
	 * @return cancel_date 註銷折讓證明單日期
	 */
	public Date getCancelDate() {
		try {
			// Joins the checked yyyyMMdd cancel date with the HH:mm:ss cancelTime string. A
			// ParseException gives null.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringCancelDate() {
		this.cancelDate = V30MsgUtil.chkDate(cancelDate);
		return cancelDate;
	}

	public String getChineseCancelDate() {
		try {
			return InvoiceUtil.getLocalDate(getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * 設定 註銷折讓證明單時間
	 *
	 * @param receiveTime
	 *            註銷折讓證明單時間
	 */
	public void setCancelTime(Date receiveTime) {
		// Keeps only the time of day of the argument, and null clears the field.
		this.cancelTime = receiveTime != null ? GatewayUtil.getFormatDateTime(receiveTime, "HH:mm:ss") : null;
	}

	/**
	 * 傳回 註銷折讓證明單時間
	 *
	 * @return cancel_time 註銷折讓證明單時間
	 */
	public Date getCancelTime() {
		// Returns the same combined value as getCancelDate.
		return getCancelDate();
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
	 * 傳回 註記
	 *
	 * @return remark 註記
	 */
	public String getRemark() {
		return remark;
	}

	@Override
	public String getFromBan() {
		// Fixed routing from the seller, the reverse of B0201.
		return sellerId;
	}

	@Override
	public String getToBan() {
		return buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// isBlankOrNull treats null and whitespace-only numbers the same way, and either gives no
		// identifier.
		if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
			return null;
		}

		// An unparseable cancel date or time also gives null.
		if (getCancelDate() == null) {
			return null;
		}

		// The identifier is "B0202", then the cancel number, then GatewayUtil.getDate of the
		// re-parsed cancel Date.
		String identifier = new StringBuilder().append(getClass().getSimpleName()).append(getCancelAllowanceNumber())
				.append(GatewayUtil.getDate(getCancelDate())).toString();

		return identifier;
	}

}
