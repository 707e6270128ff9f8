package com.dalverix.commons.logging;

/**
 * Log levels from the finest to the most severe.
 */
public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL
}
