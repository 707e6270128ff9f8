/*
 * Holds one product line of a C0401 message, serialized as a ProductItem element through XStream
 * aliases. Quantity, unit price and amount are BigDecimal fields that are set from strings and
 * read back as strings: blank input is stored as null and read as "0". The remaining fields are
 * plain strings passed through unchanged.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.math.BigDecimal;

import org.apache.commons.validator.GenericValidator;

@XStreamAlias("ProductItem")
@DataObjectAble
public class ProductItem {
    // 品名
    @ChineseField
    @XStreamAlias("Description")
    private String description;

    public void setDescription(String value) {
        description = value;
    }

    public String getDescription() {
        return description;
    }

    // 數量
    @XStreamAlias("Quantity")
    private BigDecimal quantity;

    /**
     * Blank or null input clears the field; other text must parse as a BigDecimal or
     * NumberFormatException is thrown, and a value like "2.50" keeps its scale.
     */
    public void setQuantity(String value) {
        quantity = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    /**
     * Reads "0" when unset, else BigDecimal.toString, so "2.50" comes back as "2.50" and "1E2" as
     * "1E+2".
     */
    public String getQuantity() {
        return (quantity == null) ? "0" : quantity.toString();
    }

    // 單位
    @ChineseField
    @XStreamAlias("Unit")
    private String unit;

    public void setUnit(String value) {
        unit = value;
    }

    public String getUnit() {
        return unit;
    }

    // 單價
    @XStreamAlias("UnitPrice")
    private BigDecimal unitPrice;

    public void setUnitPrice(String value) {
        unitPrice = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    public String getUnitPrice() {
        return (unitPrice == null) ? "0" : unitPrice.toString();
    }

    // 明細金額
    @XStreamAlias("Amount")
    private BigDecimal amount;

    /**
     * Stored as given; the value is not derived from quantity and unitPrice here.
     */
    public void setAmount(String value) {
        amount = !GenericValidator.isBlankOrNull(value) ? new BigDecimal(value) : null;
    }

    public String getAmount() {
        return (amount == null) ? "0" : amount.toString();
    }

    // 排序號碼
    @XStreamAlias("SequenceNumber")
    private String sequenceNumber;

    /**
     * Kept as a string, with no numeric check.
     */
    public void setSequenceNumber(String value) {
        sequenceNumber = value;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    // 備註
    @ChineseField
    @XStreamAlias("Remark")
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    // 關連號碼
    @ChineseField
    @XStreamAlias("RelateNumber")
    private String relateNumber;

    public void setRelateNumber(String value) {
        relateNumber = value;
    }

    public String getRelateNumber() {
        return relateNumber;
    }
}
