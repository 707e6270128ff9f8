package com.dalverix.pisces;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;

/**
 * The factories and their mappings: {@code <pisces><factory name=".." encoding=".."><mapping id=".."
 * location=".." [encoding=".."]/>..</factory></pisces>}.
 */
public class PiscesConfig {

	private XmlConfig config;

	public PiscesConfig(String configFile) throws PiscesException {
		config = (XmlConfig) ConfigFactory.newConfig(configFile);
		if (config == null)
			throw new PiscesException("Cannot load pisces config @ " + configFile);
	}

	/**
	 * @return the mapping's location, or null when the factory has no such mapping
	 */
	public String getMappingLocation(String factoryName, String mappingId) {
		return config.getString(mappingPath(factoryName, mappingId) + "/@location");
	}

	/**
	 * @return the mapping's encoding, else its factory's, else utf-8
	 */
	public String getEncoding(String factoryName, String mappingId) {
		String encoding = config.getString(mappingPath(factoryName, mappingId) + "/@encoding");
		if (encoding == null)
			encoding = config.getString("factory[@name='" + factoryName + "']/@encoding");
		return encoding == null ? "utf-8" : encoding;
	}

	private static String mappingPath(String factoryName, String mappingId) {
		return "factory[@name='" + factoryName + "']/mapping[@id='" + mappingId + "']";
	}
}
