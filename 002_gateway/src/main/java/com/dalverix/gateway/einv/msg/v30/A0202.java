/*
 * Carries an invoice cancellation message as private string fields that XStream maps to XML
 * elements, keeping dates as yyyyMMdd text and times as HH:mm:ss text. Date setters either format
 * a Date or store what V30MsgUtil.chkDate returns for a String. The string getters rerun chkDate
 * and store the result back before the Date getters parse it, and a parse failure in those getters
 * gives null. The buyer is reported as the sender and the seller as the receiver, and the routing
 * key is built from the cancel invoice number and the cancel date.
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
 註銷發票資料訊息
*/
@DataObjectAble
public class A0202 extends EINVPayload{

	private static final long serialVersionUID = 2067292117657086516L;
	
	@XStreamAlias("CancelInvoiceNumber")
	private String	cancelInvoiceNumber;	//註銷發票號碼
	
	@XStreamAlias("InvoiceDate")
	private	String	invoiceDate;			//發票日期
	
	@XStreamAlias("BuyerId")
	private	String	buyerId;				//買方統一編號
	
	@XStreamAlias("SellerId")
	private	String	sellerId;				//賣方統一編號
	
	@XStreamAlias("CancelDate")
	private	String	cancelDate;				//註銷日期

	@XStreamAlias("CancelTime")
	private	String	cancelTime;				//註銷時間

	@ChineseField
	@XStreamAlias("Remark")
	private	String	remark;				//備註

	public A0202() {
		super(A0202.class.getSimpleName(), "3.0");
	}

	/**
	註銷發票號碼
	*/
	public void setCancelInvoiceNumber(String cancelinvoicenumber) {
		this.cancelInvoiceNumber = cancelinvoicenumber;
	}

	/**
	註銷發票號碼
	*/
	public String getCancelInvoiceNumber() {
		return this.cancelInvoiceNumber;
	}
	
	/**
	發票日期
	*/
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field instead of being formatted.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}

	/**
	發票日期
	*/
	public Date getInvoiceDate() {
		try {
			// A ParseException becomes null, so callers must check for null.
			return GatewayUtil.parserDate(this.getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	發票日期
	*/
	public String getStringInvoiceDate() {
		// Stores chkDate's output back, so a read can change the field.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(this.getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	買方統一編號
	*/
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}

	/**
	買方統一編號
	*/
	public String getBuyerId() {
		return this.buyerId;
	}

	/**
	賣方統一編號
	*/
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}

	/**
	賣方統一編號
	*/
	public String getSellerId() {
		return this.sellerId;
	}
	
	/**
	註銷日期
	*/
	public void setCancelDate(Date receivedate) {
		// Formats the value to yyyyMMdd text; null clears it.
		this.cancelDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
	}
	
	public void setCancelDate(String receivedate) {
		this.cancelDate = V30MsgUtil.chkDate(receivedate);
	}

	/**
	註銷日期及時間
	*/
	public Date getCancelDate() {
		try {
			// Joins the checked cancel date with cancelTime into one Date; returns null if
			// parserTime throws ParseException.
			return GatewayUtil.parserTime(this.getStringCancelDate(), "yyyyMMdd", this.cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	註銷日期
	*/
	public String getStringCancelDate() {
		this.cancelDate = V30MsgUtil.chkDate(this.cancelDate);
		return this.cancelDate;
	}
	
	/**
	註銷日期
	*/
	public String getChineseCancelDate() {
		try {
			// Passes the combined date-and-time Date to InvoiceUtil.getLocalDate; a ParseException
			// from that call gives null.
			return InvoiceUtil.getLocalDate(this.getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	註銷時間
	*/
	public void setCancelTime(Date receivetime) {
		// Keeps only the time of day, as HH:mm:ss text; null clears it.
		this.cancelTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
	}

	/**
	註銷時間
	*/
	public Date getCancelTime() {
		// Returns the same combined value as getCancelDate.
		return this.getCancelDate();
	}
	
	/**
	備註訊息
	*/
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	備註訊息
	*/
	public String getRemark() {
		return this.remark;
	}

	@Override
	public String getFromBan() {
		// The buyer id is reported as the sender and the seller id as the receiver.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Returns null unless the cancel invoice number is non-blank and the cancel date parses;
		// e.g. AB12345678 gives "A0202AB12345678" followed by GatewayUtil.getDate of the cancel
		// Date.
		if(GenericValidator.isBlankOrNull(this.getCancelInvoiceNumber()))
			return null;
		if(this.getCancelDate() == null)
			return null;
		String identifier = new StringBuilder(this.getClass().getSimpleName())
        		.append(this.getCancelInvoiceNumber())
        		.append(GatewayUtil.getDate(this.getCancelDate()))
        		.toString();
		return identifier;
	}

}
