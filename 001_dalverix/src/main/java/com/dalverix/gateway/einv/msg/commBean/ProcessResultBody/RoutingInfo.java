package com.dalverix.gateway.einv.msg.commBean.ProcessResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.RoutingInfoType;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.PartyInfoType;

/**
 * XStream maps this class to the RoutingInfo element. The aliases below fix the child names From,
 * FromVAC, To and ToVAC, so renaming a Java field does not change the XML.
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("RoutingInfo")
@DataObjectAble
public class RoutingInfo implements java.io.Serializable {

	/**
	 * Fixed version, so serialized instances stay compatible as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("From")
	private PartyInfoType from;
	

	//資料來源
	@XStreamAlias("FromVAC")
	private RoutingInfoType fromVAC;
	@XStreamAlias("To")
	private PartyInfoType to;
	

	//資料目的
	@XStreamAlias("ToVAC")
	private RoutingInfoType toVAC;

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
