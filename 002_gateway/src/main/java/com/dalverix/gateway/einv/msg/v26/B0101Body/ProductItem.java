/*
 * Maps one ProductItem element, holding most of its values as plain strings. The invoice date is
 * kept twice: as a yyyyMMdd string that XStream skips, and as a DateType written as InvoiceDate.
 * Both date setters fill both forms, and both date getters recompute through V26MsgUtil.getDate
 * from the two fields, overwriting a stored field on each read. Quantity, unit price and amount
 * are BigDecimal internally but pass through strings; blank input is stored as zero and unset
 * values read as "0".
 */
package com.dalverix.gateway.einv.msg.v26.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v26.UtilBody.DateType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem{

    /**
     * XStream fills fields directly and skips this one, so after unmarshalling it stays null until
     * getADInvoiceDate recomputes it.
     */
    @XStreamOmitField
    private String aDInvoiceDate;
    @XStreamAlias("InvoiceDate")
    private DateType invoiceDate;

    @XStreamAlias("InvoiceNumber")
    private String invoiceNumber;

    @XStreamAlias("OriginalSequenceNumber")
    private String originalSequenceNumber;

    @XStreamAlias("Item")
    private String item;

    @XStreamAlias("OriginalDescription")
    @ChineseField
    private String originalDescription;

    @XStreamAlias("Quantity")
    private BigDecimal quantity;

    @XStreamAlias("Unit")
    @ChineseField
    private String unit;

    @XStreamAlias("UnitPrice")
    private BigDecimal unitPrice;

    @XStreamAlias("Amount")
    private BigDecimal amount;

    @XStreamAlias("AllowanceSequenceNumber")
    private String allowanceSequenceNumber;

    @XStreamAlias("TaxType")
    private String taxType;

    public void setADInvoiceDate(Date aDInvoiceDate){
        // Null clears both the string and the DateType, so neither form keeps an earlier date.
        if (aDInvoiceDate != null){
            this.aDInvoiceDate = GatewayUtil.getFormatDateTime(aDInvoiceDate, "yyyyMMdd");
            this.invoiceDate = V26MsgUtil.toV26Date(aDInvoiceDate);
        }else{
            this.aDInvoiceDate = null;
            this.invoiceDate = null;
        }
    }
    public Date getADInvoiceDate(){
        try{
            // The recomputed string is saved back before parsing, so it stays set even when
            // parsing fails and null is returned.
            aDInvoiceDate = V26MsgUtil.getDate(invoiceDate,aDInvoiceDate);
            return GatewayUtil.parserDate(aDInvoiceDate, "yyyyMMdd");
        }catch(ParseException e){
            return null;
        }
    }
    public DateType getInvoiceDate(){
        // Replaces the stored DateType with one rebuilt from the recomputed string on every call,
        // even when nothing has changed.
        this.invoiceDate = V26MsgUtil.toV26Date(V26MsgUtil.getDate(invoiceDate,aDInvoiceDate));
        return invoiceDate;
    }
    public void setInvoiceDate(DateType invoiceDate){
        // Here toJavaDate yields the yyyyMMdd string form, which is stored alongside the given
        // DateType.
        this.aDInvoiceDate = V26MsgUtil.toJavaDate(invoiceDate, "yyyyMMdd");
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNumber(){
        return invoiceNumber;
    }
    public void setInvoiceNumber(String invoiceNumber){
        this.invoiceNumber = invoiceNumber;
    }

    public String getOriginalSequenceNumber(){
        return originalSequenceNumber;
    }
    public void setOriginalSequenceNumber(String originalSequenceNumber){
        this.originalSequenceNumber = originalSequenceNumber;
    }

    public String getItem(){
        return item;
    }
    public void setItem(String item){
        this.item = item;
    }

    public String getOriginalDescription(){
        return originalDescription;
    }
    public void setOriginalDescription(String originalDescription){
        this.originalDescription = originalDescription;
    }

    /**
     * BigDecimal.toString keeps the scale, so a quantity set as "3.00" comes back as "3.00".
     */
    public String getQuantity() {
        if (this.quantity == null){
            return "0";
        }else{
            return this.quantity.toString();
        }
    }
    /**
     * Blank or null becomes zero; any other text must parse as a BigDecimal, so "2.5" is kept with
     * scale one, while "2,5" throws NumberFormatException.
     */
    public void setQuantity(String quantity) {
        this.quantity = new BigDecimal(GenericValidator.isBlankOrNull(quantity)? "0" : quantity);
    }

    public String getUnit(){
        return unit;
    }
    public void setUnit(String unit){
        this.unit = unit;
    }

    public String getUnitPrice() {
        if (this.unitPrice == null){
            return "0";
        }else{
            return this.unitPrice.toString();
        }
    }
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = new BigDecimal(GenericValidator.isBlankOrNull(unitPrice)? "0" : unitPrice);
    }

    public String getAmount() {
        if (this.amount == null){
            return "0";
        }else{
            return this.amount.toString();
        }
    }
    /**
     * Stored as given; it is not computed from quantity and unit price.
     */
    public void setAmount(String amount) {
        this.amount = new BigDecimal(GenericValidator.isBlankOrNull(amount)? "0" : amount);
    }

    public String getAllowanceSequenceNumber(){
        return allowanceSequenceNumber;
    }
    public void setAllowanceSequenceNumber(String allowanceSequenceNumber){
        this.allowanceSequenceNumber = allowanceSequenceNumber;
    }

    public String getTaxType(){
        return taxType;
    }
    public void setTaxType(String taxType){
        this.taxType = taxType;
    }

}
