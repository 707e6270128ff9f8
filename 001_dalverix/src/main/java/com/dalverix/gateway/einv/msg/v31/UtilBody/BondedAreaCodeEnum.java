/*
 * Maps the bonded-area codes "1", "2" and "3" to constants, with a static map built from values()
 * for reverse lookup by code.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BondedAreaCodeEnum {

	SiteType("1"),
	FarSeaType("2"),
	ProtectTaxType("3");
	
	private static Map<String,BondedAreaCodeEnum> bondedAreaCodeMap = new HashMap<String,BondedAreaCodeEnum>();

	static{
		for (BondedAreaCodeEnum b : values()) {
			bondedAreaCodeMap.put(b.getValue(), b);
	    } 		
	}

	private String value;
	
	private BondedAreaCodeEnum(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * An unknown or null code gives null rather than an exception.
	 */
	public static BondedAreaCodeEnum getBondedAreaCodeEnum(String value){
		return bondedAreaCodeMap.get(value);
	}
	
}
