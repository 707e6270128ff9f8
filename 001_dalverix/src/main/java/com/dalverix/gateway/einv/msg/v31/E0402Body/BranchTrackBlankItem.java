/*
 * Holds the two ends of a blank invoice number range under one name for both the XStream XML
 * element and the Jackson JSON key; unlike BranchTrackItem it has no booklet count.
 */
package com.dalverix.gateway.einv.msg.v31.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One blank number range of an E0402 message; the class alias names each list entry
 * BranchTrackBlankItem.
 */
@XStreamAlias("BranchTrackBlankItem")
@DataObjectAble
public class BranchTrackBlankItem {

	/**
	 * Held as text, so the number is kept exactly as read, leading zeros included.
	 */
	@XStreamAlias("InvoiceBeginNo")
	@JsonProperty("InvoiceBeginNo")
	private String invoiceBeginNo;

	@XStreamAlias("InvoiceEndNo")
	@JsonProperty("InvoiceEndNo")
	private String invoiceEndNo;

	public String getInvoiceBeginNo() {
		return invoiceBeginNo;
	}

	public void setInvoiceBeginNo(String invoiceBeginNo) {
		this.invoiceBeginNo = invoiceBeginNo;
	}

	public String getInvoiceEndNo() {
		return invoiceEndNo;
	}

	public void setInvoiceEndNo(String invoiceEndNo) {
		this.invoiceEndNo = invoiceEndNo;
	}
}
