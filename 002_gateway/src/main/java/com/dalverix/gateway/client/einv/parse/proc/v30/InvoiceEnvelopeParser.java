/*
 * Splits one streamed v30 invoice envelope into a header object plus one payload object per
 * invoice element. The caller sets the XML converter with setXMLParser and the source with
 * setInputStream, then calls parser. Every reading method consumes the same buffered stream, so
 * each one picks up where the previous one stopped. parser first rebuilds the envelope header as a
 * small XML string with an empty InvoicePack element and converts it. Then combineEnvelope
 * repeatedly pulls the next invoice element's text with getNextInvoice, converts it to the class
 * named by the version format, and adds it to the envelope until an empty body comes back.
 */
package com.dalverix.gateway.client.einv.parse.proc.v30;

import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.proc.EINVEnvelopeParser;
import com.dalverix.gateway.client.einv.parse.proc.XMLParser;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelope;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.validator.GenericValidator;

public class InvoiceEnvelopeParser implements EINVEnvelopeParser {

	/**
	 * Converter for the header and invoice XML; it stays null until setXMLParser is called, and
	 * parser uses it without a check.
	 */
	public XMLParser callBack = null;

	public final static String INVOICEPACK = "InvoicePack";
	/**
	 * Required prefix of the version format accepted by parser, for example v30 in "v30.X".
	 */
	String VERSION = "v30";
	
	/**
	 * Shared read position for parserInvoiceEnvelope and both getNextInvoice methods; when it is
	 * null they return an empty string.
	 */
	InputStream inputStream;

	public EINVEnvelope parser(String versionFormat) throws ParserException {
		// A format that does not start with v30 is rejected before the stream is touched, so a
		// wrong version consumes no input.
		if (!versionFormat.startsWith(VERSION))
			throw new ParserException(getClass().getName(), "parser",
					ParserConstant.PARSER_XML_FAIL[0],
					new StringBuilder(String
							.valueOf(ParserConstant.PARSER_XML_FAIL[1]))
							.append(VERSION)
							.append(".InvoiceEnvelopeParser can not parse message :")
							.append(versionFormat).toString());

		String einvXml = parserInvoiceEnvelope(versionFormat);
		// The header string holds no invoices, so this object carries only envelope data until
		// combineEnvelope adds them.
		EINVEnvelope invoiceEnvelope = (EINVEnvelope) callBack.stringToObjectWithoutSplit(einvXml,InvoiceEnvelope.class);
		invoiceEnvelope = combineEnvelope(invoiceEnvelope, versionFormat);
		return invoiceEnvelope;
	}
	
	/**
	 * Copies the stream up to the first "<InvoicePack " and returns that text, cut at its last
	 * '<', followed by a rebuilt empty InvoicePack and a closing InvoiceEnvelope tag. With "v30.X"
	 * the appended element gets messageType="X" and version="v30". The stream is left just past
	 * the match, at the InvoicePack attributes, which getNextInvoice skips while looking for the
	 * next '<'. versionFormat must contain a dot, because index 1 of the split is read.
	 */
	public  String parserInvoiceEnvelope(String versionFormat) throws ParserException{
		if (inputStream == null)
			return "";
		
		String[] versionFormatSpltted = versionFormat.split("\\.");
		String version = versionFormatSpltted[0];
		String type = versionFormatSpltted[1];
		
		// The trailing space means the tag is recognized only when whitespace follows its name.
		char[] buf = "<InvoicePack ".toCharArray();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try {
			byte tmp;
			boolean get = true, escape = false;
			int i = 0;
			while ((tmp = (byte) inputStream.read()) != -1) {
				if (!get && tmp == '<'){
					 escape = true;
				}
				if (escape && tmp == ' ')
					continue;
				escape =false;
				
				// i counts how many characters of buf have matched in a row; any mismatch restarts
				// the count at zero.
				if (tmp == buf[i])
					i++;
				else
					i = 0;
				// On the first full match get becomes false. "<InvoicePack" has already been
				// copied byte by byte, so the space and a '>' are appended and reading stops just
				// past the match.
				if (i == buf.length) {
					get = !get;
					if (!get) {
						bos.write(tmp);
						bos.write('>');
						break;
					} else {
						if (get)
							for (int j = 0; j < i - 1; j++)
								bos.write(buf[j]);
						i = 0;
					}
				}
				if (get)
					bos.write(tmp);
			}
		} catch (IOException e) {
			throw new ParserException(getClass().getName(),
					"parserInvoiceEnvelope",
					ParserConstant.IO_FAIL[0],
					new StringBuilder(String
							.valueOf(ParserConstant.IO_FAIL[1])).append(
							e.getMessage()).toString(), e);
		} finally {
			// Closing bos flushes its buffer into baos; no explicit flush comes earlier, so
			// baos.toByteArray below depends on this close having run.
			if (bos != null)
				try {
					bos.close();
				} catch (IOException e) {
				}
			if (baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
		}
		
		String prefix = "";
		prefix = GatewayUtil.getString(baos.toByteArray(), "utf-8");
		
		// Cutting at the last '<' drops the copied "<InvoicePack >". If no match was found, the
		// cut falls at whatever tag started last in the stream.
		if( prefix.lastIndexOf( '<') >= 0 ){
			 prefix = prefix.substring( 0 , prefix.lastIndexOf( '<'));
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append( prefix ).append("\r\n<InvoicePack messageType=\"").append(type)
			.append("\" version=\"").append(version).append("\">")
			.append("</InvoicePack>");
		
		sb.append("\r\n</InvoiceEnvelope>");
		return sb.toString();
	}
	
	/**
	 * Combine Envelope 組合envelope
	 * @param invoiceEnvelope
	 * @param versionFormat
	 * @return
	 * @throws ParserException
	 */
	private EINVEnvelope combineEnvelope(EINVEnvelope invoiceEnvelope,
			String versionFormat) throws ParserException {
		String body = "";
		// "v30.X" loads com.dalverix.gateway.einv.msg.v30.X. If that class is absent, a
		// CLASS_NOT_FOUND ParserException is thrown.
		String einvPayloadClass = "com.dalverix.gateway.einv.msg."
				+ versionFormat;
		Class clazz;
		try {
			clazz = Class.forName(einvPayloadClass);
		} catch (ClassNotFoundException e) {
			throw new ParserException(getClass().getName(), "combineEnvelope",
					ParserConstant.CLASS_NOT_FOUND[0],
					new StringBuilder(String
							.valueOf(ParserConstant.CLASS_NOT_FOUND[1]))
							.append(e.getMessage()).toString(), e);
		}

		// Each pass reads one invoice element. A blank body, returned at end of stream or when no
		// alias is found, ends the loop, so an envelope without invoices gets none added.
		do {
			body = getNextInvoice();
			if (!GenericValidator.isBlankOrNull(body)) {
				// Every body is converted to the single class loaded above, so all invoices in one
				// envelope become that payload type.
				EINVPayload bo = (EINVPayload) callBack.stringToObject(
						body, clazz);

				invoiceEnvelope.addInvoice(bo);
			}
		} while (!GenericValidator.isBlankOrNull(body));
		return invoiceEnvelope;
	}
	
	/**
	 * Reads forward to the next start tag "<alias " and returns that element's text through the
	 * matching "</alias>", skipping everything before it. Spaces right after a '<' outside an
	 * element are skipped, so "< alias " also matches. Returns an empty string if the stream is
	 * null, the alias is blank, or the stream ends before a start tag. If the end tag never
	 * appears, the partial text is returned.
	 */
	public String getNextInvoice(String alias) throws ParserException {

		if (inputStream == null || GenericValidator.isBlankOrNull(alias))
			return "";
		
		char[] startBuf = new StringBuilder(String.valueOf('<')).append( alias ).append(" ").toString().toCharArray(),
			   endBuf = new StringBuilder("</").append( alias ).append(">").toString().toCharArray();
		
		boolean get = false, findEnd = false, escape = false;
		int i = 0, k = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try {
			byte tmp;
			while ((tmp = (byte) inputStream.read()) != -1) {
				if (!get && tmp == '<')
					 escape = true;
				if (escape && tmp == ' ')
					continue;
				escape =false;
				if( !get )
					if (tmp == startBuf[i])
						i++;
					else
						i = 0;
				if( findEnd  )
					if ( tmp == endBuf[k] )
						k++;
					else
						k = 0;
				// Tag bytes were not copied while get was false, so the first length-1 characters
				// are written back here; the trailing space is written by the get check below.
				if ( i == startBuf.length ) {
					get = true;
					findEnd = true;
					for (int j = 0; j < i - 1; j++)
						bos.write(startBuf[j]);
					i = 0;
				}
				// The final '>' is written here because the loop breaks before the get check,
				// leaving the stream just after the element.
				if ( k == endBuf.length ) {
					get = false;
					bos.write(tmp);
					break;
				}
				if( get )
					bos.write(tmp);
			}
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), "getNextInvoice",
					ParserConstant.IO_FAIL[0],
					new StringBuilder(String.valueOf(ParserConstant.IO_FAIL[1]))
							.append(e.getMessage()).toString(), e);
		} finally {
			if (bos != null)
				try {
					bos.close();
				} catch (IOException e) {
				}
			if (baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
		}
		return GatewayUtil.getString(baos.toByteArray(), "utf-8");
	}
	
	/**
	 * Works like getNextInvoice(alias), but takes the alias from the first tag it meets: the bytes
	 * after the first '<' up to the next space become the alias, and that element is read through
	 * "</alias>". For "<Invoice id=...>...</Invoice>" the alias is Invoice and the whole element
	 * is returned. The alias ends only at a space, so the start tag needs whitespace after its
	 * name. Returns empty if the stream is null or ends before an alias is found.
	 */
	public String getNextInvoice() throws ParserException {

		if (inputStream == null)
			return "";
		
		char[] startBuf = null,endBuf = null;
		
		boolean getBody = false, getAlias = false, findEnd = false, escape = false;
		int k = 0;
		ByteArrayOutputStream aliasBaos = new ByteArrayOutputStream();
		BufferedOutputStream aliasBos = new BufferedOutputStream( aliasBaos );
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		String alias = null;
		try {
			byte tmp;
			while ((tmp = (byte) inputStream.read()) != -1) {
				// A space closes the alias. The collected bytes become alias, both tags are built
				// from it, and "<alias" is written to the body, since those bytes were not copied
				// while getBody was false.
				if( tmp == ' ' ){
					if( getAlias && GenericValidator.isBlankOrNull(alias)){
						getAlias = false;
						aliasBos.flush();
						alias = GatewayUtil.getString(aliasBaos.toByteArray(), "utf-8");
						startBuf = new StringBuilder(String.valueOf('<')).append( alias ).append(" ").toString().toCharArray();
						endBuf = new StringBuilder("</").append( alias ).append(">").toString().toCharArray();
						getBody = true;
						findEnd = true;
						for (int j = 0; j < startBuf.length - 1; j++)
							bos.write(startBuf[j]);
						escape =false;
					}
					if( escape )
						continue;
					escape =false;
				}
				// This runs before the '<' check, so the '<' itself never enters the alias.
				if( getAlias && GenericValidator.isBlankOrNull( alias))
					aliasBos.write( tmp );

				// The first '<' outside a body starts alias collection; a later '<' before the
				// alias exists only sets escape.
				if (!getBody && tmp == '<'){
					if( !getAlias && GenericValidator.isBlankOrNull( alias) )
						getAlias = true;
					escape = true;
				}
				if( findEnd  )
					if ( tmp == endBuf[k] )
						k++;
					else
						k = 0;

				// k is compared only once the alias exists, because endBuf is null before that.
				// The final '>' is written here because the loop breaks before the getBody write.
				if ( !GenericValidator.isBlankOrNull( alias) && k == endBuf.length ) {
					getBody = false;
					bos.write(tmp);
					break;
				}
				if( getBody )
					bos.write(tmp);
			}
			bos.flush();
			baos.flush();
		} catch (IOException e) {
			throw new ParserException(getClass().getName(), "getNextInvoice",
					ParserConstant.IO_FAIL[0],
					new StringBuilder(String.valueOf(ParserConstant.IO_FAIL[1]))
							.append(e.getMessage()).toString(), e);
		} finally {
			if (bos != null)
				try {
					bos.close();
				} catch (IOException e) {
				}
			if (baos != null)
				try {
					baos.close();
				} catch (IOException e) {
				}
			if (aliasBaos != null)
				try {
					aliasBaos.close();
				} catch (IOException e) {
				}
			if(aliasBos != null )
				try {
					aliasBos.close();
				} catch (IOException e) {
				}
		}
		return GatewayUtil.getString(baos.toByteArray(), "utf-8");
	}

	/**
	 * Must be called before parser, which uses this converter for the header and for each invoice.
	 */
	public void setXMLParser(XMLParser xmlParser) {
		this.callBack = xmlParser;

	}
	
	/**
	 * The wrapper buffers the one-byte reads that every method makes, and all of them share it, so
	 * its position carries from call to call.
	 */
	public void setInputStream(InputStream stream) {
		this.inputStream = new BufferedInputStream(stream);
	}
}
