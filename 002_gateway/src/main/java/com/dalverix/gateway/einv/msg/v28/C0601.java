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
 * 拒收發票
 * 
 *
 */
@DataObjectAble
public class C0601 extends V28EINVPayload {

	private static final long serialVersionUID = -6369836176430759770L;

	/**
	 * 拒收之發票號碼
	 */
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;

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
	 * 拒收日期
	 */
	@XStreamAlias("RejectDate")
	private String rejectDate;	

	/**
	 * 拒收時間
	 */
	@XStreamAlias("RejectTime")
	private String rejectTime;

	/**
	 * 拒收原因
	 */
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;

	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public C0601() {
		super(C0601.class.getSimpleName(),
				"2.8");
	}

	/**
	 * @return the rejectInvoiceNumber
	 */
	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	/**
	 * @param rejectInvoiceNumber the rejectInvoiceNumber to set
	 */
	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	/**
	 * @return the invoiceDate
	 */
	public Date getInvoiceDate() {
		try {
			// invoiceDate is stored as a yyyy/MM/dd string, so any time of day is lost. Returns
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
	 * @return the rejectDate
	 */
	public Date getRejectDate() {
		try {
			// Joins rejectDate (yyyy/MM/dd) and rejectTime (HH:mm:ss) into one Date. Returns null
			// when parsing fails.
			return GatewayUtil.parserTime(rejectDate, "yyyy/MM/dd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param rejectDate the rejectDate to set
	 */
	public void setRejectDate(Date rejectDate) {
		// Keeps only the day; the time of day comes from setRejectTime alone.
		this.rejectDate = GatewayUtil.getFormatDateTime(rejectDate, "yyyy/MM/dd");
	}

	/**
	 * @return the rejectTime
	 */
	public Date getRejectTime() {
		// Gives the same combined date and time as getRejectDate.
		return getRejectDate();
	}

	/**
	 * @param rejectTime the rejectTime to set
	 */
	public void setRejectTime(Date rejectTime) {
		// Keeps only the time of day from the given Date.
		this.rejectTime = GatewayUtil.getFormatDateTime(rejectTime, "HH:mm:ss");
	}

	/**
	 * @return the rejectReason
	 */
	public String getRejectReason() {
		return rejectReason;
	}

	/**
	 * @param rejectReason the rejectReason to set
	 */
	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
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

	/**
	 * The seller is the sender and the buyer is the receiver.
	 */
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
		// The identifier is the class name, the rejected invoice number and the reject date rather
		// than the invoice date. It is null when the number is blank or the reject date does not
		// parse.
		if(GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) return null;
		if(getRejectDate()==null)return null;
		String identifier=getClass().getSimpleName()
		+getRejectInvoiceNumber() 
		+GatewayUtil.getDate(getRejectDate());
		return identifier;
	}
	
}
