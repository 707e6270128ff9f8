package com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * &lt;xs:complexType name="RoutingInfoType" &gt;
 * &lt;xs:sequence &gt;
 * &lt;xs:element name="RoutingId" type="Operator" minOccurs="1"/&gt;
 * &lt;xs:element name="Description" type="str-c.curr" minOccurs="1"/&gt;
 * &lt;/xs:sequence&gt;
 * &lt;/xs:complexType&gt;
 */
@DataObjectAble
public class RoutingInfoType {

	/**
	 * Required by the schema; the setters do no checks.
	 */
	@XStreamAlias("RoutingId")
	@JsonProperty("RoutingId")
	String routingId;

	/**
	 * Required by the schema as well.
	 */
	@XStreamAlias("Description")
	@JsonProperty("Description")
	String description;

	/**
	 * @return routingId
	 */
	public String getRoutingId() {
		return routingId;
	}

	/**
	 * @param routingId
	 *            routingId
	 */
	public void setRoutingId(String routingId) {
		this.routingId = routingId;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
