package com.dalverix.commons.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An XML configuration read by XPath expressions relative to its document element.
 */
public class XmlConfig {

    private final Element root;

    public XmlConfig(Element root) {
        this.root = root;
    }

    private NodeList select(String xpath) {
        try {
            return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, root, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new IllegalArgumentException("Invalid XPath: " + xpath, e);
        }
    }

    private static String valueOf(Node node) {
        return node.getNodeType() == Node.ATTRIBUTE_NODE ? node.getNodeValue() : node.getTextContent().trim();
    }

    /**
     * @return the value of the first node found (an attribute's value or an element's trimmed text), or null
     */
    public String getString(String xpath) {
        NodeList nodes = select(xpath);
        return nodes.getLength() == 0 ? null : valueOf(nodes.item(0));
    }

    public List<String> getList(String xpath) {
        NodeList nodes = select(xpath);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(valueOf(nodes.item(i)));
        }
        return list;
    }

    /**
     * @return the attributes and children of the first element found: a child
     * {@code <property name=".." value=".."/>} gives name=value, any other child gives its tag=its text;
     * empty when nothing matches
     */
    public Properties getProperties(String xpath) {
        Properties props = new Properties();
        NodeList nodes = select(xpath);
        if (nodes.getLength() == 0) {
            return props;
        }
        Node element = nodes.item(0);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            props.setProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) children.item(i);
            if ("property".equals(child.getTagName()) && child.hasAttribute("name")) {
                props.setProperty(child.getAttribute("name"), child.getAttribute("value"));
            } else {
                props.setProperty(child.getTagName(), child.getTextContent().trim());
            }
        }
        return props;
    }
}
