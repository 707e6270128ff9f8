/*
 * Maps two-character invoice type codes "01" to "08" to constants, with a static map from code to
 * constant for reverse lookup. MainType stores the code and reads it back through this lookup.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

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

	private static Map<String,InvoiceTypeEnum> invoiceTypeMap = new HashMap<String,InvoiceTypeEnum>();

	static{
		for (InvoiceTypeEnum b : values()) {
			invoiceTypeMap.put(b.getValue(), b);
	    }
	}

	private String value;

	private InvoiceTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public static InvoiceTypeEnum getInvoiceTypeEnum(String value){
		// The code passes through GatewayUtil.padLeftZero with width 2 before the map lookup; no
		// match gives null.
		return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));
	}

}
