/*
 * XStream-mapped flat copy of an InvoiceTransportInfo that holds a file's transport header. It
 * covers process and category type, payload, signed payload and its size, version, pack size,
 * party, role and routing ids with descriptions, and a zip file. Typed values (ProcessType,
 * CategoryType, EINVVersion) are kept as strings and turned back into objects by a lookup on each
 * get. fromInvoiceTransportInfo fills this object from an info, and toInvoiceTransportInfo builds
 * a new info from it; the two copy the same seventeen fields. It has no namespace attributes, so
 * both initNameSpace overrides do nothing.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.einv.transport.CategoryType;
import com.dalverix.gateway.client.einv.transport.InvoiceTransportInfo;
import com.dalverix.gateway.client.einv.transport.ProcessType;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVMessage;

@XStreamAlias("TransportMediateInfo")
public class TransportMediateInfo extends EINVMessage{

	// Mail Header properties
	@XStreamAlias("FileName")
	private String fileName;
	/**
	 * Stored as the ProcessType's value string rather than the object, so XStream writes plain
	 * text. categoryType and transportVersion are stored the same way.
	 */
	@XStreamAlias("ProcessType")
	private String processType;
	@XStreamAlias("CategoryType")
	private String categoryType;
	@XStreamAlias("Payload")
	private String payload;
	/**
	 * Neither conversion method copies signedPayload or the four role fields. They change only
	 * through their own setters or when XStream fills the object.
	 */
	@XStreamAlias("SignedPayload")
	private String signedPayload;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	@XStreamAlias("SignedPayloadSize")
	private int signedPayloadSize;
	
	
	@XStreamAlias("TransportVersion")
	private String transportVersion;
	
	/**
	 * Kept as a raw string and copied unchanged in both directions, unlike the typed fields.
	 */
	@XStreamAlias("MessageType")
	private String messageType;
	
	@XStreamAlias("InvoicePackSize")
	private int invoicePackSize;
	
	@XStreamAlias("ToPartyId")
	private String toPartyId;
	@XStreamAlias("ToPartyDescription")
	private String toPartyDescription;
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
	
	public void fromInvoiceTransportInfo(InvoiceTransportInfo info) {
		// A null info leaves every field as it was.
		if (info == null) return;
		// Mail Header properties
		this.fileName = info.getFileName();
		// A null process type, category type or version is skipped, so the matching string field
		// keeps its previous value instead of being cleared.
		if (info.getProcessType()!=null){
			this.processType = info.getProcessType().getValue();
		}
		
		if (info.getCategoryType()!=null){
			this.categoryType = info.getCategoryType().getValue();
		}
		
		this.payload = info.getPayload();
		this.messageType = info.getMessageType();
		
		if (info.getTransportVersion()!=null){
			this.transportVersion = info.getTransportVersion().getVersion();
		}

		this.invoicePackSize = info.getInvoicePackSize();
		this.toPartyId = info.getToPartyID();
		this.toPartyDescription = info.getToPartyDescription();
		this.toRoutingId = info.getToRoutingID();
		this.toRoutingDescription = info.getToRoutingDescription();
		this.fromPartyId = info.getFromPartyID();
		this.fromPartyDescription = info.getFromPartyDescription();
		this.fromRoutingId = info.getFromRoutingID();
		this.fromRoutingDescription = info.getFromRoutingDescription();
		// Goes through the source value's decimal text. Text that is not a valid int throws
		// NumberFormatException.
		this.signedPayloadSize = Integer.parseInt(String.valueOf(info.getSignedPayloadSize()));
		this.zipFile = info.getZipFile();
		
		
	}
	/**
	 * Always returns a new InvoiceTransportInfo. The stored strings go through each type's lookup,
	 * so ProcessType, CategoryType and EINVVersion decide what a null or unknown string becomes.
	 */
	public InvoiceTransportInfo toInvoiceTransportInfo(){
		InvoiceTransportInfo info = new InvoiceTransportInfo();
		// Mail Header properties
		info.setFileName(this.fileName);
		info.setProcessType(ProcessType.getProcessType(this.processType));
		info.setCategoryType(CategoryType.getCategoryType(this.categoryType));
		info.setPayload(this.payload);
		info.setMessageType(this.messageType);
		info.setTransportVersion(EINVVersion.getEINVVersion(this.transportVersion));
		info.setInvoicePackSize(this.invoicePackSize);
		info.setToPartyID(this.toPartyId);
		info.setToPartyDescription(this.toPartyDescription);
		info.setToRoutingID(this.toRoutingId);
		info.setToRoutingDescription(this.toRoutingDescription);
		info.setFromPartyID(this.fromPartyId);
		info.setFromPartyDescription(this.fromPartyDescription);
		info.setFromRoutingID(this.fromRoutingId);
		info.setFromRoutingDescription(this.fromRoutingDescription);
		info.setSignedPayloadSize(this.signedPayloadSize);
		info.setZipFile(this.zipFile);
		return info;
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Looks up the stored string on every call instead of caching an object.
	 */
	public ProcessType getProcessType() {
	    return ProcessType.getProcessType(this.processType);
    }
   
    /**
     * processType must not be null, because getValue is called on it directly. The same holds for
     * setCategoryType and setTransportVersion.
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
	 * The Integer is unboxed into the int field, so a null argument throws NullPointerException.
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
	/**
	 * Does nothing, because this message carries no xmlns, xsi or schema attributes.
	 */
	@Override
	public void initNameSpace(String systemName, String version) {		
	}
    @Override
    public void initNameSpace() {
    }
}
