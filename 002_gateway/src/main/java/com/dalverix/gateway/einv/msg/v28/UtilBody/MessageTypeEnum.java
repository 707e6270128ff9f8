package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 電子發票訊息類型
 */
public enum MessageTypeEnum {
    /**
     * 存證發票 開立
     */
    A0101("A0101"),
    /**
     * 存證發票 作廢
     */
    A0102("A0102"),
    /**
     * 存證發票 註銷發票 
     */
    A0201("A0201"),
    /**
     * 存證發票 作廢註銷
     */
    A0202("A0202"), 
    /**
     * 存證發票 銷項折讓 開立
     */
    A0301("A0301"),
    /**
     * 存證發票 銷項折讓 註銷
     */
    A0302("A0302"), 
    /**
     * 存證發票 銷項折讓 作廢
     */
    A0401("A0401"),
    /**
     * 存證發票 進項折讓 接收
     */
    A0501("A0501"),
    /**
     * 存證發票 狀態查詢 查詢
     */
    A0601("A0601"),
    /**
     * 存證發票 統計表
     */
    A1101("A1101"),
    /**
     * 存證發票 bit
     */
    A1401("A1401"), 
    /**
     * 發票中獎清冊 開立
     */
    B0101("B0101"),
    /**
     * 發票中獎清冊 註銷
     */
    B0102("B0102"),
    /**
     * 發票作廢 開立（銷項）
     */
    B0201("B0201"),
    /**
     * 發票作廢 作廢註銷
     */
    B0202("B0202"),
    /**
     * 發票作廢 作廢（進項用）
     */
    B0301("B0301"),
    /**
     * 發票接收 發票狀態 查詢
     */
    B0401("B0401"),
    /**
     * 字軌 字軌設定
     */
    B1101("B1101"),
    /**
     * 字軌 配號查詢
     */
    B1301("B1301"),
    /**
     * 整合服務API B2B
     */
    C0401("C0401"),
    /**
     * 整合服務API B2C
     */
    C0501("C0501"),
    /**
     * 整合服務API
     */
    C0601("C0601"), 
    /**
     * 整合服務API
     */
    C0701("C0701"),
    /**
     * 折讓證明單 開立
     */
    D0301("D0301"),
    /**
     * 折讓證明單 更新
     */
    D0401("D0401");

    private String value;
    private static Map<String, MessageTypeEnum> msgTypeMap = new HashMap<String, MessageTypeEnum>();
    
    static {
        // This block runs after all constants are constructed, so the constructor must not touch
        // the map.
        for (MessageTypeEnum messageType : MessageTypeEnum.values()) {
            msgTypeMap.put(messageType.getValue(), messageType);
        }
    }

    MessageTypeEnum(String value) {
        this.value = value;
    }

    /**
     * toString is not overridden. Because codes match names, name() and getValue() give the same
     * text.
     */
    public String getValue() {
        return this.value;
    }
    
    /**
     * Each code equals its constant name. Still, this returns null for an unknown code, where
     * valueOf would throw IllegalArgumentException.
     */
    public static MessageTypeEnum getMessageTypeEnum(String value) {
        return msgTypeMap.get(value);
    }
	
}
