/*
 * Maps message-type codes, each equal to its constant's name, to constants through a static map.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 訊息類型 .
 */
public enum MessageTypeEnum {

  A0101("A0101"),

  A0102("A0102"),

  A0201("A0201"),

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

  B1301("B1301"),

  C0401("C0401"),

  C0501("C0501"),

  C0601("C0601"),

  C0701("C0701"),

  D0301("D0301"),

  D0401("D0401");

  private static Map<String, MessageTypeEnum> msgTypeMap =
      new HashMap<String, MessageTypeEnum>();

  static {
    // The static block runs once every constant exists, so values() is complete here. A duplicate
    // code would overwrite the earlier entry.
    for (MessageTypeEnum evt : MessageTypeEnum.values()) {
      msgTypeMap.put(evt.getValue(), evt);
    }
  }

  private String value;

  private MessageTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Unlike valueOf, which throws IllegalArgumentException for an unknown name, this returns null
   * for an unknown or null code.
   */
  public static MessageTypeEnum getMessageTypeEnum(String value) {
    return msgTypeMap.get(value);
  }
}
