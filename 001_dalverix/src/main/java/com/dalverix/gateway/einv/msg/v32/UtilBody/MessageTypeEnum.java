/*
 * Lists the message type codes, each constant named after its own code, and maps code strings to
 * constants.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum MessageTypeEnum {
	A0101("A0101"),
	A0102("A0102"),
	A0201("A0201"),
	A0202("A0202"),
	A0301("A0301"),
	A0302("A0302"),
	A0401("A0401"),
	A0501("A0501"),
	A0601("A0601"),
	A1101("A1101"),
	A1401("A1401"),
	B0101("B0101"),
	B0102("B0102"),
	B0201("B0201"),
	B0202("B0202"),
	B0401("B0401"),
	B0501("B0501"),
	B1101("B1101"),
	B1401("B1401"),
	C0401("C0401"),
	C0501("C0501"),
	C0701("C0701"),
	D0401("D0401"),
	D0501("D0501"),
	E0401("E0401"),
	E0402("E0402"),
	E0501("E0501");
	

	private static Map<String, MessageTypeEnum> msgTypeMap = new HashMap<String, MessageTypeEnum>();
	
	// Initialize map from value to enum constant
	static {
		for (MessageTypeEnum messageType : values())
			msgTypeMap.put(messageType.getValue(), messageType);
	}
	
	private String value;
	
	MessageTypeEnum(String value){
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * InvoicePack passes a payload class simple name here, so only a class named exactly like a
	 * constant, such as E0402, resolves; any other name gives null.
	 */
	public static MessageTypeEnum getMessageTypeEnum(String value) {
		return msgTypeMap.get(value);
	}
}
