/*
 * Converts dates between the split year/month/day DateType and either java.util.Date or yyyyMMdd
 * strings. toJavaDate pads month and day to two digits, adds 1911 to years below 1911, and parses
 * the result. toV26Date goes the other way: it formats a Date as yyyyMMdd and subtracts 1911 from
 * years above it. getDate chooses between a ready string and a DateType.
 */
package com.dalverix.gateway.einv.msg.v26.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V26MsgUtil {
	
	/**
	 * A non-null string wins over the DateType, and its slashes are removed, so yyyy/MM/dd input
	 * becomes yyyyMMdd. The result is null only when both inputs are null.
	 */
	public static String getDate(DateType date, String dateString) {
		if (dateString != null) {
			dateString = dateString.replaceAll("/", "");
			return dateString;
		} else if (date != null) {
			dateString = toJavaDate(date, "yyyyMMdd");
			return dateString;
		}
		return null;
	}

	public static String toJavaDate(DateType date, String format) {
		Date javaDate = toJavaDate(date);
		return GatewayUtil.getFormatDateTime(javaDate, format);
	}
	public static Date toJavaDate(DateType date) {
		if (date == null) return null;
		
		Integer year = date.getYear();
		Integer month = date.getMonth();
		Integer day = date.getDay();
		
		// Gives null when the DateType or any of its three parts is null.
		if (year != null && month != null && day != null) {
			// Years below 1911 gain 1911, so year 100, month 3, day 7 becomes 20110307. A year of
			// 1911 or more is kept as it is.
			String sYear = String.valueOf((year < 1911 ? (year + 1911): year ));
			String sMonth = "";
			String sDay = "";
			
			if (month < 10){
				sMonth = "0" + String.valueOf(month);
			}else{
				sMonth = String.valueOf(month);
			}
			
			if (day < 10){
				sDay = "0" + String.valueOf(day);
			}else{
				sDay = String.valueOf(day);
			}
			
			String sDate = sYear + sMonth + sDay;
			try {
				return GatewayUtil.parserDate(sDate, "yyyyMMdd");
				
			} catch (ParseException e) {
				// A string that does not parse gives null instead of an exception.
				return null;
			}
		}
		return null;
		
	}
	
	public static DateType toV26Date(java.util.Date date) {
		if (date == null) return null;
		String sDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		return toV26Date(sDate);
	}
	
	public static DateType toV26Date(String sDate) {
		if (sDate == null) return null;
		// Fewer than eight characters gives null. A non-numeric part throws NumberFormatException
		// from parseInt.
		if (sDate.length() < 8) return null;
		
		int tmpYear = Integer.parseInt(sDate.substring(0,4));
		Integer year = ((tmpYear > 1911) ? (tmpYear - 1911): tmpYear );
		Integer month = Integer.parseInt(sDate.substring(4,6));
		// The day takes every character from index 6 on, so any extra trailing digits become part
		// of the day.
		Integer day = Integer.parseInt(sDate.substring(6));
		DateType v26Date = new DateType();
		v26Date.setYear(year);
		v26Date.setMonth(month);
		v26Date.setDay(day);
		return v26Date;
	}
	
	
}
