/*
 * Wraps one allowance-issuing message as three nested parts from D0401Body, main, details and
 * amount, which XStream and Jackson map under Main, Details and Amount. Seller and buyer
 * identifiers, the allowance key and the attachment flag are all read from the main part. Null or
 * false is returned whenever main or a needed value inside it is missing.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.D0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.D0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 折讓證明單開立
 */
@DataObjectAble
public class D0401 extends EINVPayload {
    private static final long serialVersionUID = -5829529145175462628L;

    //主檔
    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;
    
    //明細檔
    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;
    
    //合計檔
    @XStreamAlias("Amount")
    @JsonProperty("Amount")
    private AmountType amount;

    public D0401() {
        // Passes the simple name D0401 and the string 3.0 to EINVPayload.
        super(D0401.class.getSimpleName(), "3.0");
    }
    
    /**
     * 設定主檔
     * 
     * @param main
     * 
     */
    public void setMain(MainType main) {
        this.main = main;
    }

    /**
     * 取得主檔
     * 
     */
    public MainType getMain() {
        return main;
    }

    /**
     * 設定明細檔
     * 
     * @param details
     * 
     */
    public void setDetails(DetailsType details) {
        this.details = details;
    }

    /**
     * 取明細檔
     * 
     */
    public DetailsType getDetails() {
        return details;
    }
    
    /**
     * 設定合計檔
     * 
     * @param amount
     * 
     */
    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    /**
     * 取得合計檔
     * 
     */
    public AmountType getAmount() {
        return amount;
    }
    
    public String getFromBan() {
        // Both main and its seller must be present, otherwise null is returned instead of a
        // NullPointerException. getToBan does the same for the buyer.
        if (this.main != null && this.main.getSeller() != null) {
            return this.main.getSeller().getIdentifier();
        }
        return null;
    }
    
    public String getToBan() {
        if (this.main != null && this.main.getBuyer() != null) {
            return this.main.getBuyer().getIdentifier();
        }
        return null;
    }

    public String getInvoiceIdentifier() {
        if (getMain() == null) {
            return null;
        }
        
        // A blank allowance number or a null allowance date each yield null, so no partial key is
        // built.
        if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber())) {
            return null;
        }
        
        if (getMain().getAllowanceDate() == null) {
            return null;
        }
        
        StringBuilder identifier = new StringBuilder();
        // The key is the class name, the allowance number and the GatewayUtil.getDate text of the
        // allowance date. For example, number AB12345678 gives a key starting D0401AB12345678.
        identifier.append(this.getClass().getSimpleName());
        identifier.append(getMain().getAllowanceNumber());
        identifier.append(GatewayUtil.getDate(getMain().getAllowanceDate()));
        return identifier.toString();
    }
    
    /**
     * 是否有附檔案
     * 
     * @return true or false
     */
    @Override
    public boolean isAttachment() {
        // Overrides the EINVPayload attachment check: returns true only when main exists and its
        // attachment value is neither null nor blank.
        if(this.main != null && !GenericValidator.isBlankOrNull(this.main.getAttachment())) {
            return true;
        }
        return false;
    }
}
