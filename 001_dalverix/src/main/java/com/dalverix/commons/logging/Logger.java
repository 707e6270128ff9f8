/*
 * Filters each call by level, then hands the level, the message, the throwable and the logger's
 * simple class name to each handler, in array order. The level starts at DEBUG and the handler
 * list starts empty, so nothing is written until setHandlers is called.
 */
package com.dalverix.commons.logging;

import com.dalverix.commons.logging.handler.Handler;

/**
 * Passes each message at or above the level to every handler; the program named in the line is
 * the logger's class.
 */
public class Logger {

    private LogLevel level = LogLevel.DEBUG;
    private Handler[] handlers = new Handler[0];

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public void setHandlers(Handler[] handlers) {
        // The given array itself is kept, not copied, so later changes to it change where messages
        // go.
        this.handlers = handlers;
    }

    public void trace(Object logObj) {
        write(LogLevel.TRACE, logObj, null);
    }

    public void trace(Object logObj, Throwable t) {
        write(LogLevel.TRACE, logObj, t);
    }

    public void debug(Object logObj) {
        write(LogLevel.DEBUG, logObj, null);
    }

    public void debug(Object logObj, Throwable t) {
        write(LogLevel.DEBUG, logObj, t);
    }

    public void info(Object logObj) {
        write(LogLevel.INFO, logObj, null);
    }

    public void info(Object logObj, Throwable t) {
        write(LogLevel.INFO, logObj, t);
    }

    public void warn(Object logObj) {
        write(LogLevel.WARN, logObj, null);
    }

    public void warn(Object logObj, Throwable t) {
        write(LogLevel.WARN, logObj, t);
    }

    public void error(Object logObj) {
        write(LogLevel.ERROR, logObj, null);
    }

    public void error(Object logObj, Throwable t) {
        write(LogLevel.ERROR, logObj, t);
    }

    public void fatal(Object logObj) {
        write(LogLevel.FATAL, logObj, null);
    }

    public void fatal(Object logObj, Throwable t) {
        write(LogLevel.FATAL, logObj, t);
    }

    public void log(LogLevel level, Object logObj) {
        write(level, logObj, null);
    }

    public void log(LogLevel level, Object logObj, Throwable t) {
        write(level, logObj, t);
    }

    /** Not routed through the public methods, so a subclass's overrides run once per call. */
    private void write(LogLevel l, Object logObj, Throwable t) {
        // Levels compare by declaration order: with level WARN, an INFO call gives
        // INFO.compareTo(WARN) = -1 and is dropped, while WARN, ERROR and FATAL pass.
        if (l.compareTo(level) < 0) {
            return;
        }
        for (Handler h : handlers) {
            // getClass() gives the runtime class, so a subclass's own simple name fills
            // ${program}.
            h.publish(l, getClass().getSimpleName(), logObj, t);
        }
    }
}
