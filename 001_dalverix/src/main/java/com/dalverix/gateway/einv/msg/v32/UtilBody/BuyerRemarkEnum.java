/*
 * Maps the buyer remark codes "1" to "4" to constants through a static map; a lookup of any other
 * code returns null.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BuyerRemarkEnum {
	DeductableExpense("1"),
	DeductableProperty("2"),
	NonDeductableExpense("3"),
	NonDeductableProperty("4");
	
	private static Map<String, BuyerRemarkEnum> buerRemarkMap = new HashMap<String, BuyerRemarkEnum>();

	// Initialize map from value to enum constant
	static {
		for (BuyerRemarkEnum buyerRemark : values())
			buerRemarkMap.put(buyerRemark.getValue(), buyerRemark);
	}
	
	private  String  value;
	
	BuyerRemarkEnum(String value){
		this.value = value;
	}
		
    public String getValue() {
        return this.value;
    }
    
    public static BuyerRemarkEnum getBuyerRemarkEnum(String value) {
    	return buerRemarkMap.get(value);	
    }

    /**
     * Returns the code rather than the constant name, so String.valueOf gives "3" for
     * NonDeductableExpense.
     */
    @Override
    public String toString(){
        return this.value;
    }
	
}
