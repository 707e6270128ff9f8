/*
 * Carries the cancellation of an invoice as flat strings that XStream maps to XML elements, with
 * dates stored as yyyyMMdd text and times as HH:mm:ss text. Each date has a Date setter that
 * formats it and a String setter that passes it through V30MsgUtil.chkDate. The string date
 * getters run chkDate again and store the result back. The Date getters parse that text, reading
 * the cancel date together with the cancel time, and return null when parsing throws. Fields are
 * protected so subclasses can reach them, and the seller is reported as the sender and the buyer
 * as the receiver.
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
 註銷發票資料
*/
@DataObjectAble
public class A0201 extends EINVPayload{

	private static final long serialVersionUID = 5619891550172022542L;

	@XStreamAlias("CancelInvoiceNumber")
	protected String cancelInvoiceNumber;	//註銷發票號碼
	
	@XStreamAlias("InvoiceDate")
	protected String	invoiceDate;		//發票日期
	
	@XStreamAlias("BuyerId")
	protected String	buyerId;			//買方統一編號
	
	@XStreamAlias("SellerId")
	protected String	sellerId;			//賣方統一編號
	
	@XStreamAlias("CancelDate")
	protected String	cancelDate;			//註銷日期
	
	@XStreamAlias("CancelTime")
	protected	String	cancelTime;			//註銷時間

	@XStreamAlias("CancelReason")
	protected	String	cancelReason;		//註銷理由列舉
	
	@ChineseField
	@XStreamAlias("ReturnTaxDocumentNumber")
	protected	String	returnTaxDocumentNumber;	//退回稅單號碼
	
	@ChineseField
	@XStreamAlias("Remark")
	protected	String	remark;				//備註

	public A0201() {
		super(A0201.class.getSimpleName(), "3.0");
	}

	/**
	註銷發票號碼
	*/
	public String getCancelInvoiceNumber() {
		return this.cancelInvoiceNumber;
	}

	/**
	註銷發票號碼
	*/	
	public void setCancelInvoiceNumber(String cancelInvoiceNumber) {
		this.cancelInvoiceNumber = cancelInvoiceNumber;
	}
	
	/**
	發票日期
	*/
	public void setInvoiceDate(Date value) {
		// Null clears the date; otherwise only year, month and day are kept.
		this.invoiceDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String value) {
		this.invoiceDate = V30MsgUtil.chkDate(value);
	}

	/**
	發票日期
	*/
	public Date getInvoiceDate() {
		try {
			// A parse error becomes null, which getChineseInvoiceDate then passes on to
			// InvoiceUtil.getLocalDate.
			return GatewayUtil.parserDate(this.getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	發票日期
	*/
	public String getStringInvoiceDate() {
		// Reassigns the field with chkDate's result, so even a read can change the stored text.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	/**
	發票日期
	*/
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
	public String getBuyerId() {
		return this.buyerId;
	}

	/**
	買方統一編號
	*/
	public void setBuyerId(String value) {
		this.buyerId = value;
	}

	/**
	賣方統一編號
	*/
	public String getSellerId() {
		return this.sellerId;
	}

	/**
	賣方統一編號
	*/
	public void setSellerId(String value) {
		this.sellerId = value;
	}
	
	/**
	註銷日期
	*/
	public void setCancelDate(Date value) {
		this.cancelDate = (value != null) ? GatewayUtil.getFormatDateTime(value, "yyyyMMdd") : null;
	}
	
	public void setCancelDate(String value) {
		// The String form goes through chkDate, the same as the invoice date does.
		this.cancelDate = V30MsgUtil.chkDate(value);
	}
	
	/**
	註銷日期及時間
	*/
	public Date getCancelDate() {
		try {
			// Parses cancelDate and cancelTime. cancelDate goes
			// through chkDate first here. Any parse failure gives null.
			return GatewayUtil.parserTime(this.getStringCancelDate(), "yyyyMMdd", this.cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	註銷日期
	*/
	public String getStringCancelDate() {
		// Stores the checked text back before getCancelDate parses it.
		this.cancelDate = V30MsgUtil.chkDate(this.cancelDate);
		return this.cancelDate;
	}
	
	/**
	註銷時間
	*/
	public Date getCancelTime() {
		// Returns the full cancel date and time, identical to getCancelDate, not a time-only
		// value.
		return this.getCancelDate();
	}

	/**
	註銷日期
	*/
	public String getChineseCancelDate() {
		try {
			// Formats the combined cancel Date; a ParseException from getLocalDate gives null.
			return InvoiceUtil.getLocalDate(this.getCancelDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	註銷時間
	*/
	public void setCancelTime(Date value) {
		// Only a Date can set the time, and it is stored as HH:mm:ss text; null clears it.
		this.cancelTime = (value != null) ? GatewayUtil.getFormatDateTime(value, "HH:mm:ss") : null;
	}

	/**
	註銷理由列舉
	*/
	public String getCancelReason() {
		return this.cancelReason;
	}

	/**
	註銷理由列舉
	*/
	public void setCancelReason(String cancelReason) {
		// Stored exactly as given, with no check of the reason value here.
		this.cancelReason = cancelReason;
	}

	/**
	退回稅單號碼
	*/	
	public String getReturnTaxDocumentNumber() {
		return this.returnTaxDocumentNumber;
	}
	
	/**
	退回稅單號碼
	*/	
	public void setReturnTaxDocumentNumber(String returnTaxDocumentNumber) {
		this.returnTaxDocumentNumber = returnTaxDocumentNumber;
	}
	
	/**
	備註
	*/
	public String getRemark() {
		return this.remark;
	}

	/**
	備註
	*/
	public void setRemark(String value) {
		this.remark = value;
	}

	@Override
	public String getFromBan() {
		// For this message the seller is the sender and the buyer is the receiver.
		return this.sellerId;
	}

	@Override
	public String getToBan() {
		return this.buyerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Keyed on the cancel invoice number and cancel date, not the invoice date; e.g. number
		// AB12345678 gives "A0201AB12345678" plus GatewayUtil.getDate of the cancel Date, and the
		// result is null if either part is missing.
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
