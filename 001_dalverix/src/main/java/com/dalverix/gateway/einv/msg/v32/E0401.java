/*
 * Wraps an E0401 message, version 3.2, as an EINVPayload holding a Main and a Details part. The
 * payload's from-party is the main part's head ban, and there is no to-party. The invoice
 * identifier is built from the branch ban, track and number range, so all of these depend on main
 * being set first.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.E0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class E0401 extends EINVPayload {

	private static final long serialVersionUID = 6245368213072318687L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;
	
	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;
	
	/**
	 * Passes the simple class name "E0401" and the version "3.2" to EINVPayload.
	 */
	public E0401() {
		super(E0401.class.getSimpleName(), "3.2");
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

	/**
	 * Builds an instance and calls initNameSpace; it does no other work.
	 */
	public static void main(String[] args){
        E0401 e0401 = new E0401();
        e0401.initNameSpace();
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
	 * Returns null when main is missing or when any of branch ban, track, begin number or end
	 * number is blank. For example, "12345678", "AB", "00000000" and "00000049" give
	 * "12345678-AB00000000-00000049": the track joins the begin number with no separator.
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

        if ( GenericValidator.isBlankOrNull(this.getMain().getInvoiceBeginNo()) ) {
            return null;
        }

        if ( GenericValidator.isBlankOrNull(this.getMain().getInvoiceEndNo()) ) {
            return null;
        }
        
        String invoiceRange = this.getMain().getBranchBan() + "-" + this.getMain().getInvoiceTrack() + this.getMain().getInvoiceBeginNo() + "-" + this.getMain().getInvoiceEndNo();
        
        return invoiceRange;
	}
}
