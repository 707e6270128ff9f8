/*
 * Holds the routing part of a process-result message as a bean that XStream maps to a RoutingInfo
 * element with From, FromVAC, To and ToVAC children, taking those names from the @XStreamAlias
 * annotations. The two party fields reuse the v30 envelope's PartyInfoType, and the two VAC fields
 * use the shared RoutingInfoType. The accessors only store and return references.
 */
package com.dalverix.gateway.einv.msg.commBean.ProcessResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.RoutingInfoType;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.PartyInfoType;

import java.io.Serializable;

@XStreamAlias("RoutingInfo")
public class RoutingInfo implements Serializable {
    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape, so an edit to the class does not on its own break instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    @XStreamAlias("From")
    private PartyInfoType from;
    @XStreamAlias("FromVAC")
    private RoutingInfoType fromVAC;
    @XStreamAlias("To")
    private PartyInfoType to;
    @XStreamAlias("ToVAC")
    private RoutingInfoType toVAC;

    public PartyInfoType getFrom() {
        return from;
    }

    public void setFrom(PartyInfoType from) {
        this.from = from;
    }

    public RoutingInfoType getFromVAC() {
        return fromVAC;
    }

    public void setFromVAC(RoutingInfoType fromVAC) {
        this.fromVAC = fromVAC;
    }

    public PartyInfoType getTo() {
        return to;
    }

    public void setTo(PartyInfoType to) {
        this.to = to;
    }

    public RoutingInfoType getToVAC() {
        return toVAC;
    }

    public void setToVAC(RoutingInfoType toVAC) {
        this.toVAC = toVAC;
    }
}
