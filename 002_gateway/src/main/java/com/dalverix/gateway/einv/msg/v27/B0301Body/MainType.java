/*
 * Holds the header of an allowance message: number, date, seller, buyer and type. Two fields track
 * the date. The DateType allowanceDate is serialized as AllowanceDate, and the yyyyMMdd string
 * aDAllowanceDate is excluded from the XML. Both date setters update the pair together. Both date
 * getters first recompute their own field from the pair with V27MsgUtil.getDate, so calling a
 * getter may change what is stored.
 */
package com.dalverix.gateway.einv.msg.v27.B0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v27.UtilBody.RoleDescriptionType;

import java.text.ParseException;
import java.util.Date;

@DataObjectAble
public class MainType {
	
	@XStreamAlias("AllowanceNumber")
	private String allowanceNumber;
	
	/**
	 * Omitted from the XML. Because XStream sets allowanceDate directly by reflection, this string
	 * is empty after unmarshalling until a date getter fills it.
	 */
	@XStreamOmitField
	private String aDAllowanceDate;
	
	/**
	 * Updates the string field from the pair and parses it as yyyyMMdd. A ParseException yields
	 * null rather than propagating.
	 */
	public Date getADAllowanceDate(){
		try {
			aDAllowanceDate = V27MsgUtil.getDate(allowanceDate, aDAllowanceDate);
			return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {}
		return null;
	}
	
	/**
	 * Setting null clears both the string and the DateType. A non-null Date sets both from that
	 * one value.
	 */
	public void setADAllowanceDate(Date date){
		if(date != null){
			aDAllowanceDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
			allowanceDate = V27MsgUtil.toV27Date(date);
		}else{
			aDAllowanceDate = null;
			allowanceDate = null;
		}
	}
	
	@XStreamAlias("AllowanceDate")
	private DateType allowanceDate;
	
	/**
	 * Replaces the stored DateType with one rebuilt from the pair each time, so the returned
	 * object may differ from the one given to setAllowanceDate.
	 */
	public DateType getAllowanceDate(){
		allowanceDate = V27MsgUtil.toV27Date(V27MsgUtil.getDate(allowanceDate, aDAllowanceDate));
		return allowanceDate;
	}
	public void setAllowanceDate(DateType date){
		aDAllowanceDate = V27MsgUtil.toJavaDate(date, "yyyyMMdd");
		allowanceDate = date;
	}
	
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
