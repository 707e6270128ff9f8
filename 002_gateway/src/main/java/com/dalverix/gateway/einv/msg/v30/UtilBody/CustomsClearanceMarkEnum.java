/*
 * Customs-clearance mark codes "1" and "2" mapped to constants, with a code-to-constant map filled
 * at class load for lookup and toString returning the code.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {////通關方式註記
	NotViaCustoms("1"),//非經海關出口
	ViaCustoms("2");//經海關出口
	
	private final  String value;
	private static Map<String, CustomsClearanceMarkEnum > customsClearanceMarkMap= new HashMap<String, CustomsClearanceMarkEnum>();
	static{
		for (CustomsClearanceMarkEnum mark : values()) {
			customsClearanceMarkMap.put(mark.getValue(), mark);
		}
	}
	private CustomsClearanceMarkEnum(String value){
		this.value = value;
	}
	
	public  String getValue(){
		return value;
	}
	/**
	 * Returns null when the code matches no constant, e.g. "3".
	 */
	public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value){
		return customsClearanceMarkMap.get(value);
	}
	/**
	 * Returns the code, so string concatenation writes "1" or "2" rather than the constant name.
	 */
	public String toString() {
		return this.value;
	}
}
