package com.dalverix.gateway.einv.msg.v26.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

/**
 * The Class MainType.
 */
@DataObjectAble
public class MainType {

	/** The invoice number. */
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	/** The AD invoice date. */
	@XStreamOmitField
	private String aDInvoiceDate;

	/** The invoice date. */
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;

	/** The invoice time. */
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;

	/** The seller. */
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	/** The buyer. */
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;

	/** The check number. */
	@XStreamAlias("CheckNumber")
	private String checkNumber;

	/** The buyer remark. */
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;

	/** The main remark. */
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;

	/** The customs clearance mark. */
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;

	/** The tax center. */
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;

	/** The permit date. */
	@XStreamAlias("PermitDate")
	private String permitDate;

	/** The permit word. */
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;

	/** The permit number. */
	@XStreamAlias("PermitNumber")
	private String permitNumber;

	/** The category. */
	@XStreamAlias("Category")
	private String category;

	/** The relate number. */
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;

	/** The invoice type. */
	@XStreamAlias("InvoiceType")
	private String invoiceType;

	/** The group mark. */
	@XStreamAlias("GroupMark")
	private String groupMark;

	/** The donate mark. */
	@XStreamAlias("DonateMark")
	private String donateMark;

	/**
	 * Gets the invoice number.
	 *
	 * @return the invoice number
	 */
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * Sets the invoice number.
	 *
	 * @param invoiceNumber
	 *            the new invoice number
	 */
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * Sets the AD invoice date.
	 *
	 * @param aDInvoiceDate
	 *            the new AD invoice date
	 */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		// Both date fields change together. The string copy is excluded from XML by
		// @XStreamOmitField, and invoiceDate is the form that gets written. Null clears both, so
		// neither keeps a stale date.
		if (aDInvoiceDate != null) {
			// The string copy holds eight-digit year, month and day text in yyyyMMdd order.
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,
					"yyyyMMdd");
			this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	/**
	 * Gets the AD invoice date.
	 *
	 * @return the AD invoice date
	 */
	public Date getADInvoiceDate() {
		try {
			// XStream fills fields directly, so after unmarshalling the omitted string copy can be
			// null while invoiceDate is set. This line reconciles the two and writes the result
			// back, so a read can change stored state.
			aDInvoiceDate = V26MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			// An unparseable value yields null instead of an exception, the same result callers
			// see for an unset date.
			return null;
		}
	}

	/**
	 * Gets the invoice date.
	 *
	 * @return the invoice date
	 */
	public DateType getInvoiceDate() {
		// invoiceDate is rebuilt from the reconciled date on every read and stored. The returned
		// object may be a new instance rather than the one passed to setInvoiceDate.
		invoiceDate = V26MsgUtil
				.toV26Date(V26MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return invoiceDate;
	}

	/**
	 * Sets the invoice date.
	 *
	 * @param invoiceDate
	 *            the new invoice date
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		// The omitted string copy is derived from the incoming value, so getADInvoiceDate agrees
		// with it.
		this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	/**
	 * Gets the invoice time.
	 *
	 * @return the invoiceTime
	 */
	public Date getInvoiceTime() {
		try {
			// The value is stored as "HH:mm:ss" text, so only the time of day survives. An
			// unparseable value reads back as null.
			return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Sets the invoice time.
	 *
	 * @param invoiceTime
	 *            the invoiceTime to set
	 */
	public void setInvoiceTime(Date invoiceTime) {
		// Formatting drops the date part and the milliseconds of the argument. Null clears the
		// field.
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(
				invoiceTime, "HH:mm:ss") : null;
	}

	/**
	 * Gets the seller.
	 *
	 * @return the seller
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * Sets the seller.
	 *
	 * @param seller
	 *            the new seller
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * Gets the buyer.
	 *
	 * @return the buyer
	 */
	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	/**
	 * Sets the buyer.
	 *
	 * @param buyer
	 *            the new buyer
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * Gets the check number.
	 *
	 * @return the check number
	 */
	public String getCheckNumber() {
		return checkNumber;
	}

	/**
	 * Sets the check number.
	 *
	 * @param checkNumber
	 *            the new check number
	 */
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	/**
	 * Gets the buyer remark.
	 *
	 * @return the buyer remark
	 */
	public String getBuyerRemark() {
		return buyerRemark;
	}

	/**
	 * Sets the buyer remark.
	 *
	 * @param buyerRemark
	 *            the new buyer remark
	 */
	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	/**
	 * Gets the main remark.
	 *
	 * @return the main remark
	 */
	public String getMainRemark() {
		return mainRemark;
	}

	/**
	 * Sets the main remark.
	 *
	 * @param mainRemark
	 *            the new main remark
	 */
	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	/**
	 * Gets the customs clearance mark.
	 *
	 * @return the customs clearance mark
	 */
	public String getCustomsClearanceMark() {
		return customsClearanceMark;
	}

	/**
	 * Sets the customs clearance mark.
	 *
	 * @param customsClearanceMark
	 *            the new customs clearance mark
	 */
	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}

	/**
	 * Gets the tax center.
	 *
	 * @return the tax center
	 */
	public String getTaxCenter() {
		return taxCenter;
	}

	/**
	 * Sets the tax center.
	 *
	 * @param taxCenter
	 *            the new tax center
	 */
	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Gets the permit date.
	 *
	 * @return the permit date
	 */
	public String getPermitDate() {
		// The getter reapplies the setter's normalization and stores the result, because XStream
		// may fill the field without calling the setter.
		permitDate = InvoiceUtil.getDate(permitDate, false, false);
		return permitDate;
	}

	/**
	 * Sets the permit date.
	 *
	 * @param permitDate
	 *            the new permit date
	 */
	public void setPermitDate(String permitDate) {
		// This is normalized on the way in with the same flags as the getter, so both paths
		// produce the same form.
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
	}

	/**
	 * Gets the permit word.
	 *
	 * @return the permit word
	 */
	public String getPermitWord() {
		return permitWord;
	}

	/**
	 * Sets the permit word.
	 *
	 * @param permitWord
	 *            the new permit word
	 */
	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	/**
	 * Gets the permit number.
	 *
	 * @return the permit number
	 */
	public String getPermitNumber() {
		return permitNumber;
	}

	/**
	 * Sets the permit number.
	 *
	 * @param permitNumber
	 *            the new permit number
	 */
	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	/**
	 * Gets the category.
	 *
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Sets the category.
	 *
	 * @param category
	 *            the new category
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Gets the relate number.
	 *
	 * @return the relate number
	 */
	public String getRelateNumber() {
		return relateNumber;
	}

	/**
	 * Sets the relate number.
	 *
	 * @param relateNumber
	 *            the new relate number
	 */
	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	/**
	 * Gets the invoice type.
	 *
	 * @return the invoice type
	 */
	public String getInvoiceType() {
		return invoiceType;
	}

	/**
	 * Sets the invoice type.
	 *
	 * @param invoiceType
	 *            the new invoice type
	 */
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	/**
	 * Gets the group mark.
	 *
	 * @return the group mark
	 */
	public String getGroupMark() {
		return groupMark;
	}

	/**
	 * Sets the group mark.
	 *
	 * @param groupMark
	 *            the new group mark
	 */
	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	/**
	 * There is no conversion here; the value is written as given, null included.
	 */
	public String getDonateMark() {
		return donateMark;
	}

	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}
}
