/*
 * Maps the donation codes "0" and "1" to constants through a static map filled from values().
 * getDonateMarkEnum returns null for any other code, and toString gives the code.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum DonateMarkEnum {
  NotDonated("0"),

  Donated("1");

  private final static Map<String, DonateMarkEnum> donateMarkMap = new HashMap<String, DonateMarkEnum>();
  static {
    for (DonateMarkEnum mark : DonateMarkEnum.values()) {
      donateMarkMap.put(mark.getValue(), mark);
    }
  }

  private final String value;

  DonateMarkEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public static DonateMarkEnum getDonateMarkEnum(String value) {
    return donateMarkMap.get(value);
  }

  @Override
  public String toString() {

    return value;
  }
}
