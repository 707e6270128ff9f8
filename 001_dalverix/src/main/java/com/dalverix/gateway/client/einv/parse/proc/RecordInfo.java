package com.dalverix.gateway.client.einv.parse.proc;

import java.util.List;

/**
 * One record of a flat-file mapping: its id, optional length and column layout.
 */
public class RecordInfo {

	private String id;
	private String length;
	private List<ColumnFormat> columnFormatList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public List<ColumnFormat> getColumnFormatList() {
		return columnFormatList;
	}

	public void setColumnFormatList(List<ColumnFormat> columnFormatList) {
		this.columnFormatList = columnFormatList;
	}
}
