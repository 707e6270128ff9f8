/*
 * Plain holder for one column's settings: a field name, a length, align and back strings, and a
 * header prefix, each read and written through its own getter and setter.
 */
package com.dalverix.gateway.client.einv.parse.proc;

public class ColumnFormat {
	/**
	 * Starts as an empty string, not null, unlike the other string fields.
	 */
	private String HeaderPrefix = ""; 
	public String getHeaderPrefix() {
		return HeaderPrefix;
	}

	public void setHeaderPrefix(String headerPrefix) {
		HeaderPrefix = headerPrefix;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	private String fieldName;
	
	private int len;
	
	private String align;
	
	private String back;
}
