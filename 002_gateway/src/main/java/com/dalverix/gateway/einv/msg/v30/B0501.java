package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * 媒體檔開立註銷單——註銷單
 *
 */
@DataObjectAble
public class B0501 extends EINVPayload {
	/**
	 * Changing this value makes B0501 instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -932464300948524981L;

	/** 註銷電子發票號碼 */
	@XStreamAlias("CancelAllowanceNumber")
	private String cancelAllowanceNumber;

	/** 註銷電子發票開立日期 */
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;

	/** 買受人統一編號 */
	@XStreamAlias("BuyerId")
	private String buyerId;

	/** 銷售人統一編號 */
	@XStreamAlias("SellerId")
	private String sellerId;

	/** 註銷電子發票日期 */
	@XStreamAlias("CancelDate")
	private String cancelDate;

	/** 註銷電子發票時間 */
	@XStreamAlias("CancelTime")
	private String cancelTime;

	/** 註銷原因 */
	@XStreamAlias("CancelReason")
	private String cancelReason;

	/** 註記 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public B0501() {
		// The simple class name and "3.0" are handed to EINVPayload, so renaming the class changes
		// the name it carries.
		super(B0501.class.getSimpleName(), "3.0");
	}

	/**
	 * 設定 註銷發票號碼
	 *
	 * @param cancelAllowanceNumber
	 *            註銷發票號碼
	 */
	public void setCancelAllowanceNumber(String cancelAllowanceNumber) {
		this.cancelAllowanceNumber = cancelAllowanceNumber;
	}

	/**
	 * 傳回 註銷發票號碼
	 *
	 * @return cancel_allowance_number 註銷發票號碼
	 */
	public String getCancelAllowanceNumber() {
		return cancelAllowanceNumber;
	}

	/**
	 * 設定 註銷電子發票開立日期
	 *
	 * @param allowanceDate
	 *            註銷電子發票開立日期
	 */
	public void setAllowanceDate(Date allowanceDate) {
		// A null Date clears the field. Any other Date is stored as yyyyMMdd text.
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 註銷電子發票開立日期
	 *
	 * @param allowanceDate
	 *            註銷電子發票開立日期
	 */
	public void setAllowanceDate(String allowanceDate) {
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * 傳回 註銷電子發票開立日期
	 *
	 * @return allowance_date 註銷電子發票開立日期
	 */
	public Date getAllowanceDate() {
		try {
			// Null covers both a missing date and one that fails yyyyMMdd parsing.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringAllowanceDate() {
		// Each read stores the chkDate result back into the field, so this getter mutates state.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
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
	 * 設定 註銷電子發票日期
	 *
	 * @param cancelDate
	 *            註銷電子發票日期
	 */
	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate != null ? GatewayUtil.getFormatDateTime(cancelDate, "yyyyMMdd") : null;
	}

	/**
	 * 設定 註銷電子發票日期
	 *
	 * @param cancelDate
	 *            註銷電子發票日期
	 */
	public void setCancelDate(String cancelDate) {
		this.cancelDate = V30MsgUtil.chkDate(cancelDate);
	}

	/**
	 * 傳回 註銷電子發票日期
	 *
	 * @return cancel_date 註銷電子發票日期
	 */
	public Date getCancelDate() {
		try {
			// The date and the raw cancelTime string are merged into one Date. A ParseException
			// becomes null.
			return GatewayUtil.parserTime(getStringCancelDate(), "yyyyMMdd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringCancelDate() {
		this.cancelDate = V30MsgUtil.chkDate(cancelDate);
		return cancelDate;
	}

	/**
	 * 設定 註銷電子發票時間
	 *
	 * @param cancelTime
	 *            註銷電子發票時間
	 */
	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime != null ? GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss") : null;
	}

	/**
	 * 傳回 註銷電子發票時間
	 *
	 * @return cancel_time 註銷電子發票時間
	 */
	public Date getCancelTime() {
		// Returns the merged value from getCancelDate, not a time-only Date.
		return getCancelDate();
	}

	/**
	 * 傳回 註銷原因
	 *
	 * @return cancel_reason 註銷原因
	 */
	public String getCancelReason() {
		return cancelReason;
	}

	/**
	 * 設定 註銷原因
	 *
	 * @param cancelReason 註銷原因
	 */
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * 設定 註記
	 *
	 * @param remark 註記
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
		// The direction is fixed from buyer to seller, with no type check.
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// A blank or whitespace-only cancel number yields no identifier.
		if (GenericValidator.isBlankOrNull(getCancelAllowanceNumber())) {
			return null;
		}

		// This depends on the cancel date, not allowanceDate. A missing or unparseable cancel date
		// yields no identifier.
		if (getCancelDate() == null) {
			return null;
		}

		// The key is "B0501", then the cancel number, then GatewayUtil.getDate of the merged
		// cancel date and time.
		String identifier = new StringBuilder().append(getClass().getSimpleName()).append(getCancelAllowanceNumber())
				.append(GatewayUtil.getDate(getCancelDate())).toString();

		return identifier;
	}

}
