/*
 * Buyer remark codes "1" to "4" as an enum, with a static map from code to constant; toString
 * returns the code, not the constant name.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum BuyerRemarkEnum {

    DeductableExpense("1"),//Deductable Expense
    DeductableProperty("2"),//Deductable Property
    NonDeductableExpense("3"),//Non Deductable Expense
    NonDeductableProperty("4");//Non Deductable Property

    /**
     * Declared before the static block, so the map exists when the loop fills it; the enum
     * constants are already built by then.
     */
    private static Map<String, BuyerRemarkEnum> buerRemarkMap = new HashMap<String, BuyerRemarkEnum>();

    static {
        for (BuyerRemarkEnum b : values()) {
            buerRemarkMap.put(b.getValue(), b);
        }
    }

    BuyerRemarkEnum(String code) {
        value = code;
    }

    private String value;

    public String getValue() {
        return value;
    }

    /**
     * Returns null for any code outside "1" to "4", including null.
     */
    public static BuyerRemarkEnum getBuyerRemarkEnum(String value) {
        return buerRemarkMap.get(value);
    }

    public String toString() {
        return this.value;
    }

}
