package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * 
 * 註銷發票
 * 
 *
 */
@DataObjectAble
public class C0701 extends V28EINVPayload {

	private static final long serialVersionUID = -900309534552119458L;

	/**
	 * 欲註銷之發票號碼
	 */
	@XStreamAlias("VoidInvoiceNumber")
	private String voidInvoiceNumber;

	/**
	 * 發票日期
	 */
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;

	/**
	 * 買方統一編號
	 */
	@XStreamAlias("BuyerId")
	private String buyerId;

	/**
	 * 賣方統一編號
	 */
	@XStreamAlias("SellerId")
	private String sellerId;

	/**
	 * 註銷日期
	 */
	@XStreamAlias("VoidDate")
	private String voidDate;	

	/**
	 * 註銷時間
	 */
	@XStreamAlias("VoidTime")
	private String voidTime;

	/**
	 * 註銷原因
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public C0701() {
		super(C0701.class.getSimpleName(),
				"2.8");
	}

	/**
	 * @return the voidInvoiceNumber
	 */
	public String getVoidInvoiceNumber() {
		return voidInvoiceNumber;
	}

	/**
	 * @param voidInvoiceNumber the voidInvoiceNumber to set
	 */
	public void setVoidInvoiceNumber(String voidInvoiceNumber) {
		this.voidInvoiceNumber = voidInvoiceNumber;
	}

	/**
	 * @return the invoiceDate
	 */
	public Date getInvoiceDate() {
		try {
			// invoiceDate is kept as a yyyy/MM/dd string, so any time of day is dropped. Returns
			// null when it does not parse.
			return GatewayUtil.parserDate(invoiceDate, "yyyy/MM/dd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param invoiceDate the invoiceDate to set
	 */
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = GatewayUtil.getFormatDateTime(invoiceDate, "yyyy/MM/dd");
	}	

	/**
	 * @return the buyerId
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * @param buyerId the buyerId to set
	 */
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	/**
	 * @return the sellerId
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * @param sellerId the sellerId to set
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * @return the voidDate
	 */
	public Date getVoidDate() {
		try {
			// Joins voidDate (yyyy/MM/dd) and voidTime (HH:mm:ss) into one Date. Returns null when
			// parsing fails.
			return GatewayUtil.parserTime(voidDate, "yyyy/MM/dd", voidTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param voidDate the voidDate to set
	 */
	public void setVoidDate(Date voidDate) {
		// Keeps only the day; the time must be set through setVoidTime.
		this.voidDate = GatewayUtil.getFormatDateTime(voidDate, "yyyy/MM/dd");
	}

	/**
	 * @return the voidTime
	 */
	public Date getVoidTime() {
		// Returns the combined date and time, the same value as getVoidDate.
		return getVoidDate();
	}

	/**
	 * @param voidTime the voidTime to set
	 */
	public void setVoidTime(Date voidTime) {
		// Keeps only the time of day from the given Date.
		this.voidTime = GatewayUtil.getFormatDateTime(voidTime, "HH:mm:ss");
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getFromBan() {
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// The identifier is the class name, the voided invoice number and the void date, not the
		// invoice date. It is null when the number is blank or the void date does not parse.
		if(GenericValidator.isBlankOrNull(getVoidInvoiceNumber())) return null;
		if(getVoidDate()==null)return null;
		String identifier=getClass().getSimpleName()
			+getVoidInvoiceNumber() 
			+GatewayUtil.getDate(getVoidDate());
		return identifier;
	}

}
