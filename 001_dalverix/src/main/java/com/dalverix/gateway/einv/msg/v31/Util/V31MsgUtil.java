/*
 * Converts and checks dates between yyyyMMdd strings, java.util.Date and the Year/Month/Day
 * DateType, and checks HH:mm:ss times. Years below 1911 get 1911 added on the way to Java dates or
 * eight-digit strings. Years above 1911 get 1911 taken off when a DateType is built, so the two
 * directions undo each other. Null input gives null throughout.
 */
package com.dalverix.gateway.einv.msg.v31.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v31.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V31MsgUtil {
		
	public static String chkDate(String sDate){
		
		if(sDate==null){
			return null;
		}
		
		String tmpSDate = sDate;
		
		// Dashes and slashes are removed before the length check, so separated and plain forms
		// both reach the eight-digit test.
		sDate = sDate.replaceAll("-", "");
		sDate = sDate.replaceAll("/", "");
		
		if(sDate.length()!=8){
			throw new IllegalArgumentException("Date size error sDate = "+tmpSDate);
		}
		int date = 0;
		
		try {
			date = Integer.parseInt(sDate);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, date format: yyyymmdd ("+tmpSDate+")");
		}

		// Values under 19110000 get 19110000 added, which raises the year part by 1911: "01000101"
		// parses to 1000101 and becomes 20110101.
		if(date <19110000){
			date+=19110000;
		}
		
		return String.valueOf(date);
	}
	
	public static String chkTime(String sTime){
		
		if(sTime==null){
			return null;
		}
		
		//ex:00:00:00
		
		if(sTime.length()!=8){
			throw new IllegalArgumentException("Time size error sDate = "+sTime);
		}
		
		// Only the total length of eight and the digits left after removing colons are checked;
		// the original string is returned unchanged.
		String tmpSDate = sTime;
		tmpSDate = tmpSDate.replaceAll(":", "");
		
		try {
			Integer.parseInt(tmpSDate);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, time format: HH:mm:ss ("+sTime+")");
		}
		
		return sTime;
	}

	public static String getDate(DateType date, String sDate) {

		// A supplied string wins over the DateType, and only slashes are stripped from it.
		if (sDate != null) {
			sDate = sDate.replaceAll("/", "");
			return sDate;
		} else if (date != null) {
			sDate = V31MsgUtil.toV30Date(date, "yyyyMMdd");
			return sDate;
		} else {
			return null;
		}
	}
	
	public static String toV30Date(DateType date, String format) {
		Date javaDate = toJavaDate(date);
		return GatewayUtil.getFormatDateTime(javaDate, format);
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
		// Year 105 becomes 2016, and years of 1911 and above stay as they are. Month and day are
		// padded to two digits so the string fits yyyyMMdd, e.g. 105, 3, 7 gives "20160307".
		String sYear = String.valueOf(year < 1911 ? year + 1911 : year);

		String sMonth = "";
		String sDay = "";
		if (month < 10) {
			sMonth = "0" + month;
		} else {
			sMonth = String.valueOf(month);
		}

		if (day < 10) {
			sDay = "0" + day;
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

	public static DateType toV31Date(Date date) {
		if (date == null) {
			return null;
		}
		String sDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		return toV31Date(sDate);
	}

	public static DateType toV31Date(String sDate) {
		if (sDate == null) {
			return null;
		}
		// Shorter strings give null. Otherwise digits are read by position, with the day taking
		// everything from index 6 on, e.g. "20160307" gives year 105, month 3, day 7. Non-digits
		// throw NumberFormatException.
		if (sDate.length() < 8) {
			return null;
		}
		int tmpYear = Integer.parseInt(sDate.substring(0, 4));
		Integer year = tmpYear > 1911 ? tmpYear - 1911 : tmpYear;
		Integer month = Integer.parseInt(sDate.substring(4, 6));
		Integer day = Integer.parseInt(sDate.substring(6));

		DateType v31Date = new DateType();
		v31Date.setYear(year);
		v31Date.setMonth(month);
		v31Date.setDay(day);

		return v31Date;
	}
}
