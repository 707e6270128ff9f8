/*
 * Loads one named TransportConfig element from an XML configuration file and copies its properties
 * into the key/value store inherited from DataObject. The file constructor has a fixed order: it
 * builds the XmlConfig, rejects a missing config or name, and then calls init, which formats the
 * element path and copies the entries. The map and no-argument constructors skip file loading
 * entirely. Logging goes through a GatewayLoggerHandler whose target and on/off switch callers can
 * change.
 */
package com.dalverix.gateway.client.cfg;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.validator.GenericValidator;

public abstract class TransportConfig extends DataObject {
	
	private static final long serialVersionUID = -5265098565653528214L;
	private static final String PATH_Config = "TransportConfig[@name=''{0}'']";

	private XmlConfig config = null;
	
    private GatewayLoggerHandler logger = new GatewayLoggerHandler("TransportConfig");
	

    public TransportConfig(String configFile, String transportConfigName) {
    	super();
    	// A blank or null file name leaves config null, so that case also ends in the
    	// IllegalArgumentException below.
    	if (!GenericValidator.isBlankOrNull(configFile))
    		config = (XmlConfig) ConfigFactory.newConfig(configFile);

    	if (config == null)
    		throw new IllegalArgumentException("transportrConfig.xml @ " + configFile + " initiation error");

    	if (transportConfigName == null) 
    		throw new IllegalArgumentException("transportrConfig.xml @ transportConfigName is null");
    	
    	init(transportConfigName);
	}

    private void init(String transportConfigName){
    	final String method = "init";
        logger.info("Read Config :" + MessageFormat.format(PATH_Config, transportConfigName) , method);
    	Properties props = config.getProperties(MessageFormat.format(PATH_Config, transportConfigName));
    	// A missing element is only logged, not thrown, so the object is built with no values.
    	if(props == null){
    		logger.error("Read Config fail, Properties is null", method);
    	} else {
			for (Object prop : props.keySet()) {
				// Only String keys are copied; any other key in the Properties is skipped.
				if (prop instanceof String) {
					setValue((String) prop, props.get(prop));
				}
			}
    	}
    }
    
	/**
	 * Skips file loading; EINVWSConnector uses this path when it rebuilds a config from toMap().
	 */
	public TransportConfig(Map map) {
		super(map);
	}

	public TransportConfig() {
	}
	
    public String toString() {
    	return "TransportConfig [toString()=" + super.toString() + "]";
    }
    
    public void setLogger(GatewayLogger logger) {
    	this.logger.setLogger(logger);
    }
    
    public void enableLogger(boolean enable) {
    	this.logger.setEnableLog(enable);
    }
}
