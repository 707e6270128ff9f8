/*
 * Carries the header fields of an allowance: its number, date, seller and buyer roles, allowance
 * type and attachment name, each mapped to an XML/JSON element. The date is kept internally as a
 * yyyyMMdd string. It can be set from a Date or a string and read back either way. The string is
 * passed through V31MsgUtil.chkDate when set as a string and again on every read.
 */
package com.dalverix.gateway.einv.msg.v31.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.Util.V31MsgUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 基本資訊 - 包含單頭共用欄位資訊 
 */
@DataObjectAble
public class MainType {

	/** 折讓證明單號碼*/	
	@XStreamAlias("AllowanceNumber")
	@JsonProperty(value="AllowanceNumber")
	private String allowanceNumber;
	
	/** 折讓日期 */	
	@XStreamAlias("AllowanceDate")
	@JsonProperty(value="AllowanceDate")
	private String allowanceDate;

	/** 賣方資訊*/	
	@XStreamAlias("Seller")
	@JsonProperty(value="Seller")
	private RoleDescriptionType seller;
	
	/** 買方資訊*/	
	@XStreamAlias("Buyer")
	@JsonProperty(value="Buyer")
	private RoleDescriptionType buyer;

	/** 折讓種類*/	
	@XStreamAlias("AllowanceType")
	@JsonProperty(value="AllowanceType")
	private String allowanceType;

	/** 附加檔名*/
	@XStreamAlias("Attachment")
	@JsonProperty(value="Attachment")
	private String attachment;
	
	
	/** 
	 * set 折讓證明單號碼
	 * @param allowanceNumber 折讓證明單號碼
	 * */	 
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}
	
	/** get 折讓證明單號碼 */  
	public String getAllowanceNumber() {
		return this.allowanceNumber;
	}
	
	/** 設定折讓日期 **/
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// Jackson does not use this overload because it is marked @JsonIgnore. A null Date clears
		// the field, and any other Date is stored as its eight-digit yyyyMMdd text.
		this.allowanceDate = allowanceDate != null?GatewayUtil.getFormatDateTime(allowanceDate,"yyyyMMdd"):null;
	}
	
	/**設定折讓日期**/
	public void setAllowanceDate(String allowanceDate){
		// String input is stored only after V31MsgUtil.chkDate; what that call accepts or rewrites
		// is decided there.
		this.allowanceDate=V31MsgUtil.chkDate(allowanceDate);
	}
	
	/** get 折讓日期 */
	public Date getAllowanceDate() {
		try {
			// Parses the checked string as yyyyMMdd. A ParseException is caught and null is
			// returned, so a malformed date looks the same to callers as a missing one.
			return GatewayUtil.parserDate(getStringAllowanceDate(),"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}		
	}
	
	/** get 折讓日期String */
	public String getStringAllowanceDate() {
		// Reading re-runs chkDate and writes the result back into the field, so this getter
		// changes state; getAllowanceDate relies on it for the string it parses.
		allowanceDate=V31MsgUtil.chkDate(allowanceDate);
		return this.allowanceDate;
	}
	
	/** 
	 * set 賣方資訊
	 * @param seller 賣方資訊
	 * */	 
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/** get 賣方資訊 */  
	public RoleDescriptionType getSeller() {
		return this.seller;
	}

	/** 
	 * set 買方資訊
	 * @param buyer 買方資訊
	 * */	 
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/** get 買方資訊 */  
	public RoleDescriptionType getBuyer() {
		return this.buyer;
	}
	
	/** get 折讓種類 **/
	public String getAllowanceType() {
		return allowanceType;
	}

	/** set 折讓種類 **/
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
}
