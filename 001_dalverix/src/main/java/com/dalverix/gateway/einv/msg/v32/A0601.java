package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>
 * 訊息代碼 A0601 拒收發票
 * </p>
 * 
 *
 */
@DataObjectAble
public class A0601 extends EINVPayload {

	/**
	 * Changing this value breaks deserialization of instances serialized under the current value.
	 */
	private static final long serialVersionUID = 134764299177722817L;
	
	/**
	 * Aliases set the XML and JSON names. Dates and times are strings converted on each Date read.
	 */
	@XStreamAlias(value = "RejectInvoiceNumber")
	@JsonProperty("RejectInvoiceNumber")
	private String rejectInvoiceNumber; // 拒絕折讓的發票號碼
	
	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate; // 發票日期
	
	@XStreamAlias(value = "BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId; // 買方統一編號
	
	@XStreamAlias(value = "SellerId")
	@JsonProperty("SellerId")
	private String sellerId; // 賣方統一編號
	
	@XStreamAlias(value = "RejectDate")
	@JsonProperty("RejectDate")
	private String rejectDate; // 拒絕折讓日期
	
	@XStreamAlias(value = "RejectTime")
	@JsonProperty("RejectTime")
	private String rejectTime; // 拒絕折讓時間
	
	@ChineseField
    @XStreamAlias(value = "RejectReason")
    @JsonProperty("RejectReason")
    private String rejectReason; // 拒絕理由

	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty("Remark")
	private String remark; // 備註

	/**
	 * <p>
	 * Constructor of A0601
	 * </p>
	 */
	public A0601() {
		// The class's simple name is handed to EINVPayload and reused as the identifier prefix, so
		// renaming the class changes both.
		super(A0601.class.getSimpleName(), "3.2");
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectInvoiceNumber</code>.
	 * </p>
	 * 
	 * @param rejectinvoicenumber
	 *            拒絕折讓的發票號碼、・string(10)、?
	 */
	public void setRejectInvoiceNumber(String rejectinvoicenumber) {
		this.rejectInvoiceNumber = rejectinvoicenumber;
	}

	/**
	 * <p>
	 * Getter method for property <code>rejectInvoiceNumber</code>.
	 * </p>
	 * 
	 * @return <code>rejectInvoiceNumber</code> property.
	 */
	public String getRejectInvoiceNumber() {
		return rejectInvoiceNumber;
	}

	/**
	 * <p>
	 * Setter method for property <code>invoiceDate</code>. The date format must
	 * be yyyyMMdd.
	 * </p>
	 * 
	 * @param invoicedate
	 *            發票日期、・YYYYMMDD、? date(yyyyMMdd)
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// Jackson ignores this overload, so JSON goes through the String setter. A null Date
		// clears the field.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}

	/**
	 * <p>
	 * Setter method for property <code>invoiceDate</code>. The date format must
	 * be yyyyMMdd.
	 * </p>
	 * 
	 * @param invoicedate
	 *            發票日期、・YYYYMMDD、? date(yyyyMMdd)
	 */
	public void setInvoiceDate(String invoicedate) {
		// Stored only after V32MsgUtil.chkDate. The Date overload bypasses that check and formats
		// as yyyyMMdd itself.
		this.invoiceDate = V32MsgUtil.chkDate(invoicedate);
	}

	/**
	 * <p>
	 * Getter method for property <code>invoiceDate</code>.
	 * </p>
	 * 
	 * @return <code>invoiceDate</code> property. The date format must be
	 *         yyyyMMdd.
	 */
	public Date getInvoiceDate() {
		try {
			// A value that fails to parse returns null.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	public String getStringInvoiceDate() {
		// Each read rewrites the field with the checked value. Because XStream sets fields
		// directly, XML input is checked here rather than in the setter.
		this.invoiceDate = V32MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	/**
	 * <p>
	 * Setter method for property <code>buyerId</code>.
	 * </p>
	 * 
	 * @param buyerid
	 *            買方統一編號、・string(8)	
	 */
	public void setBuyerId(String buyerid) {
		this.buyerId = buyerid;
	}

	/**
	 * <p>
	 * Getter method for property <code>buyerId</code>.
	 * </p>
	 * 
	 * @return <code>buyerId</code> property.
	 */
	public String getBuyerId() {
		return buyerId;
	}

	/**
	 * <p>
	 * Setter method for property <code>sellerId</code>.
	 * </p>
	 * 
	 * @param sellerid
	 *            賣方統一編號、・string(8)	
	 */
	public void setSellerId(String sellerid) {
		this.sellerId = sellerid;
	}

	/**
	 * <p>
	 * Getter method for property <code>sellerId</code>.
	 * </p>
	 * 
	 * @return <code>sellerId</code> property.
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectDate</code>.
	 * </p>
	 * 
	 * @param rejectdate
	 *            拒絕折讓日期、・date(yyyyMMdd)	
	 */
	@JsonIgnore
	public void setRejectDate(Date rejectdate) {
		this.rejectDate = (rejectdate != null) ? GatewayUtil.getFormatDateTime(rejectdate, "yyyyMMdd") : null;
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectDate</code>.
	 * </p>
	 * 
	 * @param rejectdate
	 *            拒絕折讓日期、・date(yyyyMMdd)	
	 */
	public void setRejectDate(String rejectdate) {
		this.rejectDate = V32MsgUtil.chkDate(rejectdate);
	}

	/**
	 * <p>
	 * Getter method for property <code>rejectDate</code>.
	 * </p>
	 * 
	 * @return <code>rejectDate</code> property.
	 */
	public Date getRejectDate() {
		try {
			// rejectDate and rejectTime are parsed as one instant, so both fields feed
			// getRejectDate, getRejectTime and the identifier.
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		// Reading the string updates the stored field.
		rejectDate = V32MsgUtil.chkDate(rejectDate);
		return this.rejectDate;
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectTime</code>. The time format must
	 * be HH:mm:ss
	 * </p>
	 * 
	 * @param rejecttime
	 *            拒絕折讓時間、・HH:MM:SS	長度・0-8	
	 */
	@JsonIgnore
	public void setRejectTime(Date rejecttime) {
		this.rejectTime = (rejecttime != null) ? GatewayUtil.getFormatDateTime(rejecttime, "HH:mm:ss") : null;
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectTime</code>. The time format must
	 * be HH:mm:ss
	 * </p>
	 * 
	 * @param rejecttime
	 *            拒絕折讓時間、・HH:MM:SS	長度・0-8	
	 */
	public void setRejectTime(String rejecttime) {
		// Time strings are passed through V32MsgUtil.chkTime before being stored.
		this.rejectTime = V32MsgUtil.chkTime(rejecttime);
	}

	/**
	 * <p>
	 * Getter method for property <code>rejectTime</code>. The time format must
	 * be HH:mm:ss
	 * </p>
	 * 
	 * @return <code>rejectTime</code> property.
	 */
	public Date getRejectTime() {
		// Returns the combined date and time, identical to getRejectDate.
		return getRejectDate();
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectReason</code>.
	 * </p>
	 * 
	 * @param rejectreason
	 *            拒絕理由、・string(50)	長度・0-100	
	 */
	public void setRejectReason(String rejectreason) {
		this.rejectReason = rejectreason;
	}

	/**
	 * <p>
	 * Getter method for property <code>rejectReason</code>.
	 * </p>
	 * 
	 * @return <code>rejectReason</code> property.
	 */
	public String getRejectReason() {
		return rejectReason;
	}

	/**
	 * <p>
	 * Setter method for property <code>remark</code>.
	 * </p>
	 * 
	 * @param remark
	 *            備註、・string(200)	
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * <p>
	 * Getter method for property <code>remark</code>.
	 * </p>
	 * 
	 * @return <code>remark</code> property.
	 */
	public String getRemark() {
		return remark;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getFromBan()
	 */
	@Override
	public String getFromBan() {
		// As in A0301, the buyer ID is the from-side and the seller ID the to-side here.
		return buyerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return sellerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// A blank invoice number or unparsable reject date and time yields a null identifier.
		if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
			return null;
		}

		if (getRejectDate() == null) {
			return null;
		} else {
			// The identifier is "A0601", then the invoice number, then GatewayUtil.getDate of the
			// combined reject instant. getRejectDate runs twice, parsing each time.
			String Identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
			return Identifier;
		}
	}
}
