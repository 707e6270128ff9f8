/*
 * Carries the allowance header of a body: its number, type, seller, buyer and an allowance date
 * held in two forms. The DateType field is what XStream writes as AllowanceDate, while yyyyMMdd
 * text is left out of the XML. Each date setter fills both forms. Each date getter passes both
 * forms to V27MsgUtil.getDate, rebuilds its own form from the result and writes that back into the
 * field.
 */
package com.dalverix.gateway.einv.msg.v27.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

/**
 * B1301Body - MainType<br>
 */
@DataObjectAble
public class MainType {

	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;

	@XStreamOmitField
	private String aDAllowanceDate;

	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;

	@XStreamAlias("Seller")
	private RoleDescriptionType seller;

	@XStreamAlias("Buyer")
	private RoleDescriptionType buyer;

	@XStreamAlias("AllowanceType")
	private String allowanceType;

	public String getAllowanceNumber() {
		return allowanceNumber;
	}

	public void setAllowanceNumber(String allowanceNumber) {
		this.allowanceNumber = allowanceNumber;
	}

	public Date getADAllowanceDate() {

		try {
			// This read changes state: getDate's result replaces the text form before it is
			// parsed. Text that does not parse as yyyyMMdd makes the method return null instead of
			// throwing ParseException.
			aDAllowanceDate = V27MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}

	}

	public void setADAllowanceDate(Date aDAllowanceDate) {

		// A null date clears both forms, so neither keeps a stale value.
		if (aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V27MsgUtil.toV27Date(aDAllowanceDate);
		} else {
			this.aDAllowanceDate = null;
			this.allowanceDate = null;
		}

	}

	public DateType getAllowanceDate() {
		this.allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
		this.aDAllowanceDate = V27MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
		this.allowanceDate = allowanceDate;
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

	public String getAllowanceType() {
		return allowanceType;
	}

	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

}
