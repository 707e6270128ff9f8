package com.dalverix.gateway.einv.msg.commBean.ResultUtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * Routing id and description pair, used for the FromVAC and ToVAC elements of RoutingInfo. Both
 * fields stay null unless they are set or read from XML.
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("RoutingInfoType")
@DataObjectAble
public class RoutingInfoType implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("RoutingId")
	private String routingId;
	@XStreamAlias("Description")
	private String description;
	/**
	 * @return the routingId
	 */
	public String getRoutingId()
	{
		return routingId;
	}
	/**
	 * @param routingId the routingId to set
	 */
	public void setRoutingId(String routingId)
	{
		this.routingId = routingId;
	}
	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	
}
