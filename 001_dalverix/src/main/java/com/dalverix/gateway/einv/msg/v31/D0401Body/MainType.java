/*
 * Holds the main section of a D0401 allowance, mapped to XML elements by XStream aliases and to
 * JSON properties by Jackson. The allowance date is kept as text: the Date setter formats it as
 * yyyyMMdd, the String setter stores whatever V31MsgUtil.chkDate returns for its input, and the
 * getter parses the text back into a Date. Seller and buyer are RoleDescriptionType objects. The
 * remaining fields are plain text with direct accessors.
 */
package com.dalverix.gateway.einv.msg.v31.D0401Body;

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
 * 
 * MainType is used for D0401 allowance
 *
 */
@DataObjectAble
public class MainType {

	@XStreamAlias("AllowanceNumber")
	@JsonProperty("AllowanceNumber")
	private String allowanceNumber;

	/**
	 * Kept as a String rather than a Date, so it is serialized as the text the setters store.
	 */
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

	/**
	 * @param allowanceNumber
	 *            The allowanceNumber to set
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	/**
	 * @return The allowanceNumber
	 */
	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	/**
	 * @param allowanceDate
	 *            The allowanceDate to set, stored in 'yyyyMMdd' format
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// A null Date stays null instead of being formatted; any other date becomes eight digits:
		// four for the year, two for the month, two for the day.
		this.allowanceDate = (allowanceDate != null) ? GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd") : null;
	}

	/**
	 * @param allowanceDate
	 *            The allowanceDate to set
	 */
	public void setAllowanceDate(String allowanceDate) {
		// String input is not formatted here, so the stored value is the result of chkDate, not
		// necessarily the text passed in.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * @return The allowanceDate
	 */
	public Date getAllowanceDate() {
		// Reads the stored text with the same yyyyMMdd pattern the Date setter writes.
		try {
			return GatewayUtil.parserDate(allowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			// A ParseException gives null rather than an error, so callers cannot tell unparseable
			// text from a date that was never set.
			return null;
		}
	}

	/**
	 * @param seller
	 *            The seller to set
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * @return The seller
	 */
	public RoleDescriptionType getSeller() {
		return seller;
	}

	/**
	 * @param buyer
	 *            The buyer to set
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * @return The buyer
	 */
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
