package com.dalverix.gateway.client.einv.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * Class        : CategoryType.java<br>
 * Describe     : 業務分類
 * <p>
 */
public enum CategoryType {

	/**
	 * 企業間發票
	 */
	B2B("B2B"),

	/**
	 * 企業與個人發票
	 */
	B2C("B2C"),

	/**
	 * 企業與公家機關發票
	 */
	B2P("B2P");

	private String value;
	/**
	 * Filled once by the static block below, mapping each value string to its constant.
	 */
	private static Map<String, CategoryType> categoryTypeMap = new HashMap<String, CategoryType>();

	static {

		for (CategoryType c : CategoryType.values()) {
			categoryTypeMap.put(c.getValue(), c);
		}

	}

	CategoryType(String value) {
		this.value = value;
	}

	/**
	 * 取得 value
	 *
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * 依 value 取得 CategoryType
	 *
	 * @return 對應的 CategoryType，找不到時為 null
	 */
	public static CategoryType getCategoryType(String value) {
		// A null or unknown value, including a different letter case, gives null.
		return categoryTypeMap.get(value);
	}
}
