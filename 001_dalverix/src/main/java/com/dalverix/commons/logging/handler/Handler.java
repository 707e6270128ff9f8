package com.dalverix.commons.logging.handler;

import com.dalverix.commons.lang.StringUtil;
import com.dalverix.commons.logging.LogLevel;
import com.dalverix.commons.logging.LogObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Formats a message by the "pattern" key (${time} in "time-format", ${level}, ${program}, ${code}
 * = the event code or empty, ${msg} = the message's toString()) and writes it, followed by the
 * throwable's stack trace if any.
 */
public abstract class Handler {

    private String pattern;
    private SimpleDateFormat timeFormat;

    public void init(Properties p) {
        pattern = p.getProperty("pattern");
        timeFormat = new SimpleDateFormat(p.getProperty("time-format"));
    }

    public synchronized void publish(LogLevel level, String program, Object logObj, Throwable t) {
        String code = logObj instanceof LogObject ? ((LogObject) logObj).getEventCode() : null;
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("time", timeFormat.format(new Date()));
        vars.put("level", level);
        vars.put("program", program);
        vars.put("code", code == null ? "" : code);
        vars.put("msg", logObj);
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println(StringUtil.replaceVariable(pattern, vars));
        if (t != null) {
            t.printStackTrace(out);
        }
        out.flush();
        write(text.toString());
    }

    protected abstract void write(String text);
}
