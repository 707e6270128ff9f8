/*
 * Checks e-invoice data in stages: a schema check through XMLVerifier, then unmarshalling into an
 * EINVMessage, then an optional extra Validater whose class name the validate config maps to the
 * message's version and format. The String, File and two-argument byte[] entry points all funnel
 * into validateXML(byte[], EINVMessage, Class). Flat files are parsed into payloads, marshalled
 * back to XML and sent through that same path. Envelopes are checked as a whole, then split by a
 * parser so each invoice is validated separately. The instance holds one ParserHelper, the
 * ValidateConfig loaded at construction, and a logger handler that is handed on to each Validater
 * before it runs.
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

import org.apache.commons.validator.GenericValidator;

/**
 * 
 * （通用）驗證類
 * 
 *
 */
public class ValidateHelper {
	/**
	 * Section and key under which EINVConfig holds the location of the validate configuration.
	 */
	public static final String VALIDATE = "Validate";
	public static final String VALIDATE_CONF_PATH = "Validate-conf-path";

	/**
	 * The config must be loaded here because getOtherVerifier dereferences validateConfig on every
	 * message and envelope validation.
	 */
	public ValidateHelper() {
		String config = EINVConfig.getConfig().getProperty(VALIDATE, VALIDATE_CONF_PATH);
		validateConfig = new ValidateConfig(config);
	}

	/**
	 * Its switch and logger are copied into each Validater in validate(), so enableLog and
	 * setLogger also govern the plugged-in verifiers.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(ValidateHelper.class.getSimpleName());

	/**
	 * Shared parser used for XML unmarshalling, flat-file unmarshalling and marshalling back to
	 * XML.
	 */
	private ParserHelper parserHelper = new ParserHelper();
	private ValidateConfig validateConfig = null;

	/**
	 * 檢驗xml字串，檢驗字串是否符合給定的Class的XML的結構，驗證沒問題回傳 {@link ValidateConstant#SUCESS}
	 * 
	 * @param payload
	 *            XML字串
	 * @param clazz
	 *            對應XML的EINVObject的Class
	 * @return	驗證的結果
	 */
	public ValidateResult validateXML(String payload, Class<? extends EINVMessage> clazz) {
		String methodName = "validateXML(payload)";
		logger.info("getbytes from String: ", methodName);
		byte[] bytePayload = null;
		try {
			// Encodes as UTF-8 so the bytes match what the byte[] path decodes for fail strings;
			// if the encoding name is rejected, the platform default charset is used instead.
			bytePayload = payload.getBytes(EncodingType.UTF8.getValue());
		} catch (UnsupportedEncodingException e) {
			bytePayload = payload.getBytes();
		}
		return validateXML(bytePayload, clazz);
	}	

	/**
	 * 檢驗File，檢驗File的XML結構是否符合給定的Class的XML結構上的定義，驗證沒問題回傳{@link ValidateConstant#SUCESS}
	 * 
	 * @param clazz
	 *            {@link Class}
	 * 
	 * @param file 檔案
	 *  
	 * @return	驗證結果
	 */
	public ValidateResult validateXML(File file, Class<? extends EINVMessage> clazz) {
		String methodName = "validateXML(File)";
		byte[] payload = null;
		
		logger.info("Start read file: ", methodName);

		try {
			payload = FileUtil.read(file);
		} catch (IOException e) {
			// No content was read, so the fail string is empty and the IOException is kept as the
			// cause.
			ValidateResult xmlValidResult = new ValidateResult(ValidateConstant.XML_READ_FAIL[0], e, "");
			logger.error("Error code: " + xmlValidResult, methodName);
			return xmlValidResult;
		}
		return validateXML(payload, clazz);
	}

	
	
	/**
	 * 檢驗byte[] 裡面的XML結構是否符合給定的Class上的XML結構與字段定義，驗證沒問題回傳{@link ValidateConstant#SUCESS}
	 * 
	 * @param payload byte[]
	 * 
	 * @param msg {@link EINVMessage}
	 * 
	 * @param clazz {@link Class}
	 * 
	 * @return	驗證結果
	 */
	public ValidateResult validateXML(byte[] payload, EINVMessage msg, Class<? extends EINVMessage> clazz) {
		String methodName = "validateXML(byte[])";
		Validater verifier = null;
		ValidateResult xmlValidResult = null;
		// Version and format come from the target class, not from the payload, and they select the
		// extra Validater below.
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		logger.info("Start: " + version + " " + format, methodName);
		// An empty array is rejected with XML_READ_FAIL before any schema work; a null array would
		// throw here instead.
		if (payload.length == 0) {
			xmlValidResult = new ValidateResult(ValidateConstant.XML_READ_FAIL[0], new IllegalArgumentException("payload size can not be zero"), "");
			return xmlValidResult;
		}
		// Unmarshalling is attempted only on input that passed the schema check.
		xmlValidResult = XMLVerifier.validate(payload, clazz);
		logger.info("End: ", methodName);
		if (!xmlValidResult.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			logger.error("Error code: " + xmlValidResult, methodName);
			// On failure the payload is decoded as UTF-8 and attached so the caller can report the
			// offending text.
			xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
			return xmlValidResult;
		}

		try {
			//取得各個發票獨有驗證程式
			verifier = (Validater) getOtherVerifier(version, format);
		} catch (Exception e1) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e1, methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e1, GatewayUtil.getString(payload, "utf-8"));
		}
		ByteArrayInputStream bis = new ByteArrayInputStream(payload);
		try {
			try {
				//解回物件
				if (msg == null) {
					// A caller-supplied message skips unmarshalling; its bytes are still
					// schema-checked above.
					msg = parserHelper.unmarshalFromXML(bis, clazz);
				}

				// A null result is turned into an exception so it is reported through the same
				// catch block as parser errors.
				if (msg == null) { throw new IllegalArgumentException("Unmarshal Fail"); }
			} catch (Exception e) {
				// The error code depends on what was being parsed: an envelope class, or a message
				// that is already an envelope, gives ENVELOPE_UNMARSHAL_FAIL; any other class
				// gives PAYLOAD_UNMARSHAL_FAIL.
				if (msg instanceof EINVEnvelope || EINVEnvelope.class.isAssignableFrom(clazz)) {
					logger.error("Error occur " + ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, methodName);
					return new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e, GatewayUtil.getString(payload, "utf-8"));
				} else {
					logger.error("Error occur " + ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, methodName);
					return new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e, GatewayUtil.getString(payload, "utf-8"));
				}
			}
			logger.info("Unmarshal Sucess", methodName);
			//verifier 不為null表示有其他需要驗證的工作，沒東西就只就回傳驗證結果
			if (verifier != null) {
				logger.info(verifier.getClass().getCanonicalName(), methodName);
				xmlValidResult = validate(msg, verifier);
			} else {
				logger.info("no other verifier", methodName);
				xmlValidResult = new ValidateResult(ValidateConstant.SUCESS[0], null);
			}
			// The parsed message is attached in both branches, so callers get the object even when
			// the extra validation fails; only failures also carry the payload text.
			if (xmlValidResult.getErrorCode() == ValidateConstant.SUCESS[0]) {
				xmlValidResult.setMessage(msg);
			} else {
				xmlValidResult.setMessage(msg);
				xmlValidResult.setFailString(GatewayUtil.getString(payload, "utf-8"));
			}
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return xmlValidResult;
	}
	
	
	
	/**
	 * 檢驗byte[] 裡面的XML結構是否符合給定的Class上的XML結構與字段定義，驗證沒問題回傳{@link ValidateConstant#SUCESS}
	 * 
	 * @param payload byte[]
	 * 
	 * @param clazz {@link Class}
	 * 
	 * @return	驗證結果
	 */
	public ValidateResult validateXML(byte[] payload, Class<? extends EINVMessage> clazz) {
		// Passing null for the message forces the payload to be unmarshalled.
		return validateXML(payload, null, clazz);
	}

	/**
	 * 驗證各個發票格式的版本所需的其他驗證，並取得對應的驗證物件，當不存在有其他的驗證時會回傳null
	 * 
	 * @see Validater
	 *  
	 * @param version
	 *            發票版本
	 * 
	 * @param format
	 *            XML格式
	 *  
	 * @return	其他驗證的驗證物件
	 */
	public Object getOtherVerifier(String version, String format) {
		String methodName = "getOtherVerifier";
		// The lookup key is version and format joined by a dot, so version "V" and format "F" give
		// "V.F".
		String verifier = validateConfig.getValidateClass(version + "." + format);
		Object verifierObj;
		// A blank or missing entry means no extra validation applies; null is returned and callers
		// treat that as success.
		if (!GenericValidator.isBlankOrNull(verifier)) {
			logger.info("Check other verifier " + verifier, methodName);
			try {
				// Needs an accessible no-argument constructor; a fresh instance is created on
				// every call, so verifiers keep no state between validations.
				verifierObj = Class.forName(verifier).newInstance();
			} catch (InstantiationException e) {
				logger.error("Error occur ", e, methodName);
				// All reflective failures become IllegalArgumentException, which both callers
				// catch and report as VALIDATER_INVALID.
				throw new IllegalArgumentException("Validater not valid" + verifier);
			} catch (IllegalAccessException e) {
				logger.error("Error occur ", e, methodName);
				throw new IllegalArgumentException("Validater not valid" + verifier);
			} catch (ClassNotFoundException e) {
				logger.error("Error occur ", e, methodName);
				throw new IllegalArgumentException("Validater not valid" + verifier);
			}
		} else {
			logger.info("Check Finish ", methodName);
			return null;
		}
		// A class that loads but does not implement Validater is rejected the same way.
		if (!(verifierObj instanceof Validater)) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], methodName);
			throw new IllegalArgumentException("Validater not valid" + verifier);
		} else {
			return verifierObj;
		}
	}
	
	
	
	/**
	 * 檢查傳入的平文件是否符合相對應的EINVPayload型式，再解析為Java Object，每筆資料對應一筆ValidateResult,
	 * 解析失敗或轉為XML失敗時回傳該錯誤訊息
	 * 
	 * @param payload
	 *            平文件內容
	 * @param clazz
	 *            {@link EINVPayload}
	 * @param encoding
	 *            編碼方式，ex. {@link EncodingType#UTF8}
	 * @return	該檔案一筆資料對應一個驗證結果
	 */
	public List<ValidateResult> validateFlatFile(String payload, Class<? extends EINVPayload> clazz, EncodingType encoding) throws Exception {
		String methodName = "validateFlatFile";
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		logger.info("Start: " + version + " " + format, methodName);
		List<ValidateResult> flatFileValidateResultList = new ArrayList<ValidateResult>();
		List<EINVPayload> payloadList = null;

		try {
			// One flat-file content can hold several records, each unmarshalled into its own
			// EINVPayload.
			payloadList = parserHelper.unmarshalFromFlatFile(payload, clazz, encoding);
			if (payloadList == null) { throw new IllegalArgumentException("Unmarshal from flat file fail"); }
		} catch (Exception e1) {
			logger.error("Error occur " + ValidateConstant.FLATFILE_UNMARSHAL_FAIL[0], e1, methodName);
			// Parsing failure yields a single result carrying the whole input as fail string.
			flatFileValidateResultList.add(new ValidateResult(ValidateConstant.FLATFILE_UNMARSHAL_FAIL[0], e1, payload));
			return flatFileValidateResultList;
		}
		logger.info("Unmarshal Sucess", methodName);
		for (EINVPayload msg : payloadList) {
			String xml = null;
			try {
				// Each record is marshalled back to XML so it goes through the same schema check
				// and extra validation as XML input.
				xml = parserHelper.marshalToXML(msg);
				if (GenericValidator.isBlankOrNull(xml)) { throw new IllegalArgumentException("Marshal to xml fail, xml is null"); }
			} catch (Exception e1) {
				logger.error("Error occur " + ValidateConstant.XML_MARSHAL_FAIL[0], e1, methodName);
				flatFileValidateResultList.add(new ValidateResult(ValidateConstant.XML_MARSHAL_FAIL[0], e1, ""));
				// A marshal failure stops the loop: with three records and a failure on the
				// second, the list holds the first record's result plus one XML_MARSHAL_FAIL, and
				// the third is never checked.
				return flatFileValidateResultList;
			}
			// Each record is checked against the same class used to parse it, so results line up
			// one to one with records.
			ValidateResult flatFileValidateResult = validateXML(xml, clazz);
			flatFileValidateResultList.add(flatFileValidateResult);
		}
		return flatFileValidateResultList;
	}
	
	
	/**
	 * 驗證EINVMessage
	 * 
	 * @param msg {@link EINVMessage}
	 * 
	 * @return 驗證結果
	 */

	public ValidateResult validateMessage(EINVMessage msg) {
		String methodName = "validateMessage";
		Validater verifier = null;
		// A null message throws inside this try and is therefore reported as VALIDATER_INVALID.
		try {
			// 取得各個發票獨有驗證程式
			verifier = (Validater) getOtherVerifier(msg.getVersion(), msg.getFormat());

		} catch (Exception e1) {
			logger.error("Error occur " + ValidateConstant.VALIDATER_INVALID[0], e1, methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], e1);
		}
		// No schema check happens here because there is no XML; only the configured verifier runs.
		if (verifier != null) {
			logger.info("Unmarshal Sucess", methodName);
			return validate(msg, verifier);
		}
		// Without a configured verifier the message is accepted as is.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);

	}
	
	

	
	/**
	 * 驗證Envelope內部到XML結構與字段定義
	 * 
	 * @param payload
	 *            {@link String} Envelope字串
	 * @return {@link List<ValidateResult>} 驗證結果
	 */
	public List<ValidateResult> validateEnvelope(String payload) {
		try {
			return validateEnvelope(payload.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * 驗證inputStream到的Envelope
	 * 
	 * @param stream
	 *            Envelope資料來源
	 * @return {@link List<ValidateResult>} 驗證的結果
	 */
	public List<ValidateResult> validateEnvelope(InputStream stream) {
		// The whole stream is buffered because the envelope path reads the bytes twice: once to
		// find version and format and schema-check, once to split invoices.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		byte[] data = new byte[4096];
		int iRead = 0;
		try {
			// Both branches write exactly the first iRead bytes of the buffer; the loop ends when
			// read returns zero or -1.
			while ((iRead = stream.read(data)) > 0) {
				if (stream.available() <= 0) {
					byte[] finData = new byte[iRead];
					System.arraycopy(data, 0, finData, 0, iRead);
					bos.write(finData);
				} else {
					bos.write(data, 0, iRead);
				}
			}
		} catch (IOException e) {
			// A read error yields a single ENVELOPE_UNMARSHAL_FAIL without payload text, since the
			// content is incomplete.
			List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
			ValidateResult vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e);
			arrayList.add(vr);
			return arrayList;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					// nothing to do.
				}
			}
			if (bos != null) {
				try {
					// Closing the buffered stream flushes its remaining bytes into baos; closing
					// baos first has no effect on a ByteArrayOutputStream, so toByteArray still
					// sees all data.
					bos.close();
				} catch (IOException e) {
					// nothing to do.
				}
			}
		}
		return validateEnvelope(baos.toByteArray());
	}

	/**
	 * 驗證byte[] 的Envelope
	 * 
	 * 
	 * @param payload
	 *            {@link byte[]}
	 * @return {@link List<ValidateResult>} 驗證結果
	 */
	public List<ValidateResult> validateEnvelope(byte[] payload) {
		ValidateResult vr = null;
		List<ValidateResult> arrayList = new ArrayList<ValidateResult>();
		String versionFormat = "";
		try {
			// Version and format are read from the envelope bytes themselves as one dotted string.
			versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(payload);
			if (versionFormat == null) {
				// 版本錯誤
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], new IllegalArgumentException(
						"version or type of invoicepack can not be null"), GatewayUtil.getString(payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}
		} catch (Exception e2) {
			vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], e2);
			arrayList.add(vr);
			return arrayList;
		}
		Class clazz;
		try {
			// The part before the first dot picks the envelope class; for "V.F" that is "V", while
			// the full string later picks the invoice class.
			String[] splitedVersionFormat = versionFormat.split("\\.");
			clazz = InvoiceUtil.getEINVEnvelopeClass(splitedVersionFormat[0]);
		} catch (ClassNotFoundException e2) {
			ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], new IllegalArgumentException("Class not found:"
					+ e2.getMessage()), GatewayUtil.getString(payload, "utf-8"));
			arrayList.add(wraperVr);
			return arrayList;
		}

		// The parser is chosen by the envelope class's version and reads its own stream over the
		// same bytes.
		EINVEnvelopeParser envelopeParser = InvoiceEnvelopeParserFactory.getInvoiceEnvelopeParser(InvoiceUtil.getVersion(clazz));
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload));
		envelopeParser.setInputStream(bis);
		try {
			// The whole envelope is schema-checked and unmarshalled first; any failure is
			// rewrapped as ENVELOPE_UNMARSHAL_FAIL keeping the inner exception.
			vr = validateXML(payload, clazz);
			if (vr.getErrorCode() != ValidateConstant.SUCESS[0]) {
				ValidateResult wraperVr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], vr.getException(), GatewayUtil.getString(
						payload, "utf-8"));
				arrayList.add(wraperVr);
				return arrayList;
			}

			Class invoiceClass = null;
			try {
				invoiceClass = InvoiceUtil.getEINVMessageClass(versionFormat);
			} catch (ClassNotFoundException e1) {
				vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], e1);
				arrayList.add(vr);
				return arrayList;
			}
			int i = 0;
			String invoiceXML;
			try {
				// The parser is prepared once with the version and format before invoices are
				// pulled from it.
				envelopeParser.parserInvoiceEnvelope(versionFormat);
				invoiceXML = "";
			} catch (ParserException e) {
				vr = new ValidateResult(ValidateConstant.ENVELOPE_UNMARSHAL_FAIL[0], new Exception("parserInvoiceEnvelope occur error" + e.getMessage(),
						e));
				arrayList.add(vr);
				return arrayList;
			}
			// Invoices are pulled one at a time; each is validated against the invoice class and
			// its result appended, while i counts how many were validated.
			do {
				try {
					invoiceXML = envelopeParser.getNextInvoice();
				} catch (ParserException e) {
					// invoiceXML still holds the previous invoice, or an empty string on the first
					// pull, so that text is what gets attached.
					vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], new Exception("parser invocie occur IOException!", e), invoiceXML);
					arrayList.add(vr);
					return arrayList;
				}

				if (GenericValidator.isBlankOrNull(invoiceXML)) {
					// A blank result after at least one invoice marks the end. A blank first
					// result means an empty pack: one PAYLOAD_UNMARSHAL_FAIL is added, and
					// continue jumps to the loop condition, which sees the blank and exits,
					// returning that single entry.
					if (i > 0) {
						return arrayList;
					} else {
						vr = new ValidateResult(ValidateConstant.PAYLOAD_UNMARSHAL_FAIL[0], new IllegalArgumentException("Invoice Pack can not be empty!"),
								invoiceXML);
						arrayList.add(vr);
						continue;
					}
				}
				vr = validateXML(invoiceXML, invoiceClass);
				arrayList.add(vr);
				i++;
			} while (!GenericValidator.isBlankOrNull(invoiceXML));
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
		return arrayList;
	}
	
	/**
	 * 驗證Message
	 * 
	 * @param msg
	 *            {@link EINVMessage}
	 * @param verifier
	 *            {@link Validater}
	 * 
	 * @return 驗證結果
	 */
	private ValidateResult validate(EINVMessage msg, Validater verifier) {
		// A null message is reported as PAYLOAD_IS_NULL before the verifier is touched.
		if (msg == null) {
			return new ValidateResult(ValidateConstant.PAYLOAD_IS_NULL[0], new IllegalArgumentException("Payload can not be null"));
		}
		if (verifier != null) {
			// The verifier receives this helper's logging switch and logger so its output lands in
			// the same log.
			verifier.enableLog(logger.isEnableLog());
			verifier.setLogger(logger.getLogger());
			return verifier.validate(msg);
		} else {
			return new ValidateResult(ValidateConstant.VALIDATER_INVALID[0], new IllegalArgumentException("Validater can not be null"));
		}
	}

	/**
	 * Affects this helper and every verifier run afterwards, since validate copies the switch into
	 * each one.
	 */
	public void enableLog(boolean enable) {
		this.logger.setEnableLog(enable);
	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}
	public void setLogger(String fileName) {
		// Builds a new logger for the given file name and installs it in the shared handler.
		GatewayLogger logger = new GatewayLogger(fileName);
		this.logger.setLogger(logger);
	}
}
