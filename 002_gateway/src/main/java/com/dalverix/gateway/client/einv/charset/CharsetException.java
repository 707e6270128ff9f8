/*
 * Gateway exception raised by the charset conversion code. Its overloads either take a code and
 * message directly or unpack a pair from CharsetConstant, with or without a cause, and every one
 * forwards to GatewayException.
 */
package com.dalverix.gateway.client.einv.charset;

import com.dalverix.gateway.client.exception.GatewayException;

public class CharsetException extends GatewayException {

    private static final long serialVersionUID = -4509581245262123485L;

    public CharsetException(String className, String method, String errCode, String message, Throwable cause)
    {
        super(className, method, errCode, message, cause);
    }

    /**
     * Reads error[0] as the code and error[1] as the message, so the array needs at least two
     * elements or an ArrayIndexOutOfBoundsException is thrown.
     */
    public CharsetException(String className, String method, String[] error, Throwable cause)
    {
        super(className, method, error[0], error[1], cause);
    }

    public CharsetException(String className, String method, String errCode, String message)
    {
        super(className, method, errCode, message, null);
    }

    public CharsetException(String className, String method, String[] error)
    {
        super(className, method, error[0], error[1], null);
    }

    public CharsetException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public CharsetException(String message)
    {
        super(message);
    }

    public CharsetException(Throwable cause)
    {
        super(cause);
    }
}
