/*
 * Renders a DataObject tree as fixed-width text lines laid out by a LineWriterConfig mapping.
 * write walks the configured record sets in order, and loopParserRecordInfo flattens nested record
 * lists into CRLF-ended lines. procRecordInfo fills each line from dotted field names, handing
 * nested DataObjects to recursiveDao and list values to processList, which turns one record into
 * several lines. Each column is sized by formatField.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.util.EncodingType;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.validator.GenericValidator;

public class LineWriter {

	LineWriterConfig configFile;

	public LineWriter(LineWriterConfig configFile) {
		this.configFile = configFile;
	}

	public LineWriterConfig getLineWriterConfig() {
		return configFile;
	}

	/**
	 * Appends to sb and returns that same buffer; each entry of a record set's list may be a
	 * record id or a nested list of entries.
	 */
	public StringBuffer write(DataObject dao, Class clazz, EncodingType encoding, StringBuffer sb) throws TransformerException, UnsupportedEncodingException {
		List<String> recordSetNames = configFile.getRecordSetName();

		for (String id : recordSetNames) {
			for (Object recordName : configFile.getRecordNameList(id)) {
				StringBuffer mainSb = new StringBuffer();
				loopParserRecordInfo(recordName, dao, mainSb, encoding.getValue());
				sb.append(mainSb);
			}
		}
		return sb;
	}

	private void loopParserRecordInfo(Object recordName, DataObject dao, StringBuffer sb, String encoding) throws TransformerException,
			UnsupportedEncodingException {
		// Each RecordInfo under a record id yields one line, and its closing CRLF is added here,
		// while processList only separates the lines it creates.
		if (recordName instanceof String) {
			List<RecordInfo> recordInfos = configFile.getRecordFormat((String) recordName);
			for (RecordInfo ri : recordInfos) {
				List<ColumnFormat> columnFormats = ri.getColumnFormatList();
				StringBuffer subSb = new StringBuffer();
				procRecordInfo((String) recordName, dao, subSb, encoding, columnFormats);
				sb.append(subSb + "\r\n");
			}

		} else if (recordName instanceof List) {
			List subList = (List) recordName;
			for (Object subRecord : subList) {
				StringBuffer subSb = new StringBuffer();
				loopParserRecordInfo(subRecord, dao, subSb, encoding);
				sb.append(subSb);
			}
		}
	}

	/**
	 * Only the first segment of each dotted field name is looked up here, and deeper segments go
	 * to recursiveDao. The first column that resolves to a List ends the loop, and the rest of the
	 * output comes from processList.
	 */
	private void procRecordInfo(String recordName, DataObject dao, StringBuffer subSb, String encoding, List<ColumnFormat> columnFormats)
			throws UnsupportedEncodingException {
		String[] key;
		boolean isList = false;
		String prefix = "";
		String listKey = "";
		DataObject dao1 = dao;

		// If dao holds a child DataObject under the record id, columns are read from that child;
		// otherwise they are read from dao itself.
		if ((DataObject) dao1.getValue(recordName) != null) {
			dao1 = (DataObject) dao1.getValue(recordName);
		}

		for (ColumnFormat cf : columnFormats) {
			key = cf.getFieldName().split("\\.");
			int times = 0;
			if (dao1.getValue(key[times]) == null) {
				// The header prefix is written only in place of a missing value; getColumnFormat
				// sets it on the first column of a record whose pattern starts with "^".
				if (!GenericValidator.isBlankOrNull(cf.getHeaderPrefix())) {
					subSb.append(LineWriter.formatField(cf.getHeaderPrefix(), cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
				} else {
					subSb.append(LineWriter.formatField("", cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
				}
				continue;
			}
			if (dao1.getValue(key[times]) instanceof DataObject) {
				recursiveDao(key, times + 1, (DataObject) dao1.getValue(key[times]), subSb, encoding, cf, columnFormats);
				continue;
			}
			// The text built so far becomes the prefix repeated on each later list line, and
			// processList writes the remaining columns whose names start with the list key.
			if (dao1.getValue(key[times]) instanceof List) {
				prefix = subSb.toString();
				isList = true;
				listKey = key[times];

				break;
			}

			subSb.append(LineWriter.formatField(dao1.getValue(key[times]).toString(), cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
		}

		int times = 0;
		if (isList) {
			subSb.append(processList((List) dao1.getValue(listKey), listKey, prefix, columnFormats, encoding, times + 1));
		}

	}

	/**
	 * The first element's line has no prefix because the caller's buffer already ends with it.
	 * Example: columns no, items.name and items.qty, with no = "A1" and two items, give A1 name1
	 * qty1, CRLF, A1 name2 qty2, each value padded to its width and no CRLF after the last line.
	 * An empty list adds nothing.
	 */
	private StringBuffer processList(List<Object> list, String listKey, String prefix, List<ColumnFormat> columnFormats, String encoding, int times) throws UnsupportedEncodingException {
		String[] key;

		StringBuffer subSb = new StringBuffer();
		int i = 0;
		for (Object obj : list) {
			if (i != 0) {
				subSb.append(prefix);
			}
			for (ColumnFormat cf : columnFormats) {
				if (!cf.getFieldName().startsWith(listKey + ".")) {
					continue;
				}

				key = cf.getFieldName().split("\\.");
				StringBuffer keyBuf = new StringBuffer();
				keyBuf.append(key[0]);

				if (times >= key.length) {
					throw new IllegalArgumentException("bug occur");
				}
				for (int j = 1; j <= times; j++) {
					keyBuf.append("." + key[j]);

				}
				DataObject dao = null;
				if (obj instanceof DataObject) {
					dao = (DataObject) obj;
					if (dao.getValue(keyBuf.toString()) != null) {
						if (dao.getValue(keyBuf.toString()) instanceof DataObject) {
							recursiveDao(key, times, (DataObject) dao.getValue(keyBuf.toString()), subSb, encoding, cf, columnFormats);
						} else {
							subSb.append(LineWriter.formatField(dao.getValue(keyBuf.toString()).toString(), cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
						}
					} else {
						subSb.append(LineWriter.formatField("", cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
					}
				} else {
					subSb.append(LineWriter.formatField(obj.toString(), cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
				}
			}

			i++;
			if (i != list.size()) {
				subSb.append("\r\n");
			}
		}

		return subSb;
	}

	/**
	 * keyBuf joins segments 0 to times-1 and valueBuf adds segment times. A String ends the walk,
	 * a DataObject moves one segment deeper, a List goes to processList with the current buffer as
	 * prefix, and anything else writes a blank column.
	 */
	private void recursiveDao(String[] key, int times, DataObject dao, StringBuffer subSb, String encoding, ColumnFormat cf, List<ColumnFormat> columnFormats)
			throws UnsupportedEncodingException {
		StringBuffer keyBuf = new StringBuffer();
		keyBuf.append(key[0]);
		for (int i = 1; i < times; i++) {
			keyBuf.append("." + key[i]);
		}
		StringBuffer valueBuf = new StringBuffer(keyBuf).append("." + key[times]);
		String prefix = "";
		boolean isList = false;
		if (dao == null) {
			subSb.append(LineWriter.formatField("", cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
			return;
		}

		if (dao.getValue(valueBuf.toString()) instanceof String) {
			subSb.append(LineWriter.formatField((String) dao.getValue(cf.getFieldName()), cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
		} else if (dao.getValue(valueBuf.toString()) instanceof DataObject) {
			recursiveDao(key, times + 1, (DataObject) dao.getValue(valueBuf.toString()), subSb, encoding, cf, columnFormats);
		} else if (dao.getValue(valueBuf.toString()) instanceof List) {
			prefix = subSb.toString();
			isList = true;
		} else {
			subSb.append(LineWriter.formatField("", cf.getLen(), cf.getAlign(), cf.getBack(), encoding, cf.getFieldName()));
		}

		if (isList) {
			subSb.append(processList((List) dao.getValue(valueBuf.toString()), valueBuf.toString(), prefix, columnFormats, encoding, times + 1));
		}
	}

	/**
	 * Align "L" in any case keeps the left end and pads on the right; any other value keeps the
	 * right end and pads on the left. Padding adds one copy of back per missing byte, so the width
	 * is exact only when back encodes to one byte. A cut is shortened to a character boundary and
	 * the result is padded by a recursive call.
	 */
	public static String formatField(String text, int len, String align, String back, String encoding, String fieldName) throws UnsupportedEncodingException {
		if (text == null) {
			text = "";
		}
		byte[] payloadByte = text.getBytes(encoding);
		byte[] backByte = back.getBytes(encoding);

		if (align.toUpperCase().compareTo("L") == 0) {
			if (len > payloadByte.length) {
				int dis = len - payloadByte.length;
				StringBuffer ret = new StringBuffer(new String("".getBytes(encoding), encoding));
				for (int i = 0; i < dis; i++) {
					ret.append(new String(backByte, encoding));
				}
				String payload = text + ret.toString();
				return new String(payload.getBytes(encoding), encoding);
			} else if (len < payloadByte.length) {
				byte[] subPayloadByte = new byte[len];
				System.arraycopy(payloadByte, 0, subPayloadByte, 0, len);
				String payload = new String(subPayloadByte, encoding);
				// A UTF-8 cut inside a character decodes the partial bytes as U+FFFD, which
				// re-encodes to three bytes. Example: "aé" (61 C3 A9) with len 2 keeps 61 C3,
				// which decodes to "a" plus U+FFFD, 4 bytes in all, so 4 - 3 = 1 byte is kept and
				// the recursive call pads "a" to 2.
				if (EncodingType.UTF8.getValue().equals(encoding) && len != payload.getBytes(encoding).length) {
					subPayloadByte = new byte[payload.getBytes(encoding).length - 3];
					System.arraycopy(payloadByte, 0, subPayloadByte, 0, payload.getBytes(encoding).length - 3);
				} else {
					// In Big5 a cut after the first byte of a two-byte character decodes to a
					// trailing U+FFFD, so one more byte is dropped.
					if (EncodingType.Big5.getValue().equals(encoding)) {
						char[] charPayload = payload.toCharArray();
						if (charPayload[charPayload.length - 1] == '\uFFFD') {
							subPayloadByte = new byte[len - 1];
							System.arraycopy(payloadByte, 0, subPayloadByte, 0, len - 1);
						}
					}
				}
				return formatField(new String(subPayloadByte, encoding), len, align, back, encoding, fieldName);
			} else {
				return new String(payloadByte, encoding);
			}
		} else {
			if (len > payloadByte.length) {
				int dis = len - payloadByte.length;
				StringBuffer ret = new StringBuffer(new String("".getBytes(encoding), encoding));
				for (int i = 0; i < dis; i++) {
					ret.append(new String(backByte, encoding));
				}
				String payload = ret.toString() + text;
				return new String(payload.getBytes(encoding), encoding);
			} else if (len < payloadByte.length) {
				byte[] subPayloadByte = new byte[len];
				System.arraycopy(payloadByte, payloadByte.length - len, subPayloadByte, 0, len);
				String payload = new String(subPayloadByte, encoding);
				if (EncodingType.UTF8.getValue().equals(encoding) && len != payload.getBytes(encoding).length) {
					int start = payloadByte.length - len;
					// Skips UTF-8 continuation bytes (10xxxxxx) so the kept tail starts at a
					// character boundary.
					while (start < payloadByte.length && (payloadByte[start] & 0xC0) == 0x80) {
						start++;
					}
					subPayloadByte = new byte[payloadByte.length - start];
					System.arraycopy(payloadByte, start, subPayloadByte, 0, payloadByte.length - start);
				} else {
					if (EncodingType.Big5.getValue().equals(encoding)) {
						// Sums the byte widths of the leading characters until the total reaches
						// the number of bytes to drop. If it passes that count, the cut fell
						// inside a character, and the tail starts after that character instead.
						int start = 0;
						for (char c : text.toCharArray()) {
							if (start >= payloadByte.length - len) {
								break;
							}
							start += String.valueOf(c).getBytes(encoding).length;
						}
						if (start != payloadByte.length - len) {
							subPayloadByte = new byte[payloadByte.length - start];
							System.arraycopy(payloadByte, start, subPayloadByte, 0, payloadByte.length - start);
						}
					}
				}
				return formatField(new String(subPayloadByte, encoding), len, align, back, encoding, fieldName);
			} else {
				return new String(payloadByte, encoding);
			}
		}
	}

}
