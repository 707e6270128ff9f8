/*
 * Links each two-character invoice type code to a constant; MainType stores the code and converts
 * it through this enum.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import com.dalverix.gateway.client.util.GatewayUtil;

import java.util.HashMap;
import java.util.Map;

public enum InvoiceTypeEnum {
	SixGeneralTaxType("07"),
	SixSpecialTaxType("08"),
	TriCopyType("01"),
	DualCopyType("02"),
	DualCopyPosType("03"),
	SpecialTaxType("04"),
	ComputerType("05"),
	TriCopyPosType("06");
	
	
	private static Map<String, InvoiceTypeEnum> invoiceTypeMap = new HashMap<String, InvoiceTypeEnum>();
	
	// Initialize map from value to enum constant
	static {
		for (InvoiceTypeEnum invoiceType : values())
			invoiceTypeMap.put(invoiceType.getValue(), invoiceType);
	}
	

	private String value;
	
	InvoiceTypeEnum(String value){
		this.value = value;
	}
	
    public String getValue() {
        return this.value;
    }
    
    /**
     * The input goes through GatewayUtil.padLeftZero with width 2 before the map lookup; a code
     * with no constant yields null.
     */
    public static InvoiceTypeEnum getInvoiceTypeEnum(String value) {
    	return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));	
    }
}
