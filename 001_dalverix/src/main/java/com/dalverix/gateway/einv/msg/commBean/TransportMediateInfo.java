/*
 * Carries the same transport envelope as InvoiceTransportInfo in an XStream-mappable form rooted
 * at TransportMediateInfo. fromInvoiceTransportInfo copies an existing InvoiceTransportInfo into
 * this bean, and toInvoiceTransportInfo builds a new InvoiceTransportInfo from it. Process type,
 * category type and transport version are stored as their string values. They are turned back into
 * ProcessType, CategoryType and EINVVersion objects on each read, through those types' lookup
 * methods. Both sizes are plain ints, so an absent value reads as 0. Neither namespace hook does
 * anything, so this message carries no namespace attributes.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.transport.CategoryType;
import com.dalverix.gateway.client.einv.transport.InvoiceTransportInfo;
import com.dalverix.gateway.client.einv.transport.ProcessType;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVMessage;

@XStreamAlias("TransportMediateInfo")
public class TransportMediateInfo extends EINVMessage {
	

	@XStreamAlias("FileName")
	private String fileName;
	
	@XStreamAlias("ProcessType")
	private String processType;
	
	@XStreamAlias("CategoryType")
	private String categoryType;
	
	@XStreamAlias("Payload")
	private String payload;
	
	@XStreamAlias("SignedPayload")
	private String signedPayload;
	
	/**
	 * Defaults to 0 when never set, both here and after fromInvoiceTransportInfo receives a source
	 * with no size.
	 */
	@XStreamAlias("SignedPayloadSize")
	private int signedPayloadSize;
	
	@XStreamAlias("TransportVersion")
	private String transportVersion;
	
	@XStreamAlias("MessageType")
	private String messageType;
	
	@XStreamAlias("InvoicePackSize")
	private int invoicePackSize;
	
	@XStreamAlias("ToPartyId")
	private String toPartyId;
	
	@XStreamAlias("ToPartyDescription")
	private String toPartyDescription;
	
	/**
	 * The four role fields are never touched by either conversion method. They move only through
	 * their own accessors and the XML mapping.
	 */
	@XStreamAlias("ToRoleId")
	private String toRoleId;
	
	@XStreamAlias("ToRoleDescription")
	private String toRoleDescription;
	
	@XStreamAlias("ToRoutingId")
	private String toRoutingId;
	
	@XStreamAlias("ToRoutingDescription")
	private String toRoutingDescription;
	
	@XStreamAlias("FromPartyId")
	private String fromPartyId;
	
	@XStreamAlias("FromPartyDescription")
	private String fromPartyDescription;
	
	@XStreamAlias("FromRoleId")
	private String fromRoleId;
	
	@XStreamAlias("FromRoleDescription")
	private String fromRoleDescription;
	
	@XStreamAlias("FromRoutingId")
	private String fromRoutingId;
	
	@XStreamAlias("FromRoutingDescription")
	private String fromRoutingDescription;
	
	@XStreamAlias("ZipFile")
	private String zipFile;

	// ###基本功能
	public void fromInvoiceTransportInfo(InvoiceTransportInfo tp) {
		// A null source leaves every field of this bean as it was.
		if (tp == null) {
			return;
		}
		this.fileName = tp.getFileName();
		// For the three converted fields, a null value in the source leaves this bean's earlier
		// value in place. The plain fields, by contrast, are overwritten even with null.
		if (tp.getProcessType() != null) {
			this.processType = tp.getProcessType().getValue();
		}
		if (tp.getCategoryType() != null) {
			this.categoryType = tp.getCategoryType().getValue();
		}
		this.payload = tp.getPayload();
		this.signedPayload = tp.getSignedPayload();
		this.messageType = tp.getMessageType();
		if (tp.getTransportVersion() != null) {
			this.transportVersion = tp.getTransportVersion().getVersion();
		}
		this.invoicePackSize = tp.getInvoicePackSize();
		this.toPartyId = tp.getToPartyID();
		this.toPartyDescription = tp.getToPartyDescription();
		this.toRoutingId = tp.getToRoutingID();
		this.toRoutingDescription = tp.getToRoutingDescription();
		this.fromPartyId = tp.getFromPartyID();
		this.fromPartyDescription = tp.getFromPartyDescription();
		this.fromRoutingId = tp.getFromRoutingID();
		this.fromRoutingDescription = tp.getFromRoutingDescription();
		// An unset size gives 0. A set size passes through its text form, so one beyond the int
		// range throws NumberFormatException.
		this.signedPayloadSize = tp.getSignedPayloadSize() == null ? 0 : Integer.parseInt(String.valueOf(tp.getSignedPayloadSize()));
		this.zipFile = tp.getZipFile();
	}

	/**
	 * Each call returns a new object. String fields that are null here are still passed to the
	 * enum and version lookups, and those lookups decide the result.
	 */
	public InvoiceTransportInfo toInvoiceTransportInfo() {
		InvoiceTransportInfo tp = new InvoiceTransportInfo();
		tp.setFileName(this.fileName);
		tp.setProcessType(ProcessType.getProcessType(this.processType));
		tp.setCategoryType(CategoryType.getCategoryType(this.categoryType));
		tp.setPayload(this.payload);
		tp.setMessageType(this.messageType);
		tp.setTransportVersion(EINVVersion.getEINVVersion(this.transportVersion));
		// Passes the int field, so a pack size that was never set arrives as 0.
		tp.setInvoicePackSize(this.invoicePackSize);
		// setSignedPayload measures the text, so a missing SignedPayload is not passed to it.
		if (this.signedPayload != null) {
			tp.setSignedPayload(this.signedPayload);
		}
		tp.setToPartyID(this.toPartyId);
		tp.setToPartyDescription(this.toPartyDescription);
		tp.setToRoutingID(this.toRoutingId);
		tp.setToRoutingDescription(this.toRoutingDescription);
		tp.setFromPartyID(this.fromPartyId);
		tp.setFromPartyDescription(this.fromPartyDescription);
		tp.setFromRoutingID(this.fromRoutingId);
		tp.setFromRoutingDescription(this.fromRoutingDescription);
		// This runs after setSignedPayload. Whatever that call recorded from measuring the text is
		// therefore followed by the size stored in this bean, which may be 0.
		tp.setSignedPayloadSize(this.signedPayloadSize);
		tp.setZipFile(this.zipFile);
		return tp;
	}


	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * The lookup runs on every call, so no converted object is cached here.
	 */
	public ProcessType getProcessType() {
		return ProcessType.getProcessType(this.processType);
	}
	/**
	 * The argument is dereferenced without a null check, so null throws NullPointerException.
	 * fromInvoiceTransportInfo guards against the same case instead. The setters for category type
	 * and transport version behave the same way.
	 */
	public void setProcessType(ProcessType processType) {
		this.processType = processType.getValue();
	}
	public CategoryType getCategoryType() {
		return CategoryType.getCategoryType(this.categoryType);
	}
	public void setCategoryType(CategoryType categoryType) {
		this.categoryType = categoryType.getValue();
	}
	public String getPayload() {
		return payload;
	}
	public void setPayload(String payload) {
		this.payload = payload;
	}
	public String getSignedPayload() {
		return signedPayload;
	}
	public void setSignedPayload(String signedPayload) {
		this.signedPayload = signedPayload;
	}
	public int getSignedPayloadSize() {
		return signedPayloadSize;
	}
	/**
	 * Takes an Integer but stores an int, so null throws NullPointerException on unboxing.
	 */
	public void setSignedPayloadSize(Integer signedPayloadSize) {
		this.signedPayloadSize = signedPayloadSize;
	}
	public EINVVersion getTransportVersion() {
		return EINVVersion.getEINVVersion(this.transportVersion);
	}
	public void setTransportVersion(EINVVersion transportVersion) {
		this.transportVersion = transportVersion.getVersion();
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public int getInvoicePackSize() {
		return invoicePackSize;
	}
	public void setInvoicePackSize(int invoicePackSize) {
		this.invoicePackSize = invoicePackSize;
	}
	public String getToPartyId() {
		return toPartyId;
	}
	public void setToPartyId(String toPartyId) {
		this.toPartyId = toPartyId;
	}
	public String getToPartyDescription() {
		return toPartyDescription;
	}
	public void setToPartyDescription(String toPartyDescription) {
		this.toPartyDescription = toPartyDescription;
	}
	public String getToRoleId() {
		return toRoleId;
	}
	public void setToRoleId(String toRoleId) {
		this.toRoleId = toRoleId;
	}
	public String getToRoleDescription() {
		return toRoleDescription;
	}
	public void setToRoleDescription(String toRoleDescription) {
		this.toRoleDescription = toRoleDescription;
	}
	public String getToRoutingId() {
		return toRoutingId;
	}
	public void setToRoutingId(String toRoutingId) {
		this.toRoutingId = toRoutingId;
	}
	public String getToRoutingDescription() {
		return toRoutingDescription;
	}
	public void setToRoutingDescription(String toRoutingDescription) {
		this.toRoutingDescription = toRoutingDescription;
	}
	public String getFromPartyId() {
		return fromPartyId;
	}
	public void setFromPartyId(String fromPartyId) {
		this.fromPartyId = fromPartyId;
	}
	public String getFromPartyDescription() {
		return fromPartyDescription;
	}
	public void setFromPartyDescription(String fromPartyDescription) {
		this.fromPartyDescription = fromPartyDescription;
	}
	public String getFromRoleId() {
		return fromRoleId;
	}
	public void setFromRoleId(String fromRoleId) {
		this.fromRoleId = fromRoleId;
	}
	public String getFromRoleDescription() {
		return fromRoleDescription;
	}
	public void setFromRoleDescription(String fromRoleDescription) {
		this.fromRoleDescription = fromRoleDescription;
	}
	public String getFromRoutingId() {
		return fromRoutingId;
	}
	public void setFromRoutingId(String fromRoutingId) {
		this.fromRoutingId = fromRoutingId;
	}
	public String getFromRoutingDescription() {
		return fromRoutingDescription;
	}
	public void setFromRoutingDescription(String fromRoutingDescription) {
		this.fromRoutingDescription = fromRoutingDescription;
	}
	public String getZipFile() {
		return zipFile;
	}
	public void setZipFile(String zipFile) {
		this.zipFile = zipFile;
	}

	@Override
	public void initNameSpace(String nameSpace, String version) {
		
	}

	/**
	 * Neither overload sets anything, since this class declares no namespace fields.
	 */
	@Override
	public void initNameSpace() {
		
	}
}
