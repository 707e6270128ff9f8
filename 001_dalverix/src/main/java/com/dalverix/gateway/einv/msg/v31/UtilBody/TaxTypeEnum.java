package com.dalverix.gateway.einv.msg.v31.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * TaxTypeEnum 課稅別列舉
 * </pre>
 */
public enum TaxTypeEnum {
	
	/**
     * <pre>
     * Taxable 應稅
     * </pre>
     */
	Taxable("1"),
	
    /**
     * <pre>
     * ZeroTax 零稅率
     * </pre>
     */
	ZeroTax("2"),
	
    /**
     * <pre>
     * TaxFree 免稅
     * </pre>
     */
	TaxFree("3"),

    /**
     * <pre>
     * SpecialTaxable 特種稅額
     * </pre>
     */
	SpecialTaxable("4"),

	/**
	 * <pre>
	 * HybridTaxType 混合稅率型
	 * </pre>
	 */
	HybridTaxType("9"),

    ;

    /**
     * <pre>
     * Map taxTypeMap TaxType的字典
     * </pre>
     */
    private static Map<String, TaxTypeEnum> taxTypeMap = new HashMap<String, TaxTypeEnum>();

    /** static init **/
    static {
        // Runs after all constants are built, so values() is complete here. Each code maps to one
        // constant; a repeated code would make the later constant replace the earlier one.
        for (TaxTypeEnum c : TaxTypeEnum.values()) {
            taxTypeMap.put(c.getValue(), c);
        }
    }

    /**
     * <pre>
     * value Enum 值
     * </pre>
     */
    private final String value;

    /**
     * <pre>
     * 建構子
     * </pre>
     * 
     * @param pValue 課稅別
     */
    TaxTypeEnum(String pValue) {
        value = pValue;
    }

    /**
     * 取得Enum 值
     * 
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * 取得課稅別Enum
     * 
     * @param pValue 課稅別
     * @return TaxTypeEnum
     */
    public static TaxTypeEnum getTaxTypeEnum(String pValue) {
        // Returns null for a null or unknown code, so callers must check before use.
        return taxTypeMap.get(pValue);
    }
    
    @Override
    public String toString(){
    	// Yields the code, not the constant name: Taxable prints as "1".
    	return value;
    }
}
