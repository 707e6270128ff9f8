/*
 * Holds one invoice transmission's metadata and payload as string-keyed entries in the inherited
 * DataObject store, with typed accessors over each key. Process type, category and transport
 * version are stored as their string codes and resolved back on read, so a blank entry reads as
 * null. The mediate-info pair converts the entry set to and from XML through a
 * TransportMediateInfo bean and a caller-supplied ParserHelper. On parsing, each key of the
 * rebuilt object is copied back onto this one.
 */
package com.dalverix.gateway.client.einv.transport;

import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.commBean.TransportMediateInfo;

import java.util.Map;

import org.apache.commons.validator.GenericValidator;

public class InvoiceTransportInfo extends TransportInfo {

	private static final long serialVersionUID = -7326385714886925536L;

	// 發票檔名
	public static final String FILE_NAME = "FILE_NAME";

	// 業務類型 STORAGE or EXCHANGE
	public static final String PROCESS_TYPE = "PROCESS_TYPE";
	
	//B2B or B2C
	public static final String CATEGORY_TYPE = "CATEGORY_TYPE";
	
	//發票資料
	public static final String PAYLOAD = "PAYLOAD";
	
	//數位簽章的發票資料
	public static final String SIGNED_PAYLOAD = "SIGNED_PAYLOAD";
	
	//數位簽章的發票資料大小  (Bytes)
	public static final String SIGNED_PAYLOAD_SIZE = "SIGNED_PAYLOAD_SIZE";
	
	//傳輸協定版本
	public static final String TRANSPORT_VERSION = "VERSION";
	
	//訊息種類
	public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
	
	//發票包大小
	public static final String INVOICE_PACK_SIZE = "INVOICE_PACK_SIZE";
	
	//發票接收方	
	public static final String TO_PARTY_ID = "TO_PARTY_ID";
	
	//發票接收方名稱
	public static final String TO_PARTY_DESCRIPTION = "TO_PARTY_DESCRIPTION";
	
	//發票接收站	
	public static final String TO_ROUTING_ID = "TO_ROUTING_ID";
	
	//發票接收站名稱
	public static final String TO_ROUTING_DESCRIPTION = "TO_ROUTING_DESCRIPTION";
	
	//發票發出方	
	public static final String FROM_PARTY_ID = "FROM_PARTY_ID";
	
	//發票發出方名稱
	public static final String FROM_PARTY_DESCRIPTION = "FROM_PARTY_DESCRIPTION";
	
	//發票發出站	
	public static final String FROM_ROUTING_ID = "FROM_ROUTING_ID";
	
	//發票發出站名稱
	public static final String FROM_ROUTING_DESCRIPTION = "FROM_ROUTING_DESCRIPTION";
	
	//Received發票資料
	public static final String RECEIVED_PAYLOAD = "RECEIVED_PAYLOAD";

	//zip 檔名
	public static final String ZIP_FILE = "ZIP";

	
	public InvoiceTransportInfo() {
		super();
	}

	public InvoiceTransportInfo(Map map) {
		super (map);
	}

	public void setFileName( String value) {
		setValue(FILE_NAME, value);
	}

	public String getFileName() {
		return getString(FILE_NAME);
	}

	/**
	 * A null argument leaves any earlier value in place instead of clearing it, and the category
	 * and version setters behave the same way.
	 */
	public void setProcessType(ProcessType value){
		if ( value != null ) {
			setValue(PROCESS_TYPE, value.getValue());
		}
	}

	/**
	 * A blank or missing code gives null, and so does a non-blank code that matches no constant,
	 * through the enum's map lookup.
	 */
	public ProcessType getProcessType() {
		if ( ! GenericValidator.isBlankOrNull(getString(PROCESS_TYPE)) ) {
			return ProcessType.getProcessType(getString(PROCESS_TYPE));
		} else {
			return null;
		}
	}

	public void setCategoryType(CategoryType value){
		if ( value != null ) {
			setValue(CATEGORY_TYPE, value.getValue());
		}
	}

	public CategoryType getCategoryType() {
		if ( ! GenericValidator.isBlankOrNull(getString(CATEGORY_TYPE)) ) {
			return CategoryType.getCategoryType(getString(CATEGORY_TYPE));
		} else {
			return null;
		}
	}
	
	public void setPayload( String value) {
		setValue(PAYLOAD, value);
	}

	public String getPayload() {
		return getString(PAYLOAD);
	}
	
	/**
	 * Also records the size as the byte length in the platform default charset, stored as an
	 * Integer. Example: "發票" is 6 bytes in UTF-8 but 4 in Big5. A null value is written first,
	 * then getBytes throws NullPointerException.
	 */
	public void setSignedPayload( String value) {
		setValue(SIGNED_PAYLOAD, value);
		setValue(SIGNED_PAYLOAD_SIZE, value.getBytes().length );
	}

	public String getSignedPayload() {
		return getString(SIGNED_PAYLOAD);
	}
	
	public void setSignedPayloadSize( long value) {
		setValue(SIGNED_PAYLOAD_SIZE, value);
	}

	/**
	 * Returns null when no size has been stored, so callers must not unbox the result blindly.
	 */
	public Long getSignedPayloadSize() {
		if (getValue(SIGNED_PAYLOAD_SIZE) != null ) {
			// setSignedPayload stores an Integer, setSignedPayloadSize a Long
			return ((Number)getValue(SIGNED_PAYLOAD_SIZE)).longValue();
		} else {
			return null;
		}
	}
	
	public void setMessageType( String value) {
		setValue(MESSAGE_TYPE, value);
	}

	public String getMessageType() {
		return getString(MESSAGE_TYPE);
	}

	
	public void setTransportVersion(EINVVersion value){
		if ( value != null ) {
			setValue(TRANSPORT_VERSION, value.getVersion());
		}
	}

	/**
	 * The stored code is resolved through EINVVersion.getEINVVersion, and a blank entry returns
	 * null without calling it.
	 */
	public EINVVersion getTransportVersion() {
		if ( ! GenericValidator.isBlankOrNull(getString(TRANSPORT_VERSION)) ) {
			return EINVVersion.getEINVVersion(getString(TRANSPORT_VERSION));
		} else {
			return null;
		}
	}

	public void setInvoicePackSize(int value) { 
		setValue(INVOICE_PACK_SIZE, value);		
	}

	public int getInvoicePackSize() {
		return getInteger(INVOICE_PACK_SIZE);		
	}

	public void setToPartyID(String value) { 
		setValue(TO_PARTY_ID, value);		
	}

	public String getToPartyID() { 
		return getString(TO_PARTY_ID);		
	}

	public void setToPartyDescription(String value) { 
		setValue(TO_PARTY_DESCRIPTION, value);		
	}

	public String getToPartyDescription() { 
		return getString(TO_PARTY_DESCRIPTION);		
	}

	public void setToRoutingID(String value) { 
		setValue(TO_ROUTING_ID, value);		
	}

	public String getToRoutingID() {
		return getString(TO_ROUTING_ID);		
	}

	public void setToRoutingDescription(String value) { 
		setValue(TO_ROUTING_DESCRIPTION, value);		
	}

	public String getToRoutingDescription() { 
		return getString(TO_ROUTING_DESCRIPTION);		
	}

	public void setFromPartyID(String value) { 
		setValue(FROM_PARTY_ID, value);		
	}

	public String getFromPartyID() {
		return getString(FROM_PARTY_ID);		
	}

	public void setFromPartyDescription(String value) { 
		setValue(FROM_PARTY_DESCRIPTION, value);		
	}

	public String getFromPartyDescription() { 
		return getString(FROM_PARTY_DESCRIPTION);		
	}

	public void setFromRoutingID(String value) { 
		setValue(FROM_ROUTING_ID, value);		
	}

	public String getFromRoutingID() { 
		return getString(FROM_ROUTING_ID);		
	}

	public void setFromRoutingDescription(String value) { 
		setValue(FROM_ROUTING_DESCRIPTION, value);		
	}

	public String getFromRoutingDescription() { 
		return getString(FROM_ROUTING_DESCRIPTION);		
	}
	
	/**
	 * Writes the same PAYLOAD key as setPayload, so the two setters overwrite each other's value.
	 */
	public void setReceivedPayload( String value) {
		setValue(PAYLOAD, value);
	}

	public String getZipFile() {
		return getString(ZIP_FILE);
	}

	public void setZipFile( String value) {
		setValue(ZIP_FILE, value);
	}

	
	/**
	 * Reads the PAYLOAD entry, the same value that getPayload returns.
	 */
	public String getReceivedPayload() {
		return getString(PAYLOAD);
	}
	
	/**
	 * InvoiceTransportInfo to XML
	 * @param helper
	 * @return
	 * @throws ParserException
	 */
	public String getMediateInfo(ParserHelper helper) throws ParserException {
		// A missing parser fails with NULL_XML_PARSER before any bean is built.
		String methodName = "getMediateInfo";
		if(helper == null)
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.NULL_XML_PARSER[0], ParserConstant.NULL_XML_PARSER[1]);
		
		// The bean copies this object's fields, so the XML carries only what
		// fromInvoiceTransportInfo maps across.
		TransportMediateInfo transportMediateInfo = new TransportMediateInfo();
		transportMediateInfo.fromInvoiceTransportInfo(this);
		
		return helper.marshalToXML(transportMediateInfo);
	}
	
	/**
	 * Merges rather than replaces: each key from the parsed XML is written onto this object, and
	 * keys absent from the XML keep their current values.
	 */
	public void setMediateInfo(ParserHelper helper, String transportMediateInfoXML) throws ParserException {
		String methodName = "setMediateInfo";
		if(helper == null)
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.NULL_XML_PARSER[0], ParserConstant.NULL_XML_PARSER[1]);
		
		// Null or whitespace-only XML is rejected with XML_NULL_EMPTY before any parsing.
		if(GenericValidator.isBlankOrNull(transportMediateInfoXML))
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.XML_NULL_EMPTY[0], ParserConstant.XML_NULL_EMPTY[1]);
		
		TransportMediateInfo transportMediateInfo = new TransportMediateInfo();
		transportMediateInfo = (TransportMediateInfo) helper.unmarshalFromXML(transportMediateInfoXML, TransportMediateInfo.class);
		
		// getValue returns Object, so the copy uses the Object form of setValue, and each value
		// keeps its type, such as a numeric payload size.
		InvoiceTransportInfo transportInfo = transportMediateInfo.toInvoiceTransportInfo();
		Object[] keys = transportInfo.getKeys();
		for(Object key : keys)
			this.setValue((String) key, transportInfo.getValue((String) key));
	}
	
}
