/*
 * Carries an invoice rejection message as private string fields that XStream maps to XML elements,
 * keeping dates as yyyyMMdd text and times as HH:mm:ss text. A Date setter formats its value, and
 * a String setter stores what V30MsgUtil.chkDate returns. The string getters rerun chkDate and
 * store the result back, and the Date getters then parse that text, joining reject date with
 * reject time, and return null on a ParseException. The buyer is reported as the sender and the
 * seller as the receiver, and the routing key uses the reject invoice number and the reject date.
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
 退回發票資料
*/
@DataObjectAble
public class A0301 extends EINVPayload{
	private static final long serialVersionUID = -1423686778076968491L;
	
	@XStreamAlias("RejectInvoiceNumber")
	private String	rejectInvoiceNumber;	//退回發票號碼
	
	@XStreamAlias("InvoiceDate")
	private	String	invoiceDate;			//發票日期
	
	@XStreamAlias("BuyerId")
	private	String	buyerId;				//買方統一編號
	
	@XStreamAlias("SellerId")
	private	String	sellerId;				//賣方統一編號
	
	@XStreamAlias("RejectDate")
	private	String	rejectDate;				//退回日期
	
	@XStreamAlias("RejectTime")
	private	String	rejectTime;				//退回時間

	@ChineseField
	@XStreamAlias("RejectReason")
	private	String	rejectReason;				//退回理由列舉

	@ChineseField
	@XStreamAlias("Remark")
	private	String	remark;				//備註

	public A0301() {
		super(A0301.class.getSimpleName(), "3.0");
	}

	/**
	退回發票號碼
	*/
	public void setRejectInvoiceNumber(String rejectinvoicenumber) {
		this.rejectInvoiceNumber = rejectinvoicenumber;
	}

	/**
	退回發票號碼
	*/
	public String getRejectInvoiceNumber() {
		return this.rejectInvoiceNumber;
	}
	
	/**
	發票日期
	*/
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field; otherwise only year, month and day are kept.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		// String input is kept only as chkDate returns it.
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
		// Writes chkDate's result back, so a read can change the stored text, including a value
		// that XStream set directly.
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
	退回日期
	*/
	public void setRejectDate(Date rejectdate) {
		// Formats the value to yyyyMMdd text; null clears it.
		this.rejectDate = (rejectdate != null) ? GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd") : null;
	}
	
	public void setRejectDate(String rejectdate) {
		this.rejectDate = V30MsgUtil.chkDate(rejectdate);
	}

	/**
	退回日期及時間
	*/
	public Date getRejectDate() {
		try {
			// Combines the checked reject date with rejectTime into one Date; returns null if
			// parserTime throws ParseException.
			return GatewayUtil.parserTime(this.getStringRejectDate(), "yyyyMMdd", this.rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	退回日期
	*/
	public String getStringRejectDate() {
		// Stores the checked text back before getRejectDate parses it.
		this.rejectDate = V30MsgUtil.chkDate(this.rejectDate);
		return this.rejectDate;
	}
	
	/**
	退回日期
	*/
	public String getChineseRejectDate() {
		try {
			// Formats the combined reject Date; a ParseException from getLocalDate gives null.
			return InvoiceUtil.getLocalDate(this.getRejectDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	退回時間
	*/
	public void setRejectTime(Date rejecttime) {
		// Keeps only the time of day, as HH:mm:ss text; null clears it.
		this.rejectTime = (rejecttime != null) ? GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss") : null;
	}

	/**
	退回時間
	*/
	public Date getRejectTime() {
		// Returns the same combined date and time as getRejectDate, not a time-only value.
		return this.getRejectDate();
	}

	/**
	退回理由
	*/
	public void setRejectReason(String rejectreason) {
		// Stored exactly as given, with no check of the reason value here.
		this.rejectReason = rejectreason;
	}

	/**
	退回理由
	*/
	public String getRejectReason() {
		return this.rejectReason;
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
		// Keyed on the reject invoice number and reject date rather than the invoice date; e.g.
		// AB12345678 gives "A0301AB12345678" plus GatewayUtil.getDate of the reject Date, and the
		// result is null if either part is missing.
		if(GenericValidator.isBlankOrNull(this.getRejectInvoiceNumber()))
			return null;
		if(this.getRejectDate() == null)
			return null;
		String identifier = new StringBuilder(this.getClass().getSimpleName())
        		.append(this.getRejectInvoiceNumber())
        		.append(GatewayUtil.getDate(this.getRejectDate()))
        		.toString();
		return identifier;
	}

}
