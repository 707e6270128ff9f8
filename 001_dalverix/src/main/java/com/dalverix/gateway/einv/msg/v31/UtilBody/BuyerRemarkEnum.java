/*
 * Lists four buyer-remark codes, "1" to "4", with a static map from code to constant for reverse
 * lookup.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BuyerRemarkEnum {

	DeductableExpense("1"),
	DeductableProperty("2"),

	NonDeductableExpense("3"),
	NonDeductableProperty("4");

	private static Map<String, BuyerRemarkEnum> buerRemarkMap = new HashMap<String, BuyerRemarkEnum>();
	static {
		for (BuyerRemarkEnum b : values()) {
			buerRemarkMap.put(b.getValue(), b);
		}
	}

	private String value;
	private BuyerRemarkEnum(String v) {
		this.value = v;
	}

	public String getValue() {
		return value;
	}

	/**
	 * A code not in the map gives null.
	 */
	public static BuyerRemarkEnum getBuyerRemarkEnum(String value) {
		return buerRemarkMap.get(value);
	}

	@Override
	public String toString() {
		return this.value;
	}
}
