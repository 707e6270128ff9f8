/*
 * Loads the fixed-width mapping XML from a URL into a DOM and answers LineWriter's queries about
 * it through XPath. getRecordSetName lists the record sets named by the mapping's entries, and
 * getRecordName expands a record set into record ids and nested lists of ids. getRecordFormat and
 * getColumnFormat turn a record's attributes and columns into RecordInfo and ColumnFormat objects.
 * The constructor runs init so the DOM exists before any query, and several lookups cache their
 * results in fields.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.sun.org.apache.xpath.internal.XPathAPI;
import com.dalverix.commons.io.StreamUtil;
import com.dalverix.gateway.client.util.GatewayUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LineWriterConfig {

	String config;

	private static final String RECORD_SET_PATH = "mapping/entry/record-set/@ref";
	private static final String RECORD_REF_PATH_ = "mapping/record-set[@id=''{0}'']/record[@ref=''{1}'']";
	private static final String RECORD_PATH = "mapping/record[@id=''{0}'']";
	private static final String RECORD_PATH_COLUMN = "mapping/record[@id=''{0}'']/column";
	
	/**
	 * Cache of getRecordName results per record-set id; entries mix String record ids and nested
	 * List values.
	 */
	Map<String, List> recordNameListMap = new HashMap<String, List>();
	/**
	 * Cache of getRecordFormat results per record id.
	 */
	Map<String, List<RecordInfo>> recordFormatListMap = new HashMap<String, List<RecordInfo>>();
	private List<String> recordSetName;
	private List<String> nodeList;
	private Document rdf = null;

	public LineWriterConfig(String configFile) throws IOException, SAXException, ParserConfigurationException, TransformerException {
		config = configFile;
		init();
	}

	public void init() throws SAXException, IOException, ParserConfigurationException, TransformerException {
		// The whole document is read into memory before parsing; config must be a URL string,
		// since a bare path without a scheme makes the URL constructor throw.
		URL url = new URL(config);
		byte[] cfgXML = StreamUtil.toByteArray(url.openStream());
		ByteArrayInputStream bais = new ByteArrayInputStream(cfgXML);
		BufferedInputStream bis = new BufferedInputStream(bais);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs while reading the mapping file
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		rdf = factory.newDocumentBuilder().parse(bis);
	}

	public List<String> getRecordSetName() throws TransformerException {
		if (recordSetName != null) {
			return recordSetName;
		}

		recordSetName = this.getNodeList(RECORD_SET_PATH);

		return recordSetName;
	}

	public List getRecordNameList(String id) throws TransformerException {
		if (recordNameListMap.get(id) != null)
			return recordNameListMap.get(id);

		List recordNameList = getRecordName(id);
		recordNameListMap.put(id, recordNameList);

		return recordNameList;
	}

	/**
	 * Returns the children of the record set in document order. Each record child adds its ref
	 * value as a String, and each record-set child adds the recursive result for its ref as a
	 * List. Other child nodes, such as whitespace text, are skipped, and caching is left to
	 * getRecordNameList.
	 */
	public List getRecordName(String id) throws TransformerException {
		String pathTemplate = "mapping/record-set[@id=''{0}'']";
		String path = GatewayUtil.assembleString(pathTemplate, new String[] { id });

		NodeList recordNameNode = XPathAPI.selectNodeList(rdf, path);

		List list = new ArrayList();

		for (int i = 0; i < recordNameNode.getLength(); i++) {
			NodeList childNodes = recordNameNode.item(i).getChildNodes();
			for (int j = 0; j < childNodes.getLength(); j++) {
				if (childNodes.item(j).getNodeName().equals("record")) {
					path = GatewayUtil.assembleString(RECORD_REF_PATH_, new String[] { id, childNodes.item(j).getAttributes().getNamedItem("ref").getNodeValue() });

					Node recordNode = XPathAPI.selectSingleNode(rdf, path);

					list.add(recordNode.getAttributes().getNamedItem("ref").getNodeValue());
				} else if (childNodes.item(j).getNodeName().equals("record-set")) {
					list.add(getRecordName(childNodes.item(j).getAttributes().getNamedItem("ref").getNodeValue()));
				}
			}
		}
		return list;
	}

	/**
	 * Builds one RecordInfo per record element with this id. A pattern starting with "^" supplies,
	 * minus the caret, the header prefix for the record's first column; for example, pattern "^H"
	 * gives prefix "H". Other patterns, or none, give no prefix.
	 */
	public List<RecordInfo> getRecordFormat(String id) throws TransformerException {
		if (recordFormatListMap.get(id) != null)
			return recordFormatListMap.get(id);

		String path = GatewayUtil.assembleString(RECORD_PATH, new String[] { id });

		NodeList recordNameNode = XPathAPI.selectNodeList(rdf, path);

		List<RecordInfo> recordFormats = new ArrayList<RecordInfo>();

		if (recordNameNode == null) {
			return null;
		}

		for (int i = 0; i < recordNameNode.getLength(); i++) {
			RecordInfo ri = new RecordInfo();
			String lengthValue;
			Node lengthNode = recordNameNode.item(i).getAttributes().getNamedItem("length");
			if (lengthNode != null) {
				lengthValue = lengthNode.getNodeValue();
				ri.setLength(lengthValue);
			}

			Node pattern = recordNameNode.item(i).getAttributes().getNamedItem("pattern");
			Node idNode = recordNameNode.item(i).getAttributes().getNamedItem("id");
			String patternValue = null;
			if (pattern != null && pattern.getNodeValue().startsWith("^")) {
				patternValue = pattern.getNodeValue().substring(1);
			}

			List<ColumnFormat> columnFormats = getColumnFormat(idNode.getNodeValue(), patternValue);
			ri.setId(idNode.getNodeValue());
			ri.setColumnFormatList(columnFormats);

			recordFormats.add(ri);
		}

		recordFormatListMap.put(id, recordFormats);

		return recordFormats;
	}

	/**
	 * The column id becomes the field name, and length must be an integer or Integer.parseInt
	 * throws. align defaults to "L" and back to a single space, and prefix is applied to the first
	 * column only.
	 */
	public List<ColumnFormat> getColumnFormat(String id, String prefix) throws TransformerException {

		String path = GatewayUtil.assembleString(RECORD_PATH_COLUMN, new String[] { id });

		NodeList recordNameNode = XPathAPI.selectNodeList(rdf, path);

		List<ColumnFormat> l = new ArrayList<ColumnFormat>();
		if (recordNameNode == null) {
			return null;
		}
		for (int i = 0; i < recordNameNode.getLength(); i++) {
			ColumnFormat columnFormat = new ColumnFormat();
			if (i == 0 && prefix != null)
				columnFormat.setHeaderPrefix(prefix);

			Node attr = recordNameNode.item(i).getAttributes().getNamedItem("id");
			columnFormat.setFieldName(attr.getNodeValue());
			attr = recordNameNode.item(i).getAttributes().getNamedItem("length");
			columnFormat.setLen(Integer.parseInt(attr.getNodeValue()));

			attr = recordNameNode.item(i).getAttributes().getNamedItem("align");
			if (attr == null)
				columnFormat.setAlign("L");
			else
				columnFormat.setAlign(attr.getNodeValue());
			attr = recordNameNode.item(i).getAttributes().getNamedItem("back");

			if (attr == null)
				columnFormat.setBack(" ");
			else
				columnFormat.setBack(attr.getNodeValue());

			l.add(columnFormat);
		}

		return l;
	}

	/**
	 * The first list built is kept in nodeList and returned on every later call, whatever path is
	 * given; each item is the node value of a selected node, such as an attribute's text.
	 */
	public List<String> getNodeList(String path) throws TransformerException {
		if (nodeList != null) {
			return nodeList;
		}

		NodeList recordNameNode = XPathAPI.selectNodeList(rdf, path);
		List<String> nodes = new ArrayList<String>();
		if (recordNameNode == null) {
			return null;
		}
		for (int i = 0; i < recordNameNode.getLength(); i++) {
			nodes.add(recordNameNode.item(i).getNodeValue());
		}

		nodeList = nodes;
		return nodes;
	}

}
