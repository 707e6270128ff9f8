package com.dalverix.commons.logging;

import java.io.Serializable;

/**
 * A log message with an optional event code and optional arguments, both set by subclasses.
 */
public class LogObject implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String message;
    protected String eventCode;
    protected Object arguments;

    public LogObject(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getEventCode() {
        return eventCode;
    }

    public Object getArguments() {
        return arguments;
    }
}
