/*
 * Reads a v30 InvoiceEnvelope message from a byte stream and turns it into an EINVEnvelope holding
 * its payloads, scanning the raw bytes for tag patterns. parser checks the version prefix. It then
 * has parserInvoiceEnvelope copy everything before the first "<InvoicePack " into a small closed
 * document, which the XMLParser callback converts into the envelope. combineEnvelope then calls
 * getNextInvoice repeatedly; each call cuts the next element out of the same stream and converts
 * it into a payload object. The stream's read position is the only state carried between these
 * steps, so setInputStream and setXMLParser must be called before parser.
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
	 * Converts the extracted XML snippets into objects; must be set through setXMLParser before
	 * parser is called.
	 */
	public XMLParser callBack = null;

	public static final String INVOICEPACK = "InvoicePack";

	/**
	 * Compared with startsWith, so any versionFormat beginning with these characters passes the
	 * check in parser.
	 */
	String VERSION = "v30";

	/**
	 * Every scanning method resumes exactly where the previous one stopped reading.
	 */
	InputStream inputStream;

	/**
	 * For "v30.X" the version is "v30", the type "X" and the payload class
	 * com.dalverix.gateway.einv.msg.v30.X. The header must be read first, since it stops just past
	 * "<InvoicePack ".
	 */
	public EINVEnvelope parser(String versionFormat) throws ParserException {
		if (!versionFormat.startsWith(VERSION)) {
			throw new ParserException(this.getClass().getName(), "parser",
					ParserConstant.PARSER_XML_FAIL[0], ParserConstant.PARSER_XML_FAIL[1]
							+ "v30.InvoiceEnvelopeParser can not parse message :"
							+ versionFormat);
		}
		String einvXml = parserInvoiceEnvelope(versionFormat);
		EINVEnvelope invoiceEnvelope = (EINVEnvelope) callBack
				.stringToObjectWithoutSplit(einvXml, InvoiceEnvelope.class);
		invoiceEnvelope = combineEnvelope(invoiceEnvelope, versionFormat);
		return invoiceEnvelope;
	}

	/**
	 * Copies bytes until "<InvoicePack " has been matched, then replaces that tag with one
	 * carrying messageType and version from versionFormat and closes both elements. Example with
	 * "v30.X" and a stream "HEAD<InvoicePack ...": the buffer holds "HEAD<InvoicePack >", is cut
	 * to "HEAD", and becomes "HEAD\r\n<InvoicePack messageType="X"
	 * version="v30"></InvoicePack>\r\n</InvoiceEnvelope>".
	 */
	public String parserInvoiceEnvelope(String versionFormat)
			throws ParserException {
		if (inputStream == null) {
			return "";
		}
		// versionFormat must contain a dot; without one, index 1 does not exist and an
		// ArrayIndexOutOfBoundsException is thrown.
		String[] versionFormatSpltted = versionFormat.split("\\.");
		String version = versionFormatSpltted[0];
		String type = versionFormatSpltted[1];
		char[] buf = ("<" + INVOICEPACK + " ").toCharArray();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try {
			byte tmp;
			boolean get = true;
			boolean escape = false;
			int i = 0;
			
			// After a match the loop breaks, leaving the stream just past the matched space, where
			// getNextInvoice starts.
			while ((tmp = (byte) inputStream.read()) != -1) {
				if(!get&&tmp=='<'){
					escape=true;
				}
				
				if(escape&&tmp==' '){
					continue;
				}
				
				escape = false;
				
				// Counts consecutive bytes that match the pattern; any mismatch resets the count
				// to zero.
				if (tmp == buf[i]) {
					i++;
				} else {
					i = 0;
				}
				// get starts true, so the first full match turns it false: the space and a '>' are
				// written and the scan ends with "<InvoicePack >" at the end of the buffer.
				if (i == buf.length) {
					get = !get;
					if(!get){
						bos.write(tmp);
						bos.write('>');
						break;
					}
					if (get) {
						for (int j = 0; j < i - 1; j++) {
							bos.write(buf[j]);
						}
					}
					i =0;
				}
				if(get){
					bos.write(tmp);
				}
			}
		} catch (IOException e) {
			throw new ParserException(this.getClass().getName(),
					"parserInvoiceEnvelope", ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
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

		String prefix = "";
		prefix = GatewayUtil.getString(baos.toByteArray(), "utf-8");
		// Removes that "<InvoicePack >" tail; if no '<' was read, the whole text is kept.
		if (prefix.lastIndexOf('<') >= 0) {
			prefix = prefix.substring(0, prefix.lastIndexOf('<'));
		}
		StringBuffer sb = new StringBuffer();
		sb.append(prefix).append("\r\n<" + INVOICEPACK + " messageType=\"")
				.append(type).append("\" version=\"").append(version)
				.append("\">").append("</InvoicePack>");
		sb.append("\r\n</InvoiceEnvelope>");
		return sb.toString();
	}

	/**
	 * Resolves the payload class once, then adds one converted payload per element from
	 * getNextInvoice, stopping at the first blank result, such as at end of stream.
	 */
	private EINVEnvelope combineEnvelope(EINVEnvelope invoiceEnvelope,
			String versionFormat) throws ParserException {

		String body = "";
		String einvPayloadClass = "com.dalverix.gateway.einv.msg."
				+ versionFormat;
		Class clazz = null;
		try {
			clazz = Class.forName(einvPayloadClass);
		} catch (ClassNotFoundException e) {
			throw new ParserException(this.getClass().getName(),
					"combineEnvelope", ParserConstant.CLASS_NOT_FOUND[0],
					ParserConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		}
		do {
			body = getNextInvoice();
			if (GenericValidator.isBlankOrNull(body)) {
				break;
			} else {
				EINVPayload bo = (EINVPayload) callBack.stringToObject(body,
						clazz);
				invoiceEnvelope.addInvoice(bo);
			}
		} while (!GenericValidator.isBlankOrNull(body));

		return invoiceEnvelope;
	}

	/**
	 * Variant for a known element name: skips input until "<alias " is matched, then copies that
	 * start tag through the first "</alias>" seen. Returns empty for a null stream or blank alias,
	 * and whatever was collected if the stream ends first.
	 */
	public String getNextInvoice(String alias) throws ParserException {
		if (inputStream == null || (GenericValidator.isBlankOrNull(alias))) {
			return "";
		}
		char[] startBuf = ("<" + alias + " ").toCharArray();
		char[] endBuf = ("</" + alias+">").toCharArray();
		boolean get = false;
		boolean findEnd = false;
		boolean escape = false;
		int i = 0;
		int k = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try {
			byte tmp;

			while ((tmp = (byte) inputStream.read()) != -1) {
				
				// Before the start tag, spaces right after '<' are skipped, so "< alias " also
				// matches.
				if(!get&&tmp=='<'){
					escape=true;
				}
				
				if(escape&&tmp==' '){
					continue;
				}
				
				escape = false;
				
				if (!get) {
					if (tmp == startBuf[i]) {
						i++;
					} else {
						i = 0;
					}
				}
				if (findEnd) {
					if (tmp == endBuf[k]) {
						k++;
					} else {
						k = 0;
					}
				}
				// The start tag without its space is written here, and the space by the get check
				// below; findEnd only applies from the next byte.
				if (i == startBuf.length) {
					get = true;
					findEnd = true;
					for (int j = 0; j < i - 1; j++) {
						bos.write(startBuf[j]);
					}
					i = 0;
				}
				// The final '>' is written here because the break skips the write below.
				if (k == endBuf.length) {
					get = false;
					bos.write(tmp);
					break;
				}

				if (get) {
					bos.write(tmp);
				}
			}
		} catch (IOException e) {
			throw new ParserException(this.getClass().getName(),
					"getNextInvoice", ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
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
		return (GatewayUtil.getString(baos.toByteArray(), "utf-8"));
	}

	/**
	 * Learns the element name from the stream: the first '<' starts capturing a name that ends at
	 * the next space, then "<name " and everything after it is copied through the first "</name>".
	 * Text before that '<', such as the rest of the real InvoicePack start tag, is dropped. If no
	 * space follows a '<' before end of stream, nothing is copied and the empty result ends
	 * combineEnvelope's loop.
	 */
	@SuppressWarnings("resource")
	public String getNextInvoice() throws ParserException {
		if (inputStream == null) {
			return "";
		}
		char[] startBuf = null;
		char[] endBuf = null;
		boolean getBody = false;
		boolean getAlias = false;
		boolean findEnd = false;
		boolean escape = false;
		int k = 0;
		ByteArrayOutputStream aliasBaos = new ByteArrayOutputStream();
		BufferedOutputStream aliasBos = new BufferedOutputStream(aliasBaos);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		
		String alias = null;
		try {
			byte tmp;
			while ((tmp = (byte) inputStream.read()) != -1) {
				if (tmp == ' ') {
					// The captured bytes become alias and "<alias" starts the body; the space
					// itself is then written below because getBody is now true.
					if(getAlias&&GenericValidator.isBlankOrNull(alias)){
						getAlias = false;
						aliasBos.flush();
						alias = GatewayUtil.getString(aliasBaos.toByteArray(),"utf-8");
						startBuf = ("<" + alias + " ").toCharArray();
						endBuf = ("</" + alias+">").toCharArray();
						getBody = true;
						findEnd = true;
						for (int j = 0; j < startBuf.length - 1; j++) {
							bos.write(startBuf[j]);
						}
						escape = false;
					}
					if(escape){
						continue;
					} 
					escape = false;
				}
				
				// Runs before the '<' test below, so the '<' that starts capture is not part of
				// the name.
				if(getAlias&&GenericValidator.isBlankOrNull(alias)){
					aliasBos.write(tmp);
				}
				if(!getBody&&tmp=='<'){
					if(!getAlias&&GenericValidator.isBlankOrNull(alias)){
						getAlias=true;
					}
					escape=true;
				}

				if (findEnd) {
					if (tmp == endBuf[k]) {
						k++;
					} else {
						k = 0;
					}
				}
				// The final '>' is written here since the break skips the write below.
				if (!GenericValidator.isBlankOrNull(alias)&&k == endBuf.length) {
					getBody = false;
					bos.write(tmp);
					break;
				}

				if (getBody) {
					bos.write(tmp);
				}
			}
			bos.flush();
			baos.flush();
		} catch (IOException e) {
			throw new ParserException(this.getClass().getName(),
					"getNextInvoice", ParserConstant.IO_FAIL[0],
					ParserConstant.IO_FAIL[1] + e.getMessage(), e);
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
			if (aliasBos != null)
				try {
					aliasBos.close();
				} catch (IOException e) {
				}
		}
		return (GatewayUtil.getString(baos.toByteArray(), "utf-8"));
	}

	public void setXMLParser(XMLParser xmlParser) {
		this.callBack = xmlParser;
	}

	/**
	 * Every scan reads one byte per call, and these reads are served from this buffer.
	 */
	public void setInputStream(InputStream stream) {
		this.inputStream = new BufferedInputStream(stream);
	}

}
