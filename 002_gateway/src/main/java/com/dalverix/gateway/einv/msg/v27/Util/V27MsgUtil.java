/*
 * Converts dates between the message DateType, which holds separate year, month and day numbers,
 * and java.util.Date or eight-digit yyyyMMdd strings. The overloads feed each other: a Date
 * becomes a DateType by way of a yyyyMMdd string, and a DateType becomes a string by way of a
 * Date. Years below 1911 are raised by 1911 when building a Date, and years above 1911 are lowered
 * by 1911 when building a DateType, so a DateType year of 112 and a Date year of 2023 stand for
 * each other.
 */
package com.dalverix.gateway.einv.msg.v27.Util;

import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.v27.UtilBody.DateType;

import java.text.ParseException;
import java.util.Date;

public class V27MsgUtil {

    /**
     * The text argument wins when both are given, and its slashes are stripped so that yyyy/MM/dd
     * becomes yyyyMMdd; null comes back when both arguments are null.
     */
    public static String getDate(DateType v27Date, String aDdate) {
        String dateString = null;
        if (aDdate != null) {
            dateString = aDdate.replaceAll("/", ""); //yyyyMMdd
        }
        else {
            if (v27Date != null) {
                dateString = V27MsgUtil.toJavaDate(v27Date, "yyyyMMdd");//yyyyMMdd
            }
        }
        return dateString;
    }

    public static String toJavaDate(DateType v27Date, String format) {
        Date javaDate = V27MsgUtil.toJavaDate(v27Date);
        return GatewayUtil.getFormatDateTime(javaDate, format);
    }

    public static Date toJavaDate(DateType v27Date) {
        if (v27Date == null) {
            return null;
        }
        Integer year = v27Date.getYear();
        Integer month = v27Date.getMonth();
        Integer day = v27Date.getDay();
        if (year == null || month == null || day == null) {
            return null;
        }
        // Only years under 1911 are shifted, so 112 becomes 2023 while 2023 is kept as is; month
        // and day are padded below so the joined string is eight characters.
        String sYear = String.valueOf(year < 1911 ? year + 1911 : year);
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
            // A ParseException turns into null, so callers see an unparsable date the same way as
            // a missing one.
            return GatewayUtil.parserDate(sDate, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
    }

    public static DateType toV27Date(Date aDDate) {

        if (aDDate == null) {
            return null;
        }

        String sDate = GatewayUtil.getFormatDateTime(aDDate, "yyyyMMdd");

        return toV27Date(sDate);
    }

    public static DateType toV27Date(String date) {

        if (date == null) {
            return null;
        }

        if (date.length() < 8) {
            return null;
        }

        // A year above 1911 loses 1911, so 2023 becomes 112, while 1911 and smaller are kept;
        // non-digit text makes parseInt throw NumberFormatException.
        int tmpYear = Integer.parseInt(date.substring(0, 4));
        Integer year = (tmpYear > 1911) ? tmpYear - 1911 : tmpYear;
        Integer month = Integer.parseInt(date.substring(4, 6));
        Integer day = Integer.parseInt(date.substring(6));

        DateType v27Date = new DateType();
        v27Date.setYear(year);
        v27Date.setMonth(month);
        v27Date.setDay(day);
        return v27Date;
    }

    public static Date getADDate(String sDate) throws ParseException {

        if (sDate == null) {
            return null;
        }

        // A wrong length and non-digit text both surface as IllegalArgumentException; only the
        // final parse reports ParseException.
        if (sDate.length() != 8) {
            throw new IllegalArgumentException("Date size error");
        }

        int date = 0;
        try {
            date = Integer.parseInt(sDate);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("Error format, date format: yyyymmdd (" + sDate + ")");
        }

        // A value below 19110000 gets 1911 added to its year part, so a year part of 0112 becomes
        // 2023; the month and day digits are unchanged.
        if (date < 19110000) {
            date = date + 19110000;
        }
        return GatewayUtil.parserDate(String.valueOf(date), "yyyyMMdd");
    }
}
