package com.dalverix.gateway.einv.msg.v31.B0101Body;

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
 * <pre>
 * <b>產生 B0101 訊息中，所需要的 Main 項目的執行層。</b>
 * </pre>
  */

@DataObjectAble
public class MainType {
	@XStreamAlias("AllowanceNumber") /* XML 的標籤 */
	@JsonProperty("AllowanceNumber") /* JSON 的標籤 */
	private String allowanceNumber;
	/**
	 * Kept as a yyyyMMdd string; the Date setter and getter convert on the way in and out.
	 */
	@XStreamAlias("AllowanceDate") /* XML 的標籤 */
	@JsonProperty("AllowanceDate") /* JSON 的標籤 */
	private String allowanceDate;	
	@XStreamAlias("Seller") /* XML 的標籤 */
	@JsonProperty("Seller") /* JSON 的標籤 */
	private RoleDescriptionType seller;
	@XStreamAlias("Buyer") /* XML 的標籤 */
	@JsonProperty("Buyer") /* JSON 的標籤 */
	private RoleDescriptionType buyer;
	@XStreamAlias("AllowanceType") /* XML 的標籤 */
	@JsonProperty("AllowanceType") /* JSON 的標籤 */
	private String allowanceType;
	@XStreamAlias("Attachment") /* XML 的標籤 */
	@JsonProperty("Attachment") /* JSON 的標籤 */
	private String attachment;
	
	/**
	 * Setting Value of allowanceNumber
	 * @param allowanceNumber the allowanceNumber to set
	 */
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	/**
	 * Getting Value of allowanceNumber
	 * @return the allowanceNumber
	 */
	public String getAllowanceNumber() {
		return this.allowanceNumber;
	}

	/**
	 * Setting Value of allowanceDate
	 * @param allowanceDate the allowanceDate to set
	 */
	@JsonIgnore
	public void setAllowanceDate(Date allowanceDate) {
		// A Date is stored as yyyyMMdd text, e.g. 5 March 2023 becomes "20230305"; null clears the
		// field. @JsonIgnore leaves the String setter as the only one JSON binding uses.
		this.allowanceDate = (allowanceDate!=null) ? 
				 (GatewayUtil.getFormatDateTime(allowanceDate,"yyyyMMdd")) : null;
	}
	/**
	 * Setting Value of allowanceDate
	 * @param allowanceDate the allowanceDate to set
	 */
	public void setAllowanceDate(String allowanceDate) {
		// Every stored string passes through V31MsgUtil.chkDate, the same call the getters apply
		// on read.
		this.allowanceDate = V31MsgUtil.chkDate(allowanceDate);
	}

	/**
	 * Getting Value of allowanceDate
	 * @return the allowanceDate
	 */
	public Date getAllowanceDate() {
		try {
			// Reads through getStringAllowanceDate, so this getter also rewrites the field. Text
			// that does not parse as yyyyMMdd gives null instead of an exception.
			return GatewayUtil.parserDate(getStringAllowanceDate(),"yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	/**
	 * Getting Value of allowanceDate
	 * @return the allowanceDate
	 */
	public String getStringAllowanceDate() {
		// This getter writes back: chkDate's result replaces the stored value, including a value
		// bound directly to the field from XML or JSON.
		this.allowanceDate = V31MsgUtil.chkDate(this.allowanceDate);
		return this.allowanceDate;
	}

	/**
	 * Getting Value of allowanceDate in local date format
	 * @return the allowanceDate, or null if it cannot be converted
	 */
	public String getChineseAllowanceDate() {
		try {
			// A ParseException from the local-date conversion gives null instead of being thrown.
			return InvoiceUtil.getLocalDate(getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}
	

	/**
	 * Setting Value of seller
	 * @param seller the seller to set
	 */
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	/**
	 * Getting Value of seller
	 * @return the seller
	 */
	public RoleDescriptionType getSeller() {
		return this.seller;
	}

	/**
	 * Setting Value of buyer
	 * @param buyer the buyer to set
	 */
	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

	/**
	 * Getting Value of buyer
	 * @return the buyer
	 */
	public RoleDescriptionType getBuyer() {
		return this.buyer;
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
