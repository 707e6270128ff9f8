/*
 * Header of this message body: allowance number and type, seller, buyer and the allowance date.
 * The date lives in two fields, a serialized DateType and an omitted yyyyMMdd string, which the
 * setters fill together and the getters refresh from each other before returning. Both date
 * setters ignore null, so once set, the date stays until it is replaced with a non-null value.
 */
package com.dalverix.gateway.einv.msg.v28.B1301Body;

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
	 * Refreshes the string via V28MsgUtil.getDate and writes it back, then parses it as yyyyMMdd;
	 * a ParseException gives null.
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
	 * A null argument leaves both date forms unchanged.
	 */
	public void setADAllowanceDate(Date aDAllowanceDate) {
		if(aDAllowanceDate!=null){
			this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate = V28MsgUtil.toV28Date(aDAllowanceDate);
		}
	}

	/**
	 * Rebuilds the DateType from both stored forms and stores it before returning, so reading also
	 * writes the field.
	 */
	public DateType getAllowanceDate() {
		allowanceDate = V28MsgUtil.toV28Date(V28MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}

	public void setAllowanceDate(DateType allowanceDate) {
		// Null leaves both date forms unchanged; otherwise the string is derived from the DateType
		// before the DateType itself is stored.
		if(allowanceDate!=null){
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
