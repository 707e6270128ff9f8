/*
 * Holds an allowance number, type, seller and buyer, plus a date kept in two forms: a yyyyMMdd
 * string that XStream skips, and a DateType that XStream writes as AllowanceDate. Each of the two
 * date setters fills both forms. Each date getter first recomputes a value from both fields
 * through V26MsgUtil.getDate and then converts it, so reading the date also overwrites a stored
 * field.
 */
package com.dalverix.gateway.einv.msg.v26.B0101Body;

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
public class MainType{

    @XStreamAlias("AllowanceNumber")
    private String allowanceNumber;

    /**
     * XStream fills fields directly rather than through these setters, so after unmarshalling this
     * field stays null until getADAllowanceDate recomputes it.
     */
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

    public String getAllowanceNumber(){
        return allowanceNumber;
    }
    public void setAllowanceNumber(String allowanceNumber){
        this.allowanceNumber = allowanceNumber;
    }

    public Date getADAllowanceDate() {
        try{
            aDAllowanceDate = V26MsgUtil.getDate(allowanceDate,aDAllowanceDate);
            return GatewayUtil.parserDate(aDAllowanceDate, "yyyyMMdd");
        }catch(ParseException e){
            // A saved string that does not parse as yyyyMMdd gives a null Date instead of an
            // exception; the recomputed string has already been stored by then.
            return null;
        }
    }
    public void setADAllowanceDate(Date aDAllowanceDate) {
        // A null date clears both the string and the DateType, so neither form keeps the earlier
        // date.
        if (aDAllowanceDate != null){
            this.aDAllowanceDate = GatewayUtil.getFormatDateTime(aDAllowanceDate, "yyyyMMdd");
            this.allowanceDate = V26MsgUtil.toV26Date(aDAllowanceDate);
        }else{
            this.aDAllowanceDate = null;
            this.allowanceDate = null;
        }
    }
    public DateType getAllowanceDate(){
        this.allowanceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(allowanceDate,aDAllowanceDate));
        return allowanceDate;
    }
    public void setAllowanceDate(DateType allowanceDate){
        this.aDAllowanceDate = V26MsgUtil.toJavaDate(allowanceDate, "yyyyMMdd");
        this.allowanceDate = allowanceDate;
    }

    public RoleDescriptionType getSeller(){
        return seller;
    }
    public void setSeller(RoleDescriptionType seller){
        this.seller = seller;
    }

    public RoleDescriptionType getBuyer(){
        return buyer;
    }
    public void setBuyer(RoleDescriptionType buyer){
        this.buyer = buyer;
    }

    public String getAllowanceType(){
        return allowanceType;
    }
    public void setAllowanceType(String allowanceType){
        this.allowanceType = allowanceType;
    }


}
