/*
 * Holds a routing identifier and its description, mapped to the RoutingId and Description XML
 * elements and JSON properties; the setters store values without checks.
 */
package com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class RoutingInfoType {
	/**
	 * Both fields are package-private, so classes in this package can read them directly.
	 */
	@XStreamAlias("RoutingId")
	@JsonProperty("RoutingId")
	String routingId;

	@XStreamAlias("Description")
	@JsonProperty("Description")
	String description;

	public String getRoutingId() {
		return routingId;
	}

	public void setRoutingId(String routingId) {
		this.routingId = routingId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
