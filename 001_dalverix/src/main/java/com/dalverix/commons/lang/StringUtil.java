package com.dalverix.commons.lang;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtil {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    /**
     * Replaces each ${name} in the text by the map value of that name; names the map lacks stay as
     * they are. Inserted values are not scanned again.
     */
    public static String replaceVariable(String text, Map vars) {
        Matcher m = VARIABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = vars.containsKey(m.group(1)) ? String.valueOf(vars.get(m.group(1))) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
