/*
 * Carries the header of a B0301 allowance (number, date, type, seller and buyer roles) for XStream
 * to map to XML. The date is held as an XML DateType and as a yyyyMMdd string that XStream skips,
 * resynced through V28MsgUtil by each date accessor, so getters change state too. Unlike the B0101
 * header, both date setters ignore null, so a date once set cannot be cleared through them.
 */
package com.dalverix.gateway.einv.msg.v28.B0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v28.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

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

	/**
	 * Refreshes the string copy through V28MsgUtil.getDate, then parses it with yyyyMMdd; a
	 * ParseException yields null rather than propagating.
	 */
	public Date getADAllowanceDate() {
		try {
			aDAllowanceDate = V28MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * A null Date leaves both copies as they were; otherwise both are derived from the same Date.
	 */
	public void setADAllowanceDate(Date aDAllowanceDate) {
		if(aDAllowanceDate != null) {
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V28MsgUtil.toV28Date(aDAllowanceDate);
		}
	}

	/**
	 * Replaces the stored DateType with one rebuilt by toV28Date from getDate's result before
	 * returning it.
	 */
	public DateType getAllowanceDate() {
		allowanceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return this.allowanceDate;
	}

	/**
	 * Null is ignored; otherwise the DateType is stored as is and the string copy is derived from
	 * it through toJavaDate.
	 */
	public void setAllowanceDate(DateType allowanceDate) {
		if(allowanceDate != null) {
			this.aDAllowanceDate = V28MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
			this.allowanceDate = allowanceDate;
		}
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
