/*
 * Holds a routing identifier and its description, read and written by XStream and Jackson under
 * the names RoutingId and Description.
 */
package com.dalverix.gateway.einv.msg.v32.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class RoutingInfoType {

	/**
	 * Package-private, so classes in the same package can read these fields without the getters.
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
