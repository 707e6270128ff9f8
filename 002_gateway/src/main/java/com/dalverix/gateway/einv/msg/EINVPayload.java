/*
 * Abstract base for invoice payload messages. Subclasses report the issuer's and buyer's tax ids
 * and an invoice identifier, and this class builds the eInvoiceMessage namespace attributes that
 * XStream writes on the root element. The constructor takes a system name and a version and fills
 * xmlns, xsi and schema from them. The string constants are date and time patterns for XML,
 * flat-file and compact forms.
 */
package com.dalverix.gateway.einv.msg;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.A0101;

import java.io.Serializable;

@DataObjectAble
public abstract class EINVPayload extends EINVMessage implements Serializable {

	private static final long serialVersionUID = 699084764502460130L;
	public static final String XMLDateTimeFormat="yyyy-MM-dd'T'HH:mm:ss";
	public static final String XMLDateFormat="yyyy-MM-dd";
	public static final String DateTypeFormat="yyyyMMdd";
	public static final String FlatFileDateFormat="yyyy/MM/dd";
	public static final String XMLTimeFormat="HH:mm:ss";
	
	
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
	 * 取得開立方統一編號
	 * 
	 * @return
	 */
	public abstract String getFromBan();

	/**
	 * 取得買受方統一編號
	 * 
	 * @return
	 */
	public abstract String getToBan();

	/**
	 * 取得發票識別碼
	 * 
	 * @return
	 */
	public abstract String getInvoiceIdentifier();
	
	public Object clone()throws CloneNotSupportedException {  
		return super.clone();  
	}  
	
	/**
	 * 是否為附件
	 * @return
	 */
	public boolean isAttachment(){
		return false;
	}
	
	/**
	 * Namespaces are set during construction, before subclass field initializers run.
	 */
	protected EINVPayload(String systemName, String version){
		initNameSpace(systemName, version);
	}

	@Override
	public void initNameSpace(String systemName, String version) {
		// Example: VolumeInfo passes "VolumeInfo" and "3.0", giving xmlns
		// "urn:GEINV:eInvoiceMessage:VolumeInfo:3.0" and schema
		// "urn:GEINV:eInvoiceMessage:VolumeInfo:3.0 VolumeInfo.xsd".
		xmlns=new StringBuilder("urn:GEINV:eInvoiceMessage:").append(systemName).append(":").append(version).toString();
		xsi="http://www.w3.org/2001/XMLSchema-instance";
		schema=new StringBuilder("urn:GEINV:eInvoiceMessage:").append(systemName).append(":").append(version).append(" ").append(systemName).append(".xsd").toString();
	}

	public void initNameSpace() {
		// Re-derives the namespaces from the runtime class name and the version InvoiceUtil
		// reports for that class, replacing whatever the constructor set.
		initNameSpace(getClass().getSimpleName(), getVersion());
	}
	
	public static void main(String[] args){
		A0101 a=new A0101();
		a.initNameSpace();
	}
}
