/*
 * Pairs two charset names with enum constants; getEncodingType finds a constant by exact,
 * case-sensitive name from a map built at class load, and gives null for any other name.
 */
package com.dalverix.gateway.client.einv.util;

import java.util.HashMap;
import java.util.Map;

public enum EncodingType {

	UTF8("utf-8"), Big5("ms950");
	
	String value;
	
	private static Map<String,EncodingType> encodingTypeMap = new HashMap<String,EncodingType>();
	static{
		for(EncodingType encodingType:EncodingType.values()){
			encodingTypeMap.put(encodingType.getValue(), encodingType);
		}
	}
	
	private EncodingType(String value){
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public static EncodingType getEncodingType(String value){
		return encodingTypeMap.get(value);
	}
}
