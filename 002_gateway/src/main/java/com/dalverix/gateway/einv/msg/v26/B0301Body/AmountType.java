/*
 * Holds a tax amount and a total amount as BigDecimal fields, which XStream writes as TaxAmount
 * and TotalAmount, and converts them to and from strings for callers. Blank or null input is
 * stored as zero, and a field that was never set reads back as "0".
 */
package com.dalverix.gateway.einv.msg.v26.B0301Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class AmountType{
    @XStreamAlias("TaxAmount")
    private BigDecimal taxAmount;
    @XStreamAlias("TotalAmount")
    private BigDecimal totalAmount;


    /**
     * Text that is not a plain number, such as "1,000", makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public void setTaxAmount(String taxAmount) {
        this.taxAmount = new BigDecimal(GenericValidator.isBlankOrNull(taxAmount)? "0" : taxAmount);
    }
    public String getTaxAmount() {
        if (this.taxAmount == null){
            return "0";
        }else{
            return this.taxAmount.toString();
        }
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = new BigDecimal(GenericValidator.isBlankOrNull(totalAmount)? "0" : totalAmount);
    }
    public String getTotalAmount() {
        if (this.totalAmount == null){
            return "0";
        }else{
            return this.totalAmount.toString();
        }
    }

}
