/*
 * Enumerates the tax types by one-character code, which toString returns; ProductItem stores this
 * code and resolves it back through getTaxTypeEnum.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum TaxTypeEnum {
    /**
     * 應稅
     */
    Taxable("1"),
    /**
     * 零稅率
     */
    ZeroTax("2"),
    /**
     * 免稅
     */
    TaxFree("3"),
    /**
     * 特種稅率
     */
    SpecialTax("4"),
    /**
     * 混合課稅
     */
    HybridTaxType("9");

    private final String value;
    private static Map<String, TaxTypeEnum> taxTypeMap = new HashMap<String, TaxTypeEnum>();

    static {
        // Filled once at class load; the codes skip from "4" to "9", so a code such as "5" maps to
        // null.
        for (TaxTypeEnum taxType : TaxTypeEnum.values()) {
            taxTypeMap.put(taxType.getValue(), taxType);
        }
    }

    TaxTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static TaxTypeEnum getTaxTypeEnum(String value) {
        return taxTypeMap.get(value);
    }

    public String toString() {
        return this.value;
    }
}
