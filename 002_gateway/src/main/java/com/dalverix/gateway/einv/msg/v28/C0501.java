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
 * 作廢發票
 * 
 *
 */
@DataObjectAble
public class C0501 extends V28EINVPayload {

	private static final long serialVersionUID = 9180167887945390470L;

	/**
	 * 欲作廢之發票號碼
	 */
	@XStreamAlias("CancelInvoiceNumber")
	private String cancelInvoiceNumber;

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
	 * 作廢日期，發票作廢當天
	 */
	@XStreamAlias("CancelDate")
	private String cancelDate;	

	/**
	 * 作廢時間
	 */
	@XStreamAlias("CancelTime")
	private String cancelTime;

	/**
	 * 退回稅額退還折讓單號碼
	 */
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	private String returnTaxDocumentNumber;

	/**
	 * 作廢原因
	 */
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	public C0501() {
		super(C0501.class.getSimpleName(),
				"2.8");
	}

	/**
	 * @return the cancelInvoiceNumber
	 */
	public String getCancelInvoiceNumber() {
		return cancelInvoiceNumber;
	}

	/**
	 * @param cancelInvoiceNumber the cancelInvoiceNumber to set
	 */
	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}

	/**
	 * @return the invoiceDate
	 */
	public Date getInvoiceDate() {
		// invoiceDate is stored as a yyyy/MM/dd string, so any time of day passed to
		// setInvoiceDate is lost. Returns null when the string does not parse.
		try {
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
	 * @return the cancelDate
	 */
	public Date getCancelDate() {
		try {
			// Combines the separately stored cancelDate (yyyy/MM/dd) and cancelTime (HH:mm:ss)
			// into one Date. Returns null when parsing fails.
			return GatewayUtil.parserTime(cancelDate, "yyyy/MM/dd", cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param cancelDate the cancelDate to set
	 */
	public void setCancelDate(Date cancelDate) {
		// Keeps only the day. The time of day must be set through setCancelTime, or it is dropped.
		this.cancelDate = GatewayUtil.getFormatDateTime(cancelDate, "yyyy/MM/dd");
	}

	/**
	 * @return the cancelTime
	 */
	public Date getCancelTime() {
		// Returns the same combined date and time as getCancelDate, not a time-only value.
		return getCancelDate();
	}

	/**
	 * @param cancelTime the cancelTime to set
	 */
	public void setCancelTime(Date cancelTime) {
		// Keeps only the time of day from the given Date; the day part is discarded.
		this.cancelTime = GatewayUtil.getFormatDateTime(cancelTime, "HH:mm:ss");
	}

	/**
	 * @return the returnTaxDocumentNumber
	 */
	public String getReturnTaxDocumentNumber() {
		return returnTaxDocumentNumber;
	}

	/**
	 * @param returnTaxDocumentNumber the returnTaxDocumentNumber to set
	 */
	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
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
		// The identifier is the class name, the cancelled invoice number and the cancel date, not
		// the invoice date. It is null when the number is blank or the cancel date does not parse.
		if(GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) return null;
		if(getCancelDate()==null)return null;
		String identifier=getClass().getSimpleName()
		+getCancelInvoiceNumber() 
		+GatewayUtil.getDate(getCancelDate());
		return identifier;
	}

}
