/*
 * Static helpers for timestamps and date offsets, dated directory creation, strict date and offset
 * parsing, message templates, text-to-type conversion, zero padding, and gzip or zip compression
 * into a byte buffer. No state is shared, and every date method builds its own SimpleDateFormat
 * per call, so no formatter instance is used by two threads. The mkDateHourDir overloads chain:
 * one slices a timestamp, the next builds the path, and mkDir creates it.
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

	public static String getDateTime() {
		Date sysDateTime = new Date();
		// Produces 17 digits: four-digit year, month, day, 24-hour hour, minute, second and
		// millisecond, and mkDateHourDir relies on this layout.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}
	
	public static String getFormatDateTime(String format) {
		Date sysDateTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static String getDate(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(date);
		return (dateTimeStamp);
	}

	public static String getDate() {
		Date sysDateTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static String getTime() {
		Date sysDateTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static String getAfterHhurMminSsec(long h, long M, long s,
			String format) {
		// The offsets are long, so the millisecond sum does not overflow int, and negative values
		// move back in time. For example, h=1, M=30, s=0 adds 5,400,000 ms.
		Date sysDateTime = new Date(System.currentTimeMillis() + h * 60 * 60
				* 1000 + M * 60 * 1000 + s * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static Date getAfterHhurMminSsec(Date date, long h, long m, long s) {
		return new Date(date.getTime() + h * 60 * 60 * 1000 + m * 60 * 1000
				+ s * 1000);
	}

	public static Date getAfterHhurMminSsec(long h, long M, long s) {
		Date sysDateTime = new Date(System.currentTimeMillis() + h * 60 * 60
				* 1000 + M * 60 * 1000 + s * 1000);
		return sysDateTime;
	}

	public static String getLastNDate(long N) {
		// A day is taken as a fixed 86,400,000 ms, not a calendar day.
		Date sysDateTime = new Date(System.currentTimeMillis() - N * 60 * 60
				* 24 * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static String getLastNDate(Date date, long N, String format) {
		Date sysDateTime = new Date(date.getTime() - N * 60 * 60 * 24 * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static Date getAfterNDate(Date date, long N) {
		return new Date(date.getTime() + N * 60 * 60 * 24 * 1000);
	}

	public static String getLastNSeconds(long N) {
		Date sysDateTime = new Date(System.currentTimeMillis() - N * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateTimeStamp = formatter.format(sysDateTime);
		return (dateTimeStamp);
	}

	public static String mkDateHourDir(String dir) throws IOException {
		return mkDateHourDir(dir, getDateTime());
	}

	public static String mkDateHourDir(String dir, String dts)
			throws IOException {
		// Takes yyMMdd from chars 2 to 7 and the hour from chars 8 and 9 of a getDateTime-style
		// stamp, and a stamp shorter than 10 chars throws StringIndexOutOfBoundsException.
		return mkDateHourDir(dir, dts.substring(2, 8), dts.substring(8, 10));
	}

	public static String mkDateHourDir(String dir, String date, String hh)
			throws IOException {
		String retDir = dir;
		retDir += File.separator + date + File.separator + hh;
		mkDir(retDir);
		return retDir;
	}

	/**
	 * An existing directory is accepted as it is and an existing plain file throws
	 * IllegalArgumentException. Otherwise mkdirs creates any missing parents, and an IOException
	 * is thrown if that fails.
	 */
	public static void mkDir(String dir) throws IOException {
		File df = new File(dir);
		if (df.exists()) {
			if (!df.isDirectory()) {
				throw new IllegalArgumentException(df
						+ " is existed, and is a file, not a dir");
			} else {
				return;
			}
		} else {
			if (!df.mkdirs()) {
				throw new IOException("Can not make " + df);
			}
		}
	}

	public static String getStackTrace(Throwable e) {
		if (e == null)
			return "";
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	public static String getFormatDateTime(Date date, String format) {
		if (date != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			String dateTimeStamp = formatter.format(date);
			return (dateTimeStamp);
		} else {
			return "";
		}
	}

	public static Date parserDate(String date, String format)
			throws ParseException {
		if (date == null) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Non-lenient parsing rejects out-of-range fields such as month 13 with ParseException
		// instead of rolling them over.
		formatter.setLenient(false);
		Date dateTime = formatter.parse(date);
		return dateTime;
	}

	public static Date parserTime(String date, String dateformat, String time,
			String timeformat) throws ParseException {
		// The time may carry a trailing signed offset, as in "103000+05:30" or "103000-02:00". It
		// is split on "-" first and on "+" when that does not give exactly two parts, and timeSign
		// records which sign matched. The date is split the same way, but only its part before the
		// sign is kept.
		Date dateTime = null;
		String sign = "-";
		String[] splitTime = null;
		if (time != null) {
			splitTime = time.split(sign);
			if (splitTime.length != 2) {
				sign = "\\+";
				splitTime = time.split(sign);
			}
		}
		String timeSign = sign;
		sign = "-";
		String[] splitDate = null;
		if (date != null) {
			splitDate = date.split(sign);
			if (splitDate.length != 2) {
				sign = "\\+";
				splitDate = date.split(sign);
			}
			date = splitDate[0];
		}
		SimpleDateFormat formatter = new SimpleDateFormat(dateformat
				+ timeformat);
		formatter.setLenient(false);
		// With an offset, the parsed wall time moves by 8 hours minus the offset. For example,
		// "120000-05:00" gives s=-1 and offsetHour=-5, so 13 hours are added, and the minutes
		// follow the same sign. The offset must be in hours:minutes form, or indexing timezone[1]
		// throws.
		if (date != null && splitTime != null && splitTime.length == 2) {

			Date timeStamp = formatter.parse(date + splitTime[0]);
			GregorianCalendar gc1 = new GregorianCalendar();
			gc1.setTime(timeStamp);
			int s = timeSign.equals("-") ? -1 : 1;
			String[] timezone = (splitTime[1]).split(":");
			int offsetHour = s * Integer.parseInt(timezone[0]);
			gc1.add(GregorianCalendar.HOUR, 8 - offsetHour);
			int offsetMin = s * Integer.parseInt(timezone[1]);
			gc1.add(GregorianCalendar.MINUTE, 0 - offsetMin);
			dateTime = gc1.getTime();
		} else {
			// Without an offset, the date and time are parsed together, or whichever of them is
			// non-null is parsed alone, and when both are null the method returns null.
			if (time != null) {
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
		}
		return dateTime;
	}

	public static String assembleString(String template, String[] key) {
		String result = null;
		// Returns null for a null template or for any null element, so a partial substitution is
		// never produced. For example, "{0}-{1}" with a and b gives "a-b".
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
	
	 /**
     * Object type transfer with String type
     */
    public static Object transWithString(Class clazz, Object targetSubObject,
            boolean transToString) {
        // When transToString is false the value is turned into text, with null becoming the empty
        // string, and when it is true the text is parsed into clazz.
        if(!transToString)
        {
            if(targetSubObject != null)
            {
                targetSubObject = String.valueOf(targetSubObject);
            }
            else
            {
                targetSubObject = "";
            }
            return  targetSubObject;
        }

        // From here the value must be a String, or a ClassCastException is thrown, and blank or
        // null text returns null.
        if(GenericValidator.isBlankOrNull((String)targetSubObject))
        {
            return null;
        }

        // isAssignableFrom also matches supertypes, so the first fitting branch wins: Object.class
        // parses as Boolean and Number.class as Double. Unmatched types return the text unchanged,
        // Boolean.parseBoolean gives false for anything but "true" in any case, and the numeric
        // parsers throw NumberFormatException on bad text.
        if(clazz.isAssignableFrom(Boolean.class))
        {
            targetSubObject = Boolean.parseBoolean((String)targetSubObject);
        }
        else if(clazz.isAssignableFrom(Double.class))
        {
            targetSubObject = Double.parseDouble( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(Float.class))
        {
            targetSubObject = Float.parseFloat( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(Long.class))
        {
            targetSubObject = Long.parseLong( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(Integer.class))
        {
            targetSubObject = Integer.parseInt( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(Short.class))
        {
            targetSubObject = Short.parseShort( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(Byte.class))
        {
            targetSubObject = Byte.parseByte( ((String)targetSubObject) );
        }
        else if(clazz.isAssignableFrom(BigDecimal.class))
        {
            targetSubObject = new BigDecimal( ((String)targetSubObject) );
        }
        return targetSubObject;
    }
    
    public static boolean chkPathIsExistedDir(File path, boolean makeDir)
    {
        // Returns whether path is a directory. When makeDir is true a missing path is created with
        // mkdir, one level only, so its parent must already exist, and otherwise the result is
        // false.
        if(path == null)
        {
            return false;
        }

        if(path.exists())
        {
            return path.isDirectory();
        }
        else
        {

            if(makeDir)
            {
                return path.mkdir();
            }
        }
        return false;
    }
    
    public static String getString(byte[] payload,String encoding){
    	String data="";
    	try {
			data = new String(payload, encoding);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default charset instead of
			// failing.
			data = new String(payload);
		}
    	return data;
    }
      
    public static String padLeftZero(String str,int reallength){
    	if(str==null)
    		return null;
    	else if(str.getBytes().length<reallength){
    		StringBuffer sb = new StringBuffer();
    		while(sb.length()<reallength-str.length()){
    			sb.append("0");
    		}    		
    		str = sb.toString() + str;    		
    	}else if(str.getBytes().length!=reallength)
    		str = str.substring(0,Math.min(reallength,str.length()));
    	return str;
    }
    
    public static void gzip(byte[] payload,ByteArrayOutputStream bos)throws IOException{
    	GZIPOutputStream gos = null;
    	try {
			// Closing gos writes the gzip trailer, so the compressed bytes in bos are complete
			// only after return, and close errors are printed rather than thrown.
			gos = new GZIPOutputStream(bos);
			gos.write(payload);
		} finally{
			try{
				if (gos!=null) gos.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
    }

    public static void zip(InputStream payload,ByteArrayOutputStream bos,String fileName,long size)throws IOException{
    	// Writes payload as a single zip entry named fileName. The declared size must match the
    	// bytes read, or closing the entry fails with a ZipException, and payload is left open for
    	// the caller to close.
    	ZipOutputStream zos = new ZipOutputStream(bos);
		byte buf[] = new byte[1024];
		int readLen = 0;
		ZipEntry ze = null;
		try {
			ze = new ZipEntry(fileName);
			ze.setSize(size);
			zos.putNextEntry(ze);
			InputStream is = new BufferedInputStream(payload);
			while((readLen = is.read(buf, 0, 1024)) != -1){
				zos.write(buf, 0, readLen);
			}
			zos.close();
		} finally{
			try{
				if (zos!=null) zos.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
    }    
    
}
