/*
 * Enumerates the six invoice kinds, each with a two-digit code; a reverse map built at class load
 * turns a code back into its constant.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import com.dalverix.gateway.client.util.GatewayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 發票類型
 */
public enum InvoiceTypeEnum {
    /**
     * 三聯式
     */
    TriCopyType("01"),
    /**
     * 二聯式
     */
    DualCopyType("02"),
    /**
     * 二聯收銀機
     */
    DualCopyPosType("03"),
    /**
     * 稅額計算式
     */
    SpecialTaxType("04"),
    /**
     * 電算發票
     */
    ComputerType("05"),
    /**
     * 三聯收銀機
     */
    TriCopyPosType("06");

    private String value;
    private static Map<String, InvoiceTypeEnum> invoiceTypeMap = new HashMap<String, InvoiceTypeEnum>();
    
    static {
        for (InvoiceTypeEnum invoiceType : InvoiceTypeEnum.values()) {
        	invoiceTypeMap.put(invoiceType.getValue(), invoiceType);
        }
    }

    InvoiceTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
    
    public static InvoiceTypeEnum getInvoiceTypeEnum(String value) {
        // The input goes through GatewayUtil.padLeftZero with width 2 before lookup, since the map
        // keys are two-digit codes such as "01"; a code with no constant yields null.
        return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));
    }

}
