/*
 * Lists the known message type codes, each constant carrying its own code as a string. A code
 * string is resolved back to its constant through a map that is filled once when the enum class
 * loads.
 */
package com.dalverix.gateway.einv.msg.v26.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * MessageTypeEnum is the data structure in V2.6
 * </p>
 */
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
	B0301("B0301"),
	B0401("B0401"),
	B1101("B1101"),
	B1301("B1301");
	
	private MessageTypeEnum(String value) {
		this.value = value;
	}
	// Lookup of the enum constant by its message type value.
	private static Map<String, MessageTypeEnum> msgTypeMap = new  HashMap<String, MessageTypeEnum>();

	static{
		// Runs after every constant and the empty map exist, so each code is registered exactly
		// once.
		for(MessageTypeEnum messageType: MessageTypeEnum.values()){
			msgTypeMap.put(messageType.getValue(), messageType);
		}
	}
	
	private String value;
	
	public String getValue() {
		return value;
	}

	/**
	 * Returns null for any code that is not listed, including null.
	 */
	public static MessageTypeEnum getMessageTypeEnum(String value){
		return msgTypeMap.get(value);
	}
	
}
