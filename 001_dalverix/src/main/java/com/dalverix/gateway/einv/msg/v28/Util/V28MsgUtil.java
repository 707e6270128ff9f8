/*
 * Converts dates between DateType, java.util.Date and yyyyMMdd strings, with a 1911 year offset on
 * the DateType side. toJavaDate pads the parts and parses them through GatewayUtil. toV28Date
 * formats or splits a string and removes the offset.
 */
package com.dalverix.gateway.einv.msg.v28.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V28MsgUtil {

  /**
   * A non-null dateStr wins even when dateType is set, and only its slashes are removed, so
   * "2023/03/05" becomes "20230305". If both are null, the result is null.
   */
  public static String getDate(DateType dateType, String dateStr) {
    if (dateStr != null) {
      dateStr = dateStr.replaceAll("/", "");
      return dateStr;
    } else if (dateType != null) {
      dateStr = toJavaDate(dateType, "yyyyMMdd");
      return dateStr;
    }
    return null;
  }

  public static String toJavaDate(DateType date, String pattern) {
    Date javaDate = toJavaDate(date);
    return GatewayUtil.getFormatDateTime(javaDate, pattern);
  }

  public static Date toJavaDate(DateType date) {

    if (date == null) {
      return null;
    }

    Integer year = date.getYear();
    Integer month = date.getMonth();
    Integer day = date.getDay();

    if (year == null || month == null || day == null) {
      return null;
    }
    // Years below 1911 get 1911 added, so year 112, month 3, day 5 builds "20230305"; a year of
    // 1911 or more passes unchanged. A null part or a ParseException returns null.
    String sYear = String.valueOf((year < 1911 ? year + 1911 : year));
    String sMonth = "";
    String sDay = "";
    if (month < 10) {
      sMonth = "0" + String.valueOf(month);
    } else {
      sMonth = String.valueOf(month);
    }

    if (day < 10) {
      sDay = "0" + String.valueOf(day);
    } else {
      sDay = String.valueOf(day);
    }
    String sDate = sYear + sMonth + sDay;
    try {
      return GatewayUtil.parserDate(sDate, "yyyyMMdd");
    } catch (ParseException e) {
      return null;
    }

  }

  public static DateType toV28Date(Date date) {
    if (date == null) {
      return null;
    }
    String sDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
    return toV28Date(sDate);
  }

  public static DateType toV28Date(String date) {

    if (date == null) {
      return null;
    }
    if (date.length() < 8) {
      return null;
    }

    // The year 2023 becomes 112, but exactly 1911 stays 1911. The day takes everything from index
    // 6 onward, and non-digit text throws NumberFormatException.
    int tmpYear = Integer.parseInt(date.substring(0, 4));
    Integer year = (tmpYear > 1911 ? tmpYear - 1911 : tmpYear);
    Integer month = Integer.parseInt(date.substring(4, 6));
    Integer day = Integer.parseInt(date.substring(6));

    DateType v28Date = new DateType();
    v28Date.setYear(year);
    v28Date.setMonth(month);
    v28Date.setDay(day);
    return v28Date;
  }
}
