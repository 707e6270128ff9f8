/*
 * Holds the main section of an allowance body: number, type, seller, buyer and allowance date. The
 * date lives in two fields: a yyyyMMdd string excluded from XML, and the DateType serialized as
 * AllowanceDate. Setting either form updates both. Each getter recomputes its form with
 * V26MsgUtil.getDate over both fields and writes the result back, so a read is not free of side
 * effects. Because XStream populates fields directly when reading XML, the string form is unset
 * until a getter derives it.
 */
package com.dalverix.gateway.einv.msg.v26.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;
import com.dalverix.gateway.einv.msg.v26.UtilBody.RoleDescriptionType;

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
	 * Any ParseException raised during the conversion makes this return null rather than
	 * propagate.
	 */
	public Date getADAllowanceDate()
	{   
		try {
			this.aDAllowanceDate=V26MsgUtil.getDate(this.allowanceDate, this.aDAllowanceDate);
			return GatewayUtil.parserDate(this.aDAllowanceDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}
	}
	
	public void setADAllowanceDate(Date aDAllowanceDate)
	{   		
		// Passing null clears both date forms at once, so no earlier value survives.
		if(aDAllowanceDate!=null){
			this.aDAllowanceDate=GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
			this.allowanceDate=V26MsgUtil.toV26Date(aDAllowanceDate);
		}else{
			this.aDAllowanceDate=null;
			this.allowanceDate=null;
		}
		
	}
	
	
	public DateType getAllowanceDate() {
		this.allowanceDate=V26MsgUtil.toV26Date(V26MsgUtil.getDate(this.allowanceDate, this.aDAllowanceDate));
		return allowanceDate;
	}
	public void setAllowanceDate(DateType allowanceDate) {
		this.aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate,"yyyyMMdd");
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
