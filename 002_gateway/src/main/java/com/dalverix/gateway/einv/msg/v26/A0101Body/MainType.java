/*
 * Holds the main header of an A0101 invoice message, which XStream maps to XML through field
 * aliases. Two dates are stored as pairs. The invoice date is a serialized DateType paired with a
 * yyyyMMdd string that is left out of the XML, and the permit date is a serialized string paired
 * with a counterpart that is also left out. Each setter fills both halves of its pair. Each getter
 * first reconciles the pair through a utility call and writes the result back, so reads can change
 * state. The invoice time is stored as an HH:mm:ss string but exchanged as a Date.
 */
package com.dalverix.gateway.einv.msg.v26.A0101Body;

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
 * @Purpose: [A0101] - 兩聯式發票主體資訊
 *
 */
@DataObjectAble
public class MainType {
	
	/**
	 * （必要）發票字軌號碼，9位格式為字軌(2碼) + 數字(8碼)。字軌中不可含IOSZ任一英文文字，及避開數字0。
	 * ACN-Invoice Number : String
	 */
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;

	/**
	 * 西元年        
	 */
	@XStreamOmitField
	private String aDInvoiceDate;

	/**
	 * （必要）發票日期 IVDT-Invoice Date : Date
	 */
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
	
	/**
	 * （必要）發票時間 格式必為hh:mm:ss IVTM-Invoice Time : Time
	 */
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
	
	/**
	 * （必要）賣方資料 SEL-Seller : RoleDescriptionType
	 */
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;
	
	/**
	 * （非必要）買方資料 TFPI-If Tax Free Purchase Invoice: Buyer : RoleDescriptionType
	 */
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
	
	/**
	 * （非必要）隨機碼 RNCM - Random Check Number(Check Number) : String 
	 */
	@XStreamAlias("CheckNumber")
	private String checkNumber;
	
	/**
	 * （非必要）買方註解 BYRM-Buyer's Remark : String 
	 */
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;
	
	/**
	 * （必要）發票主註解 MANM-Main Remark : String
	 */
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;
	
	/**
	 * (必要) 通關方式註記 CSM-Customs Clearance Mark : String
	 */
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;
	
	/**
	 * （非必要）海關代碼 CAOC-Customs Admin. Office Code : String
	 */
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;
	
	/**
	 * 西元年 
	 */
	@XStreamOmitField
	private String aDPermitDate;
	
	/**
	 * （條件式必填）補印授權日期，RePritnPI=Y時，必填 PMDT-Permit Date : String 
	 */
	@XStreamAlias("PermitDate")
	private String permitDate;
	
	/**
	 * （條件式必填）補印授權文號，RePritnPI=Y時，必填 PMWORD-Permit Word : String
	 */
	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;
	
	/**
	 * （條件式必填）補印授權號碼，RePritnPI=Y時，必填 PMNO-Permit Number : String
	 * 
	 */
	@XStreamAlias("PermitNumber")
	private String permitNumber;
	
	/**
	 * （必要）發票分類。發票格式請參考代號檔格式說明。
	 * 字軌為AZ者放1，字軌為UV者放 2 CATE - Category : String
	 */
	@XStreamAlias("Category")
	private String category;
	
	/**
	 * （非必要）關聯單據號碼 RTNN=Relative Txn.Num. : String
	 */
	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;
	
	/**
	 * （必要）發票分類。一聯式請以07放入；二聯式請以08放入；A0101 上傳時請填入07。
	 * ITYP- InvoiceType : String
	 */
	@XStreamAlias("InvoiceType")
	private String invoiceType;
	
	/**
	 * （非必要）集團註記 GRPM : String
	 */
	@XStreamAlias("GroupMark")
	private String groupMark;
	
	/**
	 * （非必要）捐贈註記 DPNM= Donate Mark :String
	 * 零售罐頭、雜貨業者及免用發票商品零售業者皆不可有此欄
	 */
	@XStreamAlias("DonateMark")
	private String donateMark;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	

	/**
	 * 取得西元年發票日期
	 */
	public Date getADInvoiceDate() {
		try {
			// When XStream reads a message, it fills invoiceDate directly and leaves the omitted
			// aDInvoiceDate null. That is why the string is rebuilt from both fields here and
			// stored back before parsing, instead of being read as stored.
			this.aDInvoiceDate = V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate);
			// A string that does not fit yyyyMMdd raises a ParseException, which is caught here,
			// so the caller gets null rather than an exception.
			return GatewayUtil.parserDate(this.aDInvoiceDate,"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 以西元年日期設定發票日期
	 */
	public void setADInvoiceDate(Date ADinvoiceDate) {
		// A null argument clears both halves of the pair, so neither the XML date nor its string
		// form survives.
		if(ADinvoiceDate != null){
			// Both forms come from the same Date: one is formatted as yyyyMMdd and the other is
			// converted to the message DateType. This keeps the pair in step.
			this.aDInvoiceDate = GatewayUtil.getFormatDateTime(ADinvoiceDate,"yyyyMMdd");
			this.invoiceDate = V26MsgUtil.toV26Date(ADinvoiceDate);				
		}else{
			this.aDInvoiceDate = null;
			this.invoiceDate = null;
		}
	}
	
	public DateType getInvoiceDate() {
		// Rebuilds invoiceDate from the reconciled value and stores it. The object returned is
		// whatever toV26Date produced, and it replaces the previously held field.
		this.invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.invoiceDate, this.aDInvoiceDate));
		return this.invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// Fills the omitted string half from the argument first so the pair stays in step. The
		// argument itself is stored unchanged.
		this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate,"yyyyMMdd");
		this.invoiceDate = invoiceDate;
	}

	public Date getInvoiceTime() {
		try {
			// HH is the 24-hour clock, so a stored "14:05:09" parses back to that hour. Text in
			// any other layout raises a ParseException, which is caught, so the caller gets null.
			return GatewayUtil.parserDate(this.invoiceTime,"HH:mm:ss");
		} catch (ParseException e) {
			return null;
		}
	}

	public void setInvoiceTime(Date invoiceTime) {
		// Only the time of day is kept, because the HH:mm:ss format drops the date part of the
		// argument. A null argument clears the field.
		this.invoiceTime = invoiceTime != null ? GatewayUtil.getFormatDateTime(invoiceTime,"HH:mm:ss") : null;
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

	/**
	 * 取得中華民國曆補印授權日期
	 */
	public String getPermitDate() {
		// As with the invoice date, XStream fills permitDate directly on read while aDPermitDate
		// stays null. The value returned here is reconciled from both fields and written back.
		this.permitDate = InvoiceUtil.getChineseDate(this.aDPermitDate, this.permitDate);
		return this.permitDate;
	}

	/**
	 * 設定補印授權日期，同時更新中華民國曆與西元年欄位
	 */
	public void setPermitDate(String permitDate) {
		if(permitDate != null){
			// The two calls differ only in their flags and fill both stored forms from one
			// argument. A null argument is ignored, so this setter cannot clear either field.
			this.permitDate = InvoiceUtil.getDate(permitDate, false,false);	
			this.aDPermitDate = InvoiceUtil.getDate(permitDate, true,true);
		}
	}
	
	/**
	 * 取得西元年補印授權日期
	 */
	public String getADPermitDate() {
		// Reconciles the pair in the opposite direction from getPermitDate and writes the result
		// into aDPermitDate, so a read can change this field.
		this.aDPermitDate = InvoiceUtil.getADDate(this.aDPermitDate, this.permitDate);
		return this.aDPermitDate;
	}

	/**
	 * 以西元年日期設定補印授權日期，同時更新中華民國曆欄位
	 */
	public void setADPermitDate(String aDPermitDate) {
		if(aDPermitDate != null){
			// The body matches setPermitDate: both fields come from the argument through the same
			// two calls. Either setter therefore accepts the same input and leaves identical
			// state, and null again leaves both fields untouched.
			this.permitDate = InvoiceUtil.getDate(aDPermitDate, false,false);					
			this.aDPermitDate = InvoiceUtil.getDate(aDPermitDate, true,true);		
		}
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
