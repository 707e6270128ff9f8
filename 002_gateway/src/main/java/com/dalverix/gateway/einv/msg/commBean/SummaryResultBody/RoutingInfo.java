/*
 * Has the same four-part routing layout as the process-result RoutingInfo, with From, FromVAC, To
 * and ToVAC under a RoutingInfo element. This copy does not implement Serializable, and its fields
 * are protected, so subclasses can reach them directly. The setters store references as given, and
 * no field is required.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.RoutingInfoType;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.PartyInfoType;

@XStreamAlias("RoutingInfo")
public class RoutingInfo {

    @XStreamAlias("From")
    protected PartyInfoType from;
    @XStreamAlias("FromVAC")
    protected RoutingInfoType fromVAC;
    @XStreamAlias("To")
    protected PartyInfoType to;
    @XStreamAlias("ToVAC")
    protected RoutingInfoType toVAC;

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
