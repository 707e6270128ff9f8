/*
 * Abstract base for a mail-style message that carries a list of EINVPayload invoices plus routing
 * ids, routing descriptions, a count and a version, all of which subclasses implement. This class
 * owns only the three namespace strings that XStream writes as attributes of the root element. The
 * constructor fills them through initNameSpace, and the no-argument form passes the runtime
 * class's simple name and the version from EINVMessage.getVersion into the two-argument form.
 */
package com.dalverix.gateway.einv.msg;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;
import java.util.List;

public abstract class EINVEnvelope extends EINVMessage implements Serializable {

	private static final long serialVersionUID = -910241250774384816L;
	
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

	/**
	 * 取得訊息類別 (Pending, CancelPending, Confirmed)
	 * 
	 * @return
	 */
	public abstract String getMessageType();
	
	/**
	 * 設定訊息類別 (Pending, CancelPending, Confirmed)
	 * 
	 * @param messageType
	 */
	public abstract void setMessageType(String messageType);

	/**
	 * 設定來源路由代碼
	 * 
	 * @param fromVacRoutingId
	 */
	public abstract void setFromVacRoutingId(String fromVacRoutingId);

	/**
	 * 設定來源路由名稱
	 * 
	 * @param fromVacDescription
	 */
	public abstract void setFromVacDescription(String fromVacDescription);

	/**
	 * 設定目的路由代碼
	 * 
	 * @param toVacRoutingId
	 */
	public abstract void setToVacRoutingId(String toVacRoutingId);

	/**
	 * 設定目的路由名稱
	 * 
	 * @param toVacDescription
	 */
	public abstract void setToVacDescription(String toVacDescription);
	
	public abstract String getFromVacRoutingId();

	public abstract String getFromVacDescription();

	public abstract String getToVacRoutingId();

	public abstract String getToVacDescription();

	/**
	 * 將Invoice加入Mail
	 * 
	 * @param invoice
	 */
	public abstract void addInvoice(EINVPayload invoice);
	public abstract List<EINVPayload> getInvoiceList();
	/**
	 * 設定筆數
	 * 
	 * @param count
	 */
	public abstract void setCount(int count);
	/**
	 * set Version
	 * 
	 * @param version
	 */
	public abstract void setVersion(String version);

	
	/**
	 * Because initNameSpace is called from the constructor, an override runs before subclass field
	 * initializers, so it must not depend on subclass state.
	 */
	protected EINVEnvelope(String systemName,String version){
		initNameSpace(systemName,version);
	}
	
	@Override
	public void initNameSpace(String systemName, String version) {
		// Example: systemName "Mail" and version "3.0" give xmlns "urn:GEINV:Mail:3.0" and schema
		// "urn:GEINV:Mail:3.0 Mail.xsd". A null argument is appended as the text "null".
		xmlns=new StringBuilder("urn:GEINV:").append(systemName).append(":").append(version).toString();
		// The standard XML Schema instance namespace, the same whatever the arguments.
		xsi="http://www.w3.org/2001/XMLSchema-instance";
		schema=new StringBuilder("urn:GEINV:").append(systemName).append(":").append(version).append(" ").append(systemName).append(".xsd").toString();
	}
	
	public void initNameSpace() {
		// Uses the simple class name, like EINVPayload.
		initNameSpace(getClass().getSimpleName(), getVersion());
	}
	
	
	
}
