/*
 * Lists message type codes, each carrying a string equal to its own name, and maps that string
 * back to the constant through a map filled once when the enum class initializes.
 */
package com.dalverix.gateway.einv.msg.v27.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum MessageTypeEnum {

    //開立發票資料
    A0101("A0101"),
    //開立發票資料-發票資料交付回應
    A0102("A0102"),

    //作廢發票資料
    A0201("A0201"),
    //作廢發票資料-交付回應
    A0202("A0202"),

    A0301("A0301"),
    A0302("A0302"),

    A0401("A0401"),
    A0501("A0501"),
    A0601("A0601"),
    A1101("A1101"),
    A1401("A1401"),
    B0101("B0101"),
    B0102("B0102"),

    B0201("B0201"),
    B0202("B0202"),
    B0301("B0301"),
    B0401("B0401"),
    B1101("B1101"),
    B1301("B1301");

    /**
     * This must stay declared above the static block, because static initializers run in source
     * order and the loop needs the map to exist already.
     */
    private static Map<String, MessageTypeEnum> msgTypeMap = new HashMap<String, MessageTypeEnum>();
    private String value;

    static {
        for (MessageTypeEnum messageType : MessageTypeEnum.values()) {
            msgTypeMap.put(messageType.getValue(), messageType);
        }
    }

    private MessageTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * An unknown code, or null, gives null rather than an exception.
     */
    public static MessageTypeEnum getMessageTypeEnum(String type) {
        return msgTypeMap.get(type);
    }
}
