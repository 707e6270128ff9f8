/*
 * Abstract base for a single e-invoice message, which subclasses complete with sender, receiver
 * and invoice identifier. It carries date and time pattern constants and the three namespace
 * attributes that XStream writes on the root element. These are built under the
 * urn:GEINV:eInvoiceMessage prefix, either from the constructor's arguments or from the class name
 * and package version.
 */
package com.dalverix.gateway.einv.msg;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.A0101;

import java.io.Serializable;

@DataObjectAble
public abstract class EINVPayload extends EINVMessage implements Serializable{
	
	private static final long serialVersionUID = 699084764502460130L;
	
	/**
	 * SimpleDateFormat patterns for XML date-times, XML dates, compact dates, flat-file dates and
	 * XML times, in that order.
	 */
	public static final String XMLDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String XMLDateFormat = "yyyy-MM-dd";
	public static final String DateTypeFormat = "yyyyMMdd";
	public static final String FlatFileDateFormat = "yyyy/MM/dd";
	public static final String XMLTimeFormat = "HH:mm:ss";
	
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

	public abstract String getFromBan();
	
	public abstract String getToBan();

	public abstract String getInvoiceIdentifier();
		
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Defaults to false; a subclass may override it to mark itself as an attachment.
	 */
	public boolean isAttachment(){
		return false;
	}
	
	protected EINVPayload(String name, String version){

		initNameSpace(name, version);
	}

	@Override
	public void initNameSpace(String name, String version){
		// Name A0101 and version 3.1 give the schema "urn:GEINV:eInvoiceMessage:A0101:3.1
		// A0101.xsd".
		xmlns = "urn:GEINV:eInvoiceMessage:"+name+":"+version;
		xsi = "http://www.w3.org/2001/XMLSchema-instance";
		schema = "urn:GEINV:eInvoiceMessage:"+name+":"+version+" "+name+".xsd";
	}

	@Override
	public void initNameSpace() {
		// The simple class name and the namespace form of the package version are used: v31.A0101
		// yields "urn:GEINV:eInvoiceMessage:A0101:3.1".
		initNameSpace(getClass().getSimpleName(), getNameSpaceVersion());
	}
	
	
	public static void main(String[] args){
		A0101 msg = new A0101();
		msg.initNameSpace();
	}
}
