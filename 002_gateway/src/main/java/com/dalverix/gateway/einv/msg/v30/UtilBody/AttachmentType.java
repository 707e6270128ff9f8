/*
 * Holds an XML Attachment element for XStream with file name, extension and content. The content
 * travels in the XML as a Base64 string, while callers set and read raw bytes through setContent
 * and getContent.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.core.util.Base64Encoder;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

@XStreamAlias("Attachment")
@DataObjectAble
public class AttachmentType{
	private static Base64Encoder base64Encoder = new Base64Encoder();
	@XStreamAlias("FileName")
	private String filename;
	@XStreamAlias("Extension")
	private String extension;
	@XStreamAlias("Content")
	private String content;
	/**
	 * The raw bytes are kept out of the XML, so only the encoded content field is serialized.
	 */
	@XStreamOmitField
	private byte[] _content;
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilename() {
		return filename;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getExtension() {
		return extension;
	}
	public void setContent(byte[] _content) {
		this._content = _content;
		this.content = base64Encoder.encode(_content);
	}
	/**
	 * Decodes the stored Base64 text on every call and overwrites the cached bytes, so the result
	 * follows content even when XStream filled that field directly.
	 */
	public byte[] getContent() {
		_content = base64Encoder.decode(this.content);
		return _content;
	}
}
