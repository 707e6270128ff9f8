/*
 * Holds the main header of an A0101 invoice: number, issue date and time, parties, remarks, permit
 * data and marks, mapped to XML through XStream aliases. Two dates are each kept in two forms: a
 * form sent in the XML, plus a yyyyMMdd copy marked @XStreamOmitField that never reaches the XML.
 * The date getters recompute and write back their fields, so a read can change stored state. The
 * invoice time is stored as HH:mm:ss text but handled as a Date by callers.
 */
package com.dalverix.gateway.einv.msg.v28.A0101Body;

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

@DataObjectAble
public class MainType {
	
	@XStreamAlias("InvoiceNumber")
	private String invoiceNumber;	// <id>(-X) 10,發票編號
									// 例：AB123456789/ (統一發票充分利
									// 用30組字軌月份編號+8位數號碼)
									// STRING[10]：2碼字
									// 軌、8碼發票號碼

	@XStreamOmitField
	private String aDInvoiceDate;
									// READ/WRITE <char>(-C) yyyyMMdd 發票開立日期 
	
	@XStreamAlias("InvoiceDate")
	private DateType invoiceDate;
									// READ/WRITE <char>(-C) yyyyMMdd 發票開立日期
	
	@XStreamAlias("InvoiceTime")
	private String invoiceTime;
									// READ/WRITE <char>(-C) HH:mm:ss 發票開立時間
	
	@XStreamAlias("Seller")
	private RoleDescriptionType seller;
									// READ/WRITE <obj>(-I) <RoleDescriptionType> 發票開立人資訊
	
	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;
									// READ/WRITE <obj>(-I) <RoleDescriptionType> 接收人資訊
	
	@XStreamAlias("CheckNumber")
	private String checkNumber;
									// READ/WRITE <char>(-X) 查核碼
	
	@XStreamAlias("BuyerRemark")
	private String buyerRemark;
									// READ/WRITE <char> 買方發票備註
	
	@ChineseField
	@XStreamAlias("MainRemark")
	private String mainRemark;
									// READ/WRITE <char> 發票主要備註,詳列限報關貨物號碼、海關統計或沖退稅
	
	@XStreamAlias("CustomsClearanceMark")
	private String customsClearanceMark;
									// READ/WRITE <char>(-C) 報關註記,1:一般稅額計算, 2：經海關出口, 3：非經海關出口
	
	@ChineseField
	@XStreamAlias("TaxCenter")
	private String taxCenter;
									// READ/WRITE <char>(-X) C3 此張發票之沖退稅國稅局代碼

	@XStreamOmitField
	private String aDPermitDate;
									// READ/WRITE yyyyMMdd 核准文號發文日期(後)

	@XStreamAlias("PermitDate")
	private String permitDate;
									// READ/WRITE (-C) yyyyMMdd 營業人註記發票專屬海關非經海關出口核准日期(後)


	@ChineseField
	@XStreamAlias("PermitWord")
	private String permitWord;
	// READ/WRITE 核准文號前2碼文字.國稅局文號前1碼文字

	@XStreamAlias("PermitNumber")
	private String permitNumber;
									// READ/WRITE <id> 核准文號後6碼

	@XStreamAlias("Category")
	private String category;
									// 	<char>(-C) 營業人主動註記發票列印聯式類別代號，限發票
									// 左上角發票右角落頁面頁面。
									// 1.公司已經完成B2B(電子商務機制)
									// 作業,或
									// 2.公司公司別品牌發票營業人將相
									// 關業務交由公司代開且非申購
									// 格(即自行開立)
									// 000：二連式
									// 001：三聯式
									// 025：二聯式LED
									// 026: 三聯式LED
									// 027: 特種稅額二聯式
									// 028: 特種稅額三聯式

	@ChineseField
	@XStreamAlias("RelateNumber")
	private String relateNumber;
									// READ/WRITE <id>(-C)允許歸戶之發票註記。當下列條件符合時,
									// 於發票新增一欄位,值為32碼亂碼
	// 0：允許歸戶交易對象需於交易發票前
	// 至中央資料庫提出申請後並取得歸戶
	// 帳號
	// 20：允許第1層進銷歸戶
	// 21：允許第2層進銷歸戶
	// 22：允許第3層進銷歸戶
	// 23：允許第4層進銷歸戶
	// 24：允許第5層進銷歸戶
	// 25：允許第6層進銷歸戶
	// 26：允許第7層進銷歸戶
	// 27：允許第8層進銷歸戶
	// 28：允許第9層進銷歸戶
	// 29：允許最大層進銷歸戶

	@XStreamAlias("InvoiceType")
	private String invoiceType;
									// READ/WRITE <id>(-C)1.營業人開立一般交易發票代號,限發票格式：07
									// 2.作廢或作廢重開之發票代號,限發票格式：38或39
									// 3.記帳式發票代號,限發票格式：37
									// 4.僅開具統一發票存根聯給買方扣抵
									// 之代號：04
									// X.電子發票開立平台寄售發票專屬代
									// 號：X1 及X2

	@XStreamAlias("GroupMark")
	private String groupMark;
									// READ/WRITE <char>(-C) N:空白
									// Y:跨境電子商務交易3%排除申報發票
									// B2B:公司已經完成B2B(電子商務機制)作業
									// e,.公司公司別品牌發票營業人將相
									// 關業務交由公司代開且非申購
									// 格(即自行開立)
									// 非經海關出口正常開立及作廢發
									// 票註記為B2B

	@XStreamAlias("DonateMark")
	private String donateMark;
									// READ/WRITE <char>(-C) N:表示不捐贈Y:表示捐贈

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getADInvoiceDate() {
		try {
			// Rebuilds the yyyyMMdd string from both stored forms and stores it before parsing, so
			// calling this getter updates aDInvoiceDate.
			aDInvoiceDate = V28MsgUtil.getDate(invoiceDate,aDInvoiceDate);
			// A ParseException is swallowed and the method returns null, so a caller cannot tell a
			// bad date from a missing one.
			return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
		} catch (ParseException e) {
		}
		return null;
	}

	public void setADInvoiceDate(Date aDInvoiceDate) {
		// A non-null date sets both forms together. Null clears both, which keeps them from
		// disagreeing.
		if(aDInvoiceDate != null){
			this.aDInvoiceDate=GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
			this.invoiceDate = V28MsgUtil.toV28Date(aDInvoiceDate);	
		}else {
			this.aDInvoiceDate= null;
			this.invoiceDate = null;
		}
			
	}
	
	public DateType getInvoiceDate() {
		// The XML form is regenerated from both stored values and assigned back before returning,
		// so each read replaces the invoiceDate object.
		this.invoiceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(invoiceDate, aDInvoiceDate));
		return  this.invoiceDate;
	}

	public void setInvoiceDate(DateType invoiceDate) {
		// Null is ignored and both fields keep their old values. This differs from
		// setADInvoiceDate(null), which clears them.
		if(invoiceDate != null){
			this.aDInvoiceDate = V28MsgUtil.toJavaDate(invoiceDate,"yyyyMMdd");
			this.invoiceDate = invoiceDate;	
		}
	}

	public Date getInvoiceTime() {
		try {
			// The stored text is parsed as HH:mm:ss. If parsing throws ParseException, the method
			// returns null.
			return GatewayUtil.parserDate(invoiceTime, "HH:mm:ss");
		} catch (ParseException e) {
		}
		return null;
	}

	public void setInvoiceTime(Date invoiceTime) {
		// A null time clears the field. Any other Date is reduced to its HH:mm:ss part.
		this.invoiceTime = invoiceTime!=null ? GatewayUtil.getFormatDateTime(invoiceTime,"HH:mm:ss") : null;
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
		// Recomputes permitDate from the yyyyMMdd copy and the current value through InvoiceUtil,
		// storing the result before returning it.
		return (this.permitDate = InvoiceUtil.getChineseDate(aDPermitDate,this.permitDate));
	}

	public void setPermitDate(String permitDate) {
		// Null or blank input is ignored and the previous permit dates are kept. Otherwise the
		// same input fills both stored forms, using different flags to getDate.
		if(!GenericValidator.isBlankOrNull(permitDate)){
			this.permitDate = InvoiceUtil.getDate(permitDate, false, false);
			this.aDPermitDate = InvoiceUtil.getDate(permitDate, true, true);
		}
	}
	
	public String getADPermitDate() {
		// Mirrors getPermitDate: recomputes the yyyyMMdd copy from both fields and stores it.
		return (this.aDPermitDate = InvoiceUtil.getADDate(aDPermitDate,permitDate));
	}
	
	public void setADPermitDate(String aDPermitDate) {
		// Only null is skipped here. An empty or blank string is passed on to InvoiceUtil, unlike
		// setPermitDate, which ignores blank input.
		if(aDPermitDate!=null){
			this.permitDate= InvoiceUtil.getDate(aDPermitDate, false, false);
			this.aDPermitDate = InvoiceUtil.getDate(aDPermitDate, true, true);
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

	/**
	 * N:空白
	 * Y:跨境電子商務交易3%排除申報發票
	 * B2B:公司已經完成B2B(電子商務機制)作業
	 * e,.公司公司別品牌發票營業人將相
	 * 關業務交由公司代開且非申購
	 * 格(即自行開立)
	 * 非經海關出口正常開立及作廢發
	 * 票註記為B2B
	 * 
	 * */
	
	public void setGroupMark(String groupMark) {
		// Stored as given, with no check against the codes listed above.
		this.groupMark = groupMark;
	}

	public String getDonateMark() {
		return donateMark;
	}

	public void setDonateMark(String donateMark) {
		this.donateMark = donateMark;
	}



}
