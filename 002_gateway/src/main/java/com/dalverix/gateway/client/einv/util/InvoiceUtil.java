/*
 * Static helpers for e-invoice messages: they build and parse envelope file names, map version and
 * format strings to message and envelope classes under the payload package, sniff version and
 * messageType from raw XML, trim or pad field values, and convert dates between AD and 民國 years.
 * The file-name helpers share one layout, version-messageType-yyyyMMdd-HHmmssSSS-uuid, which
 * getInvoiceEnvelopeFileName builds and getInvoiceEnvelopeFileNameInfo splits back. The
 * "version.format" string returned by getEnvelopeVersionAndFormat is exactly what the one-argument
 * getEINVMessageClass turns into a class. Every method is static and no state is shared.
 */
package com.dalverix.gateway.client.einv.util;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.GenericValidator;

public class InvoiceUtil {

	/**
	 * 取得發票版本,如v26
	 *
	 * @param clazz
	 * @return
	 */
	public static String getVersion(Class<? extends EINVMessage> clazz) {
		// Takes the last package segment, so com.dalverix.gateway.einv.msg.v27.F0401 gives "v27".
		String className = clazz.getCanonicalName();
		String packageName = className.substring(0, className.lastIndexOf("."));
		String version = packageName.substring(packageName.lastIndexOf(".") + 1);
		return version;
	}

	/**
	 * 取得發票格式,如 F0401
	 *
	 * @param clazz
	 * @return
	 */
	public static String getFormat(Class<? extends EINVMessage> clazz) {
		// Returns the simple class name, e.g. com.dalverix.gateway.einv.msg.v27.F0401 gives
		// "F0401"; getVersion supplies the other half.
		String className = clazz.getCanonicalName();
		String format = className.substring(className.lastIndexOf(".") + 1);
		return format;
	}

	/**
	 * 路徑(JAR)轉換
	 *
	 * @param path
	 * @return
	 */
	public static String getJARPath(String path) {
		// Turns the path into a URL via FileUtil and returns its URI string, or null when that URL
		// is not a valid URI.
		URL url = FileUtil.toUrl(path);
		String jarPath = null;
		try {
			jarPath = url.toURI().toString();
		} catch (URISyntaxException e) {
			return null;
		}
		return jarPath;
	}

	/**
	 * 取得 InvoiceEnvelope 檔名 (無給副檔名)
	 *
	 * @param version 版本
	 * @param messageType 電文類型
	 * @return
	 */
	public static String getInvoiceEnvelopeFileName(String version, String messageType) {
		// Only messageType is checked; a null version is written as "null" by String.valueOf. The
		// name has no extension, and the UUID adds four more hyphens after the time part.
		if (GenericValidator.isBlankOrNull(messageType)) {
			throw new IllegalArgumentException("invoice format can not be null or empty");
		}
		String uuid = UUID.randomUUID().toString();
		String fileName = new StringBuilder(String.valueOf(version)).append("-").append(messageType).append("-")
				.append(GatewayUtil.getFormatDateTime("yyyyMMdd-HHmmssSSS")).append("-").append(uuid).toString();
		return fileName;
	}

	/**
	 * 檢查檔名是否符合InvoiceEnvelope 檔名格式
	 *
	 * @param fileName 檔案名稱
	 * @return 0: Success, -1: file is null, -2: file name not match pattern, -3: file name length error
	 */
	public static int chkInvoiceEnvelopeFileName(String fileName) {

		// Wrapping the name in a File means only its last path element is checked.
		return chkInvoiceEnvelopeFileName(new File(fileName));

	}

	/**
	 * 檢查檔名是否符合InvoiceEnvelope 檔名格式
	 *
	 * @param file
	 * @return 0: Success, -1: file is null, -2: file name not match pattern, -3: file name length error
	 */
	public static int chkInvoiceEnvelopeFileName(File file) {

		if (file == null) {
			return -1;
		}

		if (GenericValidator.isBlankOrNull(file.getName())) {
			return -1;
		}

		// Parsing returns null for fewer than four hyphen-separated parts, which is reported as
		// -2.
		String[] splittedFileName = getInvoiceEnvelopeFileNameInfo(file.getName());

		if (splittedFileName == null) {
			return -2;
		}

		if (splittedFileName != null && splittedFileName.length < 4) {
			return -3;
		}

		return 0;
	}

	/**
	 * 取得檔名資訊
	 *
	 * @param fileName
	 * @return
	 */
	public static String[] getInvoiceEnvelopeFileNameInfo(String fileName) {

		if (GenericValidator.isBlankOrNull(fileName)) {
			return null;
		}

		File file = new File(fileName);
		String nFilename = file.getName();
		int isResult = 0;

		// A .ProcessResult or .SummaryResult suffix marks a result file; those get a fifth element
		// naming the kind and have the suffix cut from the UUID.
		if (nFilename.endsWith(".ProcessResult")) {
			isResult = 1;
		} else if (nFilename.endsWith(".SummaryResult")) {
			isResult = 2;
		}

		int i = 0;
		String[] splitedFileName = nFilename.split("-");
		if (splitedFileName.length < 4) {
			return null;
		}

		String version = splitedFileName[i++];
		String mig = splitedFileName[i++];
		// Date and time were joined by a hyphen when the name was built, so parts three and four
		// are rejoined into "yyyyMMdd-HHmmssSSS".
		String dateTime = new StringBuilder(splitedFileName[i++]).append("-").append(splitedFileName[i]).toString();
		String uuId = "";
		String[] nameInfo = null;

		if (isResult == 0) {

			// The UUID is everything after the first occurrence of the time part plus "-", so its
			// own hyphens and any extension are kept.
			uuId = nFilename.substring(nFilename.indexOf(new StringBuilder(splitedFileName[i]).append("-").toString())
					+ new StringBuilder(splitedFileName[i]).append("-").toString().length());
			nameInfo = new String[] { version, mig, dateTime, uuId };

		} else {

			// Same start as above but ends before the last '.', e.g.
			// v27-F0401-D-T-ab-cd.ProcessResult yields {v27, F0401, D-T, ab-cd, ProcessResult}.
			uuId = nFilename.substring(
					nFilename.indexOf(new StringBuilder(splitedFileName[i]).append("-").toString())
							+ new StringBuilder(splitedFileName[i]).append("-").toString().length(),
					nFilename.lastIndexOf("."));

			if (isResult == 1) {
				nameInfo = new String[] { version, mig, dateTime, uuId, InvoiceConstant.PROCESS_RESULT };
			} else {
				nameInfo = new String[] { version, mig, dateTime, uuId, InvoiceConstant.SUMMARY_RESULT };
			}

		}

		return nameInfo;
	}

	/**
	 * 取得發票電文物件Class
	 *
	 * @param version 版本號
	 * @param format 電文格式
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<? extends EINVMessage> getEINVMessageClass(EINVVersion version, String format)
			throws ClassNotFoundException {
		return getEINVMessageClass(version.getVersion(), format);
	}

	/**
	 * 取得發票電文物件Class
	 *
	 * @param version 版本號
	 * @param format 電文格式
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<? extends EINVMessage> getEINVMessageClass(String version, String format)
			throws ClassNotFoundException {
		// Builds package.version.format, e.g. com.dalverix.gateway.einv.msg.v27.F0401. The cast is
		// unchecked, so a class that is not an EINVMessage fails only when it is used.
		String className = new StringBuilder(InvoiceConstant.EINVPAYLOAD_PACKAGE).append(".").append(version)
				.append(".").append(format).toString();
		Class clazz = Class.forName(className);
		return clazz;
	}

	/**
	 * Takes the combined form such as "v27.F0401" that getEnvelopeVersionAndFormat returns, so a
	 * sniffed payload maps straight to its class.
	 */
	public static Class<? extends EINVMessage> getEINVMessageClass(String versionAndFormat)
			throws ClassNotFoundException {
		String className = new StringBuilder(InvoiceConstant.EINVPAYLOAD_PACKAGE).append(".").append(versionAndFormat)
				.toString();
		Class clazz = Class.forName(className);
		return clazz;
	}

	/**
	 * 取得發票信封物件Class
	 *
	 * @param version
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<? extends EINVEnvelope> getEINVEnvelopeClass(String version) throws ClassNotFoundException {
		// Looks up the class named InvoiceEnvelope in the version's package, e.g.
		// com.dalverix.gateway.einv.msg.v27.InvoiceEnvelope; ClassNotFoundException if that
		// package has none.
		String className = new StringBuilder(InvoiceConstant.EINVPAYLOAD_PACKAGE).append(".").append(version)
				.append(".").append(InvoiceConstant.INVOICE_ENVELOPE).toString();
		Class clazz = Class.forName(className);
		return clazz;
	}

	/**
	 * 取得發票信封物件Class
	 *
	 * @param version
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<? extends EINVEnvelope> getEINVEnvelopeClass(EINVVersion version)
			throws ClassNotFoundException {
		return getEINVEnvelopeClass(version.getVersion());
	}

	/**
	 * 取出發票信封資料 版本以及格式
	 *
	 * @param bytePayload 電文內容
	 * @return
	 */
	public static String getEnvelopeVersionAndFormat(byte[] bytePayload) throws IOException {

		// Wraps the bytes for the stream overload; both streams are closed in finally even when
		// scanning throws.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytePayload);
		BufferedInputStream bis = new BufferedInputStream(bais);

		try {
			return getEnvelopeVersionAndFormat(bis);
		} finally {
			if (bais != null) {
				bais.close();
			}
			if (bis != null) {
				bis.close();
			}
		}
	}

	/**
	 * 從xml中取得InvoicePack相關屬性值
	 *
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static String getEnvelopeVersionAndFormat(InputStream inputStream) throws IOException {

		// Incoming bytes are matched one by one against this text; a mismatch resets the count to
		// zero, and once all 13 characters match, capture begins.
		char[] buf = "<InvoicePack ".toCharArray();// 搜尋範圍
		boolean get = false;
		boolean escape = false;
		int i = 0;
		StringBuffer sb = new StringBuffer();// 儲存範圍

		byte tmp;

		// Reads one byte at a time and does not close the stream; after a match it is left just
		// past the tag's closing '>'.
		while ((tmp = (byte) inputStream.read()) != -1) {

			if (!get && tmp == '<') {
				escape = true;
			}

			if (escape && tmp == ' ') {
				continue;
			}

			escape = false;

			if (tmp == buf[i]) {
				i++;
			} else {
				i = 0;
			}

			// On a full match capture turns on and the prefix is written back; buf[0] is itself
			// '<', so the captured text begins "<<InvoicePack " and runs to the first '>'.
			if (i == buf.length) {
				get = !get;
				if (get) {
					sb.append('<');
					for (int j = 0; j < i - 1; j++) {
						sb.append(buf[j]);
					}
				}
				i = 0;
			}

			if (get) {
				if (tmp == '>') {
					sb.append('>');
					break;
				}
				sb.append((char) tmp);
			}
		}
		
		String key = sb.toString();
		String version = "";
		String format = "";
		
		// The greedy match runs from "version" to the last quote in the tag; splitting on quotes
		// makes s[1] the value right after version=, e.g. "v27".
		Pattern p1 = Pattern.compile("version.*\"");
		Matcher m = p1.matcher(key);
		
		while(m.find()) {
			 String[]  s = m.group(0).split("\"");
			 version = s[1];
		}
		
		// Same technique for messageType, giving e.g. "F0401".
		p1 = Pattern.compile("messageType.*\"");
		m = p1.matcher(key);
		
		while(m.find()) {
			 String[]  s = m.group(0).split("\"");
			 format = s[1];
		}

		// Null when either attribute is missing or empty, including when no InvoicePack tag was
		// found; otherwise the result looks like "v27.F0401".
		if (GenericValidator.isBlankOrNull(version) || GenericValidator.isBlankOrNull(format)) {
			return null;
		}

		return new StringBuilder(version).append(".").append(format).toString();

		// key= <InvoicePack version="v27" messageType="F0401" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xsi:noNamespaceSchemaLocation="F0401.xsd" xmlns:cbc="urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2" xmlns:cac="urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2">

	}

	/**
	 * 取得字串子字串
	 *
	 * @param data 內容
	 * @param len 長度
	 * @return
	 */
	public static String getSubstring(String data, int len) {
		if (data == null) {
			return null;
		}
		// Keeps the first len characters: ("ABCDE", 3) gives "ABC"; shorter strings come back
		// unchanged.
		if (data.length() > len) {
			return data.substring(0, len);
		}
		return data;
	}

	/**
	 * 取得長整數值
	 *
	 * @param data 內容
	 * @param len 長度
	 * @return
	 */
	public static Long getSubLong(Object data, int len) {
		if (data == null) {
			return null;
		}
		// Uses the decimal text of any object and parses its leading len characters: 12345 with
		// len 3 gives 123; non-numeric text throws NumberFormatException.
		String str = String.valueOf(data);
		if (str.length() > len) {
			return Long.parseLong(str.substring(0, len));
		}
		return Long.parseLong(str);

	}

	/**
	 * 取得後幾位值,長度不足時前面補零
	 *
	 * @param data
	 * @param len
	 * @return
	 */
	public static String getSubstringFront(String data, int len) {
		if (data == null) {
			return null;
		}
		// Keeps the last len characters, so ("123456", 4) gives "3456"; shorter input is
		// left-padded with zeros, ("123", 5) giving "00123".
		if (data.length() > len) {
			return data.substring(data.length() - len);
		}
		StringBuffer sb = new StringBuffer();
		while (sb.length() < len - data.length()) {
			sb.append("0");
		}
		data = sb.toString() + data;
		return data;
	}

	/**
	 * 取得字串子字串
	 *
	 * @param data 內容
	 * @param len 長度
	 * @param decNum 小數位數
	 * @return
	 */
	public static String getSubstring(String data, int len, int decNum) {

		if (data == null) {
			return null;
		}

		// indexOf > 0 requires at least one character before the dot; input such as ".5" goes to
		// plain truncation instead.
		if (data.indexOf(".") > 0) {
			// One position is kept for the dot. With ("12345.6789", 7, 2) intNum is 4, the integer
			// part keeps its rightmost digits "2345" and the fraction its first two "67", giving
			// "2345.67"; a short fraction is not padded.
			int intNum = len - decNum - 1;
			String strIntNum = data.substring(0, data.indexOf("."));
			String strDecNum = data.substring(data.indexOf(".") + 1, data.length());

			if (strIntNum.length() > intNum) {
				strIntNum = strIntNum.substring(strIntNum.length() - intNum, strIntNum.length());
			}

			if (strDecNum.length() > decNum) {
				strDecNum = strDecNum.substring(0, decNum);
			}
			data = strIntNum + "." + strDecNum;
		} else {
			data = InvoiceUtil.getSubstring(data, len);
		}
		return data;
	}

	/**
	 * 取得Date物件
	 *
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static Date getLocalDate(String date) throws ParseException {

		if (GenericValidator.isBlankOrNull(date)) {
			return null;
		}

		// Values below 19110000 are read as 民國 yyyMMdd and moved to AD by adding 19110000, which
		// adds 1911 to the year; eight-digit AD input passes through. Non-digit text throws
		// NumberFormatException.
		int tempDate = Integer.parseInt(date);

		if (tempDate < 19110000) {
			date = String.valueOf(tempDate + 19110000);
		}

		return GatewayUtil.parserDate(date, "yyyyMMdd");
	}

	/**
	 * 取得民國日期
	 *
	 * @param date 日期
	 * @return
	 * @throws ParseException
	 */
	public static String getLocalDate(Date date) throws ParseException {

		if (date == null) {
			return null;
		}

		// Subtracting 19110000 takes 1911 off the year; %1$08d then pads to eight digits, so a
		// seven-digit 民國 value gets one leading zero. Values not above 19110000 stay as they are.
		String rtnDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		int tempDate = Integer.parseInt(rtnDate);

		// AD
		if (tempDate > 19110000) {
			tempDate = tempDate - 19110000;
		}

		return String.format("%1$08d", tempDate);
	}

	/**
	 * 每個 Element Format 都不一樣
	 *
	 * @param sDate
	 * @param slash
	 * @param rtnAdDate
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static String getDate(String sDate, boolean slash, boolean rtnAdDate) {
		if (sDate == null) {
			return null;
		}

		int year = 0;
		String sMonth = "";
		String sDay = "";

		// Accepts yyyyMMdd or any ten-character form with month at positions 5-6 and day at 8-9,
		// such as yyyy/MM/dd; the first four characters are always the year, so a 民國 year must be
		// zero-padded, e.g. 0100.
		if (sDate.length() == 8) {
			sMonth = sDate.substring(4, 6);
			sDay = sDate.substring(6);
		} else if (sDate.length() == 10) {
			sMonth = sDate.substring(5, 7);
			sDay = sDate.substring(8);
		} else {
			throw new IllegalArgumentException("Date size error" + sDate);
		}

		try {
			year = Integer.parseInt(sDate.substring(0, 4));
			// Month and day are parsed only to reject non-digits; their ranges are not checked.
			Integer.parseInt(sMonth);
			Integer.parseInt(sDay);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, date format: yyyymmdd or yyyy/mm/dd (" + sDate + ")");
		}

		// The cutoff is 1911: an AD target adds 1911 to smaller years, a 民國 target subtracts it
		// from larger ones, and exactly 1911 is kept either way. Year 0100 becomes 2011 for AD,
		// and 2011 becomes 100 for 民國.
		if (rtnAdDate) {
			if (year < 1911) {
				year += 1911;
			}
		} else {
			if (year > 1911) {
				year -= 1911;
			}
		}

		// Left-pads the year to four digits, so 民國 year 100 prints as 0100.
		String temp = "0000";
		String sYear = String.valueOf(year);
		if (temp.length() > sYear.length()) {
			sYear = temp.substring(0, temp.length() - sYear.length()) + sYear;
		}

		if (slash) {
			return sYear + "/" + sMonth + "/" + sDay;
		} else {
			return sYear + sMonth + sDay;
		}
	}

	/**
	 * 取得西元年
	 *
	 * 每個 Element Format 都不一樣 ex:格式： yyyy/MM/dd -> 西元年 格式： yyyyMMdd -> 要yyyy/MM/dd (有分使用西元年還是民國年)
	 * 格式： yyyyMMdd -> yyyyMMdd (有分使用西元年還是民國年)
	 *
	 * @param adDate
	 * @param chineseDate
	 * @return
	 */
	public static String getADDate(String adDate, String chineseDate) {
		// Prefers adDate and falls back to chineseDate; either way the result is AD yyyy/MM/dd,
		// since getDate converts 民國 years.
		if (!GenericValidator.isBlankOrNull(adDate)) {
			return getDate(adDate, true, true);
		} else if (!GenericValidator.isBlankOrNull(chineseDate)) {
			return getDate(chineseDate, true, true);
		} else {
			return null;
		}
	}

	/**
	 * 取得民國年
	 *
	 * 每個 Element Format 都不一樣 ex:格式： yyyy/MM/dd -> 民國年 格式：yyyyMMdd -> 要yyyy/MM/dd (有分使用西元年還是民國年)
	 * 格式：yyyyMMdd -> yyyyMMdd (有分使用西元年還是民國年)
	 *
	 * @param adDate
	 * @param chineseDate
	 * @return
	 */
	public static String getChineseDate(String adDate, String chineseDate) {
		// Prefers chineseDate, then adDate, and returns a 民國 date as zero-padded yyyyMMdd with no
		// separators.
		if (!GenericValidator.isBlankOrNull(chineseDate)) {
			return getDate(chineseDate, false, false);
		} else if (!GenericValidator.isBlankOrNull(adDate)) {
			return getDate(adDate, false, false);
		} else {
			return null;
		}
	}

}
