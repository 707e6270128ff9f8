/*
 * Error code and message prefix pairs for signature failures: index 0 is the code, and index 1 is
 * the text that callers append details to.
 */
package com.dalverix.gateway.client.einv.sign;

public class SignPayloadConstant {

	public static final String[] SIGN_ERROR = { "3001",
			"Sign Payload occur error:" };

	public static final String[] DECODE_ERROR = { "3002",
			"Decode signature occur error:" };

	public static final String[] VERIFY_ERROR = { "3003",
			"verify signature occur error:" };

	public static final String[] ARGUMENT_INVALID = { "3004",
			"Argument is invalid:" };
}
