package com.dalverix.util;

/**
 * Base64 text codec.
 */
public class Base64 {

	/**
	 * Decodes standard-alphabet Base64 text; line breaks are tolerated.
	 */
	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
