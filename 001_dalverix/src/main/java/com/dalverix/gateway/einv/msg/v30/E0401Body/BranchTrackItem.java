package com.dalverix.gateway.einv.msg.v30.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One number range of an E0401 branch track; the class alias names each list entry
 * BranchTrackItem. The booklet count is a Long in every version.
 */
@XStreamAlias("BranchTrackItem")
@DataObjectAble
public class BranchTrackItem {

	@XStreamAlias("InvoiceBeginNo")
	@JsonProperty("InvoiceBeginNo")
	private String invoiceBeginNo;

	@XStreamAlias("InvoiceEndNo")
	@JsonProperty("InvoiceEndNo")
	private String invoiceEndNo;

	@XStreamAlias("InvoiceBooklet")
	@JsonProperty("InvoiceBooklet")
	private Long invoiceBooklet;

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

	public Long getInvoiceBooklet() {
		return invoiceBooklet;
	}

	public void setInvoiceBooklet(Long invoiceBooklet) {
		this.invoiceBooklet = invoiceBooklet;
	}
}
