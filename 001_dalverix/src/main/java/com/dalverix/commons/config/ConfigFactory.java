package com.dalverix.commons.config;

import com.dalverix.commons.io.FileUtil;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Loads an XML configuration found by {@link FileUtil#toUrl(String)}.
 */
public class ConfigFactory {

    /**
     * @return an {@link XmlConfig}, or null when the file is missing or cannot be parsed
     */
    public static Object newConfig(String path) {
        URL url = FileUtil.toUrl(path);
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(in);
            return new XmlConfig(document.getDocumentElement());
        } catch (Exception e) {
            return null;
        }
    }
}
