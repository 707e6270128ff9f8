/*
 * Holds the header fields of the message body: a number, a date, two parties, a type code and an
 * attachment string, each named in XML and JSON by its annotations. The date is kept as text. It
 * can be set from a Date or from a String, and it is read back as a Date.
 */
package com.dalverix.gateway.einv.msg.v32.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.Util.V32MsgUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	@XStreamAlias("AllowanceNumber")
	@JsonProperty("AllowanceNumber")
	private String allowanceNumber;
	@XStreamAlias("AllowanceDate")
	@JsonProperty("AllowanceDate")
	private String allowanceDate;
	@XStreamAlias("Seller")
	@JsonProperty("Seller")
	private RoleDescriptionType seller;
	@XStreamAlias("Buyer")
	@JsonProperty("Buyer")
	private RoleDescriptionType buyer;
	@XStreamAlias("AllowanceType")
	@JsonProperty("AllowanceType")
	private String allowanceType;
	@XStreamAlias("Attachment")
	@JsonProperty("Attachment")
	private String attachment;
	public MainType() {}
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}
	public String getAllowanceNumber() {
		return this.allowanceNumber;
	}
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}
	/**
	 * Stores whatever V32MsgUtil.chkDate returns for the given text, not the text itself.
	 */
	public void setAllowanceDate(String allowanceDate) {
		this.allowanceDate = V32MsgUtil.chkDate(allowanceDate);
	}
	/**
	 * Parses the stored text with the same yyyyMMdd pattern the Date setter uses. A ParseException
	 * is caught and turned into null, so callers get null rather than an exception when the text
	 * doesn't parse.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(this.allowanceDate, "yyyyMMdd");
		} catch (ParseException ex) {
			return null;
		}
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
