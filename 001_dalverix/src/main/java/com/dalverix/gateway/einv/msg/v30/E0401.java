/*
 * Wraps one branch invoice-track assignment as a main part and a details part from E0401Body,
 * mapped under Main and Details. Head and branch identifiers are read from main, with null when
 * main is absent. getInvoiceIdentifier builds a range key from the branch identifier, the track,
 * and the first and last numbers.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.E0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 分支機構發票字軌配號資料
 */
@DataObjectAble
public class E0401 extends EINVPayload {
    private static final long serialVersionUID = 8705858489254564258L;

    //主檔
    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;
    
    //明細檔
    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    public E0401() {
        super(E0401.class.getSimpleName(), "3.0");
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
    
    /**
     * 自我測試
     * @param args
     */
    public static void main(String[] args) {
        // Standalone entry point: it builds one instance and calls initNameSpace, with nothing
        // else checked or printed.
        E0401 a = new E0401();
        a.initNameSpace();
    }

    public String getFromBan() {
        // The head identifier is reported as the from side, and getToBan below returns null in
        // every case.
        if (this.main != null) {
            return this.main.getHeadBan();
        }
        return null;
    }
    
    public String getToBan() {
        return null;
    }

    public String getInvoiceIdentifier() {
        if (getMain() == null) {
            return null;
        }
        
        // The branch identifier, track, begin number and end number must each be non-blank,
        // otherwise null is returned.
        if (GenericValidator.isBlankOrNull(getMain().getBranchBan())) {
            return null;
        }
        
        if (GenericValidator.isBlankOrNull(getMain().getInvoiceTrack())) {
            return null;
        }
        
        if (GenericValidator.isBlankOrNull(getMain().getInvoiceBeginNo())) {
            return null;
        }
        
        if (GenericValidator.isBlankOrNull(getMain().getInvoiceEndNo())) {
            return null;
        }
        
        StringBuilder invoiceRange = new StringBuilder();
        // The track and begin number are joined with no separator. For example, branch 12345678,
        // track AB and numbers 00000000 and 00000049 give 12345678-AB00000000-00000049.
        invoiceRange.append(getMain().getBranchBan());
        invoiceRange.append("-");
        invoiceRange.append(getMain().getInvoiceTrack());
        invoiceRange.append(getMain().getInvoiceBeginNo());
        invoiceRange.append("-");
        invoiceRange.append(getMain().getInvoiceEndNo());
        
        return invoiceRange.toString();
    }
}
