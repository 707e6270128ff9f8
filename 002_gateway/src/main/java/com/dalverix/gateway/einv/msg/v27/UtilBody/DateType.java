/*
 * Holds a date as three text fields that XStream writes as Year, Month and Day elements, exposed
 * as Integer through accessors that convert on each call. The setters zero-pad, so setYear(112)
 * stores "0112" and setMonth(3) stores "03". The getters return null for blank or null text and
 * otherwise parse it, so non-digit text read from a message throws NumberFormatException.
 */
package com.dalverix.gateway.einv.msg.v27.UtilBody;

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
        if (GenericValidator.isBlankOrNull(year)) {
            return null;
        }
        return Integer.parseInt(year);
    }

    public void setYear(Integer year) {
        // A null argument returns early and leaves the earlier value in place rather than clearing
        // it.
        if (year == null) {
            return;
        }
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
