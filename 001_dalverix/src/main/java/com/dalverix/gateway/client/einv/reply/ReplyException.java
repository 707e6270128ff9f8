/*
 * Exception for reply failures, passing everything to GatewayException. The array constructors
 * take the code from error[0] and the message from error[1], so the array needs at least two
 * elements, and the forms without a cause pass null.
 */
package com.dalverix.gateway.client.einv.reply;

import com.dalverix.gateway.client.exception.GatewayException;

public class ReplyException extends GatewayException {

	private static final long serialVersionUID = 120656224889863453L;

	public ReplyException(String className, String method, String errCode,
			String message, Throwable cause) {
		
		super(className, method, errCode , message, cause);
	}

	public ReplyException(String className, String method, String [] error, Throwable cause) {
		
		super(className, method, error[0] , error[1], cause);
	}

	public ReplyException(String className, String method, String errCode,
			String message) {
		super(className, method, errCode , message, null);
	}

	public ReplyException(String className, String method, String [] error) {
		super(className, method, error[0] , error[1], null);
	}

	public ReplyException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ReplyException(String message) {
		super(message);
	}

	public ReplyException(Throwable cause) {
		super(cause);
	}

}
