/*
 * Carries an invoice receipt record: the invoice number and date, both party ids, when it was
 * received, a buyer remark code and a free remark, all kept as strings that XStream maps to XML
 * elements. Dates are held as yyyyMMdd text and times as HH:mm:ss text. A Date setter formats its
 * value, and a String setter stores whatever V30MsgUtil.chkDate returns. The string getters run
 * chkDate again and store the result back, and the Date getters then parse that text, joining
 * receive date and time, and give null on a ParseException. The buyer id is reported as the
 * sender, and the routing key uses invoice number and invoice date.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 電子發票交換訊息
*/
@DataObjectAble
public class A0102 extends EINVPayload{
	private static final long serialVersionUID = 2443549812258240466L;

	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;	
	
	@XStreamAlias("InvoiceDate")
	private String invoiceDate;		

	@XStreamAlias("BuyerId")
	private String buyerId;			

	@XStreamAlias("SellerId")
	private String sellerId;		

	@XStreamAlias("ReceiveDate")
	private	String	receiveDate;	
	
	@XStreamAlias("ReceiveTime")
	private	String	receiveTime;	

	@XStreamAlias("BuyerRemark")
	private	String	buyerRemark;	

	@ChineseField
	@XStreamAlias("Remark")
	private	String	remark;	

	public A0102() {
		super(A0102.class.getSimpleName(), "3.0");
	}

	/**
	發票號碼
	*/
	public void setInvoiceNumber(String invoicenumber) {
		this.invoiceNumber = invoicenumber;
	}

	/**
	發票號碼
	*/
	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}
	
	/**
	發票日期
	*/
	public void setInvoiceDate(Date invoicedate) {
		// A null Date clears the field instead of being formatted.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	public void setInvoiceDate(String invoicedate) {
		// String input is kept only in the form V30MsgUtil.chkDate returns.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}

	/**
	發票日期
	*/
	public Date getInvoiceDate() {
		try {
			// A ParseException becomes null, which getInvoiceIdentifier treats as a missing date.
			return GatewayUtil.parserDate(this.getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	發票日期
	*/
	public String getStringInvoiceDate() {
		// Writes the chkDate result back before returning it, so a read also passes a value
		// through chkDate when it reached the field without a setter, as XStream does.
		this.invoiceDate = V30MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}
	
	public String getChineseInvoiceDate() {
		try {
			// A null from getInvoiceDate is passed straight to InvoiceUtil.getLocalDate; only a
			// ParseException from that call turns into null here.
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
	接收日期
	*/
	public void setReceiveDate(Date receivedate) {
		this.receiveDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
	}
	
	public void setReceiveDate(String receivedate) {
		this.receiveDate = V30MsgUtil.chkDate(receivedate);
	}

	/**
	接收日期及時間
	*/
	public Date getReceiveDate() {
		try {
			// Joins the checked receive date with the receiveTime text into one Date; returns null
			// if parserTime throws ParseException.
			return GatewayUtil.parserTime(this.getStringReceiveDate(), "yyyyMMdd", this.receiveTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	接收日期
	*/
	public String getStringReceiveDate() {
		this.receiveDate = V30MsgUtil.chkDate(this.receiveDate);
		return this.receiveDate;
	}
	
	public String getChineseReceiveDate() {
		try {
			return InvoiceUtil.getLocalDate(this.getReceiveDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	接收時間
	*/
	public void setReceiveTime(Date receivetime) {
		// Only the time of day is kept, as HH:mm:ss text; null clears it.
		this.receiveTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
	}

	/**
	接收時間
	*/
	public Date getReceiveTime() {
		// Gives the same combined date and time as getReceiveDate, not a time-only value.
		return this.getReceiveDate();
	}
	
	/**
	買方回覆Enum
	*/
	public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
		// Keeps the enum's string value so that it serializes as text; getBuyerRemark maps it back
		// through BuyerRemarkEnum.getBuyerRemarkEnum.
		this.buyerRemark = (buyerremark != null) ? buyerremark.getValue() : null;
	}

	public BuyerRemarkEnum getBuyerRemark() {
		return (this.buyerRemark != null) ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null;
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
		// For this message the buyer is the sender and the seller is the receiver.
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}

	@Override
	public String getInvoiceIdentifier() {
		// Returns null unless the number is non-blank and the date parses; e.g. number AB12345678
		// gives "A0102AB12345678" followed by GatewayUtil.getDate of the invoice date.
		if(GenericValidator.isBlankOrNull(this.getInvoiceNumber()))
			return null;
		if(this.getInvoiceDate() == null)
			return null;
		String identifier = new StringBuilder(this.getClass().getSimpleName())
        		.append(this.getInvoiceNumber())
        		.append(GatewayUtil.getDate(this.getInvoiceDate()))
        		.toString();
		return identifier;
	}

}
