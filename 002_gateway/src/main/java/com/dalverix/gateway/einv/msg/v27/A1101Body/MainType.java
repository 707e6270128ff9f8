package com.dalverix.gateway.einv.msg.v27.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;
	/**
	 * Kept as yyyyMMdd text, in step with invoiceDate by the setters below.
	 */
	@XStreamOmitField
	private String aDInvoiceDate;
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
	@XStreamAlias("CheckNumber")
	private String checkNumber;
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;

	/**
	 * Only form of the permit date; there is no separate AD copy as with the invoice date.
	 */
	@XStreamAlias("PermitDate")
	private String permitDate;
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;
	@XStreamAlias("PermitNumber")
	private String permitNumber;
	@XStreamAlias("Category")
	private String category;
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;
	@XStreamAlias("InvoiceType")
	private String invoiceType;
	@XStreamAlias("GroupMark")
	private String groupMark;
	@XStreamAlias("DonateMark")
	private String donateMark;


	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * Sets the value of the invoiceNumber property.
	 * 
	 * @param invoiceNumber
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * Sets the invoice date from a Date.
	 * 
	 * @param aDInvoiceDate
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		// Both forms are set from the same Date, or both cleared on null, so they never disagree
		// after this call.
		if (aDInvoiceDate != null) {
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,
					"yyyyMMdd");
			this.invoiceDate = V27MsgUtil.toV27Date(aDInvoiceDate);
		} else {
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}

	}
	public Date getADInvoiceDate() {
		try {
			// Refreshed from both stored forms first. After XStream reads a message only
			// invoiceDate is filled, since this field is omitted from XML and the setters are
			// bypassed.
			this.aDInvoiceDate = V27MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			// Text that does not parse as yyyyMMdd gives null rather than a ParseException.
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Gets the value of the invoiceDate property.
	 * 
	 * @return possible object is {@link DateType }
	 * 
	 */
	public DateType getInvoiceDate() {
		// Normalised through both stored forms on each read, and the field is overwritten with the
		// result.
		invoiceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(invoiceDate,
				aDInvoiceDate));
		return invoiceDate;
	}

	/**
	 * Sets the value of the invoiceDate property.
	 * 
	 * @param invoiceDate
	 *            allowed object is {@link DateType }
	 * 
	 */
	public void setInvoiceDate(DateType invoiceDate) {
		// Both forms come from the same argument in one call.
		this.aDInvoiceDate = V27MsgUtil
				.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	/**
	 * Gets the value of the invoiceTime property.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getInvoiceTime() {
		// Only the time of day is stored, as HH:mm:ss. The date part of the Date passed to
		// setInvoiceTime is dropped, and stored text that does not parse reads back as null.
		try {
			return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Sets the value of the invoiceTime property.
	 * 
	 * @param invoiceTime
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss") : null;
	}

	/**
	 * Gets the value of the seller property.
	 * 
	 * @return possible object is {@link RoleDescriptionType }
	 * 
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * Sets the value of the seller property.
	 * 
	 * @param seller
	 *            allowed object is {@link RoleDescriptionType }
	 * 
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * Gets the value of the buyer property.
	 * 
	 * @return possible object is {@link RoleDescriptionType }
	 * 
	 */
	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	/**
	 * Sets the value of the buyer property.
	 * 
	 * @param buyer
	 *            allowed object is {@link RoleDescriptionType }
	 * 
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * Gets the value of the checkNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCheckNumber() {
		return checkNumber;
	}

	/**
	 * Sets the value of the checkNumber property.
	 * 
	 * @param checkNumber
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	/**
	 * Gets the value of the buyerRemark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBuyerRemark() {
		return buyerRemark;
	}

	/**
	 * Sets the value of the buyerRemark property.
	 * 
	 * @param buyerRemark
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	/**
	 * Gets the value of the mainRemark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMainRemark() {
		return mainRemark;
	}

	/**
	 * Sets the value of the mainRemark property.
	 * 
	 * @param mainRemark
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	/**
	 * Gets the value of the customsClearanceMark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomsClearanceMark() {
		return customsClearanceMark;
	}

	/**
	 * Sets the value of the customsClearanceMark property.
	 * 
	 * @param customsClearanceMark
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}

	/**
	 * Gets the value of the taxCenter property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxCenter() {
		return taxCenter;
	}

	/**
	 * Sets the value of the taxCenter property.
	 * 
	 * @param taxCenter
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Gets the value of the permitDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPermitDate() {
		// Normalises the stored text on every read and stores the result back.
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
		return this.permitDate;
	}

	/**
	 * Sets the value of the permitDate property.
	 * 
	 * @param permitDate
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPermitDate(String permitDate) {
		// Unlike setADInvoiceDate there is no null branch; the argument goes straight to
		// InvoiceUtil.getDate with the same flags the getter uses.
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
	}


	/**
	 * Gets the value of the permitWord property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPermitWord() {
		return permitWord;
	}

	/**
	 * Sets the value of the permitWord property.
	 * 
	 * @param permitWord
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	/**
	 * Gets the value of the permitNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPermitNumber() {
		return permitNumber;
	}

	/**
	 * Sets the value of the permitNumber property.
	 * 
	 * @param permitNumber
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	/**
	 * Gets the value of the category property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Sets the value of the category property.
	 * 
	 * @param category
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Gets the value of the relateNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRelateNumber() {
		return relateNumber;
	}

	/**
	 * Sets the value of the relateNumber property.
	 * 
	 * @param relateNumber
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	/**
	 * Gets the value of the invoiceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInvoiceType() {
		return invoiceType;
	}

	/**
	 * Sets the value of the invoiceType property.
	 * 
	 * @param invoiceType
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	/**
	 * Gets the value of the groupMark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroupMark() {
		return groupMark;
	}

	/**
	 * Sets the value of the groupMark property.
	 * 
	 * @param groupMark
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	/**
	 * Gets the value of the donateMark property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDonateMark() {
		return donateMark;
	}

	/**
	 * Sets the value of the donateMark property.
	 * 
	 * @param donateMark
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}

}
