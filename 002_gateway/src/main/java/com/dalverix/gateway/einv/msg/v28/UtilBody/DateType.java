/*
 * Stores a date's year, month and day as zero-padded strings mapped to XML elements, while its
 * accessors take and return Integers.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class DateType {
	/**
	 * 年
	 */
	@XStreamAlias("Year")
	private String year;

	/**
	 * 月份
	 */
	@XStreamAlias("Month")
	private String month;

	/**
	 * 日期
	 */
	@XStreamAlias("Day")
	private String day;

	public Integer getYear() {
		if (GenericValidator.isBlankOrNull(year)) {
			return null;
		}
		// Non-numeric text read from XML makes parseInt throw NumberFormatException.
		return Integer.parseInt(year);
	}

	public void setYear(Integer year) {
		// A null argument keeps the current value instead of clearing it.
		if (year == null) {
			return;
		}
		// Pads to at least four digits, e.g. year 112 is stored as "0112" and getYear reads it
		// back as 112.
		this.year = String.format("%1$04d", year);
	}

	public Integer getMonth() {
		if (GenericValidator.isBlankOrNull(month)) {
			return null;
		}
		return Integer.parseInt(month);
	}

	public void setMonth(Integer month) {
		if (month == null) {
			return;
		}
		this.month = String.format("%1$02d", month);
	}

	public Integer getDay() {
		if (GenericValidator.isBlankOrNull(day)) {
			return null;
		}
		return Integer.parseInt(day);
	}

	public void setDay(Integer day) {
		if (day == null) {
			return;
		}
		this.day = String.format("%1$02d", day);
	}

}
