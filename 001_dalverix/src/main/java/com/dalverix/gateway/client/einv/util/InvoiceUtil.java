/*
 * Static helpers that turn version and format strings into payload class names and load them by
 * reflection, build and split envelope file names, read version and messageType from a root tag in
 * raw XML, trim and pad field values, and shift years by 1911 in either direction.
 * getEINVMessageFromJson chains several of them: it reads a JSON wrapper, gets the invoice list
 * text according to mode, deserializes it into the payload class chosen by getEINVMessageClass,
 * wraps the list in an envelope and marshals that to XML. The class has no fields, so no state
 * carries between calls.
 */
package com.dalverix.gateway.client.einv.util;

import com.dalverix.api.Signature;
import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.sign.SignPayloadHelper;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelope;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody.PartyInfoType;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody.RoutingInfoType;
import com.dalverix.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.type.TypeReference;

public class InvoiceUtil {
	/**
	 * invoiceEnvelopeVersion
	 * 
	 * @return
	 */
	public static String getVersion(Class<? extends EINVMessage> clazz) {
		// Takes the last package segment, so com.dalverix.gateway.einv.msg.v31.X gives "v31". For
		// a nested class, the canonical name's last segment before the simple name is the
		// enclosing class.
		String className = clazz.getCanonicalName();
		String packageName = className.substring(0, className.lastIndexOf("."));
		String version = packageName.substring(packageName.lastIndexOf(".") + 1);
		return version;
	}

	/**
	 * Returns the text after the last dot of the canonical name, e.g. InvoiceEnvelope from
	 * com.dalverix.gateway.einv.msg.v31.InvoiceEnvelope; getEINVMessageClass(version, format)
	 * joins this and getVersion's result back into a class name.
	 */
	public static String getFormat(Class<? extends EINVMessage> clazz) {
		String className = clazz.getCanonicalName();
		String format = className.substring(className.lastIndexOf(".") + 1);
		return format;
	}

	/**
	 * get invoice service library path
	 * 
	 * @return
	 */
	public static String getJARPath(String path) {
		URL url = FileUtil.toUrl(path);
		String jarPath = null;
		// A URL that is not a valid URI gives null rather than an exception.
		try {
			jarPath = url.toURI().toString();
		} catch (URISyntaxException e) {
			return null;
		}
		return jarPath;
	}

	public static String getInvoiceEnvelopeFileName(String version, String messageType) {
		if (GenericValidator.isBlankOrNull(messageType)) {
			throw new IllegalArgumentException("invoice format can not be null or empty");
		}
		// The name is version-messageType-yyyyMMdd-HHmmssSSS-uuid; the UUID carries four dashes of
		// its own, so the name splits into nine dash parts, of which
		// getInvoiceEnvelopeFileNameInfo reads the first four and treats the rest as the UUID. A
		// dash inside version or messageType would shift those parts.
		String s = UUID.randomUUID().toString();
		String fileName = version + "-" + messageType + "-" + GatewayUtil.getFormatDateTime("yyyyMMdd-HHmmssSSS") + "-" + s;
		return fileName;
	}

	public static int chkInvoiceEnvelopeFileName(String fileName) {
		return chkInvoiceEnvelopeFileName(new File(fileName));
	}

	/**
	 * Returns 0 for a name that parses, -1 for a null file or blank name, and -2 when
	 * getInvoiceEnvelopeFileNameInfo gives null because there are fewer than four dash parts.
	 */
	public static int chkInvoiceEnvelopeFileName(File file) {
		if (file == null)
			return -1;

		if (GenericValidator.isBlankOrNull(file.getName()))
			return -1;

		String[] splittedFileName = InvoiceUtil.getInvoiceEnvelopeFileNameInfo(file.getName());

		if (splittedFileName == null)
			return -2;
		if (splittedFileName != null && splittedFileName.length < 4)
			return -3;

		return 0;
	}

	/**
	 * Splits a name built by getInvoiceEnvelopeFileName into version, message type, date-time and
	 * UUID, adding a fifth entry for the result kind when the name ends in .ProcessResult,
	 * .SummaryResult or .Ack; blank input or too few dash parts gives null.
	 */
	public static String[] getInvoiceEnvelopeFileNameInfo(String fileName) {
		if (GenericValidator.isBlankOrNull(fileName))
			return null;

		File f = new File(fileName);
		// Directories are dropped first so dashes in folder names cannot shift the split.
		String nFilename = f.getName();
		// 0 marks a plain envelope, 1 ProcessResult, 2 SummaryResult and 3 Ack; the suffix must
		// follow a dot and match case.
		int isResult = 0;
		if (nFilename.endsWith("." + InvoiceConstant.PROCESS_RESULT)) {
			isResult = 1;
		} else if (nFilename.endsWith("." + InvoiceConstant.SUMMARY_RESULT)) {
			isResult = 2;
		}else if (nFilename.endsWith("." + InvoiceConstant.EXCHANGE_ACK)) {
			isResult = 3;
		}

		int i = 0;
		String[] splitedFileName = nFilename.split("-");
		if (splitedFileName.length < 4)
			return null;

		String version = splitedFileName[i++];
		String mig = splitedFileName[i++];
		// Date and time are rejoined with the dash the builder put between them, giving
		// yyyyMMdd-HHmmssSSS.
		String dateTime = splitedFileName[i++] + "-" + splitedFileName[i];
		String uuId = "";
		
		String[] nameInfo = null;
		
		if (isResult == 0){
			// The UUID is everything after the time part and its dash, so its own dashes survive:
			// v31-T-D-H-a-b-c-d-e gives a-b-c-d-e.
			uuId = nFilename.substring(nFilename.indexOf(splitedFileName[i] + "-") + (splitedFileName[i] + "-").length());
			nameInfo = new String[] { version, mig, dateTime, uuId };
		} else {
			// For result files the cut stops at the last dot, so v31-T-D-H-u.Ack gives UUID u and
			// the suffix goes to the fifth entry.
			uuId = nFilename.substring(nFilename.indexOf(splitedFileName[i] + "-") + (splitedFileName[i] + "-").length(), nFilename.lastIndexOf("."));
			
			if (isResult == 1){
				nameInfo = new String[] { version, mig, dateTime, uuId, InvoiceConstant.PROCESS_RESULT };
			}else if (isResult == 3){
				nameInfo = new String[] { version, mig, dateTime, uuId, InvoiceConstant.EXCHANGE_ACK };
			}else{
				nameInfo = new String[] { version, mig, dateTime, uuId, InvoiceConstant.SUMMARY_RESULT };
			}
		}
		
		return nameInfo;
	}

	public static Class<? extends EINVMessage> getEINVMessageClass(EINVVersion version,String format) throws ClassNotFoundException{
		return getEINVMessageClass(version.getVersion(),format);
	}

	public static Class<? extends EINVMessage> getEINVMessageClass(String version, String format) throws ClassNotFoundException {
		String className = InvoiceConstant.EINVPAYLOAD_PACKAGE + "." + version + "." + format;
		// Class.forName throws ClassNotFoundException when the parts do not name a class under
		// EINVPAYLOAD_PACKAGE, e.g. an unknown version tag.
		Class clazz = Class.forName(className);
		return clazz;
	}
	
	public static Class<? extends EINVMessage> getEINVMessageClass(String versionAndFormat) throws ClassNotFoundException {
		// versionAndFormat is a dotted pair such as the string getEnvelopeVersionAndFormat
		// returns.
		String className = InvoiceConstant.EINVPAYLOAD_PACKAGE + "." + versionAndFormat;
		Class clazz = Class.forName(className);
		return clazz;
	}

	public static Class<? extends EINVEnvelope> getEINVEnvelopeClass(String version) throws ClassNotFoundException {
		String className = InvoiceConstant.EINVPAYLOAD_PACKAGE + "." + version + "." + InvoiceConstant.INVOICE_ENVELOPE;
		Class clazz = Class.forName(className);
		return clazz;
	}
	
	public static Class<? extends EINVEnvelope> getEINVEnvelopeClass(EINVVersion version) throws ClassNotFoundException{
		// version must not be null; a tag unknown to EINVVersion.getEINVVersion arrives here as
		// null and fails with a NullPointerException.
		return getEINVEnvelopeClass(version.getVersion());
	}
	
	public static String getEnvelopeVersionAndFormat(byte[] bytePayload) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytePayload);
		BufferedInputStream bis = new BufferedInputStream(bais);

		try {
			// Wrapping lets the stream scan read the array byte by byte; both wrappers are closed
			// in finally even when the scan throws.
			return getEnvelopeVersionAndFormat(bis);
		} finally {
			if (bais != null)
				bais.close();
			if (bis != null)
				bis.close();
		}
	}
	
	public static String getEnvelopeVersionAndFormat(byte[] bytePayload, String msgFormat) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytePayload);
		BufferedInputStream bis = new BufferedInputStream(bais);

		try {
			return getEnvelopeVersionAndFormat(bis, msgFormat);
		} finally {
			if (bais != null)
				bais.close();
			if (bis != null)
				bis.close();
		}
	}

	public static String getEnvelopeVersionAndFormat(InputStream inputStream) throws IOException {
		char[] buf = "<InvoicePack ".toCharArray();
		return getEnvelopeVersionAndFormatByType(inputStream,buf);
	}

	/**
	 * Returns version.messageType from the attributes of the first tag that starts with buf, or
	 * null when that tag is absent or either attribute is missing or empty.
	 */
	private static String getEnvelopeVersionAndFormatByType(InputStream inputStream,char[] buf) throws IOException {
		boolean get = false;
		boolean escape = false;
		int i = 0;
		byte tmp;
		StringBuffer sb = new StringBuffer();
		// Each byte is taken as one char, so only single-byte text in the tag comes through
		// intact.
		while ((tmp = (byte) inputStream.read()) != -1) {
			if (!get && tmp == '<')
				escape = true;
			if (escape && tmp == ' ') {
				continue;
			}
			escape = false;

			// i counts how many chars of buf have matched in a row; any mismatch starts it over
			// from zero.
			if (tmp == buf[i]) {
				i++;
			} else {
				i = 0;
			}
			// A full match, trailing space included, turns collection on; every later byte is
			// appended up to the first '>', which ends the loop, so key holds the tag with its
			// attributes.
			if (i == buf.length) {
				get = !get;
				if (get) {
					sb.append('<');
					for (int j = 0; j < i - 1; j++)
						sb.append(buf[j]);
				}
				i = 0;
			}
			if (!get)
				continue;
			if (tmp == '>') {
				sb.append('>');
				break;
			}
			sb.append((char) tmp);
		}

		String key = sb.toString();
		String version = "";
		String format = "";
		// The greedy pattern runs from version to the last double quote in the tag, and parts[1]
		// is the first quoted value after it: for version="v31" messageType="X" it gives v31.
		// Values must be in double quotes.
		Pattern p1 = Pattern.compile("version.*\"");
		Matcher m = p1.matcher(key);

		while (m.find()) {
			String[] parts = m.group(0).split("\"");
			version = parts[1];
		}

		p1 = Pattern.compile("messageType.*\"");
		// The same match on messageType yields its own first quoted value, X above, whichever
		// order the two attributes come in.
		m = p1.matcher(key);

		while (m.find()) {
			String[] parts = m.group(0).split("\"");
			format = parts[1];
		}

		if (GenericValidator.isBlankOrNull(version) || GenericValidator.isBlankOrNull(format))
			return null;
		return version + "." + format;
	}

	public static String getEnvelopeVersionAndFormat(InputStream inputStream, String msgFormat) throws IOException {
		char[] buf = "<InvoicePack ".toCharArray();
		// E0401 and E0402 change the tag to look for; the trailing space in each prefix keeps
		// <BranchTrack from matching <BranchTrackBlank. Any other msgFormat, null included, falls
		// back to the InvoicePack scan.
		if(InvoiceConstant.E0401.equals(msgFormat)){
			buf = "<BranchTrack ".toCharArray();
		}else if(InvoiceConstant.E0402.equals(msgFormat)){
			buf = "<BranchTrackBlank ".toCharArray();
		} else{
			return getEnvelopeVersionAndFormat(inputStream);
		}
		 
		return getEnvelopeVersionAndFormatByType(inputStream,buf);
	}

	/**
	 * Return sub string by length.
	 * 
	 * @param data
	 *            - data
	 * @param len
	 *            - length
	 * @return String - sub string
	 */
	public static String getSubstring(String data, int len) {
		if (data == null)
			return null;
		// Keeps the first len chars: abcdef with len 4 gives abcd; shorter strings come back
		// unchanged.
		if (data.length() > len) {
			return data.substring(0, len);
		}
		return data;
	}

	/**
	 * Return sub long by length.
	 * 
	 * @param data
	 *            - data
	 * @param len
	 *            - length
	 * @return Long
	 */
	public static Long getSubLong(Object data, int len) {
		if (data == null) {
			return null;
		}

		// The value's string form is cut to its first len chars and parsed: 1234567 with len 4
		// gives 1234. A form that is not a whole number, such as 12.5, throws
		// NumberFormatException.
		String str = String.valueOf(data);

		if (str.length() > len) {
			return Long.parseLong(str.substring(0, len));
		}
		return Long.parseLong(str);
	}

	/**
	 * Return the last len characters, left-padded with zeros if shorter.
	 * 
	 * @param data
	 *            - data
	 * @param len
	 *            - length
	 * @return String
	 */
	public static String getSubstringFront(String data, int len) {
		if (data == null) {
			return null;
		}
		// 12345 with len 3 gives 345; 7 with len 3 gives 007 after the loop below adds two zeros.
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
	 * format length
	 * 
	 * @param data
	 * @param len
	 * @param decNum
	 * @return
	 */
	public static String getSubstring(String data, int len, int decNum) {
		if (data == null)
			return null;
		// Only a dot after the first char counts as a decimal point; a value without one, or
		// starting with one, is just cut to len.
		if (data.indexOf(".") > 0) {
			// One char is kept for the dot. For 12345.6789 with len 7 and decNum 2, intNum is 4,
			// so the integer part keeps its last four digits and the fraction its first two:
			// 2345.67.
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
			data = getSubstring(data, len);
		}

		return data;
	}

	/**
	 * local date format and edit(add 19110000)
	 * 
	 * @param date
	 *            - data
	 * @return Date
	 * @exception ParseException
	 */
	public static Date getLocalDate(String date) throws ParseException {
		if (GenericValidator.isBlankOrNull(date))
			return null;

		// The input must be all digits, or parseInt throws NumberFormatException. Values below
		// 19110000 are shifted: 990807 + 19110000 = 20100807.
		int tempDate = Integer.parseInt(date);
		if (tempDate < 19110000) {
			date = String.valueOf((tempDate + 19110000));
		}
		return GatewayUtil.parserDate(date, "yyyyMMdd");
	}

	/**
	 * local date format and edit(subtract 19110000)
	 * 
	 * @param date
	 *            - data
	 * @return String
	 * @exception ParseException
	 */
	public static String getLocalDate(Date date) throws ParseException {
		if (date == null)
			return null;

		String rtnDate = GatewayUtil.getFormatDateTime(date, "yyyyMMdd");
		int tempDate = Integer.parseInt(rtnDate);
		// The reverse shift: 20100807 - 19110000 = 990807, printed zero-padded to eight digits as
		// 00990807.
		if (tempDate > 19110000) {
			tempDate = tempDate - 19110000;
		}
		return String.format("%1$08d", tempDate);
	}

	/**
	 * 2010/08/07 -> 99/08/07 -> 20100807
	 * 
	 * @param sDate
	 * @param slash
	 * @param rtnAdDate
	 * @return
	 */
	public static String getDate(String sDate, boolean slash, boolean rtnAdDate) {
		if (sDate == null)
			return null;

		int year = 0;
		String sMonth = "";
		String sDay = "";

		// 8 words
		if (sDate.length() == 8) {
			// Eight chars are read as yyyymmdd and ten as yyyy/mm/dd; the separators at index 4
			// and 7 are never checked, so any char passes there.
			sMonth = sDate.substring(4, 6);
			sDay = sDate.substring(6);
			// yyyy/mm/dd
		} else if (sDate.length() == 10) {
			sMonth = sDate.substring(5, 7);
			sDay = sDate.substring(8);
			// Size error
		} else
			throw new IllegalArgumentException("Date size error" + sDate);

		// Format error (e.g. 9999/01/A)
		try {
			// The year is always the first four chars, so a shifted-year input must be
			// zero-padded, e.g. 0099/08/07. Month and day are parsed only to prove they are
			// numbers.
			year = Integer.parseInt(sDate.substring(0, 4));
			Integer.parseInt(sMonth);
			Integer.parseInt(sDay);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error format, date format: yyyymmdd or yyyy/mm/dd (" + sDate + ")");
		}

		// 99 becomes 2010 and 2010 becomes 99; year 1911 itself is left unchanged in both
		// directions.
		if (rtnAdDate) {
			// RO to AD
			if (year < 1911) {
				year += 1911;
			}
		} else {
			// AD to RO
			if (year > 1911) {
				year -= 1911;
			}
		}

		// add 0
		String temp = "0000";
		// Years under four digits get leading zeros, so 99 gives 0099/08/07 or 00990807.
		String sYear = String.valueOf(year);
		if (temp.length() > sYear.length()) {
			sYear = temp.substring(0, temp.length() - sYear.length()) + sYear;
		}

		if (slash)
			return sYear + "/" + sMonth + "/" + sDay;
		else
			return sYear + sMonth + sDay;
	}

	/**
	 * get ad date
	 * 
	 * @param adDate
	 * @param chineseDate
	 * @return
	 */
	public static String getADDate(String adDate, String chineseDate) {
		// adDate wins when both are given; either one goes through the same shift with slashes, so
		// a year already above 1911 is kept.
		if (!GenericValidator.isBlankOrNull(adDate))
			return getDate(adDate, true, true);
		else if (!GenericValidator.isBlankOrNull(chineseDate))
			return getDate(chineseDate, true, true);
		else
			return null;
	}

	/**
	 * get chinese date
	 * 
	 * @param adDate
	 * @param chineseDate
	 * @return
	 */
	public static String getChineseDate(String adDate, String chineseDate) {
		// chineseDate wins when both are given; the result has no slashes and a zero-padded year,
		// e.g. 2010/08/07 gives 00990807.
		if (!GenericValidator.isBlankOrNull(chineseDate))
			return getDate(chineseDate, false, false);
		else if (!GenericValidator.isBlankOrNull(adDate))
			return getDate(adDate, false, false);
		else
			return null;
	}
	
	/**
	 * get XML message from json file 
	 * @param file
	 * @param mode 0:Base64=none 1:Base64=Base64 2:Base64=detail signature
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static String getEINVMessageFromJson(File file, int mode) throws Exception{ 
		//檢核
		SignPayloadHelper signHelper = new SignPayloadHelper();
		//轉換json
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> jsonInvoice = null;
		try{
			jsonInvoice = mapper.readValue(file, new TypeReference<Map<String, Object>>() {});
			String version = null; //資料交換版本
			String migVer = null; //發票后序版本
			String format = null; //發票種類
			String request = null; //發票XML內容
			String reqSig = null; //發票簽章
			String fromPartyId = null; //送方營業人統一編號
			String fromRoutingId = null; //送方VAN代碼
			String fromDescription = null; //送方營業人名稱
			String toPartyId = null; //收方營業人統一編號
			String toRoutingId = null; //收方VAN代碼
			String toDescription = null; //收方營業人名稱
			String fromVacDescription = null; //送方VAN名稱
			String toVacDescription = null; //收方VAN名稱

			//检查必要栏位
			if(jsonInvoice.get("version") != null && jsonInvoice.get("migVer") != null &&
				jsonInvoice.get("type") != null && jsonInvoice.get("fromPartyId") != null &&
				jsonInvoice.get("toPartyId") != null && jsonInvoice.get("invCount") != null &&
				jsonInvoice.get("request") != null && jsonInvoice.get("reqSig") != null){
				
				// All eight required keys must be non-null before any is read; invCount only has
				// to be present, and its value is not used here.
				version = jsonInvoice.get("version").toString();
				migVer = jsonInvoice.get("migVer").toString();
				format = jsonInvoice.get("type").toString();
				fromPartyId = jsonInvoice.get("fromPartyId").toString();
				toPartyId = jsonInvoice.get("toPartyId").toString();
				request = jsonInvoice.get("request").toString();
				reqSig = jsonInvoice.get("reqSig").toString();
			}else{
				throw new Exception("missing required field: version, migVer, type, fromPartyId, toPartyId, invCount, request or reqSig");
			}
			if(jsonInvoice.get("fromDescription") != null){
				fromDescription = jsonInvoice.get("fromDescription").toString();
			}
			if(jsonInvoice.get("fromRoutingId") != null){
				fromRoutingId = jsonInvoice.get("fromRoutingId").toString();
			}
			if(jsonInvoice.get("fromVacDescription") != null){
				fromVacDescription = jsonInvoice.get("fromVacDescription").toString();
			}
			if(jsonInvoice.get("toDescription") != null){
				toDescription = jsonInvoice.get("toDescription").toString();
			}
			if(jsonInvoice.get("toRoutingId") != null){
				toRoutingId = jsonInvoice.get("toRoutingId").toString();
			}
			if(jsonInvoice.get("toVacDescription") != null){
				toVacDescription = jsonInvoice.get("toVacDescription").toString();
			}	
		//弄出發票xml
			String jsonInvoiceString = null;
			byte[] jsonInv = null;
			// Mode 0 takes request as the invoice JSON text, 1 Base64-decodes request as UTF-8,
			// and 2 ignores request and uses the bytes SignPayloadHelper.verify returns for
			// reqSig; any other mode leaves the text null.
			if(mode==0){
				jsonInvoiceString = request;
			}else if(mode==1){
				jsonInv = Base64.decode(request);
				jsonInvoiceString = new String(jsonInv,"utf-8");
			}else if(mode==2){
				jsonInv = signHelper.verify(reqSig);
				jsonInvoiceString = new String(jsonInv,"utf-8");
			}
			
			//marshal it
			ParserHelper helper = new ParserHelper();
			helper.setXMLPaddingEncoding(false);
			
			// migVer, not version, picks the payload package, and the text must be a JSON array of
			// objects of that payload class.
			List<EINVPayload> reqestList = getInvListfromJSON(migVer, format, jsonInvoiceString);
			
			EINVEnvelope envelope = Signature.addEnvToInv(migVer, format, fromPartyId, fromRoutingId, toPartyId, toRoutingId, fromVacDescription, toVacDescription, reqestList);
			return helper.marshalToXML(envelope);
		}catch (IOException e)
		{	e.printStackTrace();
			// The IO, class-lookup and marshalling cases are rethrown with a fixed message and no
			// cause; every other exception, including the missing-field one thrown inside this
			// try, is rewrapped with its message and cause.
			throw new Exception("IO exception");
		}catch (ClassNotFoundException e){
			throw new Exception("envelope class not found");
		}catch (ParserException e){
			throw new Exception("marshat to xml exception");
		}catch (Exception e){
			throw new Exception(e.getMessage(), e);
		}
	}
	
	public static InvoiceEnvelope addEnvToInv(String migVer, String format, String fromPartyId, String fromRoutingId, String toPartyId, String toRoutingId,
		String fromVacDescription, String toVacDescription, List<EINVPayload> reqestList) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		// The migVer's envelope class is instantiated and cast to the v31 InvoiceEnvelope, so it
		// must be that class or a subclass, or a ClassCastException follows; an unknown migVer
		// fails earlier with a NullPointerException.
		InvoiceEnvelope envelope = (InvoiceEnvelope)getEINVEnvelopeClass(EINVVersion.getEINVVersion(migVer)).newInstance();
		envelope.setVersion(migVer);
		envelope.setMessageType(format);
		
		// Each side gets a party object holding only its id and a routing object holding routing
		// id and description; absent optional values are set as null.
		PartyInfoType fromPartyInfoType = new PartyInfoType();
		fromPartyInfoType.setPartyId(fromPartyId);
		envelope.setFromRole(fromPartyInfoType);
		
		RoutingInfoType fromVAC = new RoutingInfoType();
		fromVAC.setRoutingId(fromRoutingId);
		fromVAC.setDescription(fromVacDescription);
		envelope.setFromVAC(fromVAC);
		
		PartyInfoType toPartyInfoType = new PartyInfoType();
		toPartyInfoType.setPartyId(toPartyId);
		envelope.setToRole(toPartyInfoType);
		
		RoutingInfoType toVAC = new RoutingInfoType();
		toVAC.setRoutingId(toRoutingId);
		toVAC.setDescription(toVacDescription);
		envelope.setToVAC(toVAC);
		
		for(EINVPayload invBean:reqestList){
			envelope.addInvoice(invBean);
		}
		
		return envelope;
	}
	
	public static List<EINVPayload> getInvListfromJSON(String migVer, String format, String jsonInvoiceString) throws Exception{
		List<EINVPayload> reqestList = new ArrayList<EINVPayload>();
		ObjectMapper mapper = new ObjectMapper();
		@SuppressWarnings("rawtypes")
		Class clazz = getEINVMessageClass(migVer, format);
		@SuppressWarnings("unchecked")
		List<EINVPayload> jsonInvList = mapper.readValue(jsonInvoiceString, (TypeFactory.defaultInstance().constructCollectionType(List.class, clazz))); 
		for(EINVPayload jib:jsonInvList){
            reqestList.add(jib);
		}
		return reqestList;
	}
}
