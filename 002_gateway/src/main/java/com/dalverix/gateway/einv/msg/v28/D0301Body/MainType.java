/*
 * Holds the header fields of an allowance message: its number, date, seller and buyer role
 * descriptions, and type, each mapped by XStream to the XML element of its alias. The date is kept
 * as yyyy/MM/dd text, so setAllowanceDate formats a Date into that text and getAllowanceDate
 * parses it back. The other accessors store and return values unchanged.
 */
package com.dalverix.gateway.einv.msg.v28.D0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {

	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;

	/** 以 yyyy/MM/dd 格式儲存 */
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;

	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias("AllowanceType")
	private String allowanceType;

	/**
	 * 設置明細折讓證明單號碼
	 *
	 * @param allowanceNumber
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	/**
	 * 取得明細折讓證明單號碼
	 *
	 * @return 折讓證明單號碼
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * 設置明細折讓證明單開立或異動日期
	 * @param allowanceDate
	 */
		public void setAllowanceDate(Date allowanceDate) {
		// Only year, month and day go into the stored text, so any time of day in the argument is
		// not kept.
		this.allowanceDate = GatewayUtil.getFormatDateTime(allowanceDate, "yyyy/MM/dd");
	}

	/**
	 * 取得折讓證明單開立或異動日期
	 *
	 * @return 日期，無法解析時為 null
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(allowanceDate, "yyyy/MM/dd");
		} catch (ParseException e) {
			// Stored text that does not parse, such as a date of another shape read from XML,
			// yields null instead of an exception.
			return null;
		}
	}

	/**
	 * 設置折讓證明單銷方資料
	 *
	 * @param seller 銷方的營業人資料
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * 取得折讓證明單銷方資料
	 *
	 * @return 銷方的營業人資料
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * 設置折讓證明單買方資料
	 *
	 * @param buyer 買方的營業人資料
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * 取得折讓證明單買方資料
	 *
	 * @return 買方的營業人資料
	 */
	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	/**
	 * 取得折讓證明開立種類
	 * @return 折讓證明開立種類
	 */
	public String getAllowanceType() {
		return allowanceType;
	}

	/**
	 * 設置折讓證明開立種類
	 * @param allowanceType
	 */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}


}
