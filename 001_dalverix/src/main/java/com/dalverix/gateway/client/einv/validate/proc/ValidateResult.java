package com.dalverix.gateway.client.einv.validate.proc;

import com.dalverix.gateway.einv.msg.EINVMessage;

/**
 * <p>Title: ValidateResult.java</p>
 * <p>Description: POJO of Verifier Result</p>
 *
 */
public class ValidateResult {

	/**
	 * ERROR CODE
	 */
	private String errorCode = "0";
	
	/**
	 * Exception
	 */
	private Exception exception;
	
	/**
	 * EINVMessage
	 */
	private EINVMessage message;
	
	/**
	 * FailString
	 */
	private String failString;
	
	/**
	 * 
	 * @param errorCode ErrorCode
	 * @param exception Exception
	 */
	public ValidateResult(String errorCode, Exception exception) {
		// Error codes are the [0] element of ValidateConstant arrays, and "0" means success. The
		// exception carries the failure reason and is null on success.
		this.errorCode = errorCode;
		this.exception = exception;
	}
	
	/**
	 * 
	 * @param errorCode ErrorCode
	 * @param exception Exception
	 * @param message EINVMessage
	 */
	public ValidateResult(String errorCode, Exception exception, EINVMessage message) {
		// Only this constructor sets message. The other constructors leave it null.
		this.errorCode = errorCode;
		this.exception = exception;
		this.message = message;
	}
	
	/**
	 * 
	 * @param errorCode ErrorCode
	 * @param exception Exception
	 * @param failString FailString
	 */
	public ValidateResult(String errorCode, Exception exception, String failString) {
		// Only this constructor sets failString. The other constructors leave it null.
		this.errorCode = errorCode;
		this.exception = exception;
		this.failString = failString;
	}
	
	/**
	 * 
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * 
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * 
	 * @return the exception
	 */
	public Exception getException() {
		return exception;
	}
	/**
	 * 
	 * @param exception the exception to set
	 */
	public void setException(Exception exception) {
		this.exception = exception;
	}
	/**
	 * 
	 * @return the message
	 */
	public EINVMessage getMessage() {
		return message;
	}
	/**
	 * 
	 * @param message the message to set
	 */
	public void setMessage(EINVMessage message) {
		this.message = message;
	}
	
	/**
	 * 
	 * @return the FailString
	 */
	public String getFailString() {
		return failString;
	}

	/**
	 * 
	 * @param failString the failString to set
	 */
	public void setFailString(String failString) {
		this.failString = failString;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Relies on the fields' own toString, and prints null fields as "null".
		return "ValidateResult [errorCode=" + errorCode + ", exception="
				+ exception + ", message=" + message + ", failString="
				+ failString + "]";
	}
	
}
