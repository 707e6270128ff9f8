/*
 * Tax type codes as an enum: "1" to "4" for single tax categories and "9" for a mix, looked up
 * through a map built at class load; toString returns the code.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum TaxTypeEnum {

    Taxable("1"),//應稅
    ZeroTax("2"),//零稅率
    TaxFree("3"),//免稅
    SpecialTaxable("4"),//應稅(特種稅）
    HybridTaxType("9");//混和應稅與免稅或零稅率
    
    private static Map<String, TaxTypeEnum> taxTypeMap = new HashMap<String, TaxTypeEnum>();

    static {
        for (TaxTypeEnum c : values()) {
            taxTypeMap.put(c.getValue(), c);
        }
    }

    TaxTypeEnum(String code) {
        value = code;
    }

    final private String value;

    public String getValue() {
        return value;
    }

    /**
     * Codes "5" to "8" are not defined and return null, as does any other text.
     */
    public static TaxTypeEnum getTaxTypeEnum(String value) {
        return taxTypeMap.get(value);
    }
    
    public String toString() {
    	return this.value;
    }
    
}
