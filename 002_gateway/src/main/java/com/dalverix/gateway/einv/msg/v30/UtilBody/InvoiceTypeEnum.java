/*
 * Invoice-type codes "01" to "06" as constants, looked up through a map filled at class load.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import com.dalverix.gateway.client.util.GatewayUtil;

import java.util.HashMap;
import java.util.Map;

public enum InvoiceTypeEnum {
	TriCopyType("01"),		//三聯式
	DualCopyType("02"),		//二聯式
	DualCopyPosType("03"),	//二聯收銀機
	SpecialTaxType("04"),	//特種稅額
	ComputerType("05"),
	TriCopyPosType("06");	//三聯收銀機
	
	private String value;
	private static Map<String, InvoiceTypeEnum > invoiceTypeMap= new HashMap<String, InvoiceTypeEnum>();
	static{
		for (InvoiceTypeEnum invoiceType : values()) {
			invoiceTypeMap.put(invoiceType.getValue(), invoiceType);
		}
	}
	private InvoiceTypeEnum(String value){
		this.value = value;
	}
	/**
	 * Unlike the other code enums here, toString is not overridden and returns the constant name,
	 * so use this getter for the code.
	 */
	public String getValue(){
		return value;
	}
	/**
	 * The input first goes through GatewayUtil.padLeftZero with width 2, so the lookup matches
	 * against that output; a code with no entry gives null.
	 */
	public static InvoiceTypeEnum getInvoiceTypeEnum(String value){		 
		return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));
	}
}
