/*
 * Card kinds keyed by a numeric string; CardProc parses it with Integer.valueOf to choose the
 * card's PKCS#11 library, so the values must stay numeric.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.util.HashMap;
import java.util.Map;

public enum CardTypeEnum {
	HCA("1"),
	GPKI("2");
	
	private String value;
	private static Map<String, CardTypeEnum> cardTypeMap = new HashMap<String, CardTypeEnum>();
	
	static {
		for(CardTypeEnum item : CardTypeEnum.values()) {
			cardTypeMap.put(item.getValue(), item);
		}
	}
	
	private CardTypeEnum(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public static CardTypeEnum getCardType(String value) {
		return cardTypeMap.get(value);
	}
}
