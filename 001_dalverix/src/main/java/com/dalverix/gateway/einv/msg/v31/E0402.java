/*
 * Wraps one E0402 message as an EINVPayload built from the E0402Body Main and Details types, with
 * version "3.1". The sender is the header's head ban and no receiver is given. The identifier is
 * built from the branch ban, the invoice track and the invoice type code, rather than a number
 * range.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.E0402Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class E0402 extends EINVPayload {

	private static final long serialVersionUID = 1832170637123156147L;

	@XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    public E0402() {
		super(E0402.class.getSimpleName(), "3.1");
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
	
	@Override
	public String getFromBan() {
		if (main != null)
			return main.getHeadBan();
		else
			return null;
	}
	/**
	 * This message derives no receiver, so the result is always null.
	 */
	@Override
	public String getToBan() {
		return null;
	}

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
		
		// A null enum and a blank code both return null, so the getValue calls below never run on
		// a null enum.
		if(getMain().getInvoiceType()==null || GenericValidator.isBlankOrNull(getMain().getInvoiceType().getValue())) {
			return null;
		}					
		 // For example, branch "12345678", track "AB" and type code "07" give "12345678-AB-07",
		 // with a dash between every part.
		 String dispatchInfo=getMain().getBranchBan()+ "-"
		 		+ getMain().getInvoiceTrack()+"-"
		 		+getMain().getInvoiceType().getValue();		
		return dispatchInfo;
	}
}
