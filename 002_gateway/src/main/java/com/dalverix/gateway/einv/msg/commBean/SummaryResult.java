/*
 * Summary-result message that XStream binds to a SummaryResult root carrying RoutingInfo and
 * DetailList children. Namespace attributes are pinned to the 3.0 SummaryResult schema at
 * construction, and either initNameSpace form restores the same fixed strings.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.commBean.SummaryResultBody.DetailList;
import com.dalverix.gateway.einv.msg.commBean.SummaryResultBody.RoutingInfo;

@XStreamAlias("SummaryResult")
public class SummaryResult extends EINVMessage {

	private static final long serialVersionUID = 1L;

	/**
	 * xmlns, xsi and schema are written as root attributes, and this class offers no getters for
	 * them.
	 */
	@XStreamAsAttribute
	@XStreamAlias("xmlns")
	protected String xmlns;

	@XStreamAsAttribute
	@XStreamAlias("xmlns:xsi")
	protected String xsi;

	@XStreamAsAttribute
	@XStreamAlias("xsi:schemaLocation")
	protected String schema;

	@XStreamAlias("RoutingInfo")
	private RoutingInfo routingInfo;

	@XStreamAlias("DetailList")
	private DetailList detailList;

	public RoutingInfo getRoutingInfo() {
		return routingInfo;
	}

	public void setRoutingInfo(RoutingInfo routingInfo) {
		this.routingInfo = routingInfo;
	}

	public DetailList getDetailList() {
		return detailList;
	}

	public void setDetailList(DetailList detailList) {
		this.detailList = detailList;
	}

	public SummaryResult() {
		initNameSpace();
	}

	@Override
	public void initNameSpace() {
		xmlns = "urn:GEINV:SummaryResult:3.0";
		xsi = "http://www.w3.org/2001/XMLSchema-instance";
		schema = "urn:GEINV:SummaryResult:3.0 SummaryResult.xsd";

	}

	/**
	 * The arguments are ignored, and the method delegates to the fixed namespace.
	 */
	@Override
	public void initNameSpace(String systemName, String version) {
		initNameSpace();

	}
}
