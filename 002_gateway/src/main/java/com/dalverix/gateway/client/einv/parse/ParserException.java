/*
 * Gateway exception for parsing failures, with the same constructor overloads as CharsetException:
 * a direct code and message, or a ParserConstant pair unpacked by index, with or without a cause.
 */
package com.dalverix.gateway.client.einv.parse;

import com.dalverix.gateway.client.exception.GatewayException;

public class ParserException extends GatewayException {

    private static final long serialVersionUID = -4509581245262123485L;

    public ParserException(String className, String method, String errCode, String message, Throwable cause)
    {
        super(className, method, errCode, message, cause);
    }

    /**
     * error[0] becomes the code and error[1] the message, so a pair needs two elements; the
     * message-only and cause-only constructors below pass no code.
     */
    public ParserException(String className, String method, String[] error, Throwable cause)
    {
        super(className, method, error[0], error[1], cause);
    }

    public ParserException(String className, String method, String errCode, String message)
    {
        super(className, method, errCode, message, null);
    }

    public ParserException(String className, String method, String[] error)
    {
        super(className, method, error[0], error[1], null);
    }

    public ParserException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ParserException(String message)
    {
        super(message);
    }

    public ParserException(Throwable cause)
    {
        super(cause);
    }
}
