/*
 * Wraps an E0402 message, version 3.2, as an EINVPayload with a Main and a Details part. Routing
 * reads from main: the head ban serves as the from-party, and there is no to-party. The identifier
 * combines the branch ban, the track and the invoice type code.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.E0402Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.E0402Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class E0402 extends EINVPayload {

	private static final long serialVersionUID = -2243960676834761202L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	
	public E0402() {
		super(E0402.class.getSimpleName(), "3.2");
	}

	public void setMain(MainType main) {
		this.main = main;
	}

	public MainType getMain() {
		return main;
	}

	public void setDetails(DetailsType details) {
		this.details = details;
	}

	public DetailsType getDetails() {
		return details;
	}
	
	

	public String getHeadBan() {
		if ( main != null ) {
			return main.getHeadBan();
		}
		return null;
	}

	public String getBranchBan() {
		if ( main != null ) {
			return main.getBranchBan();
		}
		return null;
	}

	@Override
	public String getFromBan() {
		if(main != null){
			return main.getHeadBan();
		}
		return null;
	}

	@Override
	public String getToBan() {
		
		return null;
	}

	/**
	 * Returns null when main is missing, when the branch ban or track is blank, or when the
	 * invoice type or its code is absent. For example, branch ban "12345678", track "AB" and type
	 * code "T1" give "12345678-AB-T1". Unlike E0401's range, a dash comes before the type code.
	 */
	@Override
	public String getInvoiceIdentifier() {
		
        if ( this.getMain() == null ) {
            return null;
        }

        if ( GenericValidator.isBlankOrNull(this.getMain().getBranchBan()) ) {
            return null;
        }

        if ( GenericValidator.isBlankOrNull(this.getMain().getInvoiceTrack()) ) {
            return null;
        }

        if ( this.getMain().getInvoiceType() == null || GenericValidator.isBlankOrNull(this.getMain().getInvoiceType().getValue()) ) {
            return null;
        }

        String dispatchInfo = this.getMain().getBranchBan() + "-" + this.getMain().getInvoiceTrack() + "-" + this.getMain().getInvoiceType().getValue();
        
        return dispatchInfo;
	}
}
