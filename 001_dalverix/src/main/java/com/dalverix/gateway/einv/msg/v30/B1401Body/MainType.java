/*
 * Carries the header fields of a B1401 message: number, date, seller and buyer roles, type and
 * attachment code, each bound to an XML and JSON element name. The date is stored as a yyyyMMdd
 * string. It can be set from a Date, which is formatted, or from a string, which passes through
 * V30MsgUtil.chkDate. It can be read back either as that string or parsed into a Date.
 */
package com.dalverix.gateway.einv.msg.v30.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {
	@XStreamAlias(value = "AllowanceNumber")
	@JsonProperty(value = "AllowanceNumber")
	private String allowanceNumber;// 16 STRING 16：10年4月,20：其他，其中 MIG1.0 舊代號為 1~10 則僅限發票號碼
	@XStreamAlias(value = "AllowanceDate")
	@JsonProperty(value = "AllowanceDate")
	private String allowanceDate;// 8 DATE YYYYMMDD
	@XStreamAlias(value = "Seller")
	@JsonProperty(value = "Seller")
	private RoleDescriptionType seller;
	@XStreamAlias(value = "Buyer")
	@JsonProperty(value = "Buyer")
	private RoleDescriptionType buyer;
	@XStreamAlias(value = "AllowanceType")
	@JsonProperty(value = "AllowanceType")
	private String allowanceType;// 1 STRING LEN1 		1:買方開立折讓證明單，2:賣方折讓證明單(銷項用)，新增可輸0-3	
	@XStreamAlias(value = "Attachment")
	@JsonProperty(value = "Attachment")
	private String attachment;// 1 S、M、X 不填:非零稅、S:直接出口、M:保稅、X:其他

	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * Excluded from Jackson binding; a non-null Date is formatted as yyyyMMdd and a null Date
	 * clears the field.
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd")
				: null;
	}

	public void setAllowanceDate(String allowanceDate) {
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * Re-checks the stored string through getStringAllowanceDate, then parses it as yyyyMMdd; a
	 * ParseException yields null instead of propagating.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException ex) {
			return null;
		}
	}

	public String getStringAllowanceDate() {
		// Runs the stored value through chkDate and writes the result back, so this getter changes
		// the field as a side effect.
		this.allowanceDate = V30MsgUtil.chkDate(this.allowanceDate);
		return allowanceDate;
	}

	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	public String getAllowanceType() {
		return allowanceType;
	}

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
