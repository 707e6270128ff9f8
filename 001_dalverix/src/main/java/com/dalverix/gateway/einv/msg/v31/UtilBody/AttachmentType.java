/*
 * Carries an attachment's file name, extension and content for XML and JSON, keeping the content
 * as Base64 text so it serializes as a string.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.core.util.Base64Encoder;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@XStreamAlias("Attachment")
@DataObjectAble
public class AttachmentType {
	
	private static Base64Encoder base64Encoder = new Base64Encoder();
	
	@XStreamAlias("FileName")
	@JsonProperty("FileName")
	private String filename;

	@XStreamAlias("Extension")
	@JsonProperty("Extension")
	private String extension;

	@XStreamAlias("Content")
	@JsonProperty("Content")
	private String content;
	
	/**
	 * Raw byte copy, left out of XStream output and refreshed on every getContent call.
	 */
	@XStreamOmitField
	private byte[] _content;
		
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public String getFilename() {
		return this.filename;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getExtension() {
		return this.extension;
	}
	
	public void setContent(byte[] _content) {
		this._content = _content;
		// Both forms are stored together so they stay in step; the shared static encoder does the
		// conversion.
		this.content = base64Encoder.encode(_content);
	}
	public byte[] getContent() {
		// Decodes the Base64 text on each call, so the bytes come from content even when only the
		// text was filled in by deserialization.
		this._content =  base64Encoder.decode(content);
		return this._content;
	}

}
