/*
 * Processing-result message that XStream binds to a ProcessResult root with RoutingInfo,
 * MessageInfo and Result child elements. Its namespace attributes are pinned to the 3.0
 * ProcessResult schema. The constructor sets them, and the two-argument initNameSpace ignores its
 * arguments and delegates to the fixed form, so both forms write the same strings.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.commBean.ProcessResultBody.MessageInfoType;
import com.dalverix.gateway.einv.msg.commBean.ProcessResultBody.Result;
import com.dalverix.gateway.einv.msg.commBean.ProcessResultBody.RoutingInfo;

@XStreamAlias("ProcessResult")
public class ProcessResult extends EINVMessage {

	private static final long serialVersionUID = -2984995085055749623L;
	
	@XStreamAsAttribute
	@XStreamAlias("xmlns")
	protected String xmlns;

	@XStreamAsAttribute
	@XStreamAlias("xmlns:xsi")
	protected String xsi;

	@XStreamAsAttribute
	@XStreamAlias("xsi:schemaLocation")
	protected String schema;
	
	
	
	public String getXmlns() {
		return xmlns;
	}

	public String getXsi() {
		return xsi;
	}

	public String getSchema() {
		return schema;
	}

	@XStreamAlias("RoutingInfo")
	private RoutingInfo routingInfo;
	
	/**
	 * The field name differs from its XML name: the element is written as MessageInfo.
	 */
	@XStreamAlias("MessageInfo")
	private MessageInfoType messageInfoType;
	
	@XStreamAlias("Result")
	private Result result;
	
	public RoutingInfo getRoutingInfo() {
		return routingInfo;
	}

	public void setRoutingInfo(RoutingInfo routingInfo) {
		this.routingInfo = routingInfo;
	}

	public MessageInfoType getMessageInfoType() {
		return messageInfoType;
	}

	public void setMessageInfoType(MessageInfoType messageInfoType) {
		this.messageInfoType = messageInfoType;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result resultType) {
		this.result = resultType;
	}


	public ProcessResult(){
		initNameSpace();		
	}
	@Override
	public void initNameSpace() {
		xmlns="urn:GEINV:ProcessResult:3.0";
		xsi="http://www.w3.org/2001/XMLSchema-instance";
		schema="urn:GEINV:ProcessResult:3.0 ProcessResult.xsd";
		
	}
	/**
	 * systemName and version are ignored, so callers going through the EINVMessage API still get
	 * the fixed 3.0 namespace.
	 */
	@Override
	public void initNameSpace(String systemName, String version) {
		initNameSpace();
		
	}

}
