/*
 * Donation mark enum coding not donated as "0" and donated as "1"; getDonateMarkEnum looks a code
 * up in a map built once from values(), and toString returns the code.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum DonateMarkEnum {

    NotDonated("0"),//Not Donated
    Donated("1");//Donated
    
    private static Map<String, DonateMarkEnum> donateMarkMap = new HashMap<String, DonateMarkEnum>();

    static {
        for (DonateMarkEnum d : values()) {
            donateMarkMap.put(d.getValue(), d);
        }
    }

    DonateMarkEnum(String code) {
        value = code;
    }

    final private String value;

    public String getValue() {
        return value;
    }

    /**
     * Returns null for any other code.
     */
    public static DonateMarkEnum getDonateMarkEnum(String value) {
        return donateMarkMap.get(value);
    }
    
    public String toString() {
    	return this.value;
    }
    
}
