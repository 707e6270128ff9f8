package com.dalverix.wcommons;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;

/**
 * The application settings: {@code <application><category name=".."><property name=".." value=".."/>}.
 * A missing file gives an empty configuration.
 */
public class ApConfig {

    private final XmlConfig config;

    public ApConfig(String path) {
        config = (XmlConfig) ConfigFactory.newConfig(path);
    }

    /**
     * @return the value, or null when the file, the category or the key is missing
     */
    public String getProperty(String category, String key) {
        if (config == null) {
            return null;
        }
        return config.getString("category[@name='" + category + "']/property[@name='" + key + "']/@value");
    }
}
