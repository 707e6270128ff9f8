/*
 * Tax-type codes "1" to "4", plus "9" for the hybrid type, each resolvable from text through a map
 * filled at class load.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum TaxTypeEnum {
	
	Taxable("1"),
	ZeroTax("2"),
	TaxFree("3"),
	SpecialTaxable("4"),
	HybridTaxType("9");
	
	private final  String value;
	private static Map<String,TaxTypeEnum > taxTypeMap= new HashMap<String, TaxTypeEnum>();
	static{
		for (TaxTypeEnum taxType : values()) {
			taxTypeMap.put(taxType.getValue(), taxType);
		}
	}
	private TaxTypeEnum(String value){
		this.value = value;
	}	
	public  String getValue(){
		return value;
	}	
	/**
	 * Codes 5 to 8 are not defined, so "5", for example, gives null.
	 */
	public static TaxTypeEnum getTaxTypeEnum(String value){		 
		return taxTypeMap.get(value);
	}
	
	/**
	 * Returns the code, not the constant name.
	 */
	public String toString() {
		return this.value;
	}
}
