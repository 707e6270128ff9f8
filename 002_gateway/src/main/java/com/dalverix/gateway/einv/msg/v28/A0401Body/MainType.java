package com.dalverix.gateway.einv.msg.v28.A0401Body;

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

import org.apache.commons.validator.GenericValidator;

/**
 * 發票主要資料的XML類別
 */
@DataObjectAble
public class MainType {

    /**
     * 發票號碼
     */
    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;//InvoiceNumber

    /**
     * AD發票日期
     */
    @XStreamOmitField
    private String aDInvoiceDate;//InvoiceDate

    /**
     * 發票日期
     */
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;//InvoiceDate

    /**
     * 發票時間
     */
    @XStreamAlias("InvoiceTime")
    private String invoiceTime;//InvoiceTime

    /**
     * 賣方基本資料
     */
    @XStreamAlias("Seller")
    private RoleDescriptionType seller;

    /**
     * 買方基本資料
     */
    @XStreamAlias("Buyer")
    private RoleDescriptionType buyer;

    /**
     * 防偽隨機碼
     */
    @XStreamAlias("CheckNumber")
    private String checkNumber;

    /**
     * 買方備註
     */
    @XStreamAlias("BuyerRemark")
    private String buyerRemark;

    /**
     * 賣方備註
     */
    @ChineseField
    @XStreamAlias("MainRemark")
    private String mainRemark;

    /**
     * 出口報關註記
     */
    @XStreamAlias("CustomsClearanceMark")
    private String customsClearanceMark;


    /**
     * 總機構代號
     */
    @ChineseField
    @XStreamAlias("TaxCenter")
    private String taxCenter;


    /**
     * AD核准日期
     */
    @XStreamOmitField
    private String aDPermitDate;//PermitDate

    /**
     * 核准日期
     */
    @XStreamAlias("PermitDate")
    private String permitDate;//PermitDate

    /**
     * 獎別名稱
     */
    @ChineseField
    @XStreamAlias("PermitWord")
    private String permitWord;

    /**
     * 獎別號碼
     */
    @XStreamAlias("PermitNumber")
    private String permitNumber;

    /**
     * 課稅別
     */
    @XStreamAlias("Category")
    private String category;

    /**
     * 相關號碼
     */
    @ChineseField
    @XStreamAlias("RelateNumber")
    private String relateNumber;

    /**
     * 發票類別
     */
    @XStreamAlias("InvoiceType")
    private String invoiceType;

    /**
     * 雙聯式或三聯式發票註記
     */
    @XStreamAlias("GroupMark")
    private String groupMark;

    /**
     * 捐贈註記
     */
    @XStreamAlias("DonateMark")
    private String donateMark;

    /**
     * 發票號碼
     * @return the invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * 發票號碼
     * @param invoiceNumber the invoiceNumber to set
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * AD發票日期
     * @return the aDInvoiceDate
     */
    public Date getADInvoiceDate() {
        try {
			// The date is held twice: invoiceDate is written to XML, and aDInvoiceDate (yyyyMMdd)
			// is omitted from it. This read rebuilds aDInvoiceDate from both forms and stores it,
			// so the getter changes state.
			aDInvoiceDate = V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
	    	return GatewayUtil.parserDate(aDInvoiceDate,
	    			"yyyyMMdd");
		} catch (ParseException e) {
			// A stored string that does not parse as yyyyMMdd reads as null rather than throwing.
			return null;
		}
    }

	/**
     * AD發票日期
     * @param aDInvoiceDate the aDInvoiceDate to set
     */
	public void setADInvoiceDate(Date aDInvoiceDate) {
		// Both forms are set together so they always describe the same day. Null clears both.
		if(aDInvoiceDate != null){
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate,
					"yyyyMMdd");
			this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);
		}else{
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}

	/**
     * 發票日期
     * @return the invoiceDate
     */
    public DateType getInvoiceDate() {

		// Every read rebuilds the serialized form from the two stored forms and overwrites the
		// field. The DateType returned may therefore be a new object, not the one passed to the
		// setter.
		this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return this.invoiceDate;
	}

    /**
     * 發票日期
     * @param invoiceDate the invoiceDate to set
     */
    public void setInvoiceDate(DateType invoiceDate) {
    	// Null is ignored, so this setter cannot clear the date; setADInvoiceDate(null) does that.
    	if(invoiceDate != null){
	        // The yyyyMMdd copy is filled first so that both forms agree.
	        this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
	        this.invoiceDate = invoiceDate;
    	}
    }

    /**
     * 發票時間
     * @return the invoiceTime
     */
    public Date getInvoiceTime() {
        try {
    		// Only the time of day is stored. A string not in HH:mm:ss form reads as null.
    		return GatewayUtil.parserDate(this.invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
    }

    /**
     * 發票時間
     * @param invoiceTime the invoiceTime to set
     */
    public void setInvoiceTime(Date invoiceTime) {
    	// The day part of the Date is dropped: any Date at 14:05:09 is stored as "14:05:09".
    	this.invoiceTime = invoiceTime!=null?GatewayUtil.getFormatDateTime(
        		invoiceTime,"HH:mm:ss"):null;
    }

	/**
     * 賣方基本資料
     * @return the seller
     */
    public RoleDescriptionType getSeller() {
        return seller;
    }

    /**
     * 賣方基本資料
     * @param seller the seller to set
     */
    public void setSeller(RoleDescriptionType seller) {
        this.seller = seller;
    }

    /**
     * 買方基本資料
     * @return the buyer
     */
    public RoleDescriptionType getBuyer() {
        return buyer;
    }

    /**
     * 買方基本資料
     * @param buyer the buyer to set
     */
    public void setBuyer(RoleDescriptionType buyer) {
        this.buyer = buyer;
    }

    /**
     * 防偽隨機碼
     * @return the checkNumber
     */
    public String getCheckNumber() {
        return checkNumber;
    }

    /**
     * 防偽隨機碼
     * @param checkNumber the checkNumber to set
     */
    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    /**
     * 買方備註
     * @return the buyerRemark
     */
    public String getBuyerRemark() {
        return buyerRemark;
    }

    /**
     * 買方備註
     * @param buyerRemark the buyerRemark to set
     */
    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    /**
     * 賣方備註
     * @return the mainRemark
     */
    public String getMainRemark() {
        return mainRemark;
    }

    /**
     * 賣方備註
     * @param mainRemark the mainRemark to set
     */
    public void setMainRemark(String mainRemark) {
        this.mainRemark = mainRemark;
    }

    /**
     * 出口報關註記
     * @return the customsClearanceMark
     */
    public String getCustomsClearanceMark() {
        return customsClearanceMark;
    }

    /**
     * 出口報關註記
     * @param customsClearanceMark the customsClearanceMark to set
     */
    public void setCustomsClearanceMark(String customsClearanceMark) {
        this.customsClearanceMark = customsClearanceMark;
    }


    /**
     * 總機構代號
     * @return the taxCenter
     */
    public String getTaxCenter() {
        return taxCenter;
    }

    /**
     * 總機構代號
     * @param taxCenter the taxCenter to set
     */
    public void setTaxCenter(String taxCenter) {
        this.taxCenter = taxCenter;
    }

    /**
     * 核准日期
     * @return the permitDate
     */
    public String getPermitDate() {
		// The permit date is also kept in two string forms. This read re-derives permitDate from
		// both and stores the result, so the getter changes state.
		permitDate = InvoiceUtil.getChineseDate(aDPermitDate, permitDate);
		return permitDate;
	}

	/**
     * 核准日期
     * @param permitDate the permitDate to set
     */
	public void setPermitDate(String permitDate) {
		// Null or blank input is ignored and the previous permit date stays, so this setter cannot
		// clear it.
		if (!GenericValidator.isBlankOrNull(permitDate)) {
			// The same input is normalized twice with different InvoiceUtil.getDate flags, giving
			// one result for each stored form.
			this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
			this.aDPermitDate = InvoiceUtil.getDate(permitDate, true, true);
		} 
	}
	
	/**
     * AD核准日期
     * @return the aDPermitDate
     */
	public String getADPermitDate() {
		// The AD form is re-derived from both fields and stored again on every read.
		aDPermitDate = InvoiceUtil.getADDate(aDPermitDate, permitDate);
		return aDPermitDate;
	}

	/**
     * AD核准日期
     * @param aDPermitDate the aDPermitDate to set
     */
	public void setADPermitDate(String aDPermitDate) {
		// Only null is skipped here. An empty string still goes to InvoiceUtil.getDate, while
		// setPermitDate skips blanks.
		if (aDPermitDate != null) {
			permitDate = InvoiceUtil.getDate(aDPermitDate, false, false);
			this.aDPermitDate = InvoiceUtil.getDate(aDPermitDate, true, true);
		} 
	}

	/**
     * 獎別名稱
     * @return the permitWord
     */
    public String getPermitWord() {
        return permitWord;
    }

    /**
     * 獎別名稱
     * @param permitWord the permitWord to set
     */
    public void setPermitWord(String permitWord) {
        this.permitWord = permitWord;
    }

    /**
     * 獎別號碼
     * @return the permitNumber
     */
    public String getPermitNumber() {
        return permitNumber;
    }

    /**
	 * 獎別號碼
	 * @param permitNumber the permitNumber to set
	 */
    public void setPermitNumber(String permitNumber) {
        this.permitNumber = permitNumber;
    }

    /**
	 * 課稅別
	 * @return the category
	 */
    public String getCategory() {
        return category;
    }
    
	/**
	 * 課稅別
	 * @param category the category to set
	 */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
	 * 相關號碼
	 * @return the relateNumber
	 */
    public String getRelateNumber() {
        return relateNumber;
    }

    /**
	 * 相關號碼
	 * @param relateNumber the relateNumber to set
	 */
    public void setRelateNumber(String relateNumber) {
        this.relateNumber = relateNumber;
    }
    
	/**
	 * 發票類別
	 * @return the invoiceType
	 */
    public String getInvoiceType() {
        return invoiceType;
    }

    /**
	 * 發票類別
	 * @param invoiceType the invoiceType to set
	 */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
	 * 雙聯式或三聯式發票註記
	 * @return the groupMark
	 */
    public String getGroupMark() {
        return groupMark;
    }

    /**
	 * 雙聯式或三聯式發票註記
	 * @param groupMark the groupMark to set
	 */
    public void setGroupMark(String groupMark) {
        this.groupMark = groupMark;
    }

    /**
	 * 捐贈註記
	 * @return the donateMark
	 */
    public String getDonateMark() {
        return donateMark;
    }

    /**
	 * 捐贈註記
	 * @param donateMark the donateMark to set
	 */
    public void setDonateMark(String donateMark) {
        this.donateMark = donateMark;
    }
}
