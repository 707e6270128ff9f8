/*
 * Maps two-character invoice-type codes to constants, and an unknown code yields null.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import com.dalverix.gateway.client.util.GatewayUtil;

import java.util.HashMap;
import java.util.Map;

public enum InvoiceTypeEnum {
  TriCopyType("01"),
  DualCopyType("02"),
  DualCopyPosType("03"),
  SpecialTaxType("04"),
  ComputerType("05"),
  TriCopyPosType("06");

  private String value;

  private InvoiceTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Declared before the static block that fills it, because static initializers run in textual
   * order. The constructor must not touch this map, since the constants are built first.
   */
  private static Map<String, InvoiceTypeEnum> invoiceTypeMap =
      new HashMap<String, InvoiceTypeEnum>();

  static {
    for (InvoiceTypeEnum evt : InvoiceTypeEnum.values()) {
      invoiceTypeMap.put(evt.getValue(), evt);
    }
  }

  public static InvoiceTypeEnum getInvoiceTypeEnum(String value) {
    // Every key is two characters long, so the argument first passes through
    // GatewayUtil.padLeftZero with width 2.
    return invoiceTypeMap.get(GatewayUtil.padLeftZero(value, 2));
  }
}
