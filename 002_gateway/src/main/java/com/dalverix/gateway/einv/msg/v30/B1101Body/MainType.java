/*
 * Holds the header of an allowance body: its number, date, seller, buyer, type and attachment,
 * each bound by XStream to an element of the same name. The date is stored as yyyyMMdd text. It
 * can be set from a Date or a String and read back as text, as a Date or as a local-format string.
 * Every read first passes the stored text through V30MsgUtil.chkDate. The other fields are plain
 * get/set pairs.
 */
package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.Util.V30MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;
	@XStreamAlias("AllowanceDate")
	private String allowanceDate;
	@XStreamAlias("Seller")
    private RoleDescriptionType seller;
	@XStreamAlias("Buyer")
    private RoleDescriptionType buyer;
	@XStreamAlias("AllowanceType")
	private String allowanceType;
	@XStreamAlias("Attachment")
	private String attachment;
	
	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public String getAllowanceNumber() {
		return this.allowanceNumber;
	}
	/**
	 * A null Date clears the field. Any other Date becomes eight digits, year then month then day.
	 */
	public void setAllowanceDate(Date allowanceDate) {
		this.allowanceDate = (allowanceDate!=null)?
              GatewayUtil.getFormatDateTime(allowanceDate, "yyyyMMdd"):null;
	}
	/**
	 * Unlike the Date overload, the text is not formatted here but passed through
	 * V30MsgUtil.chkDate before it is stored.
	 */
	public void setAllowanceDate(String allowanceDate){
		this.allowanceDate = V30MsgUtil.chkDate(allowanceDate);
	}
	/**
	 * Parses the checked text as yyyyMMdd and turns a ParseException into null, so callers cannot
	 * tell a malformed date from a missing one.
	 */
	public Date getAllowanceDate() {
		try {
			return GatewayUtil.parserDate(this.getStringAllowanceDate(), "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	public String getStringAllowanceDate(){
		// This read also writes: the field is replaced by the chkDate result, so calling a getter
		// can change the stored state.
		this.allowanceDate = V30MsgUtil.chkDate(this.allowanceDate);
		return this.allowanceDate;
	}
	public String getChineseAllowanceDate() {
		try {
			// Goes through getAllowanceDate, so a parse failure there has already become null
			// before getLocalDate runs. A ParseException thrown by getLocalDate itself also yields
			// null.
			return InvoiceUtil.getLocalDate(this.getAllowanceDate());
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setSeller(RoleDescriptionType seller) {
		this.seller = seller;
	}

	public RoleDescriptionType getSeller() {
		return this.seller;
	}

	public void setBuyer(RoleDescriptionType buyer) {
		this.buyer = buyer;
	}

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
