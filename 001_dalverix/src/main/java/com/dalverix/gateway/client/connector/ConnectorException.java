/*
 * Carries a connector failure up as a GatewayException, built from class, method, code and
 * message, from a {code, message} pair array, or from a plain message and/or cause.
 */
package com.dalverix.gateway.client.connector;

import com.dalverix.gateway.client.exception.GatewayException;

public class ConnectorException extends GatewayException {

	private static final long serialVersionUID = 2981624710537466213L;

	public ConnectorException(String className, String method, String errCode, String message, Throwable cause) {
		super(className, method, errCode, message, cause);
	}

	public ConnectorException(String className, String method, String errCode, String message) {
		// The four-string form passes a null cause.
		super(className, method, errCode, message, null);
	}

	/**
	 * error[0] is the code and error[1] the message, as in the ConnectorConstant pairs.
	 */
	public ConnectorException(String className, String method, String[] error, Throwable cause) {
		// A null array throws NullPointerException here, and one with fewer than two entries
		// throws ArrayIndexOutOfBoundsException, before the super constructor runs.
		super(className, method, error[0], error[1], cause);
	}

	public ConnectorException(String className, String method, String[] error) {
		super(className, method, error[0], error[1], null);
	}

	public ConnectorException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConnectorException(String message) {
		super(message);
	}

	public ConnectorException(Throwable cause) {
		super(cause);
	}
}
