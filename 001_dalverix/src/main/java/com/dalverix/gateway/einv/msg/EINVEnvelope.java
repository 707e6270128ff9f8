/*
 * Abstract base for envelope messages that carry a list of EINVPayload invoices plus sender and
 * receiver routing fields, all implemented by subclasses. It holds the three XML namespace
 * attributes that XStream writes onto the root element. initNameSpace fills them either from the
 * explicit name and version given to the constructor or from the class's simple name and package
 * version.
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

	public abstract String getMessageType();
	public abstract void setMessageType(String messageType);
	
	
	public abstract void setFromVacRoutingId(String fromVacRoutingId);
	public abstract void setFromVacDescription(String fromVacDescription);
	
	public abstract void setToVacRoutingId(String toVacRoutingId);
	public abstract void setToVacDescription(String toVacDescription);
		
	public abstract String getFromVacRoutingId();
	public abstract String getFromVacDescription();
	
	public abstract String getToVacRoutingId();
	public abstract String getToVacDescription();
	
	public abstract void addInvoice(EINVPayload invoice);
	
	public abstract List<EINVPayload> getInvoiceList();
	
	public abstract void setCount(int count);
	public abstract void setVersion(String version);
	
	/**
	 * The namespace is set during construction, before subclass fields are initialised, so it must
	 * depend only on the arguments.
	 */
	protected EINVEnvelope(String name, String version){

		initNameSpace(name, version);
	}

	@Override
	public void initNameSpace(String name, String version){
		// With name InvoiceEnvelope and version 3.1, schema becomes "urn:GEINV:InvoiceEnvelope:3.1
		// InvoiceEnvelope.xsd", the namespace followed by a space and the schema file name.
		xmlns = "urn:GEINV:"+name+":"+version;
		xsi = "http://www.w3.org/2001/XMLSchema-instance";
		schema = "urn:GEINV:"+name+":"+version+" "+name+".xsd";
	}

	@Override
	public void initNameSpace() {
		// Like EINVPayload: v31.InvoiceEnvelope yields "urn:GEINV:InvoiceEnvelope:3.1".
		initNameSpace(getClass().getSimpleName(), getNameSpaceVersion());
	}
}
