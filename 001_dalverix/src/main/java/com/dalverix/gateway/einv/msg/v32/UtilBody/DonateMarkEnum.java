/*
 * Maps "0" to NotDonated and "1" to Donated and back; getDonateMarkEnum gives null for an unknown
 * code.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum DonateMarkEnum {
	NotDonated("0"),Donated("1");
	
	private static Map<String, DonateMarkEnum> donateMarkMap = new HashMap<String, DonateMarkEnum>();
	
	// Initialize map from value to enum constant
	static {
		for (DonateMarkEnum donateMark : values())
			donateMarkMap.put(donateMark.getValue(), donateMark);
	}
	
	private final String value;
	
	DonateMarkEnum(String value){
		this.value = value;
	}
	
	public String getValue() {
        return this.value;
    }
	
	public static DonateMarkEnum getDonateMarkEnum(String value) {
    	return donateMarkMap.get(value);	
    }

    /**
     * Returns the code, so Donated prints as "1".
     */
    @Override
    public String toString(){
        return this.value;
    }
	
}
