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
 * 訊息代碼 A0302 前開發票確認折讓證明單
 * </p>
 * 
 *
 */
@DataObjectAble
public class A0302 extends EINVPayload {

	/**
	 * Changing this value breaks deserialization of instances serialized under the current value.
	 */
	private static final long serialVersionUID = 347721012380092432L;
	
	/**
	 * Aliases fix the XML and JSON names. Dates and times are kept as strings and converted by the
	 * Date accessors on each call.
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
	private String rejectDate; // 收受折讓日期
	
	@XStreamAlias(value = "RejectTime")
	@JsonProperty("RejectTime")
	private String rejectTime; // 收受折讓時間
	
	@ChineseField
	@XStreamAlias(value = "Remark")
	@JsonProperty("Remark")
	private String remark; // 備註

	/**
	 * <p>
	 * Constructor of A0302
	 * </p>
	 */
	public A0302() {
		// The class's simple name is passed up and also starts the invoice identifier, so a rename
		// changes both.
		super(A0302.class.getSimpleName(), "3.2");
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
		// Jackson skips this overload because of @JsonIgnore, leaving the String setter for JSON
		// binding. A null Date clears the field.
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
		// String input is stored only after V32MsgUtil.chkDate.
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
			// A failed parse returns null instead of throwing.
			return GatewayUtil.parserDate(getStringInvoiceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringInvoiceDate() {
		// Reading the string also rewrites the field with the checked value. XStream sets fields
		// directly, so XML input is checked only when read through here.
		this.invoiceDate = V32MsgUtil.chkDate(this.invoiceDate);
		return this.invoiceDate;
	}

	public String getChineseInvoiceDate() {
		try {
			// A ParseException from the conversion is swallowed and null is returned.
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
	 * @param receivedate
	 *            收受折讓日期、・date(yyyyMMdd)、?
	 */
	@JsonIgnore
	public void setRejectDate(Date receivedate) {
		this.rejectDate = (receivedate != null) ? GatewayUtil.getFormatDateTime(receivedate, "yyyyMMdd") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>rejectDate</code>.
	 * </p>
	 * 
	 * @param receivedate
	 *            收受折讓日期、・date(yyyyMMdd)、?
	 */
	public void setRejectDate(String receivedate) {
		this.rejectDate = V32MsgUtil.chkDate(receivedate);
	}

	/**
	 * <p>
	 * Getter method for property <code>rejectDate</code>.
	 * </p>
	 * 
	 * @return <code>RejectDate</code> property.
	 */
	public Date getRejectDate() {
		try {
			// Date and rejectTime are parsed together into one instant, so the time field affects
			// every value derived from it.
			return GatewayUtil.parserTime(getStringRejectDate(), "yyyyMMdd", rejectTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public String getStringRejectDate() {
		// This getter mutates the field before returning it.
		this.rejectDate = V32MsgUtil.chkDate(this.rejectDate);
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
	 * @param receivetime
	 *            收受折讓時間、・HH:MM:SS	長度・0-8	
	 */
	@JsonIgnore
	public void setRejectTime(Date receivetime) {
		this.rejectTime = (receivetime != null) ? GatewayUtil.getFormatDateTime(receivetime, "HH:mm:ss") : null;
	}
	
	/**
	 * <p>
	 * Setter method for property <code>rejectTime</code>. The time format must
	 * be HH:mm:ss
	 * </p>
	 * 
	 * @param rejecttime
	 *            收受折讓時間、・HH:MM:SS	長度・0-8	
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
		// The result is identical to getRejectDate, including the date part.
		return getRejectDate();
	}

	/**
	 * <p>
	 * Setter method for property <code>remark</code>.
	 * </p>
	 * 
	 * @param remark
	 *            備註、・String(200)	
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
		// Unlike A0301 and A0601, this message reports the seller ID as the from-side and the
		// buyer ID as the to-side.
		return sellerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getToBan()
	 */
	@Override
	public String getToBan() {
		return buyerId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalverix.gateway.einv.msg.EINVPayload#getInvoiceIdentifier()
	 */
	@Override
	public String getInvoiceIdentifier() {
		// A blank invoice number or an unparsable date and time gives a null identifier.
		if (GenericValidator.isBlankOrNull(getRejectInvoiceNumber())) {
			return null;
		}

		if (getRejectDate() == null) {
			return null;
		} else {
			// The identifier is built as "A0302", then the invoice number, then the
			// GatewayUtil.getDate text of the combined date and time. getRejectDate is evaluated
			// twice, parsing each time.
			String Identifier = this.getClass().getSimpleName() + getRejectInvoiceNumber() + GatewayUtil.getDate(getRejectDate());
			return Identifier;
		}
	}
}
