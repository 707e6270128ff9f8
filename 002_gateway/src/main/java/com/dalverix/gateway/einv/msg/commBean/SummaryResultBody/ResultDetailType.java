/*
 * One result bucket, made of a count held as a string and a list of Invoice entries, mapped to
 * Count and Invoices elements.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("ResultDetailType")
public class ResultDetailType implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAlias("Count")
    private String count;
    @XStreamAlias("Invoices")
    private List<Invoice> invoices;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The accessor names use the singular invoice while the field is plural. The count is never
     * derived from the list size; it holds only what setCount was given.
     */
    public void setInvoice(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    public List<Invoice> getInvoice() {
        return invoices;
    }
}
