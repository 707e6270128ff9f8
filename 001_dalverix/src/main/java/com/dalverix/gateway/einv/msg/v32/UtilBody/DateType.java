/*
 * Stores a year, month and day as zero-padded strings for XStream and exposes them as Integers.
 * For example, setYear(112) keeps "0112" and getYear returns 112.
 */
package com.dalverix.gateway.einv.msg.v32.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class DateType {
	
	@XStreamAlias("Year")
    private String year;
	
	@XStreamAlias("Month")
    private String month;
	
	@XStreamAlias("Day")
    private String day;
	
	
	public Integer getYear() {
		// Blank or missing text yields null; text that is not a number throws
		// NumberFormatException.
		if( GenericValidator.isBlankOrNull(year)){
			return null;
		}
		return Integer.parseInt(year);
	}


	public void setYear(Integer year) {
		// A null argument is ignored, so the earlier value stays in place.
		if(year == null){
			return;
		}
		this.year = String.format("%1$04d", year);
	}


	public Integer getMonth() {
		if( GenericValidator.isBlankOrNull(month)){
			return null;
		}
		return Integer.parseInt(month);
		
	}


	public void setMonth(Integer month) {
		if(month == null){
			return;
		}
		this.month = String.format("%1$02d", month);
	}


	public Integer getDay() {
		if( GenericValidator.isBlankOrNull(day)){
			return null;
		}
		return Integer.parseInt(day);
	}


	public void setDay(Integer day) {
		if(day == null){
			return;
		}
		this.day = String.format("%1$02d", day);
	}

	
}
