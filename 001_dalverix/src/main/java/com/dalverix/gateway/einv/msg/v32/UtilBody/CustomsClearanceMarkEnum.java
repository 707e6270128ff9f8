/*
 * Maps the codes "1" and "2" to constants and back through a static map built when the class
 * initializes; any other code gives null.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {
	NotViaCustoms("1"),
	ViaCustoms("2");
	
	private static Map<String, CustomsClearanceMarkEnum> customsClearanceMarkMap = new HashMap<String, CustomsClearanceMarkEnum>();
	
	// Initialize map from value to enum constant
	static {
		for (CustomsClearanceMarkEnum customsClearanceMark : values())
			customsClearanceMarkMap.put(customsClearanceMark.getValue(), customsClearanceMark);
	}
	private final String value;
	
	CustomsClearanceMarkEnum(String value){
		this.value = value;
	}
	
	public String getValue() {
        return this.value;
    }
	
	public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value) {
    	return customsClearanceMarkMap.get(value);	
    }

    /**
     * Prints the code instead of the constant name, so ViaCustoms prints as "2"; name() still
     * returns the constant name.
     */
    @Override
    public String toString(){
        return this.value;
    }
}
