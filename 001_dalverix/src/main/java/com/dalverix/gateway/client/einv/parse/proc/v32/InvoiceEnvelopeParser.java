/*
 * Turns a v32 invoice envelope read from a byte stream into an InvoiceEnvelope that holds one
 * payload object per invoice element. parser checks the version prefix. parserInvoiceEnvelope then
 * reads the stream up to the opening InvoicePack tag and rebuilds a short header document, which
 * the XMLParser callback converts. combineEnvelope then calls getNextInvoice on the same stream
 * again and again, turning each element into the payload class named by versionFormat. Every
 * reading method shares the one inputStream and moves it forward, so setInputStream and
 * setXMLParser must come before parser, and the header must be read before any invoice.
 */
package com.dalverix.gateway.client.einv.parse.proc.v32;

import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.proc.EINVEnvelopeParser;
import com.dalverix.gateway.client.einv.parse.proc.XMLParser;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.InvoiceEnvelope;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.validator.GenericValidator;

public class InvoiceEnvelopeParser implements EINVEnvelopeParser {
	
	/**
	 * Converts XML text to objects; parser and combineEnvelope dereference it, so it must be set
	 * through setXMLParser first.
	 */
	public XMLParser callBack = null;
	
	public static final String INVOICEPACK = "InvoicePack";
	
	/**
	 * Prefix that parser requires on versionFormat.
	 */
	String VERSION = "v32";

	/**
	 * Single stream read byte by byte by every reading method; each call resumes where the
	 * previous one stopped.
	 */
	InputStream inputStream;
	@Override
	public EINVEnvelope parser(String versionFormat) throws ParserException {
		// versionFormat must be non-null; a value not starting with "v32", such as "v30.C0401", is
		// rejected before the stream is touched.
		if(!versionFormat.startsWith(VERSION)){
			throw new ParserException(this.getClass().getName(), "parser",
					ParserConstant.PARSER_XML_FAIL[0],
					ParserConstant.PARSER_XML_FAIL[1] + VERSION 
							+ ".InvoiceEnvelopeParser can not parse message :" + versionFormat);
		}
		String einvXml = parserInvoiceEnvelope(versionFormat);
		// The header holds only an empty InvoicePack, so this conversion yields the envelope
		// fields without any invoices.
		EINVEnvelope invoiceEnvelope = (EINVEnvelope)callBack.stringToObjectWithoutSplit(einvXml  ,InvoiceEnvelope.class);
		// Must follow the header read, because the stream now sits inside the original InvoicePack
		// opening tag, just before its first invoice.
		invoiceEnvelope = combineEnvelope(invoiceEnvelope, versionFormat);
		return invoiceEnvelope;
	}
	

	/**
	 * Reads the envelope header up to the first InvoicePack element and
	 * rebuilds it with an empty InvoicePack carrying the message type and version.
	 */
	@Override
	public String parserInvoiceEnvelope(String versionFormat) throws ParserException {
		if(inputStream == null){
			return "";
		}
		// versionFormat must contain a dot: "v32.C0401" gives version "v32" and type "C0401",
		// while a value with no dot fails on index 1.
		String [] versionFormatSpltted = versionFormat.split("\\.");
		String version = versionFormatSpltted[0];
		String type = versionFormatSpltted[1];
		char [] buf = ("<" + INVOICEPACK + " ").toCharArray();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try{
			byte tmp;
			boolean get = true;
			boolean escape = false;
			// i counts how many leading characters of "<InvoicePack " the latest bytes match, and
			// any mismatch resets it to zero. Casting read() to byte means a 0xFF data byte also
			// ends the loop; that byte never appears in well-formed UTF-8.
			for(int i = 0;(tmp = (byte)inputStream.read()) != -1 ;){
				if(!get && tmp== '<'){
					escape = true;
				}
				if(escape && tmp == ' '){
					continue;
				}
				escape = false;
				if(tmp == buf[i]){
					i++;
				} else {
					i=0;
				}
				// On a full match every byte up to "<InvoicePack" has already been written, so the
				// space and a '>' are added and reading stops, leaving the rest of the original
				// tag unread.
				if(i == buf.length){
					get=!get;
					if(!get){
						bos.write(tmp);
						bos.write('>');
						break;
					} else if(get){
						for(int j=0;j<i-1;j++){
							bos.write(buf[j]);
						}
					}
					i=0;
				}
				if(get){
					bos.write(tmp);	
				}
			}
		} catch(IOException e){
			throw new ParserException(this.getClass().getName(), "parserInvoiceEnvelope",
					ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if(bos != null ) try{bos.close();} catch(IOException e){}
			if(baos != null ) try{baos.close();} catch(IOException e){}
		}
		
		String prefix   = "";
		prefix = GatewayUtil.getString(baos.toByteArray(), "utf-8");
		// Drops the trailing "<InvoicePack >" written above; if the tag was never found, the whole
		// stream was read and everything from its last '<' is dropped instead.
		if(prefix.lastIndexOf('<') >= 0){
			prefix = prefix.substring(0, prefix.lastIndexOf('<'));
			
		}
		StringBuffer sb = new StringBuffer();
		// For "v32.C0401" this appends <InvoicePack messageType="C0401"
		// version="v32"></InvoicePack> and then closes InvoiceEnvelope.
		sb.append(prefix).append("\r\n<" + INVOICEPACK + " messageType=\"").append(type).append("\" ")
		.append("version=\"").append(version).append("\">")
		.append("</" + INVOICEPACK + ">");
		sb.append("\r\n</InvoiceEnvelope>");
		
		return sb.toString();
	}

	private EINVEnvelope combineEnvelope(EINVEnvelope invoiceEnvelope,
			String versionFormat) throws ParserException {
		String body = "";
		// For example, "v32.C0401" loads com.dalverix.gateway.einv.msg.v32.C0401.
		String einvPayloadClass = "com.dalverix.gateway.einv.msg." + versionFormat;
		Class clazz;
		try {
			clazz = Class.forName(einvPayloadClass);
		} catch (ClassNotFoundException e) {
			throw new ParserException(this.getClass().getName(), "combineEnvelope",
					ParserConstant.CLASS_NOT_FOUND[0],
					ParserConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		}
		// Reads elements until getNextInvoice returns blank, which happens once the stream ends
		// without another named opening tag; each non-blank body is converted to clazz and added
		// in stream order.
		do{
			body = getNextInvoice();
			if(!GenericValidator.isBlankOrNull(body)){
				EINVPayload bo = (EINVPayload)callBack.stringToObject(body	,clazz);
				invoiceEnvelope.addInvoice(bo);
			}
			
		}while(!GenericValidator.isBlankOrNull(body));
		return invoiceEnvelope;
	}
	
	/**
	 * Skips bytes until "<alias " appears, then collects from that tag through the first
	 * "</alias>", so a nested element of the same name ends the result early. Returns the empty
	 * string for a null stream or a blank alias. If the stream ends first, it returns whatever was
	 * collected, which may be a partial element or nothing.
	 */
	@Override
	public String getNextInvoice(String alias) throws ParserException {
		if(inputStream == null 
				|| GenericValidator.isBlankOrNull(alias)){
			return "";
		}
		char [] startBuf = ("<" + alias + " ").toCharArray();
		char [] endBuf = ("</" + alias + ">").toCharArray();
		boolean get = false;
		boolean findEnd = false;
		boolean escape = false;
		int i=0, k=0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);;
		try{
			byte tmp;
			while((tmp = (byte)inputStream.read()) != -1 ){

				if( !get && (tmp == '<')){
					escape = true;
				}
				if(escape && tmp == ' '){
					continue;
				}
				escape = false;
				if(!get){
					if(tmp == startBuf[i]){
						i++;
					} else {
						i=0;
					}
				}
				if(findEnd){
					if(tmp == endBuf[k]){
						k++;
					} else {
						k=0;
					}
				}
				// Only "<alias" is written here; the current byte, the space, is written below
				// because get is now true.
				if(i ==  startBuf.length){
					get=true;
					findEnd=true;
					for(int j=0;j<i-1;j++){
						bos.write(startBuf[j]);
					}
					i=0;
				}
				// The closing '>' is written here because the loop breaks before the get branch;
				// the other bytes of the end tag were already written as body.
				if(k==endBuf.length){
					get=false;
					bos.write(tmp);
					break;
				}
				if(get){
					bos.write(tmp);	
				}
			}

			
		} catch(IOException e){
			throw new ParserException(this.getClass().getName(), "getNextInvoice",
					ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if(bos != null ) try{bos.close();} catch(IOException e){}
			if(baos != null ) try{baos.close();} catch(IOException e){}
		}
		return GatewayUtil.getString(baos.toByteArray(), "utf-8");

	}

	/**
	 * Reads the next element from the stream, taking its name from the first
	 * opening tag and collecting everything up to the matching closing tag.
	 */
	@Override
	public String getNextInvoice() throws ParserException {
		if(inputStream == null){
			return "";
		}
		char [] startBuf = null;
		char [] endBuf = null;
		boolean getBody = false;
		boolean getAlias = false;
		boolean findEnd = false;
		boolean escape = false;
		int k=0;
		ByteArrayOutputStream aliasBaos = new ByteArrayOutputStream();
		BufferedOutputStream aliasBos = new BufferedOutputStream(aliasBaos);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		String alias = null;
		try{
			byte tmp;
			while((tmp = (byte)inputStream.read()) != -1 ){
				// The element name ends at the first space after '<'. For "<C0401 id="1">" the
				// name becomes "C0401" and "<C0401" is written to the body, with the space added
				// below. A tag with no space, such as "<C0401>", keeps gathering bytes into its
				// name.
				if(tmp == ' '){
					if(getAlias && GenericValidator.isBlankOrNull(alias)){
						getAlias = false;
						aliasBos.flush();
						alias = GatewayUtil.getString(aliasBaos.toByteArray(), "utf-8");
						startBuf = ("<" + alias + " ").toCharArray();
						endBuf = ("</" + alias + ">").toCharArray();
						getBody = true;
						findEnd = true;
						for(int j=0;j<startBuf.length-1;j++){
							bos.write(startBuf[j]);
						}
						escape=false;
					} 
					if(escape){
						continue;
					}
					escape = false;
				} 
				// The '<' itself is not captured, because getAlias is only set further down for
				// that byte.
				if(getAlias && GenericValidator.isBlankOrNull(alias)){
					aliasBos.write(tmp);
				}
				// Bytes before the first '<' are discarded, which skips the rest of the
				// InvoicePack opening tag and the whitespace between invoices.
				if( !getBody && (tmp == '<')){
					if(!getAlias  && GenericValidator.isBlankOrNull(alias)){
						getAlias = true;
					}
					escape = true;
				}
				if(findEnd){
					if(tmp == endBuf[k]){
						k++;
					} else {
						k=0;
					}
				}
				
				
				// Reading stops at the first "</alias>". If the stream ends first, the partial
				// body is returned, or an empty string if no name was found, which ends the loop
				// in combineEnvelope.
				if(!GenericValidator.isBlankOrNull(alias) && k==endBuf.length){
					getBody=false;
					bos.write(tmp);
					break;
				}
				if(getBody){
					bos.write(tmp);	
				}
			}
			bos.flush();
			baos.flush();
			
		} catch(IOException e){
			throw new ParserException(this.getClass().getName(), "getNextInvoice",
					ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if(bos != null ) try{bos.close();} catch(IOException e){}
			if(baos != null ) try{baos.close();} catch(IOException e){}
			if(aliasBaos != null ) try{aliasBaos.close();} catch(IOException e){}
			if(aliasBos != null ) try{aliasBos.close();} catch(IOException e){}
			
		}
		return GatewayUtil.getString(baos.toByteArray(), "utf-8");

	}
	

	@Override
	public void setXMLParser(XMLParser xmlParser) {
		this.callBack = xmlParser;
		
	}

	@Override
	public void setInputStream(InputStream stream) {
		// The buffer keeps each single-byte read from reaching the underlying stream.
		inputStream = new BufferedInputStream(stream);
	}

}
