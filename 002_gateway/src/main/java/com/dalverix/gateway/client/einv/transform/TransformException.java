/*
 * Exception for message version transforms, built on GatewayException. Some constructors take a
 * class name, a method name, a code and a message. Others take one of the two-element arrays from
 * TransformConstant and split it into code and message.
 */
package com.dalverix.gateway.client.einv.transform;

import com.dalverix.gateway.client.exception.GatewayException;

public class TransformException extends GatewayException{

	
	private static final long serialVersionUID = -4509581245262123485L;

	public TransformException(String className, String method, String errCode,
			String message, Throwable cause) {
		super(className, method, errCode, message, cause);
	}

	public TransformException(String className, String method,
			String[] error, Throwable cause) {
		// The array must hold at least two elements, code first and message second, or this throws
		// ArrayIndexOutOfBoundsException.
		super(className, method, error[0], error[1], cause);
	}

	public TransformException(String className, String method, String errCode,
			String message) {
		super(className, method, errCode, message, null);
	}

	public TransformException(String className, String method, String[] error) {
		super(className, method, error[0], error[1], null);
	}

	public TransformException(String message, Throwable cause) {
		super(message, cause);
	}

	public TransformException(String message) {
		super(message);
	}

	public TransformException(Throwable cause) {
		super(cause);
	}

}
