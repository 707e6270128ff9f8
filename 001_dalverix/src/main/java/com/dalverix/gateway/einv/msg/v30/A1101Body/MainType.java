package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 發票主檔
 */
@DataObjectAble
public class MainType {
	// =============相關欄位===============
	/**發票號碼*/
	@XStreamAlias("InvoiceNumber")
	@JsonProperty("InvoiceNumber")	
	private String invoiceNumber;
	/**發票日期*/
	@XStreamAlias("InvoiceDate")
	@JsonProperty("InvoiceDate")	
	private String invoiceDate;	
	/**發票時間*/
	@XStreamAlias("InvoiceTime")
	@JsonProperty("InvoiceTime")	
	private String invoiceTime;
	/**賣方資料*/
	@XStreamAlias("Seller")
	@JsonProperty("Seller")	
	private RoleDescriptionType seller;
	/**買方資料*/
	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")	
	private RoleDescriptionType buyer;
	/**檢查碼*/
	@XStreamAlias("CheckNumber")
	@JsonProperty("CheckNumber")	
	private String checkNumber;
	/**買受人註記欄*/
	@XStreamAlias("BuyerRemark")
	@JsonProperty("BuyerRemark")	
	private String buyerRemark;
	/**發票主檔-備註*/
	@ChineseField
	@XStreamAlias("MainRemark")
	@JsonProperty("MainRemark")	
	private String mainRemark;
	/**通關方式註記*/
	@XStreamAlias("CustomsClearanceMark")
	@JsonProperty("CustomsClearanceMark")	
	private String customsClearanceMark;
	/**關貿中心代號*/
	@ChineseField
	@XStreamAlias("TaxCenter")
	@JsonProperty("TaxCenter")	
	private String taxCenter;
	/**核准日期*/
	@XStreamAlias("PermitDate")
	@JsonProperty("PermitDate")	
	private String permitDate;
	/**核准文字*/
	@ChineseField
	@XStreamAlias("PermitWord")
	@JsonProperty("PermitWord")	
	private String permitWord;
	/**核准號碼*/
	@XStreamAlias("PermitNumber")
	@JsonProperty("PermitNumber")	
	private String permitNumber;
	/**格式代號*/
	@XStreamAlias("Category")
	@JsonProperty("Category")	
	private String category;
	/**關聯編號*/
	@ChineseField
	@XStreamAlias("RelateNumber")
	@JsonProperty("RelateNumber")	
	private String relateNumber;
	/**發票種類*/
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")	
	private String invoiceType;
	/**群組註記*/
	@XStreamAlias("GroupMark")
	@JsonProperty("GroupMark")	
	private String groupMark;
	/**捐贈註記*/
	@XStreamAlias("DonateMark")
	@JsonProperty("DonateMark")	
	private String donateMark;
	
	/**設定 「invoice number」 欄位*/
	public void setInvoiceNumber(String invoicenumber){			
		// Stored without any check on length or format.
		this.invoiceNumber = invoicenumber;			
	}
	/**取得 「invoice number」 欄位*/
	public String getInvoiceNumber(){
		return this.invoiceNumber;
	}			
	/**設定 「發票日期」 yyyyMMdd 欄位*/
	@JsonIgnore
	public void setInvoiceDate(Date invoicedate){			
		// Stored as yyyyMMdd text. @JsonIgnore leaves the String overload as the one Jackson binds
		// for InvoiceDate.
		this.invoiceDate = (invoicedate != null)?GatewayUtil.getFormatDateTime(invoicedate, "yyyyMMdd"):null;		
	}
	/**設定 「發票日期」 yyyyMMdd 欄位*/
	public void setInvoiceDate(String invoicedate){			
		// Whatever V30MsgUtil.chkDate returns is stored as-is, so the Date getter depends on it
		// yielding yyyyMMdd text.
		this.invoiceDate = V30MsgUtil.chkDate(invoicedate);
	}	
	/**取得 「發票日期」 Date 欄位*/
	public Date getInvoiceDate(){
		try {
			// Date and time are parsed together, so the result also carries the invoice time. A
			// ParseException yields null instead of propagating.
			return GatewayUtil.parserTime(getStringInvoiceDate(), "yyyyMMdd", this.invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {			
			return null;
		}
	}
	/**取得 「發票日期」 String 欄位*/
	public String getStringInvoiceDate(){
		// Reading writes the checked value back into the field, so this getter also changes state.
		invoiceDate = V30MsgUtil.chkDate(invoiceDate);
		return this.invoiceDate;
	}	

	/**取得 「發票日期」 String 欄位*/
	public String getChineseInvoiceDate(){
		try {
			// getInvoiceDate may already have returned null, and that value goes to getLocalDate
			// unchanged. A ParseException here also yields null.
			return InvoiceUtil.getLocalDate(getInvoiceDate());
		} catch (ParseException e) {
			return null;
		}
	}		
	/**設定 「發票時間」 HH:mm:ss 欄位*/
	public void setInvoiceTime(Date invoicetime){			
		// Uses 24-hour HH:mm:ss, for example 14:05:09. Null clears the time.
		this.invoiceTime = (invoicetime != null)?GatewayUtil.getFormatDateTime(invoicetime, "HH:mm:ss"):null;			
	}
	/**取得 「發票時間」 hh:mm:ss Date 欄位*/
	public Date getInvoiceTime(){
		// Returns the same combined date-and-time value as getInvoiceDate, not a time-only Date.
		return getInvoiceDate();
	}
	/**設定 「賣方資料」 欄位*/
	public void setSeller(RoleDescriptionType seller){			
		this.seller = seller;			
	}
	/**取得 「賣方資料」 欄位*/
	public RoleDescriptionType getSeller(){
		return this.seller;
	}	
	/**設定 「買方資料」 欄位*/
	public void setBuyer(RoleDescriptionType buyer){			
		this.buyer = buyer;			
	}
	/**取得 「買方資料」 欄位*/
	public RoleDescriptionType getBuyer(){
		return this.buyer;
	}
	/**設定 「檢查碼」 欄位*/
	public void setCheckNumber(String checknumber){			
		this.checkNumber = checknumber;			
	}
	/**取得 「檢查碼」 欄位*/
	public String getCheckNumber(){
		return this.checkNumber;
	}
	/**設定 「買受人註記欄」 欄位*/
	public void setBuyerRemark(BuyerRemarkEnum buyerremark){			
		// Enum setters in this class store only the code string, and the matching getters map it
		// back. Null clears the field.
		this.buyerRemark = buyerremark != null?buyerremark.getValue():null;			
	}
	/**取得 「買受人註記欄」 欄位*/
	public BuyerRemarkEnum getBuyerRemark(){
		return this.buyerRemark != null?BuyerRemarkEnum.getBuyerRemarkEnum(buyerRemark):null;
	}
	/**設定 「發票主檔-備註」 欄位*/
	public void setMainRemark(String mainremark){			
		this.mainRemark = mainremark;			
	}
	/**取得 「發票主檔-備註」 欄位*/
	public String getMainRemark(){
		return this.mainRemark;
	}
	/**設定 「通關方式註記」 欄位*/
	public void setCustomsClearanceMark(CustomsClearanceMarkEnum customsclearancemark){			
		this.customsClearanceMark = customsclearancemark != null?customsclearancemark.getValue():null;			
	}
	/**取得 「通關方式註記」 欄位*/
	public CustomsClearanceMarkEnum getCustomsClearanceMark(){
		return this.customsClearanceMark != null?CustomsClearanceMarkEnum.getCustomsClearanceMarkEnum(customsClearanceMark):null;
	}	
	/**設定 「關貿中心代號」 欄位*/
	public void setTaxCenter(String taxcenter){			
		this.taxCenter = taxcenter;			
	}
	/**取得 「關貿中心代號」 欄位*/
	public String getTaxCenter(){
		return this.taxCenter;
	}	
	/**設定 「核准日期 yyyyMMdd」 欄位*/	
	@JsonIgnore
	public void setPermitDate(Date permitdate){			
		// Uses the same yyyyMMdd form as the invoice date. @JsonIgnore keeps Jackson on the String
		// overload.
		this.permitDate = (permitdate != null)?GatewayUtil.getFormatDateTime(permitdate, "yyyyMMdd"):null;			
	}
	/**設定 「核准日期 yyyyMMdd」 欄位*/
	public void setPermitDate(String permitdate){			
		// Stores the chkDate result directly, as setInvoiceDate(String) does.
		this.permitDate = V30MsgUtil.chkDate(permitdate);			
	}	
	/**取得 「核准日期」 Date 欄位*/
	public Date getPermitDate(){
		try {
			// Date only, with no time part. Unparseable text yields null.
			return GatewayUtil.parserDate(getStringPermitDate(), "yyyyMMdd");
		} catch (ParseException e) {			
			return null;
		}
	}
	/**取得 「核准日期」 字串 欄位*/
	public String getStringPermitDate(){
		// Like getStringInvoiceDate, a read rewrites the stored value.
		this.permitDate = V30MsgUtil.chkDate(this.permitDate);
		return this.permitDate;
	}	

	/**取得 「核准日期」 String 欄位*/
	public String getChinesePermitDate(){
		try {
			// Yields null when getLocalDate throws ParseException, so a bad permit date surfaces
			// as null, not an exception.
			return InvoiceUtil.getLocalDate(getPermitDate());
		} catch (ParseException e) {
			return null;
		}
	}		
	
	/**設定 「核准文字」 欄位*/
	public void setPermitWord(String permitword){			
		this.permitWord = permitword;			
	}
	/**取得 「核准文字」 欄位*/
	public String getPermitWord(){
		return this.permitWord;
	}
	/**設定 「核准號碼」 欄位*/
	public void setPermitNumber(String permitnumber){			
		this.permitNumber = permitnumber;			
	}
	/**取得 「核准號碼」 欄位*/
	public String getPermitNumber(){
		return this.permitNumber;
	}
	/**設定 「格式代號」 欄位*/
	public void setCategory(String category){			
		this.category = category;			
	}
	/**取得 「格式代號」 欄位*/
	public String getCategory(){
		return this.category;
	}
	/**設定 「關聯編號」 欄位*/
	public void setRelateNumber(String relatenumber){			
		this.relateNumber = relatenumber;			
	}
	/**取得 「關聯編號」 欄位*/
	public String getRelateNumber(){
		return this.relateNumber;
	}
	/**設定 「發票種類」 欄位*/
	public void setInvoiceType(InvoiceTypeEnum invoicetype){			
		this.invoiceType = invoicetype != null?invoicetype.getValue():null;			
	}
	/**取得 「發票種類」 欄位*/
	public InvoiceTypeEnum getInvoiceType(){
		return this.invoiceType != null?InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType):null;
	}
	/**設定 「群組註記」 欄位*/
	public void setGroupMark(String groupmark){			
		this.groupMark = groupmark;			
	}
	/**取得 「群組註記」 欄位*/
	public String getGroupMark(){
		return this.groupMark;
	}
	/**設定 「捐贈註記」 欄位*/
	public void setDonateMark(DonateMarkEnum donatemark){			
		this.donateMark = donatemark != null?donatemark.getValue():null;			
	}
	/**取得 「捐贈註記」 欄位*/
	public DonateMarkEnum getDonateMark(){
		return this.donateMark != null?DonateMarkEnum.getDonateMarkEnum(donateMark):null;
	}
	 
}
