package com.dalverix.pisces.text;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.commons.io.StreamUtil;
import com.dalverix.commons.logging.Logger;
import com.dalverix.pisces.PiscesException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads fixed-width text lines into DataObjects as one mapping file lays them out:
 * {@code <mapping><entry><record-set ref="S"/></entry><record-set id="S"><record ref="R"/>
 * <record-set ref=".."/>..</record-set><record id="R" pattern="regex"><column id=".." length="bytes"/>..</record></mapping>}.
 */
public class TextTransformer {

	private String mappingId;
	private String recordSetId;
	private String encoding;
	/** the entry record-set's records in order, nested record-sets resolved */
	private List<Element> records = new ArrayList<Element>();
	private List<Pattern> patterns = new ArrayList<Pattern>();
	private Logger logger;

	public TextTransformer(String mappingId, URL location, String encoding) throws PiscesException {
		this.mappingId = mappingId;
		this.encoding = encoding;
		Document doc;
		try (InputStream in = location.openStream()) {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new PiscesException("Cannot read mapping " + mappingId + " @ " + location, e);
		}
		Map<String, Element> byId = new HashMap<String, Element>();
		NodeList all = doc.getDocumentElement().getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.hasAttribute("id"))
				byId.put(e.getTagName() + ":" + e.getAttribute("id"), e);
		}
		Element entry = (Element) doc.getDocumentElement().getElementsByTagName("entry").item(0);
		recordSetId = ((Element) entry.getElementsByTagName("record-set").item(0)).getAttribute("ref");
		addRecords(byId, recordSetId);
	}

	private void addRecords(Map<String, Element> byId, String setId) {
		NodeList children = byId.get("record-set:" + setId).getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if ("record".equals(child.getNodeName())) {
				Element record = byId.get("record:" + ((Element) child).getAttribute("ref"));
				records.add(record);
				patterns.add(Pattern.compile(record.getAttribute("pattern")));
			} else if ("record-set".equals(child.getNodeName())) {
				addRecords(byId, ((Element) child).getAttribute("ref"));
			}
		}
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Reads lines (blank ones skipped) until one matches no record. A line of the first record
	 * starts a new message; each line becomes a row appended to its message's list under the
	 * record id, and the messages are stored in dao under "mappingId.recordSetId".
	 *
	 * @return the lines from the first unmatched one on
	 */
	public TextDataSource transfer(InputStream in, DataObject dao) throws PiscesException, UnsupportedEncodingException {
		byte[] data;
		try {
			data = StreamUtil.toByteArray(in);
		} catch (IOException e) {
			throw new PiscesException(e.getMessage(), e);
		}
		ArrayList<DataObject> messages = new ArrayList<DataObject>();
		List<String> rest = new ArrayList<String>();
		DataObject message = null;
		int start = 0;
		while (start < data.length) {
			int end = start;
			while (end < data.length && data[end] != '\n')
				end++;
			int len = end - start;
			if (len > 0 && data[end - 1] == '\r')
				len--;
			String line = new String(data, start, len, encoding);
			int offset = start;
			start = end + 1;
			if (line.trim().length() == 0)
				continue;
			int r = rest.isEmpty() ? match(line) : -1;
			if (r < 0) {
				rest.add(line);
				continue;
			}
			if (r == 0 || message == null) {
				message = new DataObject();
				messages.add(message);
			}
			Element record = records.get(r);
			ArrayList<DataObject> rows = (ArrayList<DataObject>) message.getValue(record.getAttribute("id"));
			if (rows == null) {
				rows = new ArrayList<DataObject>();
				message.setValue(record.getAttribute("id"), rows);
			}
			rows.add(readRow(record, data, offset, len));
		}
		dao.setValue(mappingId + "." + recordSetId, messages);
		if (logger != null)
			logger.debug(mappingId + ": " + messages.size() + " message(s), " + rest.size() + " line(s) left");
		return new TextDataSource(rest);
	}

	private int match(String line) {
		for (int i = 0; i < patterns.size(); i++) {
			if (patterns.get(i).matcher(line).find())
				return i;
		}
		return -1;
	}

	/**
	 * Cuts the columns by byte length and trims them; a column past the line end is "".
	 */
	private DataObject readRow(Element record, byte[] data, int offset, int len) throws UnsupportedEncodingException {
		DataObject row = new DataObject();
		NodeList columns = record.getElementsByTagName("column");
		int pos = 0;
		for (int i = 0; i < columns.getLength(); i++) {
			Element column = (Element) columns.item(i);
			int width = Integer.parseInt(column.getAttribute("length"));
			String value = "";
			if (pos < len)
				value = new String(data, offset + pos, Math.min(width, len - pos), encoding).trim();
			row.setValue(column.getAttribute("id"), value);
			pos += width;
		}
		return row;
	}
}
