/*
 * Maps each tax type to its one-character code, with a static map built once at class load for
 * reverse lookup from code to constant.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum TaxTypeEnum{
    Taxable("1"),ZeroTax("2"),TaxFree("3"),SpecialTaxable("4"),HybridTaxType("9");

    private static Map<String, TaxTypeEnum> taxTypeMap=new HashMap<>();

    static{
        for(TaxTypeEnum c:TaxTypeEnum.values()){
            taxTypeMap.put(c.getValue(), c);
        }
    }


    private final String value;

    TaxTypeEnum(String v){
        value=v;
    }

    public String getValue(){
        return value;
    }

    /**
     * Returns null for an unknown or null code, e.g. "5".
     */
    public static TaxTypeEnum getTaxTypeEnum(String value){
        return taxTypeMap.get(value);
    }

    /**
     * Yields the code, so Taxable prints as "1".
     */
    public String toString(){
        return value;
    }


}
