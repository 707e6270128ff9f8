/*
 * Enumerates the two customs clearance marks, each tied to a one-character code that is also its
 * toString text.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {
	/**
	 * 非經海關出口
	 */
	NotViaCustoms("1"),
	/**
	 * 經海關出口
	 */
	ViaCustoms("2");

	private final String value;
	private static Map<String, CustomsClearanceMarkEnum> customsClearanceMarkMap = new HashMap<String, CustomsClearanceMarkEnum>();

	static {
		// Filled once at class load so that getCustomsClearanceMarkEnum can map a code back to its
		// constant; an unknown code such as "3" returns null.
		for (CustomsClearanceMarkEnum mark : CustomsClearanceMarkEnum.values()) {
			customsClearanceMarkMap.put(mark.getValue(), mark);
		}
	}

	CustomsClearanceMarkEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value) {
		return customsClearanceMarkMap.get(value);
	}

	public String toString() {
		return this.value;
	}
}
