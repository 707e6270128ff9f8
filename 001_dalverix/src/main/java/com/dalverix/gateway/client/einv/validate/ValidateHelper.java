/*
 * Validates electronic-invoice data given as XML, flat files, ready-made message objects or
 * envelopes that hold several invoices, and reports every outcome as a ValidateResult rather than
 * letting exceptions escape. The String, File and InputStream entry points turn their input into
 * bytes and hand it to the byte[] validateXML or validateEnvelope methods. validateXML first runs
 * XMLVerifier on the raw bytes. It then looks up an extra Validater class configured under the key
 * "version.format", unmarshals the message if none was supplied, and runs that Validater on it.
 * Envelopes are checked as a whole first, then split into invoices that are each passed through
 * validateXML in order. Overloads taking CBSet follow the same path and pass the set to the
 * Validater's two-argument validate; the ValidateConfig, ParserHelper and logger are shared by
 * every call on one instance.
 */
package com.dalverix.gateway.client.einv.validate;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.parse.proc.EINVEnvelopeParser;
import com.dalverix.gateway.client.einv.parse.proc.InvoiceEnvelopeParserFactory;
import com.dalverix.gateway.client.einv.util.EINVConfig;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.einv.validate.proc.ValidateConfig;
import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.einv.validate.proc.XMLVerifier;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.validator.GenericValidator;

/**
 * 輔助類別，減輕對於 輸入參數多寡造成異常處理所帶來的困擾。
 */
public class ValidateHelper {
	
	/** 
	 * EINVConfig.getConfig()用的 catagory<br>
	 * ValidateHelper對應設定檔的catagory 固定為 Validate<br>
	 * <pre>
	 * ex:ValidateHelper-Config.properties
	 * Validate.Validate-conf-path=C:/einv/Config/ValidatersConfig.xml
	 * </pre>
	 * */
	public static final String VALIDATE = "Validate";
	
	
	/** 
	 * ValidateHelper.VALIDATE用的 key.<br>
	 * Catagory <b>Validate</b> 用設定哪一個 values 
	 * ex : <br>
	 * ValidateHelper-Config.properties
	 * Validate.Validate-conf-path=C:/einv/Config/ValidatersConfig.xml
	 */
	public static final String VALIDATE_CONF_PATH = "Validate-conf-path";

	/**
	 * Public so callers can adjust it directly; validate copies its enable flag and underlying
	 * logger into each configured Validater, so enableLog and setLogger also govern what those
	 * validators log.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(ValidateHelper.class.getSimpleName());
	/**
	 * Reused for XML unmarshalling in validateXML and for flat-file unmarshalling and XML
	 * marshalling in validateFlatFile.
	 */
	private ParserHelper parserHelper = new ParserHelper();
	
	/**
	 * Maps a "version.format" key to a Validater class name; getOtherVerifier consults it on every
	 * validation, so it must be set before any validate call, which the constructor guarantees.
	 */
	private ValidateConfig validateConfig = null;
	
	public ValidateHelper() {
		// The path is whatever the properties entry under category VALIDATE and key
		// VALIDATE_CONF_PATH holds, e.g. Validate.Validate-conf-path in the javadoc example above.
		String config = EINVConfig.getConfig().getProperty(VALIDATE, VALIDATE_CONF_PATH);
		
		validateConfig = new ValidateConfig(config);
	}
	
	/**
	 * 驗證xml<br>
	 * 再透過{@link ValidateResult} 的getErrorCode方法得到驗證的狀態
	 * @param payload xml
	 * @param clazz 物件類別
	 * @return 驗證訊息物件 
	 */
	public ValidateResult validateXML(String payload,Class<? extends EINVMessage> clazz){
		// A null message makes the byte[] overload unmarshal the payload itself after the XML
		// check.
		return validateXML(payload, null, clazz);
	}
	
	
	public ValidateResult validateXML(String payload,Class<? extends EINVMessage> clazz, 
			Set<String> CBSet){
		// Same as the overload above except that CBSet reaches the Validater through its
		// two-argument validate.
		return validateXML(payload, null, clazz, CBSet);
	}
	
	/**
	 * 驗證xml<br>
	 * 再透過{@link ValidateResult} 的getErrorCode方法得到驗證的狀態
	 * @param payload xml
	 * @param clazz 物件類別
	 * @return 驗證訊息物件 
	 */
	public ValidateResult validateXML(String payload,EINVMessage msg,Class<? extends EINVMessage> clazz) {
		String methodName = "validateXML(payload)";
		logger.info("getbytes from String: ", methodName);
		byte[] bytePayload = null;
		try {
			// Encodes as UTF-8 so the bytes match what XMLVerifier and the unmarshaller read; if
			// the encoding name is rejected, the platform default charset is used instead.
			bytePayload = payload.getBytes(EncodingType.UTF8.getValue());
		} catch (UnsupportedEncodingException e) {
			bytePayload = payload.getBytes();
		}
		// The supplied msg, if not null, is passed on so the byte[] overload skips unmarshalling
		// and validates this object directly.
		return validateXML(bytePayload, msg, clazz);
	}
	
	/**
	 * 驗證xml<br>
	 * 再透過{@link ValidateResult} 的getErrorCode方法得到驗證的狀態
	 * @param payload xml
	 * @param clazz 物件類別
	 * @return 驗證訊息物件 
	 */
	public ValidateResult validateXML(String payload,EINVMessage msg,Class<? extends EINVMessage> clazz, 
			Set<String> CBSet) {
		String methodName = "validateXML(payload)";
		logger.info("getbytes from String: ", methodName);
		byte[] bytePayload = null;
		try {
			// Same UTF-8 encoding and fallback as the overload above; CBSet is passed through
			// untouched.
			bytePayload = payload.getBytes(EncodingType.UTF8.getValue());
		} catch (UnsupportedEncodingException e) {
			bytePayload = payload.getBytes();
		}
		return validateXML(bytePayload, msg, clazz, CBSet);
	}
	
	/**
	 * 驗證xml<br>
	 * 再透過{@link ValidateResult} 的getErrorCode方法得到驗證的狀態
	 * @param file xml file
	 * @param clazz 物件類別
	 * @return 驗證訊息物件 
	 */
	public ValidateResult validateXML(File file, Class<? extends EINVMessage> clazz) {
    	String methodName = "validateXML(File)";
    	byte[] payload = null;
    	logger.info(  "Start read file: ", methodName);
		try {
			// Reads the whole file into memory; an IOException becomes an XML_READ_FAIL result
			// with an empty fail string, because no payload text is available.
			payload = FileUtil.read(file);
		} catch (IOException e) {
			ValidateResult xmlValidResult = new ValidateResult(ValidateConstant.XML_READ_FAIL[0], e, "");
			logger.error("Error code: " + xmlValidResult, methodName);
			return xmlValidResult;
		}
		// Delegates with a null message, so the file content is unmarshalled after the XML check;
		// there is no CBSet variant of this entry point.
		return validateXML(payload, clazz);
	}
	
	public ValidateResult validateXML(byte[] payload, EINVMessage msg, Class<? extends EINVMessage> clazz){
		String methodName = "validateXML(byte[])";
		
		// Version and format come from the target class and drive both the schema check and the
		// configuration key; a class with version V and format F looks up the extra Validater
		// under "V.F".
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
			
		logger.info(  "Start: " + version + " " + format, methodName);
		
		// An empty array is rejected before XMLVerifier runs, with an XML_READ_FAIL result and an
		// empty fail string; a null array would throw NullPointerException at this length check.
		if (payload.length == 0){
			ValidateResult xmlValidResult = new ValidateResult(ValidateConstant.XML_READ_FAIL[0], 
					new IllegalArgumentException("payload size can not be zero"), "");
			return xmlValidResult;
		}
		
		// First stage: checks the raw bytes against the expectations XMLVerifier holds for clazz;
		// nothing is unmarshalled until this passes.
		ValidateResult xmlValidResult = XMLVerifier.validate(payload, clazz);
		
		logger.info(  "End: ", methodName);
		
		//Begin check 
		if (!xmlValidResult.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			logger.error("Error code: " + xmlValidResult, methodName);
			xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
			return xmlValidResult;
		}
		
		Object verifier = null;
		try {
			 // The extra Validater is resolved before unmarshalling, so a misconfigured class name
			 // stops validation with VALIDATER_INVALID without parsing the message.
			 verifier = getOtherVerifier(version, format);
		} catch (Exception e) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e, methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e, GatewayUtil.getString(payload, "utf-8"));
		}
		
		ByteArrayInputStream bis = new ByteArrayInputStream(payload);
		
		
		try {
			// A message supplied by the caller is used as is; the payload bytes then serve only
			// the XML check and the fail string.
			if (msg == null) {
				msg = parserHelper.unmarshalFromXML(bis, clazz);
			}
			// A null result from the unmarshaller is turned into an exception so that the catch
			// below maps it to the same error codes as a parse failure.
			if (msg == null)
				throw new IllegalArgumentException("Unmarshal Fail");
		} catch (Exception e) {
			// The error code depends on the target type: envelope classes get
			// ENVELOPE_UNMARSHAL_FAIL, every other message class gets PAYLOAD_UNMARSHAL_FAIL; both
			// include the payload text.
			if (EINVEnvelope.class.isAssignableFrom(clazz)){
				logger.error("Error occur " + ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, methodName);
				return new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, 
						GatewayUtil.getString(payload, "utf-8"));
			} else { 
				logger.error("Error occur " + ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, methodName);
				return new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, 
						GatewayUtil.getString(payload, "utf-8"));
			}
		} finally{
			try {
				// Runs in finally, so the stream is closed on both the success path and the early
				// returns from the catch block.
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info(  "Unmarshal Sucess", methodName);
		
		// With no Validater configured for this version and format, passing the XML check and
		// unmarshalling counts as success.
		if (verifier != null){
			logger.info(  verifier.getClass().getCanonicalName(), methodName);
			xmlValidResult = validate(msg, (Validater)verifier);
		}
		else{
			logger.info(  "no other verifier", methodName);
			xmlValidResult = new ValidateResult(ValidateConstant.SUCESS[0], null);
		}
		
		// Success attaches the message only; failure attaches the message and the payload text, so
		// a Validater's error result still gives the caller the parsed object.
		if (xmlValidResult.getErrorCode() == ValidateConstant.SUCESS[0]) {
			xmlValidResult.setMessage(msg);
		} 
		else {
			if (msg != null)
				xmlValidResult.setMessage(msg);
			xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
		}
		
		return xmlValidResult;
	}
	
	
	public ValidateResult validateXML(byte[] payload, EINVMessage msg, 
			Class<? extends EINVMessage> clazz, Set<String> CBSet){
		// Same sequence as the byte[] overload without CBSet: empty check, XMLVerifier, Validater
		// lookup, unmarshal, then the Validater; only the last step differs by passing CBSet.
		String methodName = "validateXML(byte[])";
		
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
			
		logger.info(  "Start: " + version + " " + format, methodName);
		
		if (payload.length == 0){
			ValidateResult xmlValidResult = new ValidateResult(ValidateConstant.XML_READ_FAIL[0], 
					new IllegalArgumentException("payload size can not be zero"), "");
			return xmlValidResult;
		}
		
		ValidateResult xmlValidResult = XMLVerifier.validate(payload, clazz);
		
		logger.info(  "End: ", methodName);
		
		//Begin check 
		if (!xmlValidResult.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			logger.error("Error code: " + xmlValidResult, methodName);
			xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
			return xmlValidResult;
		}
		
		Object verifier = null;
		try {
			 verifier = getOtherVerifier(version, format);
		} catch (Exception e) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e, methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e, GatewayUtil.getString(payload, "utf-8"));
		}
		
		ByteArrayInputStream bis = new ByteArrayInputStream(payload);
		
		
		try {
			if (msg == null) {
				msg = parserHelper.unmarshalFromXML(bis, clazz);
			}
			if (msg == null)
				throw new IllegalArgumentException("Unmarshal Fail");
		} catch (Exception e) {
			if (EINVEnvelope.class.isAssignableFrom(clazz)){
				logger.error("Error occur " + ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, methodName);
				return new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, 
						GatewayUtil.getString(payload, "utf-8"));
			} else { 
				logger.error("Error occur " + ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, methodName);
				return new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, 
						GatewayUtil.getString(payload, "utf-8"));
			}
		} finally{
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info(  "Unmarshal Sucess", methodName);
		
		if (verifier != null){
			logger.info(  verifier.getClass().getCanonicalName(), methodName);
			// CBSet reaches the Validater here; every earlier step ignores it.
			xmlValidResult = validate(msg, (Validater)verifier, CBSet);
		}
		else{
			logger.info(  "no other verifier", methodName);
			xmlValidResult = new ValidateResult(ValidateConstant.SUCESS[0], null);
		}
		
		if (xmlValidResult.getErrorCode() == ValidateConstant.SUCESS[0]) {
			xmlValidResult.setMessage(msg);
		} 
		else {
			if (msg != null)
				xmlValidResult.setMessage(msg);
			xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
		}
		
		return xmlValidResult;
	}
	
	
	/**
	 * 驗證xml<br>
	 * 再透過{@link ValidateResult} 的getErrorCode方法得到驗證的狀態
	 * @param payload xml
	 * @param clazz 物件類別
	 * @return 驗證訊息物件
	 */
	public ValidateResult validateXML(byte[] payload,Class<? extends EINVMessage> clazz){
		// Null message, so the payload is unmarshalled after the XML check.
		return validateXML(payload, null, clazz);
	}
	
	public ValidateResult validateXML(byte[] payload,Class<? extends EINVMessage> clazz, 
			Set<String> CBSet){
		// Null message plus CBSet; the set is used only by the configured Validater.
		return validateXML(payload, null, clazz, CBSet);
	}
	
	
	/**
	 * 依 version + "." + format 自設定檔取得額外的驗證物件(須實作 Validater)
	 * @param version 版本
	 * @param format 格式
	 * @return 驗證物件，若未設定則為 null
	 */
	public Object getOtherVerifier(String version, String format){
		
		String methodName = "getOtherVerifier";
		
		// Builds the lookup key by joining version and format with a dot, e.g. "V" and "F" give
		// "V.F".
		String verifier = validateConfig.getValidateClass(version + "." + format);
		Object verifierObj;
		
		// A blank or missing entry means no extra validation; returning null makes callers treat
		// the message as valid once the earlier checks pass.
		if (GenericValidator.isBlankOrNull(verifier)) {
			logger.info("Check Finish ", methodName);
			return null;
		}
		
		logger.info( "Check other verifier " + verifier, methodName);
		try {
			// Instantiates through the public no-argument constructor; each of the three
			// reflection failures is logged and rethrown as IllegalArgumentException, which
			// callers catch and report as VALIDATER_INVALID.
			verifierObj = Class.forName(verifier).newInstance();
		} catch (InstantiationException e) {
			logger.error("Error occur ", e, methodName);
			throw new IllegalArgumentException("Validater not valid" + verifier);
		} catch (IllegalAccessException e) {
			logger.error("Error occur ", e, methodName);
			throw new IllegalArgumentException("Validater not valid" + verifier);
		} catch (ClassNotFoundException e) {
			logger.error("Error occur ", e, methodName);
			throw new IllegalArgumentException("Validater not valid" + verifier);
		}
		
		//check implements Validater
		if (verifierObj instanceof Validater){
			return verifierObj;
		}
		else{
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], methodName);
			throw new IllegalArgumentException("Validater not valid" + verifier);	
		}
	}
	
	/**
	 * 主要提供開發者給予平面檔 xxPayload 的物件類別以及其文字編碼型態，
	 * 最後得到自定義資料平面檔驗證結果。
	 * @param payload 平面檔
	 * @param clazz Invoice Payload 物件類別
	 * @param encoding enum 文字編碼
	 * @return 驗證結果訊息集合
	 * @throws Exception 
	 */
	public List<ValidateResult> validateFlatFile(String payload, 
			Class<? extends EINVPayload> clazz, EncodingType encoding) throws Exception{
		
		String methodName = "validateFlatFile";
		
		// Version and format are read from the payload class only for the start log line; the
		// actual checks happen per record in validateXML.
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		
		logger.info( "Start: " + version + " " + format, methodName);
		
		List<ValidateResult> flatFileValidateResultList = new ArrayList<ValidateResult>();
		List<EINVPayload> payloadList = null;
		try {
			// Parses the flat file into one payload object per record; a parse failure or a null
			// list yields a single FLATFILE_UNMARSHAL_FAIL result carrying the original flat text.
			payloadList = parserHelper.unmarshalFromFlatFile(payload, clazz, encoding);
			if (payloadList == null)
				throw new IllegalArgumentException("Unmarshal from flat file fail");
		} catch (Exception e) {
			logger.error("Error occur " + ValidateConstant.FLATFILE_UNMARSHAL_FAIL[0], e, methodName);
			flatFileValidateResultList.add(new ValidateResult(ValidateConstant.FLATFILE_UNMARSHAL_FAIL[0], 
					e, payload));
			
			return flatFileValidateResultList;
		}
		
		if (payloadList != null){
			logger.info(  "Unmarshal Sucess", methodName);
			// Each record is marshalled back to XML and run through the full XML path, so
			// flat-file records get the same XMLVerifier and Validater checks as XML input; an
			// empty record list returns an empty result list.
			for (EINVPayload msg : payloadList) {
				String xml = null;
				try {
					// A blank XML string is treated as a marshalling failure; the loop then stops
					// and returns the results gathered so far plus one XML_MARSHAL_FAIL entry with
					// an empty fail string.
					xml = parserHelper.marshalToXML(msg);
					if (GenericValidator.isBlankOrNull(xml))
						throw new IllegalArgumentException("Marshal to xml fail, xml is null");
				} catch (Exception e) {
					logger.error("Error occur " + ValidateConstant.XML_MARSHAL_FAIL[0], e, methodName);
					flatFileValidateResultList.add(new ValidateResult(ValidateConstant.XML_MARSHAL_FAIL[0], e, ""));
					return flatFileValidateResultList;
				}
				
				ValidateResult flatFileValidateResult = 
					validateXML(xml, clazz);
				flatFileValidateResultList.add(flatFileValidateResult);
			}	
		}
		return flatFileValidateResultList;
	}
	
	/**
	 * Skips the XML check and unmarshalling and runs only the configured Validater, with version
	 * and format taken from the message itself; with no Validater configured the result is
	 * success.
	 */
	public ValidateResult validateMessage(EINVMessage msg){
		
		String methodName = "validateMessage";
		
		Object verifier = null;
		try {
			 verifier = getOtherVerifier(msg.getVersion(), msg.getFormat());
		} catch (Exception e) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e, methodName);
			// No fail string is set because there is no raw payload in this path.
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e);
		}
		
		if (verifier != null){
			logger.info(  "Unmarshal Sucess", methodName);
			return validate(msg, (Validater)verifier);
		}
		else{
			return new ValidateResult(ValidateConstant.SUCESS[0], null);
		}
	}
	
	/**
	 * Same as validateMessage above but with CBSet passed to the Validater.
	 */
	public ValidateResult validateMessage(EINVMessage msg, Set<String> CBSet){
		
		String methodName = "validateMessage";
		
		Object verifier = null;
		try {
			 verifier = getOtherVerifier(msg.getVersion(), msg.getFormat());
		} catch (Exception e) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e, methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e);
		}
		
		if (verifier != null){
			logger.info(  "Unmarshal Sucess", methodName);
			return validate(msg, (Validater)verifier, CBSet);
		}
		else{
			return new ValidateResult(ValidateConstant.SUCESS[0], null);
		}
	}
	
	public List<ValidateResult> validateEnvelope(String payload){
		try {
			// Encodes as UTF-8; if that encoding is rejected the method returns null rather than a
			// list, so callers must handle null.
			return validateEnvelope(payload.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	
	public List<ValidateResult> validateEnvelope(String payload, Set<String> CBSet){
		try {
			// UTF-8 encoding as above, with CBSet passed through to both the envelope and the
			// per-invoice checks.
			return validateEnvelope(payload.getBytes("utf-8"), CBSet);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	
	
	public List<ValidateResult> validateEnvelope(String payload, String msgFormat){
		try {
			// msgFormat is handed on to the version/format detection of the envelope.
			return validateEnvelope(payload.getBytes("utf-8"), msgFormat);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	
	public List<ValidateResult> validateEnvelope(InputStream stream){
		// Buffers the whole stream in memory before validation; the stream itself is left open, so
		// closing it stays with the caller.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		
		byte[] data = new byte[4096];
		int iRead = 0;
		
		try {
			// Reads in 4096-byte chunks until read returns -1 or 0.
			while ((iRead = stream.read(data)) > 0 ){
				// Both branches write exactly the iRead bytes just read; when available reports
				// nothing more, the last chunk is first copied into an array of that exact size.
				if (stream.available() <= 0){
					// end of stream and data maybe less 4096 
					byte[] finData = new byte[iRead];
					System.arraycopy(data, 0, finData, 0, iRead);
					bos.write(finData);
				}
				else{
					// only the bytes actually read
					bos.write(data, 0, iRead);
				}
			}
		} catch (IOException e) {
			// A read error yields one ENVELOPE_UNMARSHAL_FAIL result, and any bytes read so far
			// are dropped.
			List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
			ValidateResult vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e);
			arrayList.add(vr);
			return arrayList;
		}
		finally{
			if (baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
			
			if (bos != null)
				try {
					// Closing the buffered stream flushes its remaining bytes into baos, which
					// must happen before toByteArray below; closing baos first does no harm
					// because ByteArrayOutputStream.close has no effect.
					bos.close();
				} catch (IOException e) {
			}
		}
		
		// Validation starts only after the finally block has flushed the buffered stream, so the
		// array holds the complete input.
		return validateEnvelope(baos.toByteArray());
	}
	
	
	public List<ValidateResult> validateEnvelope(InputStream stream, String msgFormat){
		// Same buffering as the InputStream overload above; msgFormat is passed on to the envelope
		// detection.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		
		byte[] data = new byte[4096];
		int iRead = 0;
		
		try {
			while ((iRead = stream.read(data)) > 0 ){
				if (stream.available() <= 0){
					// end of stream and data maybe less 4096 
					byte[] finData = new byte[iRead];
					System.arraycopy(data, 0, finData, 0, iRead);
					bos.write(finData);
				}
				else{
					// only the bytes actually read
					bos.write(data, 0, iRead);
				}
			}
		} catch (IOException e) {
			List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
			ValidateResult vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e);
			arrayList.add(vr);
			return arrayList;
		}
		finally{
			if (baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
			
			if (bos != null)
				try {
					bos.close();
				} catch (IOException e) {
			}
		}
		
		// Runs after the finally block has flushed the buffered data into baos.
		return validateEnvelope(baos.toByteArray(), msgFormat);
	}
	
	
	public List<ValidateResult> validateEnvelope(byte[] payload, String msgFormat){

		ValidateResult vr = null;
		List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
		String versionFormat = "";
		
		try{
			// Detects the envelope's "version.format" string from the raw bytes with the help of
			// msgFormat; a null value gives a failure carrying the payload text, and any exception
			// gives a failure without it.
			versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(payload, msgFormat);
			if (versionFormat == null){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						new IllegalArgumentException("version or type of invoicepack can not be null"), 
						GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
		}
		catch(Exception e2){
			vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e2);
			arrayList.add(vr);
			return arrayList;
		}
		
		Class clazz;
		try{
			// Only the part before the first dot selects the envelope class, e.g. "V.F" gives "V";
			// without a dot the whole string is used.
			String[] splitedVersionFormat = versionFormat.split("\\.");
			clazz = InvoiceUtil.getEINVEnvelopeClass(splitedVersionFormat[0]);
		}
		catch(ClassNotFoundException e2){
			ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new IllegalArgumentException("Class not found:" + e2.getMessage()), 
					GatewayUtil.getString(payload, "utf-8"));
			arrayList.add(wraperVr);
			return arrayList;
		}
		// The parser is chosen by the envelope class's version, so envelope class and parser stay
		// in step.
		EINVEnvelopeParser envelopeParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(InvoiceUtil.getVersion(clazz));
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload));
		
		// The parser gets its own stream over the same bytes, independent of the validateXML call
		// below.
		envelopeParser.setInputStream(bis);
		
		try{
			// validate the envelope itself
			vr = validateXML(payload, clazz);
			if (vr.getErrorCode() != ValidateConstant.SUCESS[0]){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						vr.getException(), GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
			Class invoiceClass = null;
			
			// resolve invoice class
			try {
				// The invoice class comes from the full "version.format" string, not just the
				// version used for the envelope class.
				invoiceClass = InvoiceUtil.getEINVMessageClass(versionFormat);
			} catch (ClassNotFoundException e1) {
				vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e1);
				arrayList.add(vr);
				return arrayList;
			}
			
			
			// Counts the invoices validated so far, which tells an empty envelope apart from the
			// normal end after the last invoice.
			int i = 0;
			String invoiceXML = "";
			try {
				// Must run before getNextInvoice; a ParserException here yields a single
				// ENVELOPE_UNMARSHAL_FAIL result.
				envelopeParser.parserInvoiceEnvelope(versionFormat);

			// parsing OK, get invoice
				do{
					try {
						// A blank return marks the end; if it comes before any invoice, one
						// "empty" PAYLOAD_UNMARSHAL_FAIL result is added and the loop condition
						// then ends the loop.
						invoiceXML = envelopeParser.getNextInvoice();
						if (!GenericValidator.isBlankOrNull(invoiceXML)){
							// Each invoice goes through the full String validateXML path; results
							// are appended in envelope order, one per invoice.
							vr = validateXML(invoiceXML, invoiceClass);
							arrayList.add(vr);
							i++;
						}
						else{
							// end of stream
							if (i > 0){//get payload
								break;
							}
							else{ // empty input
								vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
										new IllegalArgumentException("Invoice Pack can not be empty!"), invoiceXML);
								arrayList.add(vr);
							}
						}
					} catch (ParserException e) {
						// A parser error on one invoice keeps the results already collected,
						// appends one failure for it and stops reading further invoices.
						vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
								new Exception("parser invocie occur IOException!", e), invoiceXML);
						arrayList.add(vr);
						return arrayList;
					}
				}while(!GenericValidator.isBlankOrNull(invoiceXML)); 
				
			}
			catch (ParserException e) {
				vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new Exception("parserInvoiceEnvelope occur error" + e.getMessage(), e));
				arrayList.add(vr);
				return arrayList;
			}
		}
		finally{
			if (bis != null)
				try {
					// Closed in finally so every return above releases the parser's stream.
					bis.close();
				} catch (IOException e) {
				}
		}
		return arrayList;
	}
	
	
	/**
	 * 驗證發票傳輸封包
	 * @param payload 欲驗證的xml
	 * @return 多筆 驗證結果
	 */
	public List<ValidateResult> validateEnvelope(byte[] payload){
		
		// Same sequence as the msgFormat overload above, except that version and format are
		// detected from the payload bytes alone.
		ValidateResult vr = null;
		List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
		String versionFormat = "";
		
		try{
			// No format hint is given, so the "version.format" string must be derivable from the
			// payload itself.
			versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(payload);
			if (versionFormat == null){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						new IllegalArgumentException("version or type of invoicepack can not be null"), 
						GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
		}
		catch(Exception e2){
			vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e2);
			arrayList.add(vr);
			return arrayList;
		}
		
		Class clazz;
		try{
			String[] splitedVersionFormat = versionFormat.split("\\.");
			clazz = InvoiceUtil.getEINVEnvelopeClass(splitedVersionFormat[0]);
		}
		catch(ClassNotFoundException e2){
			ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new IllegalArgumentException("Class not found:" + e2.getMessage()), 
					GatewayUtil.getString(payload, "utf-8"));
			arrayList.add(wraperVr);
			return arrayList;
		}
		EINVEnvelopeParser envelopeParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(InvoiceUtil.getVersion(clazz));
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload));
		
		envelopeParser.setInputStream(bis);
		
		try{
			// validate the envelope itself
			vr = validateXML(payload, clazz);
			if (vr.getErrorCode() != ValidateConstant.SUCESS[0]){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						vr.getException(), GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
			Class invoiceClass = null;
			
			// resolve invoice class
			try {
				invoiceClass = InvoiceUtil.getEINVMessageClass(versionFormat);
			} catch (ClassNotFoundException e1) {
				vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e1);
				arrayList.add(vr);
				return arrayList;
			}
			
			
			int i = 0;
			String invoiceXML = "";
			try {
				envelopeParser.parserInvoiceEnvelope(versionFormat);

			// parsing OK, get invoice
				do{
					try {
						invoiceXML = envelopeParser.getNextInvoice();
						if (!GenericValidator.isBlankOrNull(invoiceXML)){
							// Each invoice is validated independently; a failing invoice adds a
							// failure result but does not stop the loop.
							vr = validateXML(invoiceXML, invoiceClass);
							arrayList.add(vr);
							i++;
						}
						else{
							// end of stream
							if (i > 0){//get payload
								break;
							}
							else{ // empty input
								vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
										new IllegalArgumentException("Invoice Pack can not be empty!"), invoiceXML);
								arrayList.add(vr);
							}
						}
					} catch (ParserException e) {
						vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
								new Exception("parser invocie occur IOException!", e), invoiceXML);
						arrayList.add(vr);
						return arrayList;
					}
				}while(!GenericValidator.isBlankOrNull(invoiceXML)); 
				
			}
			catch (ParserException e) {
				vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new Exception("parserInvoiceEnvelope occur error" + e.getMessage(), e));
				arrayList.add(vr);
				return arrayList;
			}
		}
		finally{
			if (bis != null)
				try {
					bis.close();
				} catch (IOException e) {
				}
		}
		return arrayList;
	}
	
	
	public List<ValidateResult> validateEnvelope(byte[] payload, 
			Set<String> CBSet){
		// Same sequence as validateEnvelope(byte[]), with CBSet passed to both the envelope check
		// and every per-invoice check.
		ValidateResult vr = null;
		List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
		String versionFormat = "";
		
		try{
			versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(payload);
			if (versionFormat == null){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						new IllegalArgumentException("version or type of invoicepack can not be null"), 
						GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
		}
		catch(Exception e2){
			vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e2);
			arrayList.add(vr);
			return arrayList;
		}
		
		Class clazz;
		try{
			String[] splitedVersionFormat = versionFormat.split("\\.");
			clazz = InvoiceUtil.getEINVEnvelopeClass(splitedVersionFormat[0]);
		}
		catch(ClassNotFoundException e2){
			ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new IllegalArgumentException("Class not found:" + e2.getMessage()), 
					GatewayUtil.getString(payload, "utf-8"));
			arrayList.add(wraperVr);
			return arrayList;
		}
		EINVEnvelopeParser envelopeParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(InvoiceUtil.getVersion(clazz));
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload));
		
		envelopeParser.setInputStream(bis);
		
		try{
			// validate the envelope itself
			vr = validateXML(payload, clazz, CBSet);
			if (vr.getErrorCode() != ValidateConstant.SUCESS[0]){
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
						vr.getException(), GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
			Class invoiceClass = null;
			
			// resolve invoice class
			try {
				invoiceClass = InvoiceUtil.getEINVMessageClass(versionFormat);
			} catch (ClassNotFoundException e1) {
				vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e1);
				arrayList.add(vr);
				return arrayList;
			}
			
			
			int i = 0;
			String invoiceXML = "";
			try {
				envelopeParser.parserInvoiceEnvelope(versionFormat);

			// parsing OK, get invoice
				do{
					try {
						invoiceXML = envelopeParser.getNextInvoice();
						if (!GenericValidator.isBlankOrNull(invoiceXML)){
							// CBSet applies to each invoice's Validater.
							vr = validateXML(invoiceXML, invoiceClass, CBSet);
							arrayList.add(vr);
							i++;
						}
						else{
							// end of stream
							if (i > 0){//get payload
								break;
							}
							else{ // empty input
								vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
										new IllegalArgumentException("Invoice Pack can not be empty!"), invoiceXML);
								arrayList.add(vr);
							}
						}
					} catch (ParserException e) {
						vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], 
								new Exception("parser invocie occur IOException!", e), invoiceXML);
						arrayList.add(vr);
						return arrayList;
					}
				}while(!GenericValidator.isBlankOrNull(invoiceXML)); 
				
			}
			catch (ParserException e) {
				vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], 
					new Exception("parserInvoiceEnvelope occur error" + e.getMessage(), e));
				arrayList.add(vr);
				return arrayList;
			}
		}
		finally{
			if (bis != null)
				try {
					bis.close();
				} catch (IOException e) {
				}
		}
		return arrayList;
	}
	
	/**
	 * 以指定的驗證物件驗證 Invoice Message
	 * @param msg Invoice Message物件
	 * @param verifier 驗證物件
	 * @return 驗證結果
	 */
	private ValidateResult validate(EINVMessage msg, Validater verifier){
		
		// A null message yields PAYLOAD_IS_NULL before the Validater is touched.
		if (msg == null)
			return new ValidateResult(ValidateConstant.PAYLOAD_IS_NULL[0], 
					new IllegalArgumentException("Payload can not be null"));
		
		if (verifier != null){
				// Copies this helper's logging settings into the Validater before running it, so
				// its output follows enableLog and setLogger.
				verifier.enableLog(logger.isEnableLog());
				verifier.setLogger(logger.getLogger());
				return verifier.validate(msg);
		}
		else{
			// A null Validater is reported as VALIDATER_INVALID instead of throwing.
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0],
					new IllegalArgumentException("Validater can not be null"));
		}
	}
	
	private ValidateResult validate(EINVMessage msg, Validater verifier, 
			Set<String> CBSet){
		
		if (msg == null)
			return new ValidateResult(ValidateConstant.PAYLOAD_IS_NULL[0], 
					new IllegalArgumentException("Payload can not be null"));
		
		if (verifier != null){
				// Same logging hand-off as the single-argument validate, followed by the
				// Validater's CBSet-aware check.
				verifier.enableLog(logger.isEnableLog());
				verifier.setLogger(logger.getLogger());
				return verifier.validate(msg, CBSet);
		}
		else{
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0],
					new IllegalArgumentException("Validater can not be null"));
		}
	}
	
	/**
	 * 啟動 log 功能
	 * @param enable true:開啟，false:關閉
	 */
	public void enableLog(boolean enable){
		// Also governs configured Validaters, because validate copies this flag into each one
		// before it runs.
		logger.setEnableLog(enable);
	}
	
	/**
	 * 設定 logger
	 * @param logger
	 */
	public void setLogger(GatewayLogger logger){
		// Replaces the logger inside the existing handler, so later Validater runs receive the new
		// logger too.
		this.logger.setLogger(logger);
	}
	
	/**
	 * 設定 logger
	 * @param fileName 檔案名稱
	 */
	public void setLogger(String fileName){
		// Creates a new GatewayLogger for the given file name on each call and installs it in the
		// existing handler.
		GatewayLogger logger = new GatewayLogger(fileName);
	    this.logger.setLogger(logger);
	}
	
}
