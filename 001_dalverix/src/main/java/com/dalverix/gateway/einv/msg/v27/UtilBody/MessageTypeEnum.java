/*
 * Maps message-type codes to enum constants. Each constant holds its own code, and a table filled
 * once at class load turns a code back into its constant.
 */
package com.dalverix.gateway.einv.msg.v27.UtilBody;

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
	B0301("B0301"),
	B0401("B0401"),
	B1101("B1101"),
	B1301("B1301");

	private String value;

	/**
	 * This is declared above the static block so that the map exists before the loop fills it.
	 */
	private static Map<String, MessageTypeEnum> msgTypeMap = new HashMap<String, MessageTypeEnum>();

	MessageTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	static {
		for (MessageTypeEnum b : MessageTypeEnum.values()) {
			msgTypeMap.put(b.getValue(), b);
		}
	}

	public static MessageTypeEnum getMessageTypeEnum(String value) {
		// An unknown or null code returns null instead of throwing.
		return msgTypeMap.get(value);
	}
}
