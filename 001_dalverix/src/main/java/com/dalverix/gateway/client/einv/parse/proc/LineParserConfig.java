/*
 * Loads the parser's XML configuration: the path goes to PiscesConfig and is also read as an
 * XmlConfig, which is used to look up mapping properties by id.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;
import com.dalverix.pisces.PiscesConfig;
import com.dalverix.pisces.PiscesException;

import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.validator.GenericValidator;

public class LineParserConfig extends PiscesConfig {

	private static final String PATH_MAPPING = "factory/mapping[@id=''{0}'']";

	private XmlConfig config = null;

	private String configFile = "";

	public LineParserConfig(String configFile) throws PiscesException {
		super(configFile);
		this.configFile = configFile;
		if (!GenericValidator.isBlankOrNull(configFile)) {
			config = (XmlConfig) ConfigFactory.newConfig(configFile);
		}
		// A blank path, or a load that yields no XmlConfig, is rejected with
		// IllegalArgumentException.
		if (config == null) {
			throw new IllegalArgumentException("txtParserConfig.xml @ "
					+ configFile + " initiation error");
		}
	}

	
	public Properties getMessageProperties(String id) {
		return config.getProperties(MessageFormat.format(PATH_MAPPING,new Object[] { id }));
	}

	public String getConfigFile() {
		return configFile;
	}

}
