package com.dalverix.gateway.client.einv.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * Class        : ProcessType.java<br>
 * Describe     : 流程類別
 * <p>
 */
public enum ProcessType {

	/**
	 * 存儲模式
	 */
	STORAGE("STORAGE"),

	/**
	 * 交換模式
	 */
	EXCHANGE("EXCHANGE"),

	/**
	 * 訊息模式
	 */
	MESSAGE("MESSAGE");

	private String value;
	/**
	 * The constants are built before this map exists, so the constructor cannot register them; the
	 * static block does that instead.
	 */
	private static Map<String, ProcessType> processTypeMap = new HashMap<String, ProcessType>();

	ProcessType(String value) {
		this.value = value;
	}

	static {
		for (ProcessType p : ProcessType.values()) {
			processTypeMap.put(p.getValue(), p);
		}
	}

	/**
	 * 取得 value
	 *
	 * @return value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * 依 value 取得 ProcessType
	 *
	 * @return 對應的 ProcessType，找不到時為 null
	 */
	public static ProcessType getProcessType(String value) {
		// A null or unknown value, including a different letter case, gives null.
		return processTypeMap.get(value);
	}

}
