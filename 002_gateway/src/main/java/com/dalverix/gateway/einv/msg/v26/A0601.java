/*
 * Holds the fields of an A0601 payload for XStream XML mapping and reports the buyer as sender and
 * the seller as receiver. The invoice and reject dates are each kept twice: as a yyyyMMdd string
 * that @XStreamOmitField keeps out of the XML, and as the serialized DateType. The setters write
 * both copies, and the getters pass both through V26MsgUtil.getDate before converting, so either
 * form alone is enough. The reject time is stored as HH:mm:ss text and parsed on read.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

/**
 * 廠商客戶否認發票 A0601
 * 
 *
 */
@DataObjectAble
public class A0601 extends V26EINVPayload {

	private static final long serialVersionUID = -1441546743068012032L;
	@XStreamAlias("RejectInvoiceNumber")
	private String rejectInvoiceNumber;
	/**
	 * String copy of invoiceDate that is never written to XML, so an unmarshalled object carries
	 * only invoiceDate and the getters must rebuild this from it.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	@XStreamAlias("BuyerId")
	private String buyerId;
	@XStreamAlias("SellerId")
	private String sellerId;
	@XStreamOmitField
	private String aDRejectDate;
	@XStreamAlias("RejectDate")
	private DateType rejectDate;
	@XStreamAlias("RejectTime")
	private String rejectTime;
	@ChineseField
	@XStreamAlias("RejectReason")
	private String rejectReason;
	@ChineseField
	@XStreamAlias("Remark")
	private String remark;

	/**
	 * Passes the simple name "A0601" and version "2.6" to the superclass, so renaming the class
	 * changes the name passed.
	 */
	public A0601() {
		super(A0601.class.getSimpleName(), "2.6");
	}

	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	public void setRejectInvoiceNumber(String rejectInvoiceNumber) {
		this.rejectInvoiceNumber = rejectInvoiceNumber;
	}

	/**
	 * A null date clears both copies, so the string and the DateType never disagree.
	 */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		if (aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,
					"yyyyMMdd");
			this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);

		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	/**
	 * Stores the refreshed string before parsing it as yyyyMMdd. Text that fails to parse makes
	 * this return null instead of throwing.
	 */
	public Date getADInvoiceDate() {
		try {
			this.aDInvoiceDate = V26MsgUtil.getDate(this.invoiceDate,
					this.aDInvoiceDate);
			return GatewayUtil.parserDate(this.aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Rebuilds the DateType from the pair and writes it back, so the serialized field agrees with
	 * the string copy.
	 */
	public DateType getInvoiceDate() {
		this.invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(
				this.invoiceDate, this.aDInvoiceDate));
		return invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public Date getADRejectDate() {
		try {
			this.aDRejectDate = V26MsgUtil.getDate(this.rejectDate,
					this.aDRejectDate);
			return GatewayUtil.parserDate(this.aDRejectDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setADRejectDate(Date aDRejectDate) {
		if (aDRejectDate != null) {
			this.rejectDate = V26MsgUtil.toV26Date(aDRejectDate);
			this.aDRejectDate = GatewayUtil.getFormatDateTime(aDRejectDate,
					"yyyyMMdd");
		} else {
			this.rejectDate = null;
			this.aDRejectDate = null;
		}
	}

	public DateType getRejectDate() {
		this.rejectDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(
				this.rejectDate, this.aDRejectDate));
		return rejectDate;
	}

	public void setRejectDate(DateType rejectDate) {
		this.aDRejectDate = V26MsgUtil.toJavaDate(rejectDate, "yyyyMMdd");
		this.rejectDate = rejectDate;
	}

	/**
	 * Parses the stored HH:mm:ss text. A ParseException gives null rather than propagating.
	 */
	public Date getRejectTime() {
		try {
			return GatewayUtil.parserDate(this.rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setRejectTime(Date rejectTime) {
		this.rejectTime = (rejectTime != null) ? GatewayUtil.getFormatDateTime(
				rejectTime, "HH:mm:ss") : null;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The buyer is always the sender and the seller the receiver, whatever the other fields hold.
	 */
	@Override
	public String getFromBan() {
		return this.buyerId;
	}

	@Override
	public String getToBan() {
		return this.sellerId;
	}
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
}
