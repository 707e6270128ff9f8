/*
 * Converts between invoice message beans and flat text lines. Reading runs parserFlatFile, where a
 * Pisces TextTransformer fills a DataObject and leftover lines are rejected; stringToObjList then
 * hands the tree to GeneralDaoJavaBeanConverter. Writing turns each bean into a DataObject with
 * PiscesDaoJavaBeanConverter, and a LineWriter appends its text to a StringBuffer, which is
 * returned or written to a stream. The transformer factory and mapping locations come from a
 * LineParserConfig built in init. LineWriters are cached per "version.format" key in a static map
 * shared by all instances.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.parse.ParserConstant;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.TransformerException;

public class LineParser {
	
	/**
	 * Factory id under which every mapping is looked up, paired with a "version.format" mapping
	 * id.
	 */
	public static final String TEXTFACTORY = "textfactory";
	private PiscesFactory factory = null;
	private LineParserConfig parserConfig = null;
	/**
	 * Shared by all instances and never pruned, so a writer built from the first instance's config
	 * serves every later instance that asks for the same key.
	 */
	private static final Map<String,LineWriter> lineWriterMap = new TreeMap<String, LineWriter>();
	private GatewayLoggerHandler logger = new GatewayLoggerHandler(this.getClass().getSimpleName());
	private String lineConfig = null;
	
	
	/**
	 * Leaves parserConfig and factory null. A later init cannot set them, because lineConfig is
	 * still null and LineParserConfig rejects a blank path with IllegalArgumentException.
	 */
	public LineParser() throws PiscesException {
	}
	
	public LineParser(String lineConfig) throws ParserException {
		this.lineConfig = lineConfig;
		this.init();
	}
	

	/**
	 * Each collaborator is created only if absent, so repeated calls change nothing. The factory
	 * needs parserConfig, which fixes the order. Only PiscesException is wrapped; an
	 * IllegalArgumentException from LineParserConfig passes through as is.
	 */
	public void init() throws ParserException
	{
		try {
			if (parserConfig == null)
				parserConfig = new LineParserConfig(this.lineConfig);
			if (factory == null)
				factory = new PiscesFactory(parserConfig);
		} catch (PiscesException e) {
			throw new ParserException(this.getClass().getName(),
					"init",
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[0],
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[1]+e.getMessage(),e);	
		}
	}

	
	/**
	 * 取得檔頭
	 * @param clazz
	 * @return String
	 * @throws ParserException
	 */
	@SuppressWarnings("rawtypes")
	public String getHeader(Class<? extends EINVMessage> clazz) throws ParserException {
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		LineWriter lw = getLineWriter(version, format);
		LineWriterConfig lwc = lw.getLineWriterConfig();
		String id;
		try {
			// Only the first record set, its first record name and that record's first format are
			// examined; a column named Header there supplies the prefix.
			id = (String) lwc.getRecordSetName().get(0);
			if (lwc.getRecordNameList(id).get(0) instanceof String){
				String rd = (String) lwc.getRecordNameList(id).get(0);
				List<RecordInfo> lfList = lwc.getRecordFormat(rd);
				RecordInfo ri = lfList.get(0);
				List columnFormats = ri.getColumnFormatList();
				for (Iterator iterator = columnFormats.iterator(); iterator.hasNext();) {
			    	ColumnFormat cf = (ColumnFormat) iterator.next();
			    	if(cf.getFieldName().equals("Header"))
			    		return cf.getHeaderPrefix();
				}
			}
		} catch (TransformerException e) {
			throw new ParserException(this.getClass().getName(),
					"getHeader",
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[0],
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[1]+e.getMessage(),e);
		}
		// Reached when the first record name is not a String or when no column is named Header.
		return "";
	}
		
	public LineWriter getLineWriter(String version,String format) throws ParserException
	{
		// The lookup and the insert share one lock, so concurrent callers build at most one writer
		// per key.
		synchronized (LineParser.lineWriterMap) {
		// Version "v31" and format "F" give the key "v31.F", the same id used for the transformer
		// mapping.
		LineWriter lw = LineParser.lineWriterMap.get(version+"."+format);
		if (lw == null)
		{
			String conf = InvoiceUtil.getJARPath(this.parserConfig.getMappingLocation(LineParser.TEXTFACTORY,version+"."+format));
			LineWriterConfig lwc = null;
			try {
				lwc = new LineWriterConfig(conf);
			} catch (Exception e) {
				// A failed config load caches nothing, so the next call for this key tries again.
				throw new ParserException("Line Parser",
						"getLineWriter",
						ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[0],
						ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[1]+e.getMessage(),e);
			}
			lw = new LineWriter(lwc);
			LineParser.lineWriterMap.put(version+"."+format, lw);
		}		
		return lw;
		}
	}
	
	public String objectToString(EINVMessage msg,EncodingType encoding) throws ParserException { 
		return objectToString(msg, encoding, false); 
	}
	
	public String objectToString(EINVMessage msg,EncodingType encoding,boolean transChineseDate) throws ParserException {
		if (encoding == null) // ParserHelper hands null to the UTF-8 parser
			encoding = EncodingType.UTF8;
		String version = msg.getVersion();
		String format = msg.getFormat();
		LineWriter lw = getLineWriter(version, format);
		// Each call writes into a fresh buffer, so only this message's text is returned.
		StringBuffer sb = new StringBuffer();
		write(msg, lw, encoding,sb, transChineseDate);
		return sb.toString();
	}
	
	
	public DataObject parserFlatFile(String payload,String version,String format) throws ParserException
	{
		// The bytes are made in the mapping's encoding, the one the transformer reads them in.
		BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(payload.getBytes(Charset.forName(parserConfig.getEncoding(TEXTFACTORY, version+"."+format)))));
		try
		{
			return parserFlatFile(bis,version,format);			
		}
		finally
		{
			if (bis != null)
				try {
					bis.close();
				} catch (IOException e) {
				}
		}
	}
	
	
	public DataObject parserFlatFile(InputStream stream,String version,String format) throws ParserException
	{
		TextTransformer transformer = null;
		try {
			// A transformer is fetched from the factory on every call.
			transformer = (TextTransformer)factory.getTransformer(LineParser.TEXTFACTORY, version+"."+format);
		} catch (PiscesException e) {
			throw new ParserException(this.getClass().getName(),
					"parserFlatFile",
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[0],
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[1]+e.getMessage(),e);
		}
		DataObject dataObject = new DataObject();
		BufferedInputStream bis = new BufferedInputStream(stream);
		TextDataSource source;
		try {
			// The logger is attached only while logging is enabled, so setLogger and enableLogger
			// take effect from the next parse.
			if (logger != null && logger.isEnableLog())
				transformer.setLogger(logger.getLogger());
			// transfer fills dataObject and returns a source holding whatever the mapping did not
			// consume.
			source = (TextDataSource)transformer.transfer(bis,dataObject);
			
			StringBuffer buffer = new StringBuffer(); 
			String buf;
			// Stays true only when no line is left over. Any leftover line, each followed by "\n"
			// in the error text, fails the whole parse even though dataObject is already filled.
			boolean isFinished = true;
            while ( source.hasNext() ){
                buf = (String)source.next(null);
                buffer.append(buf + "\n");
                isFinished = false;
            }
            source.close();
            if (!isFinished)
				throw new ParserException(this.getClass().getName(),
						"parserFlatFile",
						ParserConstant.PARSER_FLAT_FILE_FAIL[0],
						ParserConstant.PARSER_FLAT_FILE_FAIL[1]+"There are unknown Tags. Remaining Source==>\n"+ buffer.toString());
		} catch (PiscesException e) {
			throw new ParserException(this.getClass().getName(),
					"parserFlatFile",
					ParserConstant.PARSER_FLAT_FILE_FAIL[0],
					ParserConstant.PARSER_FLAT_FILE_FAIL[1]+e.getMessage(),e);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(this.getClass().getName(),
					"parserFlatFile",
					ParserConstant.PARSER_FLAT_FILE_FAIL[0],
					ParserConstant.PARSER_FLAT_FILE_FAIL[1]+e.getMessage(),e);
		} finally{
			// Closing the wrapper also closes the caller's stream, so that stream cannot be read
			// again after this call.
			if (bis != null)
				try {
					bis.close();
				} catch (IOException e) {
				}
		}
		
		return dataObject;
	}
	
	
	public void payloadObjListToString(List<EINVPayload> msg,OutputStream stream,EncodingType encoding) throws ParserException {
		payloadObjListToString(msg, stream, encoding, false);
	}
	
	
	public void payloadObjListToString(List<EINVPayload> msg,OutputStream stream,EncodingType encoding,boolean transChineseDate) throws ParserException
	{
		// Version and format come from the first element only, so every element is written with
		// that one LineWriter. An empty list throws IndexOutOfBoundsException here.
		String format = ((EINVMessage)msg.get(0)).getFormat();
		String version = ((EINVMessage)msg.get(0)).getVersion();
		LineWriter lw = getLineWriter(version, format);
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<msg.size();i++)
		{
			write((EINVMessage)msg.get(i), lw, encoding,sb,transChineseDate);
			// Writes out at i = 1000, 2000 and so on. The first chunk holds elements 0 to 1000,
			// which is 1001 messages, and each later chunk holds 1000. The i > 1 test keeps i = 0
			// from triggering a write.
			if (i>1 && i % 1000 == 0)
			{
				try {
					// encoding must be non-null here, since its value names the charset passed to
					// getBytes.
					stream.write(sb.toString().getBytes(encoding.getValue()));
				} catch (IOException e) {
					throw new ParserException(this.getClass().getName(),
							"payloadObjListToString",
							ParserConstant.IO_FAIL[0],
							ParserConstant.IO_FAIL[1]+e.getMessage(),e);
				}
				sb = new StringBuffer();
			}
		}
		try {
			stream.write(sb.toString().getBytes(encoding.getValue()));
			// The stream is flushed but left open for the caller.
			stream.flush();
		} catch (IOException e) {
			throw new ParserException(this.getClass().getName(),
					"payloadObjListToString",
					ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1]+e.getMessage(),e);
		}
	}
	
	
	private StringBuffer write(EINVMessage msg,LineWriter lw,EncodingType encoding,StringBuffer sb,boolean transChineseDate) throws ParserException
	{
		DataObject dao = null;
		try {
			// Any failure while mapping the bean, checked or unchecked, is reported as a write
			// error.
			dao = PiscesDaoJavaBeanConverter.transformToDataObject(msg,transChineseDate);
		} catch (Exception e) {
			throw new ParserException(this.getClass().getName(),
					"write",
					ParserConstant.WRITE_FLAT_FILE_ERROR[0],
					ParserConstant.WRITE_FLAT_FILE_ERROR[1]+e.getMessage(),e);	
		}
				
		try {
			return lw.write(dao, msg.getClass(), encoding, sb);
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(this.getClass().getName(),
					"objectToString",
					ParserConstant.WRITE_FLAT_FILE_ERROR[0],
					ParserConstant.WRITE_FLAT_FILE_ERROR[1]+e.getMessage(),e);
		} catch (TransformerException e) {
			throw new ParserException(this.getClass().getName(),
					"objectToString",
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[0],
					ParserConstant.GET_FLAT_FILE_CONFIG_ERROR[1]+e.getMessage(),e);
		}
	}

	/**
	 * Created by the first stringToObjList call and reused after that.
	 */
	private GeneralDaoJavaBeanConverter convert;
	
	public List<EINVPayload> stringToObjList(String payload,Class<? extends EINVPayload> clazz) throws ParserException {
		String format = InvoiceUtil.getFormat(clazz);
		String version = InvoiceUtil.getVersion(clazz);
		DataObject dao = parserFlatFile(payload,version,format);
		if (convert == null)
			convert = new GeneralDaoJavaBeanConverter();
		try {
			// The converter returns null rather than a list when a message entry in the tree has
			// no keys.
			return (List<EINVPayload>)convert.transformToJavaBean(dao, clazz);
		} catch (Exception e) {
			throw new ParserException(this.getClass().getName(),
					"stringToObjList",
					ParserConstant.PARSER_FLAT_FILE_FAIL[0],
					ParserConstant.PARSER_FLAT_FILE_FAIL[1]+e.getMessage(),e);
		}
	}
	
	/**
	 * Reads the stream directly, and parserFlatFile closes it when done.
	 */
	public List<EINVPayload> stringToObjList(InputStream payload,Class<? extends EINVPayload> clazz) throws ParserException
	{
		String format = InvoiceUtil.getFormat(clazz);
		String version = InvoiceUtil.getVersion(clazz);
		DataObject dao = parserFlatFile(payload,version,format);
		if (convert == null)
			convert = new GeneralDaoJavaBeanConverter();
		try {
			return (List<EINVPayload>)convert.transformToJavaBean(dao, clazz);
		} catch (Exception e) {
			throw new ParserException(this.getClass().getName(),
					"stringToObjList",
					ParserConstant.PARSER_FLAT_FILE_FAIL[0],
					ParserConstant.PARSER_FLAT_FILE_FAIL[1]+e.getMessage(),e);
		}
		
	}
	
	public void objectToString(EINVMessage msg,OutputStream stream,EncodingType encoding) throws ParserException
	{
		objectToString(msg, stream, encoding, false);
	}
	
	public void objectToString(EINVMessage msg,OutputStream stream,EncodingType encoding,boolean transChineseDate) throws ParserException
	{
		if (encoding == null) // ParserHelper hands null to the UTF-8 parser
			encoding = EncodingType.UTF8;
		String format = msg.getFormat();
		String version = msg.getVersion();
		LineWriter lw = getLineWriter(version, format);
		StringBuffer sb = new StringBuffer();
		write(msg, lw, encoding,sb,transChineseDate);
		try {
			// The bytes are written without flushing or closing the stream.
			stream.write(sb.toString().getBytes(encoding.getValue()));
		} catch (UnsupportedEncodingException e) {
			throw new ParserException(this.getClass().getName(),
					"objectToString",
					ParserConstant.WRITE_FLAT_FILE_ERROR[0],
					ParserConstant.WRITE_FLAT_FILE_ERROR[1]+e.getMessage(),e);
		} catch (IOException e) {
			throw new ParserException(this.getClass().getName(),
					"payloadObjListToString",
					ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1]+e.getMessage(),e);
		}
	}
	
	/**
	 * Replaces the logger inside the handler that parserFlatFile checks on each call.
	 */
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
		
	}


	public void enableLogger(boolean enable) {
		this.logger.setEnableLog(enable);
		
	}

}
