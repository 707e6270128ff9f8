/*
 * Reports signing, decoding and verification failures through GatewayException, carrying the
 * throwing class, method, error code and message. The array constructors take a code-and-message
 * pair such as those in SignPayloadConstant, reading elements 0 and 1, so a shorter array fails.
 * The forms without a cause pass null.
 */
package com.dalverix.gateway.client.einv.sign;

import com.dalverix.gateway.client.exception.GatewayException;

public class SignPayloadException extends GatewayException {

	private static final long serialVersionUID = -4509581245262123485L;

	public SignPayloadException(String className, String method,
			String errCode, String message, Throwable cause) {
		super(className, method, errCode, message, cause);

	}

	public SignPayloadException(String className, String method,
			String[] error, Throwable cause) {
		super(className, method, error[0], error[1], cause);

	}

	public SignPayloadException(String className, String method,
			String errCode, String message) {
		super(className, method, errCode, message, null);

	}

	public SignPayloadException(String className, String method, String[] error) {
		super(className, method, error[0], error[1], null);

	}

	public SignPayloadException(String message, Throwable cause) {
		super(message, cause);

	}

	public SignPayloadException(String message) {
		super(message);

	}

	public SignPayloadException(Throwable cause) {
		super(cause);

	}

}
