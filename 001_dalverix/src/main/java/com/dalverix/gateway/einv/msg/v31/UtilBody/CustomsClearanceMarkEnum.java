/*
 * Holds the two customs clearance codes "1" and "2", with reverse lookup from code to constant
 * through a static map filled from values().
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {

	NotViaCustoms("1"),
	ViaCustoms("2");

	private static Map<String, CustomsClearanceMarkEnum> customsClearanceMarkMap = new HashMap<String, CustomsClearanceMarkEnum>();

	static {
		for (CustomsClearanceMarkEnum c : values()) {
			customsClearanceMarkMap.put(c.getValue(), c);
		}
	}

	private final String value;

	private CustomsClearanceMarkEnum(String v) {
		// 1.非經海關出口　　2.經海關出口
		value = v;
	}

	public String getValue() {
		return value;
	}

	/**
	 * An unmatched code yields null.
	 */
	public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value) {
		return customsClearanceMarkMap.get(value);
	}

	@Override
	public String toString() {
		return value;
	}
}
