/*
 * Customs clearance mark with codes "1" (not via customs) and "2" (via customs), resolved from
 * text through a static map filled once at class load; toString yields the code, so a constant
 * prints as its wire value.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {

    NotViaCustoms("1"),//Not Via Customs
    ViaCustoms("2");//Via Customs
    
    private static Map<String, CustomsClearanceMarkEnum> customsClearanceMarkMap = new HashMap<String, CustomsClearanceMarkEnum>();

    static {
        for (CustomsClearanceMarkEnum c : values()) {
            customsClearanceMarkMap.put(c.getValue(), c);
        }
    }

    CustomsClearanceMarkEnum(String code) {
        value = code;
    }

    final private String value;

    public String getValue() {
        return value;
    }

    /**
     * Unknown codes give null.
     */
    public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value) {
        return customsClearanceMarkMap.get(value);
    }
    
    public String toString() {
    	return this.value;
    }
    
}
