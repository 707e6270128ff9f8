/*
 * Signals transport-layer failures and is a ConnectorException, so any catch of ConnectorException
 * also takes it. Each constructor passes its arguments unchanged to the matching superclass
 * constructor.
 */
package com.dalverix.gateway.client.einv.transport;

import com.dalverix.gateway.client.connector.ConnectorException;

public class TransportException extends ConnectorException {

	private static final long serialVersionUID = -4210621337761379207L;

	public TransportException(String  message, Throwable  cause) {
		super( message, cause);
	}

	public TransportException(java.lang.String  section, java.lang.String  method, java.lang.String  errorCode, java.lang.String  errorMsg, java.lang.Throwable  cause) {
		super( section, method, errorCode, errorMsg, cause);
	}

	public TransportException(java.lang.String  section, java.lang.String  method, java.lang.String  errorCode, java.lang.String  errorMsg) {
		super( section, method, errorCode, errorMsg);
	}

	/**
	 * Accepts a code and message array, such as a TransportConstant pair, instead of separate
	 * strings.
	 */
	public TransportException(java.lang.String  section, java.lang.String  method, java.lang.String[]  errorMsg, java.lang.Throwable  cause) {
		super( section, method, errorMsg, cause);
	}

	public TransportException(java.lang.String  section, java.lang.String  method, java.lang.String[]  errorMsg) {
		super( section, method, errorMsg);
	}

	public TransportException(java.lang.String  message) {
		super( message);
	}

	/**
	 * Wraps a cause, as the helper does for plain ConnectorExceptions.
	 */
	public TransportException(java.lang.Throwable  cause) {
		super( cause);
	}
}
