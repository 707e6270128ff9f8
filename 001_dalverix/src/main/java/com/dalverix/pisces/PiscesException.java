package com.dalverix.pisces;

/**
 * A configuration, mapping or read failure of the text library.
 */
public class PiscesException extends Exception {

	private static final long serialVersionUID = 1L;

	public PiscesException(String message) {
		super(message);
	}

	public PiscesException(String message, Throwable cause) {
		super(message, cause);
	}

	public PiscesException(Throwable cause) {
		super(cause);
	}
}
