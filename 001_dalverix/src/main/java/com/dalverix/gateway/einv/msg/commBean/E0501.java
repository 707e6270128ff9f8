/*
 * Holds the fields of an XML message whose root element is InvoiceAssignNo, mapped by XStream
 * annotations: three namespace attributes followed by seven text elements. The constructor fills
 * in the namespace attributes, so every new instance serializes with them. All values are kept as
 * strings. The invoice type is the only field converted at its accessors: it is stored as the
 * enum's value and turned back into InvoiceTypeEnum when read.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;

@XStreamAlias("InvoiceAssignNo")
public class E0501 extends EINVMessage {
	
	
	private static final long serialVersionUID = 1L;

	
	
	@XStreamAsAttribute 
	@XStreamAlias("xmlns") 
	protected String xmlns;
	
	@XStreamAsAttribute 
	@XStreamAlias("xmlns:xsi") 
	protected String xsi;
	
	@XStreamAsAttribute 
	@XStreamAlias("xsi:schemaLocation") 
	protected String schema;
	
	
	@XStreamAlias("Ban")
	private String ban;
	
	@XStreamAlias("InvoiceType")
	private String invoiceType;
	
	@XStreamAlias("YearMonth")
	private String yearMonth;
	
	@XStreamAlias("InvoiceTrack")
	private String invoiceTrack;
	
	@XStreamAlias("InvoiceBeginNo")
	private String invoiceBeginNo;
	
	
	@XStreamAlias("InvoiceEndNo")
	private String invoiceEndNo;
	
	@XStreamAlias("InvoiceBooklet")
	private String invoiceBooklet;

	
	
	
	public String getBan() {
		return ban;
	}

	public void setBan(String ban) {
		this.ban = ban;
	}

	/**
	 * A null stored value gives null without consulting InvoiceTypeEnum. Any other string is
	 * resolved by InvoiceTypeEnum.getInvoiceTypeEnum.
	 */
	public InvoiceTypeEnum getInvoiceType() {
		return invoiceType!=null ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType):null;
	}

	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = invoicetype!=null ? invoicetype.getValue():null;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getInvoiceTrack() {
		return invoiceTrack;
	}

	public void setInvoiceTrack(String invoiceTrack) {
		this.invoiceTrack = invoiceTrack;
	}


	public String getInvoiceBeginNo() {
		return invoiceBeginNo;
	}

	public void setInvoiceBeginNo(String invoiceBeginNo) {
		this.invoiceBeginNo = invoiceBeginNo;
	}

	public String getInvoiceEndNo() {
		return invoiceEndNo;
	}

	public void setInvoiceEndNo(String invoiceEndNo) {
		this.invoiceEndNo = invoiceEndNo;
	}
	
	public String getInvoiceBooklet() {
		return invoiceBooklet;
	}

	public void setInvoiceBooklet(String invoiceBooklet) {
		this.invoiceBooklet = invoiceBooklet;
	}
	
	
	public E0501() {
		this.initNameSpace();
		
	}

	@Override
	public void initNameSpace() {
		xmlns="urn:GEINV:E0501:3.0";
		xsi="http://www.w3.org/2001/XMLSchema-instance";
		// The schema location is the namespace and the file name joined by one space, giving
		// "urn:GEINV:E0501:3.0 E0501.xsd".
		schema = xmlns+" E0501.xsd";
	}

	@Override
	public void initNameSpace(String name, String version) {
		this.initNameSpace();
	}

	

}
