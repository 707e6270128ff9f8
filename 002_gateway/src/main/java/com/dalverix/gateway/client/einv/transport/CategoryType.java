/*
 * Enumerates the two invoice categories, each carrying its string code, and maps a code back to
 * its constant through a table filled once when the enum class loads.
 */
package com.dalverix.gateway.client.einv.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * 發票種類
 * 
 */
public enum CategoryType {
	
	B2B("B2B"),
	B2C("B2C");
	
	private String value;
	
	private static Map<String, CategoryType> categoryTypeMap = new HashMap<String, CategoryType>();
	
    static {
    	for (CategoryType category : values()) {
    		categoryTypeMap.put(category.getValue(), category);
        }
     }
	
	CategoryType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * The match is exact and case-sensitive, and an unknown or null code returns null.
	 */
	public static CategoryType getCategoryType(String value) {
		return categoryTypeMap.get(value);
	}
	
}
