/*
 * Maps the buyer-remark codes "1" to "4" to constants. A static map built once at class load
 * serves code lookups, and toString gives the code.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BuyerRemarkEnum { // 收票方註記欄
	DeductableExpense("1"), // 可扣抵進項
	DeductableProperty("2"), // 可扣抵固定資產進項
	NonDeductableExpense("3"), // 不可扣抵進項
	NonDeductableProperty("4");// 不可扣抵固定資產進項

	private String value;
	private static Map<String, BuyerRemarkEnum> buerRemarkMap = new HashMap<String, BuyerRemarkEnum>();

	static {
		for (BuyerRemarkEnum remark : values()) {
			buerRemarkMap.put(remark.getValue(), remark);
		}
	}

	private BuyerRemarkEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns null for an unknown or null code instead of throwing.
	 */
	public static BuyerRemarkEnum getBuyerRemarkEnum(String value) {
		return buerRemarkMap.get(value);
	}

	public String toString() {
		return this.value;
	}
}
