package com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Party of an envelope's From or To, written as PartyId and Description. A plain holder with no
 * checks and no static field.
 */
@DataObjectAble
public class PartyInfoType {

	@XStreamAlias("PartyId")
	@JsonProperty("PartyId")
	String partyId;

	@XStreamAlias("Description")
	@JsonProperty("Description")
	String description;

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
