/*
 * Maps the codes "1", "2" and "3" to constants and back; getBondedAreaCodeEnum returns null for
 * any other code, including null.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BondedAreaCodeEnum {
	SiteType("1"), FarSeaType("2"), ProtectTaxType("3");

	/**
	 * Filled once when the enum class initializes, and never written to after that.
	 */
	private static Map<String, BondedAreaCodeEnum> bondedAreaCodeMap = new HashMap<String, BondedAreaCodeEnum>();

	// Initialize map from value to enum constant
	static {
		for (BondedAreaCodeEnum bondedAreaCode : values())
			bondedAreaCodeMap.put(bondedAreaCode.getValue(), bondedAreaCode);
	}

	private String value;

	BondedAreaCodeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public static BondedAreaCodeEnum getBondedAreaCodeEnum(String value) {
		return bondedAreaCodeMap.get(value);
	}
}
