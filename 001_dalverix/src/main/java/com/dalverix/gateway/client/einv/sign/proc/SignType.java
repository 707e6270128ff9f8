/*
 * Names the two signing routes, PFX file and smart card, and maps a value string back to its
 * constant; unknown strings yield null.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.util.HashMap;
import java.util.Map;

public enum SignType {
	PFX("PFX"),
	Card("Card");
	
	private String value;
	private static Map<String, SignType> signTypeeMap = new HashMap<String, SignType>();
	
	static {
		for(SignType item : SignType.values()) {
			signTypeeMap.put(item.getValue(), item);
		}
	}
	
	private SignType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public static SignType getSignType(String value) {
		return signTypeeMap.get(value);
	}
}
