/*
 * Maps the tax-type codes "1" to "4" and "9" to constants through a static map filled from
 * values(). getTaxTypeEnum returns null for an unlisted code such as "5", and toString yields the
 * code.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import java.util.HashMap;
import java.util.Map;

public enum TaxTypeEnum {

  /**
   * 應稅
   */
  Taxable("1"),

  /**
   * 零稅率
   */
  ZeroTax("2"),

  /**
   * 免稅
   */
  TaxFree("3"),

  /**
   * 特種稅額
   */
  SpecialTax("4"),

  /**
   * 混合稅率
   */
  HybridTaxType("9");

  private final static Map<String, TaxTypeEnum> taxTypeMap = new HashMap<String, TaxTypeEnum>();
  static {
    for (TaxTypeEnum type : TaxTypeEnum.values()) {
      taxTypeMap.put(type.getValue(), type);
    }
  }

  private final String value;

  TaxTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public static TaxTypeEnum getTaxTypeEnum(String value) {
    return taxTypeMap.get(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
