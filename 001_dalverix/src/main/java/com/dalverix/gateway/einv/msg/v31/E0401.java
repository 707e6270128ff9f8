/*
 * Wraps one E0401 message as an EINVPayload, made of a Main header and a Details body from the
 * E0401Body package. Routing values come from the header: the sender is its head ban, and no
 * receiver is given. The invoice identifier joins the branch ban with the invoice track and number
 * range. Every header-based getter returns null while main is unset.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.E0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class E0401 extends EINVPayload {

	private static final long serialVersionUID = 8705858489254564258L;

	@XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;  
    
    public E0401() {
		// The payload's name comes from the simple class name, and its version is fixed at "3.1".
		super(E0401.class.getSimpleName(), "3.1");
	}

    public void setMain(MainType main) {
        this.main = main;
    }

    public MainType getMain() {
        return this.main;
    }

    public void setDetails(DetailsType details) {
        this.details = details;
    }

    public DetailsType getDetails() {
        return this.details;
    }
    
	public String getHeadBan() {
		if (main != null)
			return main.getHeadBan();
		else
			return null;
	}

	public String getBranchBan() {
		if (main != null)
			return main.getBranchBan();
		else
			return null;
	}    
    public static void main(String ags []) {
    	E0401 e0401=new E0401();
    	e0401.initNameSpace();
    }

	/**
	 * The sender is the header's head ban, the same value getHeadBan returns.
	 */
	@Override
	public String getFromBan() {
		if (main != null)
			return main.getHeadBan();
		else
			return null;
	}
	@Override
	public String getToBan() {
		return null;
	}	

	/**
	 * Returns null if main is missing or if any of branch ban, track, begin number or end number
	 * is blank or null. For example, branch "12345678", track "AB", begin "00000000" and end
	 * "00000049" give "12345678-AB00000000-00000049". The track and begin number are joined
	 * without a dash.
	 */
	@Override
	public String getInvoiceIdentifier() {
		if(getMain()==null) {
			return null;
		}
		if(GenericValidator.isBlankOrNull(getMain().getBranchBan())) {
			return null;
		}
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceTrack())) {
			return null;
		}		
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceBeginNo())) {
			return null;
		}			
		if(GenericValidator.isBlankOrNull(getMain().getInvoiceEndNo())) {
			return null;
		}					
		 String invoiceRange=getMain().getBranchBan()+ "-"
		 		+ getMain().getInvoiceTrack()+getMain().getInvoiceBeginNo()+ "-"
		 		+getMain().getInvoiceEndNo();		
		return invoiceRange;
	}    
}
