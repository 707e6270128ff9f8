/*
 * Holds one version 3.1 C0401 message as three nested parts, Main, Details and Amount, each mapped
 * under that element name for XStream and Jackson. The overrides read only Main: its seller and
 * buyer identifiers give the from and to values, and its invoice number and invoice date build the
 * identifier.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v31.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.C0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble 
public class C0401 extends EINVPayload{

	private static final long serialVersionUID = -8688165153562462317L;

	@XStreamAlias("Main")
	@JsonProperty("Main")
	private MainType main;

	@XStreamAlias("Details")
	@JsonProperty("Details")
	private DetailsType details;

	@XStreamAlias("Amount")
	@JsonProperty("Amount")
	private AmountType amount; 

	public C0401() {
		// Hands the class's simple name, "C0401", and the fixed version "3.1" to EINVPayload.
		super(C0401.class.getSimpleName(), "3.1");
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

	public void setAmount(AmountType amount) {
		this.amount = amount;
	}

	public AmountType getAmount() {
		return amount;
	}
	
	@Override
	public String getFromBan() {
		// Returns null instead of throwing when Main or its Seller is not set yet, so it can be
		// called on a partly filled message.
		if(this.main != null && this.main.getSeller()!=null){
			return this.main.getSeller().getIdentifier();
		}else{
			return null;
		}
	}

	@Override
	public String getToBan() {
		if(this.main != null && this.main.getBuyer()!=null){
			return this.main.getBuyer().getIdentifier();
		}else{
			return null;
		}
	}
	
	@Override
	public String getInvoiceIdentifier(){
		String identifier = null;
		// Each guard returns null: Main missing, invoice number null or blank after trimming, or
		// invoice date null. Otherwise the class name, the number and GatewayUtil.getDate of the
		// date are joined, so number "AB12345678" gives "C0401AB12345678" followed by that date
		// text.
		if(this.getMain() == null){
			return null;
		}else if(GenericValidator.isBlankOrNull(this.getMain().getInvoiceNumber())){
			return null;
		}else if(this.getMain().getInvoiceDate() == null){
			return null;
		}
		identifier = this.getClass().getSimpleName()+this.getMain().getInvoiceNumber()+GatewayUtil.getDate(this.getMain().getInvoiceDate());
		return identifier;
	}
}
