/*
 * Static helpers for a gateway client. They format the current or a given time, shift times by
 * hour, minute, second or day offsets in milliseconds and parse dates strictly. They also build
 * yyMMdd/HH directory trees, convert values to and from strings, pad fields, and compress bytes
 * with GZIP or a single-entry ZIP. Formatters and streams are created inside each call, so the
 * class holds no shared state and calls can come in any order. The date-directory overloads chain
 * down to mkDir, and parserTime falls back through combined, time-only and date-only patterns.
 */
package com.dalverix.gateway.client.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.validator.GenericValidator;

public class GatewayUtil {

	// YYYYMMDDhhmmssSSS
	public static String getDateTime() {
		Date sysDateTime = new Date();

		// A new formatter is built on every call because a SimpleDateFormat instance keeps mutable
		// parsing and formatting state.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	/**
	 * The pattern may be any SimpleDateFormat pattern; an invalid one throws
	 * IllegalArgumentException from the constructor.
	 */
	public static String getFormatDateTime(String format) {
		Date sysDateTime = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	/**
	 * Formats in the default time zone; unlike getFormatDateTime(Date, String), no null check is
	 * made here.
	 */
	public static String getDate(Date date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(date);
		return dateTimeStamp;
	}

	// YYYYMMDD
	public static String getDate() {
		Date sysDateTime = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	// hhmmssSSS
	public static String getTime() {
		Date sysDateTime = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	// now plus an offset of h * M * s seconds
	public static String getAfterHhurMminSsec(long h, long M, long s, String format) {
		// The three factors are multiplied, not summed: h=2, M=60, s=60 gives 2*60*60 = 7200
		// seconds, two hours ahead, and any factor of zero gives the current time.
		Date sysDateTime = new Date(System.currentTimeMillis() + (1L * h * M * s * 1000))
				;

		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	/**
	 * Unlike the three-factor overloads, this sums the parts: h=1, m=30, s=15 adds 3,600,000 +
	 * 1,800,000 + 15,000 = 5,415,000 ms to date, and negative values move it back.
	 */
	public static Date getAfterHhurMminSsec(Date date,long h,long m,long s) {
		return new Date(date.getTime() + 
				(h * 60 * 60 * 1000) + 
				(m * 60 * 1000) + 
				(s * 1000));
	}
	
	// now plus an offset of h * M * s seconds
	public static Date getAfterHhurMminSsec(long h, long M, long s) {
		// Same product rule as the String overload, but the Date is returned instead of being
		// formatted.
		Date sysDateTime = new Date(System.currentTimeMillis() + (1L * h * M* s * 1000))
				;

		return sysDateTime;
	}
	
	// N天
	public static String getLastNDate(long N) {
		// Subtracts whole 24-hour spans of milliseconds, so N=1 gives the previous day and a
		// negative N moves forward; across a daylight-saving change the instant lands an hour off
		// in local time before formatting.
		Date sysDateTime = new Date(System.currentTimeMillis() - N * 60 * 60 * 24 * 1000);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}
	
	/**
	 * Same millisecond arithmetic as getLastNDate(long), but counted from a given date and
	 * formatted with a caller-chosen pattern: N=7 gives the date one week earlier.
	 */
	public static String getLastNDate(Date date, long N, String formatStr) {
		Date sysDateTime = new Date(date.getTime() - N * 60 * 60 * 24 * 1000);

		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}
	

	public static Date getAfterNDate(Date date, long N) {
		// N is a long, so N*86,400,000 is computed in long arithmetic and does not wrap at int
		// range.
		Date sysDateTime = new Date(date.getTime() + N * 60 * 60 * 24 * 1000);

		return sysDateTime;
	}
	
	public static String getLastNSeconds(long N) {
		Date sysDateTime = new Date(System.currentTimeMillis() - N * 1000);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return dateTimeStamp;
	}

	public static String mkDateHourDir(String dir) throws IOException {
		// Uses the getDateTime stamp, so the folder reflects the moment of the call.
		return mkDateHourDir(dir, getDateTime());
	}

	public static String mkDateHourDir(String dir, String dts) throws IOException {
		// dts must follow the getDateTime layout and be at least 10 characters long. Characters
		// 2–7 are the two-digit year, month and day, and 8–9 are the hour, giving dir/yyMMdd/HH. A
		// shorter string throws StringIndexOutOfBoundsException.
		return mkDateHourDir(dir, dts.substring(2, 8), dts.substring(8, 10));
	}

	// it is able to make the dir with date and hour under dir
	public static String mkDateHourDir(String dir, String date, String hh) throws IOException {
		// The returned path is the new hour directory, not dir.
		String retDir = dir;
		retDir += File.separator + date;

		retDir += File.separator + hh;

		mkDir(retDir);
		return retDir;
	}

	// make a dirs accroding the dir
	public static void mkDir(String dir) throws IOException {
		File df = new File(dir);
		// An existing directory is accepted silently, so repeated calls for the same hour succeed.
		if (df.exists()) {
			if (df.isDirectory()) { // if the dir is a dir, do nothing
				return;
			}
			throw new IllegalArgumentException(df + " is existed, and is a file, not a dir");
		}
		// mkdirs also creates missing parents; a false result is reported as IOException rather
		// than ignored.
		if (!df.mkdirs()) {
			throw new IOException("Can not make " + df);
		}
	}

	// Get the Exception infomation
	public static String getStackTrace(Throwable e) {
		// A null throwable yields an empty string, so the result can be logged without a null
		// check.
		if (e == null)
			return "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	// format the date
	public static String getFormatDateTime(Date date, String format) {
		// A null date gives an empty string rather than an exception.
		if (date != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			String dateTimeStamp = formatter.format(date);
			return dateTimeStamp;
		}

		return "";
	}

	// parser a date
	public static Date parserDate(String date, String format) throws ParseException {

		if (date == null) {
			return null;
		}

		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over; text left after the pattern is still ignored by parse.
		formatter.setLenient(false);

		Date dateTime = formatter.parse(date);

		return dateTime;
	}

	/**
	 * Joins a date string and a time string into one Date. When the time carries a signed hh:mm
	 * offset after '+' or '-', the parsed local time is shifted by (8 - offset hours) hours and by
	 * minus the offset minutes. Otherwise the strings are parsed as given with the combined,
	 * time-only or date-only pattern, and null is returned when both are null.
	 */
	public static Date parserTime(String date, String dateformat, String time, String timeformat)
			throws ParseException {
		Date dateTime = null;
		String sign = "-";
		String[] splitTime = null;

		// '-' is tried first and '+' only when that does not give exactly two parts; sign
		// remembers which split was used because it later sets the direction of the offset.
		if (time != null) {
			splitTime = time.split(sign);
			if (splitTime.length != 2) {
				sign = "\\+";
				splitTime = time.split(sign);
			}
		}

		String dateSign = "-";
		String[] splitDate = null;
		if (date != null) {
			splitDate = date.split(dateSign);
			if (splitDate.length != 2) {
				dateSign = "\\+";
				splitDate = date.split(dateSign);
			}
			// When the date splits into exactly two parts on '-', only the first is kept;
			// otherwise only the text before the first '+' is kept. A yyyy-MM-dd value splits into
			// three parts on '-' and has no '+', so it stays whole.
			date = splitDate[0];
		}

		SimpleDateFormat formatter = new SimpleDateFormat(dateformat + timeformat);
		formatter.setLenient(false);

		// Example: with time "10:15:00+05:30", sign is "\\+", so s=1 and the parsed time gains
		// 8-5=3 hours and loses 30 minutes. With "10:15:00-05:30", s=-1, so it gains 8-(-5)=13
		// hours and 30 minutes.
		if ((date != null) && (splitTime != null) && (splitTime.length == 2)) {
			Date timeStamp = formatter.parse(date + splitTime[0]);
			GregorianCalendar gc1 = new GregorianCalendar();
			gc1.setTime(timeStamp);

			int s = sign.equals("-") ? -1 : 1;

			// The offset must be hh:mm; without ':' this throws ArrayIndexOutOfBoundsException,
			// and a non-number throws NumberFormatException.
			String[] timezone = splitTime[1].split(":");

			int offsetHour = s * Integer.parseInt(timezone[0]);

			gc1.add(GregorianCalendar.HOUR, 8 - offsetHour);

			int offsetMin = s * Integer.parseInt(timezone[1]);

			gc1.add(GregorianCalendar.MINUTE, 0 - offsetMin);

			dateTime = gc1.getTime();
		} else if (time != null) {
			// Here the whole time string, including any suffix, is parsed, and text past the
			// pattern is ignored.
			if (date != null) {
				formatter = new SimpleDateFormat(dateformat + timeformat);
				formatter.setLenient(false);
				dateTime = formatter.parse(date + time);
			} else {
				formatter = new SimpleDateFormat(timeformat);
				formatter.setLenient(false);
				dateTime = formatter.parse(time);
			}
		} else if (date != null) {
			formatter = new SimpleDateFormat(dateformat);
			formatter.setLenient(false);
			dateTime = formatter.parse(date);
		}

		return dateTime;
	}

	/**
	 * Fills the MessageFormat placeholders {0}, {1}, ... in order: "Order {0} to {1}" with
	 * ["42","A"] gives "Order 42 to A". Returns null if the template or any element is null, but
	 * key itself must not be null. Single quotes in the template act as MessageFormat escapes.
	 */
	public static String assembleString(String template, String[] key) {
		String result = null;
		if (template == null) {
			return null;
		}

		for (int i = 0; i < key.length; i++) {
			if (key[i] == null) {
				return null;
			}
		}

		result = MessageFormat.format(template, (Object[]) key);
		return result;
	}

	@SuppressWarnings("rawtypes")
	public static Object transWithString(Class clazz, Object targetSubObject, boolean transToString) {
		if (!(transToString)) {
			// if trans to String
			if (targetSubObject != null) {
				targetSubObject = String.valueOf(targetSubObject);
			} else {
				targetSubObject = "";
			}
		} else {
			if (GenericValidator.isBlankOrNull((String) targetSubObject)) {
				return null;
			}
			// if trans to target type
			if (clazz.isAssignableFrom(Boolean.class)) {
				targetSubObject = Boolean.parseBoolean((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Double.class)) {
				targetSubObject = Double.parseDouble((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Float.class)) {
				targetSubObject = Float.parseFloat((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Long.class)) {
				targetSubObject = Long.parseLong((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Integer.class)) {
				targetSubObject = Integer.parseInt((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Short.class)) {
				targetSubObject = Short.parseShort((String) targetSubObject);
			} else if (clazz.isAssignableFrom(Byte.class)) {
				targetSubObject = Byte.parseByte((String) targetSubObject);
			} else if (clazz.isAssignableFrom(BigDecimal.class)) {
				targetSubObject = new BigDecimal((String) targetSubObject);
			}
		}
		return targetSubObject;
	}

	/**
	 * True only when path ends up an existing directory; an existing plain file gives false even
	 * with makeDir. mkdir creates a single level, so a missing parent also gives false.
	 */
	public static boolean chkPathIsExistedDir(File path, boolean makeDir) {

		if (path == null) {
			return false;
		}

		if (path.exists()) {
			return (path.isDirectory());
		}

		if (makeDir) {
			return path.mkdir();
		}

		return false;
	}

	/**
	 * An unknown encoding name falls back to the platform default charset instead of failing.
	 */
	public static String getString(byte[] payload, String encoding) {

		try {
			return new String(payload, encoding);
		} catch (UnsupportedEncodingException e) {
			return new String(payload);
		}
	}

	/**
	 * Lengths are bytes in the default charset, not characters. Short input is left-padded with
	 * '0': ("42", 5) gives "00042". Long input loses trailing characters until it fits: ("123456",
	 * 4) gives "1234", and multi-byte characters can leave it shorter than reallength.
	 */
	public static String padLeftZero(String str, int reallength) {
		if (str == null) {
			return null;
		}

		if (str.getBytes().length < reallength) {
			StringBuffer sb = new StringBuffer();
			while (sb.length() < reallength - str.getBytes().length) {
				sb.append("0");
			}
			str = sb.toString() + str;
		} else if (str.getBytes().length != reallength) {
			while (str.getBytes().length > reallength) {
				str = str.substring(0, str.length() - 1);
			}
		}

		return str;
	}

	/**
	 * Closing the GZIP stream writes its trailer, so bos holds complete data only after the
	 * finally block. That close also closes bos, which has no effect on a ByteArrayOutputStream,
	 * so its bytes stay readable. A close error is printed, not thrown.
	 */
	public static void gzip(byte[] payload, ByteArrayOutputStream bos) throws IOException {

		GZIPOutputStream gos = null;

		try {
			gos = new GZIPOutputStream(bos);
			gos.write(payload);
		} finally {
			try {
				if (gos != null)
					gos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes a ZIP archive with one entry named fileName, copying in 1024-byte chunks and
	 * recording size on the entry as given. Closing writes the archive's end records, and the
	 * finally block closes even when reading fails. payload is left open for the caller.
	 */
	public static void zip(InputStream payload, ByteArrayOutputStream bos, String fileName, long size)
			throws IOException {

		ZipOutputStream zos = new ZipOutputStream(bos);

		byte[] buf = new byte[1024];

		int readLen = 0;

		ZipEntry ze = null;
		try {
			ze = new ZipEntry(fileName);
			ze.setSize(size);
			zos.putNextEntry(ze);
			InputStream is = new BufferedInputStream(payload);
			while ((readLen = is.read(buf, 0, 1024)) != -1) {
				zos.write(buf, 0, readLen);
			}

			zos.close();
		} finally {
			try {
				if (zos != null)
					zos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
