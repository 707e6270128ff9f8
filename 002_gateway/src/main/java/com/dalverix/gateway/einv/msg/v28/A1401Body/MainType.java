/*
 * Carries the header of an invoice message: number, date and time, seller and buyer, remarks,
 * permit details and several marks, each mapped to an XML element by an XStream alias. The invoice
 * date is held twice: as a DateType that is written to XML, and as a yyyyMMdd string that is
 * omitted from XML. The date getters and setters keep these two in step through V28MsgUtil. The
 * time is kept as an HH:mm:ss string but set and read as a Date. The permit date passes through
 * InvoiceUtil on both write and read, so several getters change state as well as return it.
 */
package com.dalverix.gateway.einv.msg.v28.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;

    /**
     * yyyyMMdd text of the invoice date, kept only in memory as the plain-text partner of
     * invoiceDate.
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

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * Sets both forms from one Date so they describe the same day. Null clears both rather than
	 * leaving a stale form behind.
	 */
	public void setADInvoiceDate(Date date) {
		if (date != null) {
			aDInvoiceDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
			this.invoiceDate = V28MsgUtil.toV28Date(date);
		} else {
			aDInvoiceDate = null;
			invoiceDate = null;
		}
	}
	
	/**
	 * Before parsing, refreshes aDInvoiceDate from V28MsgUtil.getDate over both forms, so a value
	 * set only through setInvoiceDate is also seen here. Text that does not parse as yyyyMMdd
	 * gives null instead of an exception.
	 */
	public Date getADInvoiceDate() {
		Date dt = null;
		try {
			aDInvoiceDate = V28MsgUtil.getDate(invoiceDate, aDInvoiceDate);
			dt = GatewayUtil.parserDate(aDInvoiceDate,"yyyyMMdd");
		} catch (ParseException e) {
			dt = null;
		}
		return dt;  
	}

	public DateType getInvoiceDate() {
       // Rebuilds invoiceDate from the same helper and stores it, so reading this property can
       // replace the field even when nothing was set since.
       invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate, aDInvoiceDate));
       return invoiceDate; 
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// Records the yyyyMMdd form as well, so both fields match after the call.
		aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	/**
	 * Parses the stored text on each read. Text that is not in HH:mm:ss form yields null.
	 */
	public Date getInvoiceTime() {
		try {
			return GatewayUtil.parserDate(invoiceTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setInvoiceTime(Date invoiceTime) {
		// A null Date clears the time. Any other Date is formatted with only hours, minutes and
		// seconds, so its day part is dropped.
		this.invoiceTime = (invoiceTime == null)?null:GatewayUtil.getFormatDateTime(invoiceTime, "HH:mm:ss");
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}

	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getBuyerRemark() {
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public String getMainRemark() {
		return mainRemark;
	}

	public void setMainRemark(String mainRemark) {
		this.mainRemark = mainRemark;
	}

	public String getCustomsClearanceMark() {
		return customsClearanceMark;
	}

	public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	public String getPermitDate() {
		// Reapplies the setter's InvoiceUtil conversion and stores the result, so a value that
		// XStream wrote straight into the field is converted on first read.
		permitDate = InvoiceUtil.getDate(permitDate, false, false);
		return permitDate;
	}

	public void setPermitDate(String permitDate) {
		this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
	}

	public String getPermitWord() {
		return permitWord;
	}

	public void setPermitWord(String permitWord) {
		this.permitWord = permitWord;
	}

	public String getPermitNumber() {
		return permitNumber;
	}

	public void setPermitNumber(String permitNumber) {
		this.permitNumber = permitNumber;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRelateNumber() {
		return relateNumber;
	}

	public void setRelateNumber(String relateNumber) {
		this.relateNumber = relateNumber;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getGroupMark() {
		return groupMark;
	}

	public void setGroupMark(String groupMark) {
		this.groupMark = groupMark;
	}

	public String getDonateMark() {
		return donateMark;
	}

	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}

	
}
