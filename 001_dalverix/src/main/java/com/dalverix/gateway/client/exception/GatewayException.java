package com.dalverix.gateway.client.exception;

/**
 * Checked base of every coded exception of the library: it carries the class and method that
 * raised it and an error code from one of the *Constant classes.
 */
public class GatewayException extends Exception {

    private static final long serialVersionUID = 1L;

    private String className;
    private String method;
    private String errCode;

    public GatewayException(String className, String method, String errCode, String message, Throwable cause)
    {
        super(message, cause);
        this.className = className;
        this.method = method;
        this.errCode = errCode;
    }

    public GatewayException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public GatewayException(String message)
    {
        super(message);
    }

    /**
     * A wrapped GatewayException hands on its error code, class name and method.
     */
    public GatewayException(Throwable cause)
    {
        super(cause);
        if (cause instanceof GatewayException) {
            GatewayException e = (GatewayException) cause;
            this.className = e.getClassName();
            this.method = e.getMethod();
            this.errCode = e.getErrCode();
        }
    }

    public String getErrCode()
    {
        return errCode;
    }

    public String getClassName()
    {
        return className;
    }

    public String getMethod()
    {
        return method;
    }
}
