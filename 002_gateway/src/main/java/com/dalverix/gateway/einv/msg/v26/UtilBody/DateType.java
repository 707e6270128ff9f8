/*
 * Holds a date as three zero-padded strings that XStream maps to the Year, Month and Day elements,
 * while the accessors expose them as Integers. Setters format on the way in and getters parse on
 * the way out.
 */
package com.dalverix.gateway.einv.msg.v26.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.apache.commons.validator.GenericValidator;

/**
 * <p>
 * DateType is the data structure in V2.6 to represent a date.
 * </p>
 */
@DataObjectAble
public class DateType {
	@XStreamAlias("Year")
	private String year;
	@XStreamAlias("Month")
	private String month;
	@XStreamAlias("Day")
	private String day;
	public Integer getYear(){
		// A null or blank field reads as null, and non-numeric text throws NumberFormatException.
		if(GenericValidator.isBlankOrNull(year)){
			return null;
		}else{
			return Integer.parseInt(year);
		}
	}
	public void setYear(Integer year){
		// A null argument leaves the stored value unchanged instead of clearing it.
		if(year == null){
			return;
		}
			// Pads to four digits, so 100 is stored as 0100.
			this.year = String.format("%1$04d", year);
	}
	
	public Integer getMonth(){
		if(GenericValidator.isBlankOrNull(month)){
			return null;
		}else{
			return Integer.parseInt(month);
		}		
	}
	public void setMonth(Integer month){
		if(month == null){
			return;
		}
		// Pads to two digits, so 3 is stored as 03; setDay does the same.
		this.month = String.format("%1$02d", month);
	}
	public Integer getDay(){
		if(GenericValidator.isBlankOrNull(day)){
			return null;
		}else{
			return Integer.parseInt(day);
		}
	}
	public void setDay(Integer day){
		if(day == null){
			return;
		}
		this.day = String.format("%1$02d", day);
	}
	

}
