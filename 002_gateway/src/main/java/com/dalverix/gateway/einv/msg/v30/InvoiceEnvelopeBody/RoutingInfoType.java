/*
 * Holds a routing identifier and its description for an invoice envelope, written by XStream as
 * RoutingId and Description elements; the fields have package access, so classes in this package
 * can read them directly.
 */
package com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

@DataObjectAble
public class RoutingInfoType {
	
	@XStreamAlias("RoutingId")
	String routingId;
	
	@XStreamAlias("Description")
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
