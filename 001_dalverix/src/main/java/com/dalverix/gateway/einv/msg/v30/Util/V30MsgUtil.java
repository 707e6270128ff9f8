/*
 * Normalizes date and time text for message fields: chkDate strips separators and moves short year
 * values into the Gregorian range, while chkTime only validates its input. Both return null for
 * null and throw IllegalArgumentException on a bad length or non-digits.
 */
package com.dalverix.gateway.einv.msg.v30.Util;

public class V30MsgUtil {

	public static String chkDate(String sDate) {
		
		if (sDate == null)
			return null;
		
		String tmpSDate = sDate;
		
		sDate = sDate.replaceAll("-", "");
		sDate = sDate.replaceAll("/", "");
		
		if (sDate.length() != 8)
			throw new IllegalArgumentException("Date size error sDate = " + tmpSDate);
		
		int date = 0;
		
		try {
			date = Integer.parseInt(sDate);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, date format: yyyymmdd (" + tmpSDate + ")");
		}
		
		//年代小於1911，傳入106，轉成20170228必須加19110000
		if (date < 19110000) {
			date += 19110000;
		}
		
		return String.valueOf(date);
	}
	
	public static String chkTime(String sTime) {
		
		if (sTime == null)
			return null;
		
		// Length is checked before the colons are removed, so "12:30:45" passes with its colons,
		// is checked as 123045, and is returned unchanged.
		if (sTime.length() != 8)
			throw new IllegalArgumentException("Time size error sDate = " + sTime);
		
		String tmpSDate = sTime;
		
		tmpSDate = tmpSDate.replaceAll(":", "");
		
		try {
			Integer.parseInt(tmpSDate);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, time format: HH:mm:ss (" + sTime + ")");
		}
		
		return sTime;
	}
	
}
