/*
 * Loads an XML config file once and maps a message name to the class name held in the class
 * attribute of that name's Validater element.
 */
package com.dalverix.gateway.client.einv.validate.proc;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;

import java.text.MessageFormat;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>Title: ValidateConfig.java</p>
 * <p>Description: Config for all Validater </p>
 *
 */
public class ValidateConfig {
	private static final String PATH_MESSAGE = "Validater[@name=''{0}'']";
	private static final String PATH_MESSAGE_CLASS = PATH_MESSAGE + "/@class";
	private XmlConfig config = null;
	
	public ValidateConfig(String configFile) {
		if (!GenericValidator.isBlankOrNull(configFile)) {
			this.config = (XmlConfig) ConfigFactory.newConfig(configFile);
		}

		// A blank or null file name, or a factory that returns null, leaves config null, and
		// construction fails here.
		if (this.config == null) {
			throw new IllegalArgumentException("validateConfig.xml @ " + configFile + " initiation error");
		}
		
	}
	
	public String getValidateClass(String messageName) {
		return config.getString(MessageFormat.format(PATH_MESSAGE_CLASS, messageName ));
	}
}
