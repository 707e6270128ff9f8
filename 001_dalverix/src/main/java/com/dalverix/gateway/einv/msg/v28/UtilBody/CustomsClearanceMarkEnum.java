/*
 * Maps the two customs-clearance codes to constants through a static map filled from values(). The
 * lookup returns null for an unknown or null code, and toString yields the code rather than the
 * constant name.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum CustomsClearanceMarkEnum {
  NotViaCustoms("1"),

  ViaCustoms("2");

  private final static Map<String, CustomsClearanceMarkEnum> customsClearanceMarkMap = new HashMap<String, CustomsClearanceMarkEnum>();
  static {
    for (CustomsClearanceMarkEnum mark : CustomsClearanceMarkEnum.values()) {
      customsClearanceMarkMap.put(mark.getValue(), mark);
    }
  }

  private final String value;

  CustomsClearanceMarkEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public static CustomsClearanceMarkEnum getCustomsClearanceMarkEnum(String value) {
    return customsClearanceMarkMap.get(value);
  }

  @Override
  public String toString() {

    return value;
  }
}
