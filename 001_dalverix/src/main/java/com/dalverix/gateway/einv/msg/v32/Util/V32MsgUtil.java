/*
 * Normalizes date and time strings and converts between DateType year/month/day objects and
 * java.util.Date or yyyyMMdd strings. Years below 1911 are raised by 1911 on the way to a Date,
 * and years above 1911 are lowered by 1911 on the way back to a DateType.
 */
package com.dalverix.gateway.einv.msg.v32.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v32.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V32MsgUtil {
	
	/**
	 * Strips '-' and '/', requires eight digits and raises values below 19110000. For example,
	 * "0112/03/05" becomes 1120305 and then 20230305, while "2023-03-05" stays 20230305.
	 */
	public static String chkDate(String sDate) {
		if (sDate == null) {
			return null;
		}
		
		String tmpSDate = sDate;
		int date = 0; 
		sDate = sDate.replaceAll("-", "");
		sDate = sDate.replaceAll("/", "");
		if(sDate.length() != 8){
			throw new IllegalArgumentException("Date size error sDate = "+tmpSDate);
		} 
		try{
			date = Integer.parseInt(sDate);
		}catch(NumberFormatException e) {
			throw new IllegalArgumentException("Error format, date format: yyyymmdd ("+tmpSDate+")");
		}
		if(date < 19110000) {
			date = date + 19110000;
		}		
		return String.valueOf(date);
	}
	
	public static String chkTime(String sTime) {
		if (sTime == null) {
			return null;
		}
		
		// The length is checked before the colons are removed, so "12:30:45" passes and "123045"
		// is rejected; the value comes back unchanged.
		if(sTime.length() != 8){
			throw new IllegalArgumentException("Time size error sDate = "+sTime);
		} 
		String tmpSDate = sTime;
		tmpSDate = tmpSDate.replaceAll(":", "");
		try{
			Integer.parseInt(tmpSDate);
		}catch(NumberFormatException e) {
			throw new IllegalArgumentException("Error format, time format: HH:mm:ss ("+sTime+")");
		}
		
		return sTime;
	}
	
	public static String getDate(DateType dateType, String sDate) {
		// A non-null string wins and only has its slashes removed. The DateType is used only when
		// the string is null, and if both are null the result is null.
		if (sDate != null) {
			sDate = sDate.replaceAll("/", "");
		}else if( dateType != null ) {
			sDate = V32MsgUtil.toV30Date(dateType, "yyyyMMdd");
		}
		return sDate;
	}
	
	
	public static String toV30Date(DateType date, String format) {
		Date javaDate = toJavaDate(date);
		return GatewayUtil.getFormatDateTime(javaDate, format);
	}
	
	public static Date toJavaDate(DateType date) {
		if(date == null) {
			return null;
		}
		Integer year = date.getYear();
		Integer month = date.getMonth();
		Integer day = date.getDay();
		
		if (year==null || month==null || day==null) {
			return null;
		}
		
		// For example, year 112, month 3 and day 5 build "20230305"; a missing part has already
		// returned null before this point.
		String sYear = String.valueOf(((year < 1911) ? (year + 1911) : year));
		
		String sMonth ="";
		String sDay ="";
		if (month < 10) {				
			sMonth = "0" + String.valueOf(month);
		}else{
			sMonth = String.valueOf(month);
		}
		if (day < 10) {				
			sDay = "0" + String.valueOf(day);
		}else{
			sDay = String.valueOf(day);
		}
		
		String sDate = sYear + sMonth + sDay;
		Date javaDate=null;
		try {
			javaDate = GatewayUtil.parserDate(sDate, "yyyyMMdd");
		} catch (ParseException e) {}
		
		return javaDate;
	}
	
	public static DateType toV31Date(Date date) {
		if(date == null) {
			return null;
		}
		
		String sDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		
		return toV31Date(sDate);
	}
	
	public static DateType toV31Date(String sDate) {
		if(sDate == null) {
			return null;
		}
		
		if (sDate.length() < 8) {
			return null;
		}
			
		int tmpYear = Integer.parseInt(sDate.substring(0, 4));
		// This reverses the shift in toJavaDate, so 2023 becomes 112; a non-numeric prefix throws
		// NumberFormatException.
		Integer year = ((tmpYear - 1911 > 0) ? (tmpYear - 1911) : tmpYear);
		Integer month = Integer.parseInt(sDate.substring(4, 6));
		Integer day = Integer.parseInt(sDate.substring(6));
		
		DateType v31Date = new DateType();

		v31Date.setYear(year);
		v31Date.setMonth(month);
		v31Date.setDay(day);		
		
		return v31Date;
				
	}
}
