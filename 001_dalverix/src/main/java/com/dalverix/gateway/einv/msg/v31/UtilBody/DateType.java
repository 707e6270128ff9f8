/*
 * Stores year, month and day as zero-padded strings for XML while exposing them as Integers; blank
 * or null fields read back as null.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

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
		// Non-numeric text throws NumberFormatException from parseInt.
		if(GenericValidator.isBlankOrNull(this.year)){
			return null;
		}
		return Integer.parseInt(this.year);
	}
	
	public void setYear(Integer year) {
		// Null leaves the current value unchanged rather than clearing it.
		if(year==null){
			return;
		}	
		// Padded to at least four digits, so 105 is stored as "0105"; month and day use two
		// digits, so 3 becomes "03".
		this.year = String.format("%1$04d", year);
	}
	
	public Integer getMonth() {
		if(GenericValidator.isBlankOrNull(this.month)){
			return null;
		}		
		return Integer.parseInt(this.month);
	}
	
	public void setMonth(Integer month) {
		if(month==null){
			return;
		}	
		this.month = String.format("%1$02d", month);
	}
	
	public Integer getDay() {
		if(GenericValidator.isBlankOrNull(this.day)){
			return null;
		}
		return Integer.parseInt(this.day);
	}
	
	public void setDay(Integer day) {
		if(day==null){
			return;
		}
		this.day = String.format("%1$02d", day);
	}
}
