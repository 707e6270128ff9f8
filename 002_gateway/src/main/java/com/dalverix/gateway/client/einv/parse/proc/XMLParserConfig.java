package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.config.ConfigFactory;
import com.dalverix.commons.config.XmlConfig;
import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;

import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;

import org.apache.commons.validator.GenericValidator;

/**
 * Reads message definitions from an XML config. Each EINVMessage element is looked up by its name
 * attribute and carries a class attribute and properties such as alias, urn, namespace and xsi.
 */
public class XMLParserConfig {

    private static final String PATH_MESSAGE_NAME = "EINVMessage/@name";
    private static final String PATH_MESSAGE = "EINVMessage[@name=''{0}'']";
    private static final String PATH_MESSAGE_CLASS = "EINVMessage[@name=''{0}'']/@class";
    private XmlConfig config = null;

    /**
     * initial the parser configuration
     *
     * @param configFile parser XML configuration
     * @throws com.dalverix.gateway.client.einv.parse.ParserException if init
     * failed
     */
    public XMLParserConfig(String configFile) throws ParserException {
        // A blank path, or a config that cannot be created as null, both end in INIT_PARSER_ERROR.
        if (!GenericValidator.isBlankOrNull(configFile)) {
            config = (XmlConfig) ConfigFactory.newConfig(configFile);
        }
        if (config == null) {
            throw new ParserException(this.getClass().getName(), "XMLParserConfig",
                    ParserConstant.INIT_PARSER_ERROR[0], ParserConstant.INIT_PARSER_ERROR[1]);
        }
    }

    /**
     * get messages
     *
     * @return list of all messages
     */
    public List<String> getMessages() {
        return config.getList(PATH_MESSAGE_NAME);
    }

    /**
     * get VO mapping properties by message
     *
     * @param messageName mssage name
     * @return properties
     */
    public Properties getMessageProperties(String messageName) {
        return config.getProperties(MessageFormat.format(PATH_MESSAGE, new Object[]{messageName}));
    }

    /**
     * get message property
     *
     * @param messageName message name
     * @param propertyKey property key string
     * @return property value
     */
    public String getMessageProperty(String messageName, String propertyKey) {
        return getMessageProperties(messageName).getProperty(propertyKey);
    }

    /**
     * get alias of element by message
     *
     * @param messageName message name
     * @return alias string
     */
    public String getMessageAlias(String messageName) {
        return getMessageProperty(messageName, "alias");
    }

    public String getMessageUrn(String messageName) {
        return getMessageProperty(messageName, "urn");
    }

    public String getMessageNamespace(String messageName) {
        return getMessageProperty(messageName, "namespace");
    }

    public String getMessageXsi(String messageName) {
        return getMessageProperty(messageName, "xsi");
    }

    /**
     * get class string by message
     *
     * @param messageName message name
     * @return class string
     */
    public String getMessageClass(String messageName) {
        return config.getString(MessageFormat.format(PATH_MESSAGE_CLASS, new Object[]{messageName}));
    }
}
