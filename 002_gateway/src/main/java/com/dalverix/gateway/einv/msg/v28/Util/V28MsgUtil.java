/*
 * Converts dates between java.util.Date, yyyyMMdd text and DateType, whose year is in the Republic
 * of China era. toJavaDate adds 1911 to any year below 1911 and zero-pads month and day before
 * parsing, and toV28Date does the reverse, subtracting 1911 from years above 1911. getDate prefers
 * a given date string with its slashes stripped and falls back to the DateType.
 */
package com.dalverix.gateway.einv.msg.v28.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v28.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V28MsgUtil {

	
    public static String getDate(DateType date, String dateStr) {
        if (dateStr != null)  {
            dateStr =  dateStr.replaceAll("/", "");
            return dateStr;
        }
        if (date != null) {
            dateStr = toJavaDate(date, "yyyyMMdd");
            return dateStr;
        }
        return null;
    }

	
	

	public static String toJavaDate(DateType date, String format) {
		Date javaDate = toJavaDate(date);
		return GatewayUtil.getFormatDateTime(javaDate, format);
	}

	public static Date toJavaDate(DateType date) {
		if (date == null)
			return null;
		Integer year = date.getYear();
		Integer month = date.getMonth();
		Integer day = date.getDay();
		if (year == null || month == null || day == null)
			return null;
		// 民國年轉為西元年
		String sYear = String.valueOf((year.intValue() < 1911) ? year + 1911
				: year);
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

		// For example, year 112, month 3 and day 5 give "2023" + "03" + "05" = "20230305".
		String sDate = sYear + sMonth + sDay;
		try {
			return GatewayUtil.parserDate(sDate, "yyyyMMdd");
		} catch (ParseException e) {
			return null;
		}

	}

	public static DateType toV28Date(Date date) {
		if (date == null)
			return null;
		String sDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		return toV28Date(sDate);
	}

	public static DateType toV28Date(String sDate) {
		if (sDate == null)
			return null;
		// Shorter text is rejected; otherwise the code reads yyyy, then MM, then everything from
		// index 6 as the day, so "20230305" gives year 112, month 3, day 5.
		if (sDate.length() < 8)
			return null;
		int _year = Integer.parseInt(sDate.substring(0, 4));
		// 西元年轉為民國年
		Integer year = (_year > 1911) ? (_year - 1911) : _year;
		Integer month = Integer.parseInt(sDate.substring(4, 6));
		Integer day = Integer.parseInt(sDate.substring(6));
		DateType v28Date = new DateType();
		v28Date.setYear(year);
		v28Date.setMonth(month);
		v28Date.setDay(day);
		return v28Date;
	}

}
