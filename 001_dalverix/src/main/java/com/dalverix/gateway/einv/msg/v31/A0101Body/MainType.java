/*
 * Holds an invoice's main header: number, date and time, seller and buyer, remarks, permit
 * details, category, type and marks. Each field is mapped to an XML element and a JSON property of
 * the same name. Dates and times are stored as strings: the Date setters format them as "yyyyMMdd"
 * or "HH:mm:ss", the String setters pass them through V31MsgUtil.chkDate or chkTime, and the Date
 * getters parse them back. Coded fields are stored as string codes and exposed as enum values, and
 * some of them also accept the raw code string.
 */
package com.dalverix.gateway.einv.msg.v31.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

    @XStreamAlias("InvoiceNumber")
    @JsonProperty("InvoiceNumber")
    private String invoiceNumber;

    @XStreamAlias("InvoiceDate")
    @JsonProperty("InvoiceDate")
    private String invoiceDate;

    /**
     * This field has no string getter of its own; getInvoiceDate reads it directly when parsing
     * the combined date and time.
     */
    @XStreamAlias("InvoiceTime")
    @JsonProperty("InvoiceTime")
    private String invoiceTime;

    @XStreamAlias("Seller")
    @JsonProperty("Seller")
    private RoleDescriptionType seller;

    @XStreamAlias("Buyer")
    @JsonProperty("Buyer")
    private RoleDescriptionType buyer;

    @XStreamAlias("CheckNumber")
    @JsonProperty("CheckNumber")
    private String checkNumber;

    @XStreamAlias("BuyerRemark")
    @JsonProperty("BuyerRemark")
    private String buyerRemark;

    @ChineseField
    @XStreamAlias("MainRemark")
    @JsonProperty("MainRemark")
    private String mainRemark;

    @XStreamAlias("CustomsClearanceMark")
    @JsonProperty("CustomsClearanceMark")
    private String customsClearanceMark;

    @ChineseField
    @XStreamAlias("TaxCenter")
    @JsonProperty("TaxCenter")
    private String taxCenter;

    @XStreamAlias("PermitDate")
    @JsonProperty("PermitDate")
    private String permitDate;

    @ChineseField
    @XStreamAlias("PermitWord")
    @JsonProperty("PermitWord")
    private String permitWord;

    @XStreamAlias("PermitNumber")
    @JsonProperty("PermitNumber")
    private String permitNumber;

    @XStreamAlias("Category")
    @JsonProperty("Category")
    private String category;

    @ChineseField
    @XStreamAlias("RelateNumber")
    @JsonProperty("RelateNumber")
    private String relateNumber;

    @XStreamAlias("InvoiceType")
    @JsonProperty("InvoiceType")
    private String invoiceType;

    @XStreamAlias("GroupMark")
    @JsonProperty("GroupMark")
    private String groupMark;

    @XStreamAlias("DonateMark")
    @JsonProperty("DonateMark")
    private String donateMark;
    
    @XStreamAlias("Attachment")
    @JsonProperty("Attachment")
    private String attachment;  
    

    public void setInvoiceNumber(String invoicenumber) {
        this.invoiceNumber = invoicenumber;
    }

    public String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    @JsonIgnore
    public void setInvoiceDate(Date invoicedate) {
        this.invoiceDate = (invoicedate != null) ? GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd") : null;
    }

    public void setInvoiceDate(String invoicedate) {
        this.invoiceDate = V31MsgUtil.chkDate(invoicedate);
    }

    /**
     * Passes the stored date string and invoiceTime, each with its own pattern, to
     * GatewayUtil.parserTime. A ParseException returns null instead of propagating. Calling
     * getStringInvoiceDate first also rewrites the stored date with chkDate's result.
     */
    public Date getInvoiceDate() {
    	try {
    		return GatewayUtil.parserTime(this.getStringInvoiceDate(),
    										"yyyyMMdd",
    										this.invoiceTime,
    										"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}        
    }
    
    /**
     * Reading this changes state: it re-applies chkDate to the stored value and saves the result
     * before returning it. What is later serialized is therefore the checked form.
     */
    public String getStringInvoiceDate() {
    	this.invoiceDate = V31MsgUtil.chkDate(this.invoiceDate);
    	return this.invoiceDate;
    }
    
    /**
     * Builds on getInvoiceDate, so a date that failed to parse reaches InvoiceUtil.getLocalDate as
     * null. A ParseException from that call also yields null.
     */
    public String getChineseInvoiceDate() {
    	try {
			return InvoiceUtil.getLocalDate(this.getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
    }

    @JsonIgnore
    public void setInvoiceTime(Date invoicetime) {
        this.invoiceTime = (invoicetime != null) ? GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss") : null;
    }

    public void setInvoiceTime(String invoicetime) {
        this.invoiceTime = V31MsgUtil.chkTime(invoicetime);
    }

    /**
     * Returns the same combined date-and-time value as getInvoiceDate, because date and time are
     * parsed together there.
     */
    public Date getInvoiceTime() {
        return this.getInvoiceDate();
    }

    public void setSeller(RoleDescriptionType seller) {
        this.seller = seller;
    }

    public RoleDescriptionType getSeller() {
        return this.seller;
    }

    public void setBuyer(RoleDescriptionType buyer) {
        this.buyer = buyer;
    }

    public RoleDescriptionType getBuyer() {
        return this.buyer;
    }

    public void setCheckNumber(String checknumber) {
        this.checkNumber = checknumber;
    }

    public String getCheckNumber() {
        return this.checkNumber;
    }

    /**
     * The enum overload stores the enum's code, while the String overload below stores its text as
     * given. Either way, getBuyerRemark converts the stored text through
     * BuyerRemarkEnum.getBuyerRemarkEnum.
     */
    @JsonIgnore
    public void setBuyerRemark(BuyerRemarkEnum buyerremark) {
        this.buyerRemark = (buyerremark != null) ? buyerremark.getValue() : null;
    }
    
    public void setBuyerRemark(String buyerRemark){
    	this.buyerRemark=buyerRemark;
    }

    /**
     * Returns null when nothing is stored; otherwise it returns the lookup result for the stored
     * code.
     */
    public BuyerRemarkEnum getBuyerRemark() {
        return this.buyerRemark != null ? BuyerRemarkEnum.getBuyerRemarkEnum(this.buyerRemark) : null;
    }

    public void setMainRemark(String mainremark) {
        this.mainRemark = mainremark;
    }

    public String getMainRemark() {
        return this.mainRemark;
    }

    @JsonIgnore
    public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark) {
        this.customsClearanceMark = (customsclearancemark != null) ? customsclearancemark.getValue() : null;
    }

    public CustomsClearanceMarkEnum getCustomsClearanceMark() {
        return this.customsClearanceMark != null ? CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(this.customsClearanceMark) : null;
    }
    
    
    /**
     * Stores the code string as given, without going through the enum; getCustomsClearanceMark
     * converts it when read.
     */
    public void setCustomsClearanceMark(String customsClearanceMark) {
		this.customsClearanceMark = customsClearanceMark;
	}
    
    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return this.category;
    }

    public void setRelateNumber(String relatenumber) {
        this.relateNumber = relatenumber;
    }

    public String getRelateNumber() {
        return this.relateNumber;
    }

    /**
     * Stores the enum's code, and a null enum clears the field. No String overload exists for this
     * field.
     */
    public void setInvoiceType(InvoiceTypeEnum invoicetype) {
        this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
    }

    public InvoiceTypeEnum getInvoiceType() {
        return this.invoiceType != null ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
    }

    public void setGroupMark(String groupmark) {
        this.groupMark = groupmark;
    }

    public String getGroupMark() {
        return this.groupMark;
    }

	public String getTaxCenter() {
		return taxCenter;
	}

	public void setTaxCenter(String taxCenter) {
		this.taxCenter = taxCenter;
	}

	/**
	 * Works like the invoice date pair but has no time part; a null date clears the field.
	 */
	@JsonIgnore
	public void setPermitDate(Date permitdate) {
		this.permitDate = (permitdate != null) ? GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd") : null;
	}

	public void setPermitDate(String permitdate) {
		this.permitDate = V31MsgUtil.chkDate(permitdate);
	}

	/**
	 * Parses with GatewayUtil.parserDate on the date pattern alone. A ParseException returns null.
	 */
	public Date getPermitDate() {
		try {
			return GatewayUtil.parserDate(this.getStringPermitDate(),
					"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Like getStringInvoiceDate, this normalizes the stored value with chkDate and saves it before
	 * returning.
	 */
	public String getStringPermitDate() {
		this.permitDate = V31MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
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
	
	
	/**
	 * Only an enum setter exists here. The getter returns null when no code is stored, and
	 * otherwise returns the DonateMarkEnum lookup.
	 */
	public void setDonateMark(DonateMarkEnum donatemark) {
		this.donateMark = (donatemark != null) ? donatemark.getValue() : null;
	}

	public DonateMarkEnum getDonateMark() {
		return this.donateMark != null ? DonateMarkEnum.getDonateMarkEnum(this.donateMark)
				: null;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	
}
