package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;
import com.dalverix.pisces.PiscesConfig;
import com.dalverix.pisces.PiscesException;

import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.validator.GenericValidator;

public class LineParserConfig extends PiscesConfig {

	/** Message mapping path*/
	private static final String PATH_MAPPING = "factory/mapping[@id=''{0}'']";

	/** xml configuration object */
	private XmlConfig config = null;

	/** Transformer service definition file */
	private String configFile = "";

	/**
	 * @param configFile
	 * @throws PiscesException
	 */
	public LineParserConfig(String configFile) throws PiscesException {
		super(configFile);
		this.configFile = configFile;
		if(!GenericValidator.isBlankOrNull(configFile)){
			config = (XmlConfig)ConfigFactory.newConfig(configFile);
		}
		// A blank file name leaves config null and is rejected here, so every instance holds a
		// loaded XmlConfig.
		if (config == null) {
			throw new IllegalArgumentException(
					"txtParserConfig.xml @ " + configFile
							+ " initiation error");
		}

	}

	/**
	 * Retrieve the message properties through the mapping id.
	 * 
	 * @param id
	 *            mapping id
	 */
	public Properties getMessageProperties(String id) {
		return config.getProperties(MessageFormat.format(PATH_MAPPING, id));
	}

	public String getConfigFile() {
		return configFile;
	}

}
