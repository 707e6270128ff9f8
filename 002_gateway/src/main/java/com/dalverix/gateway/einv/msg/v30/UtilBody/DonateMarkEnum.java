/*
 * Donation mark: "0" means not donated and "1" means donated, resolved from text through a map
 * filled at class load.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum DonateMarkEnum {//捐贈註記
	 NotDonated("0"),//否
	 Donated("1");//是
	 
	 private final  String value;	 
	 private static Map<String,DonateMarkEnum > donateMarkMap = new HashMap<String, DonateMarkEnum>();
	 static{
		for (DonateMarkEnum mark : values()) {
			donateMarkMap.put(mark.getValue(), mark);
		}
	}

	 private DonateMarkEnum(String value){
		this.value = value;
	}
	public  String getValue(){
		return value;
	}

	/**
	 * An unknown code such as "2" gives null, not an exception.
	 */
	public static DonateMarkEnum getDonateMarkEnum(String value){		 
		return donateMarkMap.get(value);
	}
	/**
	 * Yields the code itself rather than the constant name.
	 */
	public String toString() {
		return this.value;
	}
}
