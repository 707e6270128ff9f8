/*
 * Carries a version 3.1 A0202 message with cancel number, invoice date, buyer, seller, cancel
 * date, cancel time and remark, bound to XML by XStream aliases and to JSON by Jackson property
 * names. Date values are kept as yyyyMMdd strings and the time as HH:mm:ss. Date setters format
 * into those strings, and getters parse them back, returning null on a ParseException. Unlike
 * A0201, it reports the buyer as the from side and the seller as the to side.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class A0202 extends EINVPayload {

	private static final long serialVersionUID = 2067292117657086516L;

	@XStreamAlias("CancelInvoiceNumber")
	@JsonProperty("CancelInvoiceNumber")
	private String cancelInvoiceNumber;
	
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate;
	
	@XStreamAlias("BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId;

	@XStreamAlias("SellerId")
	@JsonProperty("SellerId")
	private String sellerId;

	@XStreamAlias("CancelDate")
	@JsonProperty("CancelDate")
	private String cancelDate;

	@XStreamAlias("CancelTime")
	@JsonProperty("CancelTime")
	private String cancelTime;

	@ChineseField
    @XStreamAlias("Remark")
	@JsonProperty("Remark")
    private String remark;

	public A0202() {
		// Hands the name "A0202" and version "3.1" to the base payload.
		super(A0202.class.getSimpleName(), "3.1");
	}

	/**
	 * @param cancelinvoicenumber String
	 */
	public void setCancelInvoiceNumber(String cancelinvoicenumber) {
		this.cancelInvoiceNumber = cancelinvoicenumber;
	}

	public String getCancelInvoiceNumber() {
		return this.cancelInvoiceNumber;
	}

	/**
	 * @param invoicedate Date
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// Null clears the stored date. A Date keeps only its day, formatted as yyyyMMdd.
		this.invoiceDate = (invoicedate != null) ?
				GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	/**
	 * @param invoicedate String
	 */
	public void setInvoiceDate(String invoicedate) {
		this.invoiceDate = V31MsgUtil.chkDate(invoicedate);
	}
	public Date getInvoiceDate() {
		try {
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
		}
		return null;
	}

	public String getStringInvoiceDate() {
		// Stores the chkDate result back into the field on every read. Values that XStream wrote
		// straight into the field by reflection are normalized here.
		invoiceDate = V31MsgUtil.chkDate(invoiceDate);
		return this.invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
		}

		return null;
	}

	/**
	 * @param buyerid String
	 */
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}

	public String getBuyerId() {
		return this.buyerId;
	}

	/**
	 * @param sellerid String
	 */
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}

	public String getSellerId() {
		return this.sellerId;
	}
	
	/**
	 * @param receivedate Date
	 */
	@JsonIgnore
	public void setCancelDate(Date receivedate) {
		this.cancelDate = (receivedate != null) ?
				GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
	}

	/**
	 * @param receivedate String
	 */
	public void setCancelDate(String receivedate) {
		this.cancelDate = V31MsgUtil.chkDate(receivedate);
	}

	public Date getCancelDate() {
		try {
			// The date and time strings are parsed as one timestamp using the two patterns. Any
			// ParseException falls through to the null return below.
			return GatewayUtil.parserTime(
					getStringCancelDate(), "yyyyMMdd", 
	    			cancelTime, "HH:mm:ss");
		} catch (ParseException e) {
		}
		return null;
	}

	public String getStringCancelDate() {
		cancelDate = V31MsgUtil.chkDate(cancelDate);
		return this.cancelDate;
	}

	public String getChineseCancelDate() {
		try {
			return InvoiceUtil.getLocalDate(getCancelDate());
		} catch (ParseException e) {
		}

		return null;
	}	
	/**
	 * @param receivetime Date
	 */
	@JsonIgnore
	public void setCancelTime(Date receivetime) {
		this.cancelTime = (receivetime != null) ?
				GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
	}

	/**
	 * @param receivetime String
	 */
	public void setCancelTime(String receivetime) {
		this.cancelTime = V31MsgUtil.chkTime(receivetime);
	}

	public Date getCancelTime() {
		// Gives the full cancel timestamp from getCancelDate, not just the time.
		return this.getCancelDate();
	}

	/**
	 * @param remark String
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	@Override
	public String getFromBan() {
		// Buyer id is the from side and seller id the to side.
		return buyerId;
	}

	@Override
	public String getToBan() {
		return sellerId;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		
		// No identifier without a non-blank cancel number and a parseable cancel date.
		if (GenericValidator.isBlankOrNull(getCancelInvoiceNumber())) 
			return null;			
		
		if (getCancelDate() == null)
			return null;
		
		// For number "AB12345678" the result is "A0202AB12345678" plus GatewayUtil.getDate of the
		// cancel timestamp. The second getCancelDate call repeats the check and parse.
		String identifier = this.getClass().getSimpleName()+getCancelInvoiceNumber() + GatewayUtil.getDate(getCancelDate());
		
		return identifier;
	}
}
