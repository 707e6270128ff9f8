/*
 * Invoice type codes "01" to "06" as an enum, with a code-to-constant map built at class load.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import com.dalverix.gateway.client.util.GatewayUtil;

import java.util.HashMap;
import java.util.Map;

public enum InvoiceTypeEnum {

	TriCopyType("01"), DualCopyType("02"), DualCopyPosType("03"),
	SpecialTaxType("04"), ComputerType("05"), TriCopyPosType("06");

	private static Map<String, InvoiceTypeEnum> invoiceTypeMap = new HashMap<String, InvoiceTypeEnum>();
	
	static {
		for (InvoiceTypeEnum b : values()) {
			invoiceTypeMap.put(b.getValue(), b);
		}
	}

	InvoiceTypeEnum(String value) {
		this.value = value;
	}
	
	private String value;

	public String getValue() {
		return value;
	}
	
	/**
	 * The key goes through GatewayUtil.padLeftZero with width 2 before the map lookup. toString is
	 * not overridden here, so it gives the constant name such as TriCopyType, not "01".
	 */
	public static InvoiceTypeEnum getInvoiceTypeEnum(String value) {
		return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));
	}

}
