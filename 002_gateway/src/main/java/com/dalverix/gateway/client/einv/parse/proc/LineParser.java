package com.dalverix.gateway.client.einv.parse.proc;

import static com.dalverix.gateway.client.einv.parse.ParserConstant.GET_FLAT_FILE_CONFIG_ERROR;
import static com.dalverix.gateway.client.einv.parse.ParserConstant.IO_FAIL;
import static com.dalverix.gateway.client.einv.parse.ParserConstant.PARSER_FLAT_FILE_FAIL;
import static com.dalverix.gateway.client.einv.parse.ParserConstant.WRITE_FLAT_FILE_ERROR;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.einv.util.PiscesDaoJavaBeanConverter;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.pisces.PiscesException;
import com.dalverix.pisces.PiscesFactory;
import com.dalverix.pisces.text.TextDataSource;
import com.dalverix.pisces.text.TextTransformer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.TransformerException;

/**
 * Reads flat files into beans through Pisces transformers, and writes beans to flat text through
 * cached LineWriters.
 */
public class LineParser {

	/** Piseces Factory tag to retrieve XML mapping location */
	public static final String TEXTFACTORY = "textfactory";

	private PiscesFactory factory = null;

	private LineParserConfig parserConfig = null;

	/**
	 * Static cache keyed by "version.format" and shared by all LineParser instances, so the config
	 * of the instance that first builds a writer decides its mapping.
	 */
	private final static Map<String, LineWriter> lineWriterMap = new TreeMap<String, LineWriter>();

	private GatewayLoggerHandler logger = null;

	/** Piseces Config File */
	private String lineConfig = null;

	private GeneralDaoJavaBeanConverter convert;

	/**
	 * Loads no config, so parserFlatFile and getLineWriter need factory and parserConfig, which
	 * only init() sets.
	 */
	public LineParser() throws PiscesException {
		logger = new GatewayLoggerHandler(getClass().getSimpleName());
	}

	/**
	 * initialize Parser
	 * @throws ParserException
	 */
	public LineParser(String config) throws ParserException {
		logger = new GatewayLoggerHandler(getClass().getSimpleName());
		lineConfig = config;
		init();
	}

	/**
	 * Each piece is built only once, so repeated calls keep the existing config and factory.
	 */
	public void init() throws ParserException {
		try {
			if (parserConfig == null) {
				parserConfig = new LineParserConfig(lineConfig);
			}
			if (factory == null) {
				// PiscesFactory is built from parserConfig, so the config must be created first.
				factory = new PiscesFactory(parserConfig);
			}
		} catch (PiscesException e) {
			throw new ParserException(getClass().getName(), "init", GET_FLAT_FILE_CONFIG_ERROR[0],
					GET_FLAT_FILE_CONFIG_ERROR[1] + e.getMessage(), e);
		}
	}


	/**
	 * Get Line Header 
	 * @param clazz
	 * @throws ParserException
	 */
	@SuppressWarnings("unchecked")
	public String getHeader(Class<? extends EINVMessage> clazz)throws ParserException {
		
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		LineWriter lw = null;
 
		lw = getLineWriter(version, format);
		
		LineWriterConfig lwc = lw.getLineWriterConfig();
		try {
			// The prefix comes from the first column named "Header" in the first record format of
			// the first record set. Returns "" when no column matches or the first record name is
			// not a String.
			String id = (String) lwc.getRecordSetName().get(0); 
			if (lwc.getRecordNameList(id).get(0) instanceof String) {
				String rd = (String) lwc.getRecordNameList(id).get(0);
				List<RecordInfo> lfList = lwc.getRecordFormat(rd);
				RecordInfo ri = lfList.get(0);
				List<ColumnFormat> columnFormats =ri.getColumnFormatList();
				for (ColumnFormat cf : columnFormats) {
					if (cf.getFieldName().equals("Header")){
						return cf.getHeaderPrefix();
					}
				}
			}
		} catch (TransformerException e) {
			throw new ParserException(getClass().getName(), "getHeader", GET_FLAT_FILE_CONFIG_ERROR[0],
					GET_FLAT_FILE_CONFIG_ERROR[1] + e.getMessage(), e);
		}
		return "";
	}

	
	/**
	 * get the LineWriter, which maps a Java Object to a flat file according to the configuration file.
	 * 
	 * @param version - version of object
	 * @param format - type of object - invoice,kiosk,statement
	 * @return Line Write
	 * @throws ParserException if get LineWriter fail 
	 */
	public LineWriter getLineWriter(String version, String format) throws ParserException {
		// Cache key is "version.format", e.g. "v30" and "invoice" give "v30.invoice"; the same key
		// selects the textfactory mapping.
		synchronized (lineWriterMap) {
		LineWriter lw = lineWriterMap.get(version + "." + format);
		if (lw == null) {
			String conf = InvoiceUtil.getJARPath(parserConfig
					.getMappingLocation(TEXTFACTORY, version + "." + format));
			LineWriterConfig lwc = null;
			try {
				lwc = new LineWriterConfig(conf);
			} catch (Exception e) {
				throw new ParserException(
						"Line Parser",
						"getLineWriter",
						GET_FLAT_FILE_CONFIG_ERROR[0],
						GET_FLAT_FILE_CONFIG_ERROR[1] + e.getMessage(), e);
			}
			lw = new LineWriter(lwc);
			// Cached only after the config has loaded, so a failed load is tried again on the next
			// call.
			lineWriterMap.put(version + "." + format, lw);
		}
		return lw;
		}
	}

	/**
	 * Convert EINVMessage(Java Bean(VO)) object to StringBuffer by given encoding (ex: BIG5)
	 *  
	 * @param msg
	 * @param encoding
	 * @throws ParserException
	 */
	public String objectToString(EINVMessage msg, EncodingType encoding) throws ParserException {
		return objectToString(msg, encoding, false);
	}

	/**
	 * Convert EINVMessage(Java Bean(VO)) object to StringBuffer by given encoding (ex: BIG5) and
	 * return String obejct
	 * 
	 * @param msg
	 * @param encoding
	 * @throws ParserException
	 */
	public String objectToString(EINVMessage msg, EncodingType encoding, boolean transChineseDate) throws ParserException {
		String version = msg.getVersion();
		String format = msg.getFormat();
		LineWriter lw = null;

		lw = getLineWriter(version, format);
		StringBuffer sb = new StringBuffer();

		write(msg, lw, encoding, sb, transChineseDate);
		return sb.toString();
	}

	/**
	 * Parser flat file to Piscse DataObject
	 * @param payload
	 * @param version
	 * @param format
	 * @throws ParserException
	 */
	public DataObject parserFlatFile(String payload, String version, String format) throws ParserException{
		// The bytes are made in the mapping's encoding, the one the transformer reads them in.
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload.getBytes(Charset.forName(parserConfig.getEncoding(TEXTFACTORY, version + "." + format)))));
		try{
			return parserFlatFile(bis, version, format);
		}finally{
			if(bis!=null){
				try {
					bis.close();
				} catch (IOException e) {
					//Do nothing
				}
			}
		}
	}

	/**
	 * Parser flat file to Piscse DataObject
	 * @param stream
	 * @param version
	 * @param format
	 * @throws ParserException
	 */
	public DataObject parserFlatFile(InputStream stream, String version, String format) throws ParserException {
		TextTransformer transformer = null;
		try {
			// The transformer is chosen by "version.format" under the textfactory tag.
			Object ser = factory.getTransformer(TEXTFACTORY, version + "." + format);
			transformer = (TextTransformer) ser;
		} catch (PiscesException e) {
			throw new ParserException(getClass().getName(), "parserFlatFile", GET_FLAT_FILE_CONFIG_ERROR[0],
					GET_FLAT_FILE_CONFIG_ERROR[1] + e.getMessage(), e);
		}
		DataObject dao = new DataObject();

		BufferedInputStream bis = new BufferedInputStream(stream);
		try {
			if(logger!=null && logger.isEnableLog()){
				transformer.setLogger(logger.getLogger());
			}
			TextDataSource dataSource = transformer.transfer(bis, dao);
			StringBuffer sb = new StringBuffer();
			boolean finFlag = true;
			// Anything left unread means the input held records the mapping does not know; it is
			// gathered for the error message.
			while (dataSource.hasNext()) {//determine flat file is success
				String buf = (String) dataSource.next(null);
				sb.append(buf + "\n");
				finFlag = false;
			}
			dataSource.close();

			// finFlag stays true only when nothing was left over.
			if (!finFlag) {

				throw new ParserException(getClass().getName(), "parserFlatFile", PARSER_FLAT_FILE_FAIL[0],
						PARSER_FLAT_FILE_FAIL[1] + "There are unknown Tags. Remaining Source==>\n" + sb.toString());
			}
		} catch (PiscesException e) {
			throw new ParserException(getClass().getName(), "parserFlatFile", PARSER_FLAT_FILE_FAIL[0],
					PARSER_FLAT_FILE_FAIL[1] + e.getMessage(), e);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(getClass().getName(), "parserFlatFile", PARSER_FLAT_FILE_FAIL[0],
					PARSER_FLAT_FILE_FAIL[1] + e.getMessage(), e);
		} finally {
			// Closing the buffer also closes the caller's stream.
			if(bis!=null){
				try {
					bis.close();
				} catch (IOException e) {
					//Do nothing
				}
			}
		}
		return dao;
	}

	/**
	 * Process payloadObjList message to flat file and output to OutputStream. 
	 * @param msg
	 * @param stream
	 * @throws ParserException
	 */
	public void payloadObjListToString(List<EINVPayload> msg, OutputStream stream, EncodingType encoding) throws ParserException {
		payloadObjListToString(msg, stream, encoding, false);
	}

	/**
	 * Process payloadObjList message to flat file and output to OutputStream. 
	 * @param msg
	 * @param stream
	 * @throws ParserException
	 */
	public void payloadObjListToString(List<EINVPayload> msg, OutputStream stream, EncodingType encoding, boolean transChineseDate) throws ParserException {
		// Version and format come from the first payload only, so every entry is written with that
		// LineWriter. An empty list throws IndexOutOfBoundsException.
		String format = msg.get(0).getFormat();
		String version = msg.get(0).getVersion();
		LineWriter lw = getLineWriter(version, format);
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<msg.size();i++){
			write(msg.get(i), lw, encoding, sb, transChineseDate);
			
			// Writes the buffer to the stream at i = 1000, 2000, ..., so memory stays bounded and
			// the first chunk holds 1001 entries. i > 1 skips i = 0, where 0 % 1000 is also 0.
			if(i>1 && i%1000==0){
				try {
					stream.write(sb.toString().getBytes(encoding.getValue()));
				} catch (IOException e) {
					throw new ParserException(getClass().getName(), "payloadObjListToString", IO_FAIL[0], IO_FAIL[1] + e.getMessage(), e);
				}
				sb = new StringBuffer();
			}
		}
		
		try {
			// Writes the remainder and flushes; the stream stays open for the caller.
			stream.write(sb.toString().getBytes(encoding.getValue()));
			stream.flush();
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), "payloadObjListToString", IO_FAIL[0], IO_FAIL[1] + e.getMessage(), e);
		}
	}

	/**
	 * Convert VO object to Piscse DataObject and write to StringBuffer
	 * @param msg
	 * @param lw
	 * @param encoding
	 * @param sb
	 * @param transChineseDate
	 * @throws ParserException
	 */
	private StringBuffer write(EINVMessage msg, LineWriter lw,
			EncodingType encoding, StringBuffer sb, boolean transChineseDate) throws ParserException{
		DataObject dao;

		try {
			dao = PiscesDaoJavaBeanConverter.transformToDataObject(msg, transChineseDate);
		} catch (Exception e) {
			throw new ParserException(getClass().getName(), "write", WRITE_FLAT_FILE_ERROR[0],
					WRITE_FLAT_FILE_ERROR[1] + e.getMessage(), e);
		}

		try {
			// Appends to sb and returns that same buffer.
			return lw.write(dao, msg.getClass(), encoding, sb);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(getClass().getName(), "objectToString", WRITE_FLAT_FILE_ERROR[0],
					WRITE_FLAT_FILE_ERROR[1] + e.getMessage(), e);
		} catch (TransformerException e) {
			throw new ParserException(getClass().getName(), "objectToString", GET_FLAT_FILE_CONFIG_ERROR[0],
					GET_FLAT_FILE_CONFIG_ERROR[1] + e.getMessage(), e);
		}
	}

	/**
	 * convert the String message to array List Object with the base of config we process in process constructor.
	 * @param payload
	 * @throws ParserException
	 */
	public List<EINVPayload> stringToObjList(String payload, Class<? extends EINVPayload> clazz) throws ParserException {
		
		String format = InvoiceUtil.getFormat(clazz);
		String version = InvoiceUtil.getVersion(clazz);
		DataObject dao = parserFlatFile(payload, version, format);
		
		// Created on first use and reused afterwards.
		if (convert == null)
			convert = new GeneralDaoJavaBeanConverter();
		try {
			// Returns null when any parsed record is empty.
			return convert.transformToJavaBean(dao, clazz);
		} catch (Exception e) {
			throw new ParserException(getClass().getName(), "stringToObjList", PARSER_FLAT_FILE_FAIL[0],
					PARSER_FLAT_FILE_FAIL[1] + e.getMessage(), e);
		}
		
	}

	/**
	 * convert the String message to array List Object with the base of config we process in process constructor.
	 * @param payload
	 * @throws ParserException
	 */
	public List<EINVPayload> stringToObjList(InputStream payload, Class<? extends EINVPayload> clazz) throws ParserException {
		
		String format = InvoiceUtil.getFormat(clazz);
		String version = InvoiceUtil.getVersion(clazz);
		DataObject dao = parserFlatFile(payload, version, format);
		
		if (convert == null)
			convert = new GeneralDaoJavaBeanConverter();
		try {
			return convert.transformToJavaBean(dao, clazz);
		} catch (Exception e) {
			throw new ParserException(getClass().getName(), "stringToObjList", PARSER_FLAT_FILE_FAIL[0],
					PARSER_FLAT_FILE_FAIL[1] + e.getMessage(), e);
		}
		
	}

	/**
	 * Convert EINVMessage(Java Bean(VO)) object to StringBuffer by given encoding (ex: BIG5) and
	 * output to OutputStream
	 * 
	 * @param msg
	 * @param encoding
	 * @throws ParserException
	 */
	public void objectToString(EINVMessage msg, OutputStream stream, EncodingType encoding) throws ParserException {
		objectToString(msg, stream, encoding, false);
	}

	/**
	 * Convert EINVMessage(Java Bean(VO)) object to StringBuffer by given encoding (ex: BIG5) and
	 * output to OutputStream
	 * 
	 * @param msg
	 * @param encoding
	 * @throws ParserException
	 */
	public void objectToString(EINVMessage msg, OutputStream stream, EncodingType encoding, boolean transChineseDate) throws ParserException {
		String format = msg.getFormat();
		String version = msg.getVersion();
		LineWriter lw = null;

		lw = getLineWriter(version, format);
		StringBuffer sb = new StringBuffer();

		write(msg, lw, encoding, sb, transChineseDate);
		try {
			// Encodes with the requested charset; unlike the list version, this neither flushes
			// nor closes the stream.
			stream.write(sb.toString().getBytes(encoding.getValue()));
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(getClass().getName(), "objectToString", WRITE_FLAT_FILE_ERROR[0],
					WRITE_FLAT_FILE_ERROR[1] + e.getMessage(), e);
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), "payloadObjListToString", IO_FAIL[0], IO_FAIL[1] + e.getMessage(), e);
		}
	}

	public void setLogger(GatewayLogger lg) {
		logger.setLogger(lg);
	}

	/**
	 * The method for external config for enable/disable the logger 
	 * @param enable
	 */
	public void enableLogger(boolean enable) {
		logger.setEnableLog(enable);
	}
	
}
