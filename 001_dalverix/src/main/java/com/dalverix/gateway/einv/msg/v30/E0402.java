/*
 * Wraps one branch invoice-track record as main and details parts from E0402Body, mapped under
 * Main and Details. Head and branch identifiers come from main, with null when main is absent.
 * getInvoiceIdentifier joins the branch identifier, the track and the invoice type value into a
 * dash-separated key.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.E0402Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.E0402Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 分支機構發票字軌資料
 */
@DataObjectAble
public class E0402 extends EINVPayload {
    private static final long serialVersionUID = 1832170637123156147L;

    //主檔
    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;
    
    //明細檔
    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    public E0402() {
        // Passes the simple name E0402 and the string 3.0 to EINVPayload.
        super(E0402.class.getSimpleName(), "3.0");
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
    
    public String getHeadBan(){
        if(main != null){
            return main.getHeadBan();
        }
        return null;
    }
    
    public String getBranchBan(){
        if(main != null){
            return main.getBranchBan();
        }
        return null;
    }

    public String getFromBan() {
        // The head identifier serves as the from side, and getToBan returns null in every case.
        if (this.main != null) {
            return this.main.getHeadBan();
        }
        return null;
    }
    
    public String getToBan() {
        return null;
    }

    public String getInvoiceIdentifier() {
        if(getMain() == null) {
            return null;
        }
        
        if(GenericValidator.isBlankOrNull(getMain().getBranchBan())) {
            return null;
        }
        
        if(GenericValidator.isBlankOrNull(getMain().getInvoiceTrack())) {
            return null;
        }
        
        // The invoice type is checked for null before its value is read, so an absent type and a
        // blank value both give null instead of an exception.
        if(getMain().getInvoiceType() == null || GenericValidator.isBlankOrNull(getMain().getInvoiceType().getValue())) {
            return null;
        }
        
        StringBuilder dispatchInfo = new StringBuilder();
        // Unlike E0401, the track is followed by a dash and the invoice type value replaces the
        // number range. For example, branch 12345678 and track AB give 12345678-AB- followed by
        // that value.
        dispatchInfo.append(getMain().getBranchBan());
        dispatchInfo.append("-");
        dispatchInfo.append(getMain().getInvoiceTrack());
        dispatchInfo.append("-");
        dispatchInfo.append(getMain().getInvoiceType().getValue());
        
        return dispatchInfo.toString();
    }
}
