/*
 * Enumerates whether an invoice is donated, mapping each constant to a one-character code that
 * toString also returns.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 捐贈註記
 */
public enum DonateMarkEnum {
    /**
     * 非捐贈發票
     */
    NotDonated("0"),
    /**
     * 捐贈發票
     */
    Donated("1");

    private final String value;
    private static Map<String, DonateMarkEnum> donateMarkMap = new HashMap<String, DonateMarkEnum>();

    static {
        // Built once at class load; getDonateMarkEnum returns null for any code other than "0" or
        // "1", null included.
        for (DonateMarkEnum donateMark : DonateMarkEnum.values()) {
            donateMarkMap.put(donateMark.getValue(), donateMark);
        }
    }

    DonateMarkEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static DonateMarkEnum getDonateMarkEnum(String value) {
        return donateMarkMap.get(value);
    }

    public String toString() {
        return this.value;
    }
}
