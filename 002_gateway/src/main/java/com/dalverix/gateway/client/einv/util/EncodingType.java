/*
 * Maps the two supported encodings to their charset names, with a reverse lookup where "ms950"
 * gives Big5 and an unlisted or differently cased name such as "UTF-8" gives null.
 */
package com.dalverix.gateway.client.einv.util;

import java.util.HashMap;
import java.util.Map;

public enum EncodingType {

	UTF8("utf-8"), Big5("ms950");
	
	EncodingType(String value) {
		this.value = value;
	}

	String value;

	public String getValue() {
		return value;
	}
	
	private static Map<String, EncodingType> encodingTypeMap = new HashMap<String, EncodingType>();
	
	static {
		for (EncodingType type : EncodingType.values()) {
			encodingTypeMap.put(type.getValue(), type);
		}
	}
	
	public static EncodingType getEncodingType(String value) {
		return encodingTypeMap.get(value);
	}
	
	
}
