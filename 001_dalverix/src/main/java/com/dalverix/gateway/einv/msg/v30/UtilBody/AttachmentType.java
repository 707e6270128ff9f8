/*
 * Carries one file attachment for XStream and Jackson, holding its bytes as Base64 text in
 * content, the field both serializers write.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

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
	 * Left out of XStream output; only content is written, and this array is just refreshed by the
	 * accessors.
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
		content = base64Encoder.encode(_content);
	}

	/**
	 * Decodes from content on every call instead of returning the stored array, so an instance
	 * filled by deserialization, where only content is set, still yields bytes.
	 */
	public byte[] getContent() {
		_content = base64Encoder.decode(content);
		return _content;
	}
	
}
