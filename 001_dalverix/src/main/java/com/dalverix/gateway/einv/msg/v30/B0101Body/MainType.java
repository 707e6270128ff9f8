/*
 * Carries the header of a B0101 message: allowance number, date, type and attachment, plus seller
 * and buyer role descriptions, each mapped to the same-named XML element and JSON property. The
 * date is stored only as a string. The Date setter formats it as yyyyMMdd, the String setter
 * passes it through V30MsgUtil.chkDate, and the Date and local-format getters parse it back from
 * that string. Every date getter first rewrites the stored string with the chkDate result.
 */
package com.dalverix.gateway.einv.msg.v30.B0101Body;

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

@DataObjectAble
public class MainType {

	@XStreamAlias(value = "AllowanceNumber")
	@JsonProperty(value = "AllowanceNumber")
	private String allowanceNumber;

	@XStreamAlias(value = "AllowanceDate")
	@JsonProperty(value = "AllowanceDate")
	private String allowanceDate;

	@XStreamAlias(value = "Seller")
	@JsonProperty(value = "Seller")
	private RoleDescriptionType seller;

	@XStreamAlias(value = "Buyer")
	@JsonProperty(value = "Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias(value = "AllowanceType")
	@JsonProperty(value = "AllowanceType")
	private String allowanceType;

	@XStreamAlias(value = "Attachment")
	@JsonProperty(value = "Attachment")
	private String attachment;


	public void setAllowanceNumber(final String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * JsonIgnore tells Jackson to skip this overload. A null Date stores null rather than a
	 * formatted string.
	 */
	@JsonIgnore
	public void setAllowanceDate(final Date allowanceDate) {
		this.allowanceDate = allowanceDate != null ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * The input is stored as chkDate returns it, not as given.
	 */
	public void setAllowanceDate(final String allowanceDate) {
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * The value is parsed from getStringAllowanceDate, so reading it also rewrites the field. A
	 * ParseException is swallowed and null is returned instead.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(getStringAllowanceDate(), "yyyyMMdd");
		} catch (final ParseException e) {
			return null;
		}
	}

	public String getStringAllowanceDate() {
		// This getter has a side effect: it stores the chkDate result back into the field, so
		// later reads and serialization see the checked value.
		allowanceDate = V30MsgUtil.chkDate(allowanceDate);
		return allowanceDate;
	}

	/**
	 * Goes through getAllowanceDate and so also rewrites the field. A ParseException from
	 * InvoiceUtil.getLocalDate gives null.
	 */
	public String getChineseAllowanceDate() {
		try {
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (final ParseException e) {
			return null;
		}
	}

	public void setSeller(final RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return seller;
	}

	public void setBuyer(final RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	public RoleDescriptionType getBuyer() {
		return buyer;
	}

	public String getAllowanceType() {
		return allowanceType;
	}

	public void setAllowanceType(final String allowancetype) {
		allowanceType = allowancetype;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(final String attache) {
		attachment = attache;
	}

}
