package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/** 
 * @ClassName: MainType 
 * @Description: 折讓單主要資料
 */
@DataObjectAble
public class MainType {
	
	@XStreamAlias("AllowanceNumber")
	@JsonProperty("AllowanceNumber")
	private String allowanceNumber; //折讓單號碼
	
	/**
	 * Held as text; the Date setter writes it as yyyyMMdd and the Date getter parses that pattern
	 * back.
	 */
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;//折讓日期

	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;//賣方基本資料

	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;//買方基本資料

	@XStreamAlias("AllowanceType")
	@JsonProperty("AllowanceType")
	private String allowanceType;//折讓方式

	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;//附件

	/**
	 * 折讓單號碼
	 * @param allowanceNumber the allowanceNumber to set
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	/**
	 * 折讓單號碼
	 * @return the allowanceNumber
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * 折讓日期
	 * @param allowanceDate the allowanceDate to set
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// Jackson skips this overload because of @JsonIgnore, so JSON input goes through the
		// String setter. A null Date clears the field.
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * 折讓日期
	 * @param allowanceDate the allowanceDate to set
	 */
	public void setAllowanceDate(String allowanceDate) {
		// Stores whatever chkDate returns, and the same check runs again on every read.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * 折讓日期
	 * @return the allowanceDate
	 */
	public Date getAllowanceDate() {
		try {
			// Unparseable text gives null instead of a ParseException.
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * 折讓日期
	 * @return the allowanceDate
	 */
	public String getStringAllowanceDate() {
		// Reading rewrites the field with chkDate's result, so this getter changes state, and the
		// Date getters depend on it.
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}
	
	/**
	 * 折讓日期
	 * @return
	 */
	public String getChineseAllowanceDate() {
		try {
			// A ParseException from getLocalDate also becomes null.
			return InvoiceUtil.getLocalDate(this.getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param seller the seller to set
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * @return the seller
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * @param buyer the buyer to set
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * @return the buyer
	 */
	public RoleDescriptionType getBuyer() {
		return buyer;
	}
	
	/**
	 * allowance type.
	 * @return
	 */
	public String getAllowanceType() {
		return allowanceType;
	}

	/**
	 * allowance type.
	 * @param allowanceType the allowanceType to set
	 */
	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	/**
	 * 附件
	 * @return the attachment
	 */
	public String getAttachment() {
		return attachment;
	}

	/**
	 * 附件
	 * @param attachment the attachment to set
	 */
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
}
