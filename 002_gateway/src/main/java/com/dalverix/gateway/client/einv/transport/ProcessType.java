/*
 * Enumerates the two process types, each carrying its string code, and maps a code back to its
 * constant through a table filled once at class load.
 */
package com.dalverix.gateway.client.einv.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * 傳輸類型
 * 
 */
public enum ProcessType {
	
	STORAGE("STORAGE"),
	EXCHANGE("EXCHANGE");
	
	private String value;
	
	private static Map<String, ProcessType> processTypeMap = new HashMap<String, ProcessType>();
	
    static {
    	for (ProcessType process : values()) {
    		processTypeMap.put(process.getValue(), process);
        }
     }
	
	ProcessType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * The match is exact and case-sensitive, and an unknown or null code returns null.
	 */
	public static ProcessType getProcessType(String value) {
		return processTypeMap.get(value);
	}

}
