package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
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
 * è¨Šæ¯ä»£ç¢¼ A0301 å‰é–‹ç™¼ç¥¨æ‹’çµ•æŠ˜è®“è­‰æ˜æ–‡ä»¶
 * </p>
 * 
 *
 */
@DataObjectAble
public class A0301 extends EINVPayload {

	/**
	 * Changing this value makes instances serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = -2058333942986340996L;

	/**
	 * Each alias sets both the XML element name and the JSON property name. All date and time
	 * fields are held as strings, and the Date accessors convert them on every call.
	 */
	@XStreamAlias(value = "RejectInvoiceNumber")
	@JsonProperty("RejectInvoiceNumber")
	private String rejectInvoiceNumber; // æ‹’çµ•æŠ˜è®“çš„ç™¼ç¥¨è™Ÿç¢¼
	
	@XStreamAlias(value = "InvoiceDate")
	@JsonProperty("InvoiceDate")
	private String invoiceDate; // ç™¼ç¥¨æ—¥æœŸ
	
	@XStreamAlias(value = "BuyerId")
	@JsonProperty("BuyerId")
	private String buyerId; // è²·æ–¹çµ±ä¸€ç·¨è™Ÿ
	
	@XStreamAlias(value = "SellerId")
	@JsonProperty("SellerId")
	private String sellerId; // è³£æ–¹çµ±ä¸€ç·¨è™Ÿ
	
	@XStreamAlias(value = "RejectDate")
	@JsonProperty("RejectDate")
	private String rejectDate; // æ‹’çµ•æŠ˜è®“æ—¥æœŸ
	
	@XStreamAlias(value = "RejectTime")
	@JsonProperty("RejectTime")
	private String rejectTime; // æ‹’çµ•æŠ˜è®“æ™‚é–“
	
	@ChineseField
    @XStreamAlias(value = "RejectReason")
    @JsonProperty("RejectReason")
    private String rejectReason; // æ‹’çµ•ç†ç”±

	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty("Remark")
	private String remark; // å‚™è¨»

	/**
	 * <p>
	 * Constructor of A0301
	 * </p>
	 */
	public A0301() {
		// The first value passed up is the class's simple name, so renaming the class changes it.
		// The same name also prefixes the invoice identifier.
		super(A0301.class.getSimpleName(), "3.2");
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectInvoiceNumber</code>.
	 * </p>
	 * 
	 * @param rejectinvoicenumber
	 *            æ‹’çµ•æŠ˜è®“çš„ç™¼ç¥¨è™Ÿç?¼ã€ãƒ»string(10)ã€?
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
	 *            ç™¼ç¥¨æ—¥æ	éˆ?¼ã€ãƒ»YYYYMMDDã€? date(yyyyMMdd)
	 */
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate) {
		// Jackson skips the Date overload because of @JsonIgnore, so JSON binding uses the String
		// overload. A null Date clears the field instead of being formatted.
		this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>invoiceDate</code>. The date format must
	 * be yyyyMMdd.
	 * </p>
	 * 
	 * @param invoicedate
	 *            ç™¼ç¥¨æ—¥æ	éˆ?¼ã€ãƒ»YYYYMMDDã€? date(yyyyMMdd)
	 */
	public void setInvoiceDate(String invoicedate) {
		// String input is run through V32MsgUtil.chkDate before it is stored. The Date overload
		// stores its own yyyyMMdd formatting instead.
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
			// A value that fails to parse yields null rather than an exception.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringInvoiceDate() {
		// This getter writes the checked value back into the field, so reading it can change the
		// stored string. XStream fills fields directly without setters, so XML input reaches
		// chkDate here.
		this.invoiceDate = V32MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			// A ParseException from the local-date conversion becomes null.
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * <p>
	 * Setter method for property <code>buyerId</code>.
	 * </p>
	 * 
	 * @param buyerid
	 *            è²·æ–¹çµ±ä¸€ç·¨è™Ÿã€ãƒ»string(8)	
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
	 *            è³£æ–¹çµ±ä¸€ç·¨è™Ÿã€ãƒ»string(8)	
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
	 *            æ‹’çµ•æŠ˜è®“æ—¥æ	éˆ?¼ã€ãƒ»date(yyyyMMdd)	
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
	 *            æ‹’çµ•æŠ˜è®“æ—¥æ	éˆ?¼ã€ãƒ»date(yyyyMMdd)	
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
			// The result combines the date with rejectTime. A change to the time field therefore
			// changes what getRejectDate, getRejectTime and the identifier produce.
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		rejectDate = V32MsgUtil.chkDate(rejectDate);
		return this.rejectDate;
	}

	public String getChineseRejectDate() {
		try {
			return InvoiceUtil.getLocalDate(getRejectDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectTime</code>. The time format must
	 * be HH:mm:ss
	 * </p>
	 * 
	 * @param rejecttime
	 *            æ‹’çµ•æŠ˜è®“æ™‚é–“ã€ãƒ»HH:MM:SS	é?•·åº¦ãƒ»0-8	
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
	 *            æ‹’çµ•æŠ˜è®“æ™‚é–“ã€ãƒ»HH:MM:SS	é?•·åº¦ãƒ»0-8	
	 */
	public void setRejectTime(String rejecttime) {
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
		// This returns the same combined date and time as getRejectDate, not a time-only value.
		return getRejectDate();
	}

	/**
	 * <p>
	 * Setter method for property <code>rejectReason</code>.
	 * </p>
	 * 
	 * @param rejectreason
	 *            æ‹’çµ•ç†ç”±ã€ãƒ»string(50)	é?•·åº¦ãƒ»0-100	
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
	 *            å‚™è¨»ã€ãƒ»string(200)	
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
		// For this message the buyer ID is reported as the from-side and the seller ID as the
		// to-side.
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
		// Null is returned when the invoice number is blank or the reject date cannot be parsed,
		// so callers must handle a missing identifier.
		if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
			return null;
		}

		if (getRejectDate() == null) {
			return null;
		} else {
			// The identifier is the class name, then the invoice number, then the reject date as
			// formatted by GatewayUtil.getDate, e.g. "A0301" + number + date text. Each
			// getRejectDate call re-runs chkDate and the parse.
			String Identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
			return Identifier;
		}
	}
}
