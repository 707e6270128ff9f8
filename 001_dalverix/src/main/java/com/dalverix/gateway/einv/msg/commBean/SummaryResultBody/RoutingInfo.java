package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.RoutingInfoType;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.PartyInfoType;

/**
 * Same XML shape as the ProcessResultBody RoutingInfo. Here the fields are protected, so
 * subclasses can reach them directly, and the class does not implement Serializable.
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("RoutingInfo")
@DataObjectAble
public class RoutingInfo {
	
	@XStreamAlias("From")
	protected PartyInfoType from;
	//資料來源
	@XStreamAlias("FromVAC")
	protected RoutingInfoType fromVAC;
	@XStreamAlias("To")
	protected PartyInfoType to;
	//資料目的
	@XStreamAlias("ToVAC")
	protected RoutingInfoType toVAC;

	/**
	 * @return the from
	 */
	public PartyInfoType getFrom() {
		return from;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(PartyInfoType from) {
		this.from = from;
	}

	/**
	 * @return the fromVAC
	 */
	public RoutingInfoType getFromVAC() {
		return fromVAC;
	}

	/**
	 * @param fromVAC the fromVAC to set
	 */
	public void setFromVAC(RoutingInfoType fromVAC) {
		this.fromVAC = fromVAC;
	}

	/**
	 * @return the to
	 */
	public PartyInfoType getTo() {
		return to;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(PartyInfoType to) {
		this.to = to;
	}

	/**
	 * @return the toVAC
	 */
	public RoutingInfoType getToVAC() {
		return toVAC;
	}

	/**
	 * @param toVAC the toVAC to set
	 */
	public void setToVAC(RoutingInfoType toVAC) {
		this.toVAC = toVAC;
	}




}
