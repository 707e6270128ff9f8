/*
 * Normalizes a date string to eight-digit yyyymmdd text, shifting Republic-of-China-era values to
 * Gregorian ones; null passes through, while a wrong length or non-numeric text raises
 * IllegalArgumentException.
 */
package com.dalverix.gateway.einv.msg.v30.Util;

public class V30MsgUtil {

	public static String chkDate(String sDate) {
		if (sDate == null)
			return null;

		String tmpSDate = sDate;
		sDate = sDate.replaceAll("-", "");
		sDate = sDate.replaceAll("/", "");

		if (sDate.length() != 8) {
			throw new IllegalArgumentException("Date size error sDate = "
					+ tmpSDate);

		} else {
			int date = 0;

			try {

				date = Integer.parseInt(sDate);

			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(
						"Error format, date format: yyyymmdd" + " (" + tmpSDate + ")");
			}
			 // Example: "0100/01/01" strips to "01000101", parses to 1000101 and becomes 20110101;
			 // values of 19110000 or more are returned unchanged.
			 if(date<19110000) //民國時間
                date +=  19110000;
			return String.valueOf(date);
		}
	}

}
