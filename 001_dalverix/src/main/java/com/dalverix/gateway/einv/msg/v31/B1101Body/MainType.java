package com.dalverix.gateway.einv.msg.v31.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * MainType - 折讓主體
 */
@DataObjectAble
public class MainType {
	
	/**
	 * AllowanceNumber - 折讓單號碼 - 經稽核單位同意使用之號碼均代表不同之折讓單， 
	 * 不得跳號，不同營業人之折讓單號碼不得重複，同一營業人於一年度不得重複使用相同之折讓單號碼
	 */
	@XStreamAlias("AllowanceNumber")
	@JsonProperty("AllowanceNumber")
	private String allowanceNumber;
	
	/**
	 * AllowanceDate - 折讓日期
	 */
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;
	
	/**
	 * Seller - 賣方基本資料
	 */
	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;
	
	/**
	 * Buyer - 買方基本資料。另同一張折讓單中的買方必須為同一家。
	 */
	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;
	
	/**
	 * AllowanceType - 折讓種類 1：買方開立 2：賣方開立
	 */
	@XStreamAlias("AllowanceType")
	@JsonProperty("AllowanceType")
	private String allowanceType;
	
	/**
	 * Attachment - 是否有不固定長度文(B 階段)
	 */
	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;
	
	/**
	 * AllowanceNumber - 折讓單號碼 - 經稽核單位同意使用之號碼均代表不同之折讓單， 
	 * 不得跳號，不同營業人之折讓單號碼不得重複，同一營業人於一年度不得重複使用相同之折讓單號碼
	 * @param allowanceNumber
	 */
	public void setAllowanceNumber(String allowanceNumber){
		this.allowanceNumber = allowanceNumber;
	}
	
	/**
	 * AllowanceNumber - 折讓單號碼 - 經稽核單位同意使用之號碼均代表不同之折讓單， 
	 * 不得跳號，不同營業人之折讓單號碼不得重複，同一營業人於一年度不得重複使用相同之折讓單號碼
	 * @return
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}
	
	/**
	 * AllowanceDate - 折讓日期
	 * @param allowanceDate
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// A Date is stored as yyyyMMdd text, which drops the time of day; a null Date clears the
		// field.
		this.allowanceDate = (allowanceDate != null) ? 
				GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}
	
	/**
	 * AllowanceDate - 折讓日期
	 * @param allowanceDate
	 */
	public void setAllowanceDate(String allowanceDate) {
		// Text goes through the same chkDate step that getStringAllowanceDate applies on read, so
		// the setters and the getter agree on the stored form.
		this.allowanceDate =V31MsgUtil.chkDate( allowanceDate );
	}
	
	/**
	 * 取得折讓日期。<br>
	 * <br>
	 * 當: 讀取庫存 XML/JSON, 解析時: 可能會因 allowanceDate 格式不正確, 而轉換異常<br>
	 * 回傳: null
	 * @return
	 */
	public Date getAllowanceDate(){
		try {
			// Reads through getStringAllowanceDate, so the stored text is re-checked before
			// parsing. A ParseException becomes null instead of propagating.
			return GatewayUtil.parserDate(this.getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * 取得折讓日期字串
	 * <br>
	 * 當: 值為未設入, 或錯誤格式<br>
	 * 回傳: null
	 * @return
	 */
	public String getStringAllowanceDate(){
		// Writes the checked value back, so even a read can change the field. XStream fills fields
		// directly and skips the setters, so text loaded that way is normalised here on first
		// read.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}
	
	/**
	 * 取得中文日期字串<br>
	 * <br>
	 * 當: 讀取庫存 XML/JSON, 解析時: 可能會因 allowanceDate 格式不正確, 而轉換異常<br>
	 * 回傳: null
	 * @return
	 */
	public String getChineseAllowanceDate(){
		try {
			// Any ParseException from the local-date conversion yields null.
			return InvoiceUtil.getLocalDate(this.getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Seller - 賣方基本資料
	 * @param seller
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}
	
	/**
	 * 取得賣方基本資料
	 * @return
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}
	
	/**
	 * Buyer - 買方基本資料。另同一張折讓單中的買方必須為同一家。
	 * @param buyer
	 */
	public void setBuyer(RoleDescriptionType buyer){
		this.buyer = buyer;
	}
	
	/**
	 * 取得買方基本資料
	 * @return
	 */
	public RoleDescriptionType getBuyer(){
		return buyer;
	}

	/**
	 * AllowanceType - 折讓種類 <br>
	 * 1：買方開立<br>
	 * 2：賣方開立
	 * @return
	 */
	public String getAllowanceType() {
		return allowanceType;
	}

	/**
	 * AllowanceType - 折讓種類 <br>
	 * 1：買方開立<br>
	 * 2：賣方開立
	 * @param allowanceType
	 */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}
	
	/**
	 * Attachment - 是否有不固定長度文(B 階段)
	 * @return
	 */
	public String getAttachment() {
		return attachment;
	}

	/**
	 * Attachment - 是否有不固定長度文(B 階段)
	 * @param attachment
	 */
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
}
