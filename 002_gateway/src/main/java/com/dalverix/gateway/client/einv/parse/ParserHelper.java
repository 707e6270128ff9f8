/*
 * Converts e-invoice messages between objects and their XML or fixed-line text forms, acting as a
 * front end over one XMLParser and two LineParsers. Each public method first makes sure the parser
 * it needs exists, building it lazily from a configured path or a fallback path, then wraps
 * strings, byte arrays or files in streams and delegates the conversion. The XML parser is held
 * per instance, while the Big5 and UTF-8 line parsers are static, shared by all instances and
 * created under a class-wide lock. Logger settings on this object reach a line parser each time
 * that parser is looked up, and a caller's OutputStream is only flushed, never closed, by these
 * methods.
 */
package com.dalverix.gateway.client.einv.parse;

import com.dalverix.gateway.client.einv.parse.proc.LineParser;
import com.dalverix.gateway.client.einv.parse.proc.Parser;
import com.dalverix.gateway.client.einv.parse.proc.XMLParser;
import com.dalverix.gateway.client.einv.util.EINVConfig;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class ParserHelper {
	/**
	 * Section name under which EINVConfig holds the three parser config-path keys below.
	 */
	public static final String PARSER = "Parser";
	public static final String XMLPARSER_CONF_PATH = "XMLPARSER-CONF-PATH";
	public static final String BIG5_LINEPARSER_CONF_PATH = "BIG5-LINEPARSER_CONF_PATH";
	public static final String UTF8_LINEPARSER_CONF_PATH = "UTF8-LINEPARSER_CONF_PATH";

	/**
	 * Built on first use by initXMLParser and kept for this instance, so a padding-encoding
	 * setting made through setXMLPaddingEncoding carries over to this instance's later calls.
	 */
	private XMLParser xmlParser = null;
	/**
	 * Static, so one Big5 and one UTF-8 line parser serve every ParserHelper; both are created and
	 * handed out only inside initLineParser's lock on ParserHelper.class.
	 */
	private static LineParser utf8_lineParser = null;
	private static LineParser big5_lineParser = null;

	private GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());

	public ParserHelper() {

	}

	/**
	 * Forces the XML parser into existence so the flag can be read or set before any marshal call.
	 */
	public boolean isXMLPaddingEncoding() throws ParserException {
		initXMLParser();
		return this.xmlParser.isPaddingEncoding();
	}

	public void setXMLPaddingEncoding(boolean paddingEncoding) throws ParserException {
		initXMLParser();
		this.xmlParser.setPaddingEncoding(paddingEncoding);
	}

	/**
	 * Unlike initLineParser, this null check and assignment are not synchronized. A blank or
	 * missing XMLPARSER-CONF-PATH setting falls back to the fixed path below, and the parser is
	 * built once per instance.
	 */
	private void initXMLParser() throws ParserException {
		if (this.xmlParser == null) {
			String xmlParserConfig = EINVConfig.getConfig().getProperty(PARSER, XMLPARSER_CONF_PATH);
			if (GenericValidator.isBlankOrNull(xmlParserConfig)) {
				xmlParserConfig = "/APIConf/xmlParserConfig.xml";
			}

			this.xmlParser = new XMLParser(xmlParserConfig);
		}
	}

	// 轉換XML格式電子發票封包
	public String marshalToXML(EINVMessage msg) throws ParserException {
		return marshalToXML(msg, false);
	}

	/**
	 * Always writes UTF-8 whatever the flag says; transChineseDate is only passed through to the
	 * parser.
	 */
	public String marshalToXML(EINVMessage msg, boolean transChineseDate) throws ParserException {
		initXMLParser();
		return marshal(msg, this.xmlParser, EncodingType.UTF8, transChineseDate);
	}

	public byte[] marshalToByteXML(EINVMessage msg) throws ParserException {
		return marshalToByteXML(msg, false);
	}

	/**
	 * The message is written through a BufferedOutputStream over a ByteArrayOutputStream, so the
	 * flush before toByteArray is what moves the buffered bytes into baos; without it a short
	 * message could come back empty or cut off.
	 */
	public byte[] marshalToByteXML(EINVMessage msg, boolean transChineseDate) throws ParserException {
		initXMLParser();
		ByteArrayOutputStream baos = null;
		BufferedOutputStream stream = null;
		try {
			baos = new ByteArrayOutputStream();
			stream = new BufferedOutputStream(baos);
			marshalToXML(msg, stream, transChineseDate);
			stream.flush();

			return baos.toByteArray();
		} catch (IOException e) {
			// Only an IOException from the flush is wrapped here with the IO_FAIL code; a
			// ParserException from the write passes straight through.
			throw new ParserException(getClass().getName(), "marshalToByteXML", ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 轉換XML格式電子發票封包，結果寫入串流OutputStream
	public void marshalToXML(EINVMessage msg, OutputStream stream) throws ParserException {
		marshalToXML(msg, stream, false);
	}

	public void marshalToXML(EINVMessage msg, OutputStream stream, boolean transChineseDate) throws ParserException {
		initXMLParser();
		this.xmlParser.objectToString(msg, stream, EncodingType.UTF8, transChineseDate);
	}

	public void marshalToXML(EINVMessage msg, File targetFile) throws ParserException {
		marshalToXML(msg, targetFile, false);
	}

	// 轉換XML格式電子發票封包，結果寫入檔案
	public void marshalToXML(EINVMessage msg, File targetFile, boolean transChineseDate) throws ParserException {
		// Opening the FileOutputStream creates or truncates targetFile before anything is written.
		// An IOException from opening, writing or flushing is rethrown as ParserException with
		// IO_FAIL, and the finally block closes the streams again so the handle is released when
		// the parser throws.
		String methodName = "marshalToXML";
		initXMLParser();

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(targetFile);
			bos = new BufferedOutputStream(fos);

			this.xmlParser.objectToString(msg, bos, EncodingType.UTF8, transChineseDate);

			bos.flush();
			bos.close();

			fos.flush();
			fos.close();

		} catch (IOException e) {
			throw new ParserException(getClass().getName(), methodName, ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 解析XML格式電子發票封包
	public EINVMessage unmarshalFromXML(String payload, String version, String format) throws ParserException {
		// Resolves the message class from version and format through InvoiceUtil; an unknown pair
		// surfaces as ParserException with the CLASS_NOT_FOUND code rather than as
		// ClassNotFoundException.
		String methodName = "unmarshalFromXML";

		initXMLParser();
		Class<? extends EINVMessage> clazz;
		try {
			clazz = InvoiceUtil.getEINVMessageClass(version, format);
		} catch (ClassNotFoundException e) {
			throw new ParserException(getClass().getName(), methodName, ParserConstant.CLASS_NOT_FOUND[0],
					ParserConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		}

		return this.xmlParser.stringToObject(payload, clazz);
	}

	public EINVMessage unmarshalFromXML(String payload, Class<? extends EINVMessage> clazz)
			throws ParserException {
		initXMLParser();
		return this.xmlParser.stringToObject(payload, clazz);
	}

	public EINVMessage unmarshalFromXML(InputStream stream, Class<? extends EINVMessage> clazz)
			throws ParserException {
		initXMLParser();
		return this.xmlParser.stringToObject(stream, clazz);
	}

	public EINVMessage unmarshalFromXML(byte[] payload, Class<? extends EINVMessage> clazz)
			throws ParserException {
		// payload must be non-null, since ByteArrayInputStream is built before the parser lookup
		// and reads the array's length.
		ByteArrayInputStream bais = new ByteArrayInputStream(payload);
		BufferedInputStream bis = new BufferedInputStream(bais);
		initXMLParser();
		try {
			return this.xmlParser.stringToObject(bis, clazz);
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public EINVMessage unmarshalFromXML(File file, Class<? extends EINVMessage> clazz) throws ParserException {
		initXMLParser();
		return this.xmlParser.stringToObject(file, clazz);
	}

	public XMLParser getXmlParser() throws ParserException {
		initXMLParser();
		return this.xmlParser;
	}

	/**
	 * A null encoding defaults to UTF-8; the one caller in this class already passes UTF8.
	 */
	private String marshal(EINVMessage msg, Parser parser, EncodingType encoding, boolean transChineseDate)
			throws ParserException {
		if (encoding == null) {
			encoding = EncodingType.UTF8;
		}
		return parser.objectToString(msg, encoding, transChineseDate);
	}

	// 取得對應編碼的純文字解析器（Big5 以外皆使用 UTF8）
	private LineParser initLineParser(EncodingType encoding) throws ParserException {
		// Any encoding other than Big5, including null, selects the UTF-8 parser:
		// EncodingType.Big5 gives big5_lineParser, while null gives utf8_lineParser. Each parser
		// is built once from its config key, or from the fallback path when that key is blank.
		LineParser lineParser = null;
		synchronized (ParserHelper.class) {
			if (encoding != null && encoding == EncodingType.Big5) {
				if (big5_lineParser == null) {
					String big5_lineParserConfig = EINVConfig.getConfig().getProperty(PARSER,
							BIG5_LINEPARSER_CONF_PATH);
					if (GenericValidator.isBlankOrNull(big5_lineParserConfig)) {
						big5_lineParserConfig = "/APIConf/big5_txtParserConfig.xml";
					}
					big5_lineParser = new LineParser(big5_lineParserConfig);
				}
				lineParser = big5_lineParser;
			} else {
				if (utf8_lineParser == null) {
					String utf8_lineParserConfig = EINVConfig.getConfig().getProperty(PARSER,
							UTF8_LINEPARSER_CONF_PATH);
					if (GenericValidator.isBlankOrNull(utf8_lineParserConfig)) {
						utf8_lineParserConfig = "/APIConf/utf8_txtParserConfig.xml";
					}
					utf8_lineParser = new LineParser(utf8_lineParserConfig);
				}
				lineParser = utf8_lineParser;
			}

			// Runs on every lookup, so the shared parser takes this instance's current log flag
			// and logger, and a later call from another instance replaces them.
			if (this.logger != null) {
				lineParser.enableLogger(this.logger.isEnableLog());
				lineParser.setLogger(this.logger.getLogger());
			}
		}
		return lineParser;
	}

	// 轉換純文字格式電子發票封包
	public String marshalToFlatFile(EINVPayload msg, EncodingType encoding) throws ParserException {
		return marshalToFlatFile(msg, encoding, false);
	}

	public String marshalToFlatFile(EINVPayload msg, EncodingType encoding, boolean transChineseDate)
			throws ParserException {
		// encoding is passed on unchanged, so a null here reaches objectToString as null even
		// though the UTF-8 parser was chosen, unlike the XML path, which substitutes UTF-8.
		LineParser lineParser = initLineParser(encoding);
		return lineParser.objectToString(msg, encoding, transChineseDate);
	}

	// 轉換電子發票封包，結果寫入流OutputStream
	public void marshalToFlatFile(EINVPayload msg, EncodingType encoding, OutputStream stream) throws ParserException {
		marshalToFlatFile(msg, encoding, stream, false);
	}

	public void marshalToFlatFile(EINVPayload msg, EncodingType encoding, OutputStream stream, boolean transChineseDate)
			throws ParserException {
		LineParser lineParser = initLineParser(encoding);
		lineParser.objectToString(msg, stream, encoding, transChineseDate);
	}

	// 轉換純文字格式電子發票封包，結果寫入檔案
	public void marshalToFlatFile(EINVPayload msg, EncodingType encoding, File srcFile) throws ParserException {
		marshalToFlatFile(msg, encoding, srcFile, false);
	}

	public void marshalToFlatFile(EINVPayload msg, EncodingType encoding, File srcFile, boolean transChineseDate)
			throws ParserException {
		String methodName = "marshalToFlatFile";
		// Same stream handling as the XML file overload: srcFile is truncated first, and
		// IOException becomes IO_FAIL.
		LineParser lineParser = initLineParser(encoding);

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(srcFile);
			bos = new BufferedOutputStream(fos);

			lineParser.objectToString(msg, bos, encoding, transChineseDate);

			bos.flush();
			bos.close();

			fos.flush();
			fos.close();

		} catch (IOException e) {
			throw new ParserException(getClass().getName(), methodName, ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 轉換純文字格式電子發票封包，結果寫入檔案
	public void marshalToFlatFile(List<EINVPayload> msg, EncodingType encoding, File srcFile) throws ParserException {
		marshalToFlatFile(msg, encoding, srcFile, false);
	}

	@SuppressWarnings("resource")
	public void marshalToFlatFile(List<EINVPayload> msg, EncodingType encoding, File srcFile, boolean transChineseDate)
			throws ParserException {
		String methodName = "marshalToFlatFile";
		LineParser lineParser = initLineParser(encoding);

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(srcFile);
			bos = new BufferedOutputStream(fos);

			// Payloads are written back to back, in list order, into one buffered stream; an empty
			// list leaves an empty file, and a null list throws NullPointerException at size().
			for (int i = 0; i < msg.size(); i++) {
				lineParser.objectToString(msg.get(i), bos, encoding, transChineseDate);
			}

			bos.flush();
			bos.close();

			fos.flush();
			fos.close();
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), methodName, ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 轉換純文字格式電子發票封包，結果寫入流OutputStream
	public void marshalToFlatFile(List<EINVPayload> msg, EncodingType encoding, OutputStream stream)
			throws ParserException {
		marshalToFlatFile(msg, encoding, stream, false);
	}

	// 轉換純文字格式電子發票封包，結果寫入流OutputStream
	public void marshalToFlatFile(List<EINVPayload> msg, EncodingType encoding, OutputStream stream,
			boolean transChineseDate) throws ParserException {
		BufferedOutputStream bos = null;
		try {
			// The buffer is flushed, not closed: the caller's stream stays open.
			bos = new BufferedOutputStream(stream);
			// The lookup and writes sit inside the try, so when a write fails, whatever was
			// buffered before the failure is still pushed to stream by the finally block.
			LineParser lineParser = initLineParser(encoding);
			for (int i = 0; i < msg.size(); i++) {
				lineParser.objectToString(msg.get(i), bos, encoding, transChineseDate);
			}
		} finally {
			if (bos != null) {
				try {
					bos.flush();
				} catch (IOException e) {
					// An IOException from this last flush is only printed, not rethrown, so the
					// caller gets no ParserException for it.
					e.printStackTrace();
				}
			}
		}
	}

	// 解析純文字格式電子發票封包
	public List<EINVPayload> unmarshalFromFlatFile(String payload, Class<? extends EINVPayload> clazz)
			throws ParserException {
		// Takes the encoding from the JVM file.encoding property. A blank or missing value keeps
		// UTF-8; "MS950" exactly, or "iso-8859-1" in any letter case, maps to Big5; any other
		// value goes to EncodingType.getEncodingType, and a null result falls back to UTF-8. For
		// example, ISO-8859-1 lowercases to a match and selects Big5.
		EncodingType encoding = EncodingType.UTF8;
		if (!GenericValidator.isBlankOrNull(System.getProperty("file.encoding"))) {
			if ("MS950".equals(System.getProperty("file.encoding"))
					|| ("iso-8859-1".equals(System.getProperty("file.encoding").toLowerCase()))) {
				encoding = EncodingType.Big5;
			} else {
				encoding = EncodingType.getEncodingType(System.getProperty("file.encoding"));
				if (encoding == null) {
					encoding = EncodingType.UTF8;
				}
			}
		}

		ByteArrayInputStream bais = null;
		try {
			// The bytes are produced with the same EncodingType that the stream overload uses to
			// pick its line parser; an unsupported charset name becomes ENCODING_ERROR.
			bais = new ByteArrayInputStream(payload.getBytes(encoding.getValue()));
			return unmarshalFromFlatFile(bais, clazz, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(getClass().getName(), "unmarshalFromFlatFile", ParserConstant.ENCODING_ERROR[0],
					ParserConstant.ENCODING_ERROR[1] + e.getMessage(), e);
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public List<EINVPayload> unmarshalFromFlatFile(File srcFile, Class<? extends EINVPayload> clazz,
			EncodingType encoding) throws ParserException {
		// Both streams are closed in finally only after the stream overload has returned its list;
		// failure to open srcFile becomes IO_FAIL.
		FileInputStream fis = null;
		InputStream bis = null;
		try {
			fis = new FileInputStream(srcFile);
			bis = new BufferedInputStream(fis);
			return unmarshalFromFlatFile(bis, clazz, encoding);
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), "unmarshalFromFlatFile", ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * encoding must be non-null, because getValue is called on it before the parser lookup, so
	 * null throws NullPointerException here instead of defaulting to UTF-8.
	 */
	public List<EINVPayload> unmarshalFromFlatFile(String payload, Class<? extends EINVPayload> clazz,
			EncodingType encoding) throws ParserException {
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(payload.getBytes(encoding.getValue()));
			return unmarshalFromFlatFile(bais, clazz, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(getClass().getName(), "unmarshalFromFlatFile", ParserConstant.ENCODING_ERROR[0],
					ParserConstant.ENCODING_ERROR[1] + e.getMessage(), e);
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The String and File overloads all end here. The stream is not closed by this method, so the
	 * caller owns it.
	 */
	public List<EINVPayload> unmarshalFromFlatFile(InputStream payload, Class<? extends EINVPayload> clazz,
			EncodingType encoding) throws ParserException {
		LineParser linParser = initLineParser(encoding);
		return linParser.stringToObjList(payload, clazz);
	}

	/**
	 * Unlike the String overloads, the bytes are used as given with no encoding step; encoding
	 * only chooses which line parser reads them.
	 */
	public List<EINVPayload> unmarshalFromFlatFile(byte[] payload, Class<? extends EINVPayload> clazz,
			EncodingType encoding) throws ParserException {
		LineParser linParser = initLineParser(encoding);
		ByteArrayInputStream bais = new ByteArrayInputStream(payload);
		BufferedInputStream bis = new BufferedInputStream(bais);
		try {
			return linParser.stringToObjList(bis, clazz);
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 取得發票標頭行
	public String getFlatFileInvoiceHeader(Class<? extends EINVPayload> clazz, EncodingType encoding)
			throws ParserException {
		// Header text comes from whichever line parser the encoding selects, under the same
		// Big5-or-UTF-8 rule.
		LineParser lineParser = initLineParser(encoding);
		return lineParser.getHeader(clazz);
	}

	/**
	 * Replaces the logger inside this instance's handler. Line parsers receive it at their next
	 * lookup through initLineParser, and this class never hands it to the XML parser.
	 */
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/**
	 * Builds a new GatewayLogger from the file name on every call.
	 */
	public void setLogger(String fileName) {
		GatewayLogger logger = new GatewayLogger(fileName);
		this.logger.setLogger(logger);
	}

	/**
	 * Only stores the flag; it reaches a line parser on the next initLineParser call.
	 */
	public void enableLogger(boolean enable) {
		this.logger.setEnableLog(enable);
	}
}
