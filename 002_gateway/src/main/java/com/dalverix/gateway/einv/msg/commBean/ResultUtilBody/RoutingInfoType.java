/*
 * A pair of strings, a routing id and a description, that XStream writes as RoutingId and
 * Description children of a RoutingInfoType element. Both RoutingInfo classes use it for their
 * FromVAC and ToVAC entries.
 */
package com.dalverix.gateway.einv.msg.commBean.ResultUtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("RoutingInfoType")
public class RoutingInfoType implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAlias("RoutingId")
    private String routingId;
    @XStreamAlias("Description")
    private String description;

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
