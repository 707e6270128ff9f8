/*
 * Holds the donate-mark codes "0" and "1" with a static code-to-constant map for reverse lookup;
 * toString returns the code.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum DonateMarkEnum {

	NotDonated("0"),
	Donated("1");

	private static Map<String, DonateMarkEnum> donateMarkMap = new HashMap<String, DonateMarkEnum>();

	static {
		for (DonateMarkEnum d : values()) {
			donateMarkMap.put(d.getValue(), d);
		}
	}

	private final String value;

	private DonateMarkEnum(String v) {
		// 0.非捐贈　　1.捐贈
		value = v;
	}

	public String getValue() {
		return value;
	}

	/**
	 * An unknown code such as "2" gives null.
	 */
	public static DonateMarkEnum getDonateMarkEnum(String value) {
		return donateMarkMap.get(value);
	}

	@Override
	public String toString() {
		return value;
	}
}
