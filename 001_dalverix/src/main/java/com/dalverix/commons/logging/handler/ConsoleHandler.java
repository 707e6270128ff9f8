package com.dalverix.commons.logging.handler;

/**
 * Writes log lines to standard output.
 */
public class ConsoleHandler extends Handler {

    protected void write(String text) {
        System.out.print(text);
        System.out.flush();
    }
}
