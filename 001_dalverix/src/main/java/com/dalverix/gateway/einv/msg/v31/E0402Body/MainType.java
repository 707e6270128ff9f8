/*
 * Carries the header fields of an E0402 message body as strings, each mapped to an XML element and
 * a JSON property of the same name. The invoice type is stored as its string code but set and read
 * as InvoiceTypeEnum. The serialized form therefore holds the code, while callers work with the
 * enum.
 */
package com.dalverix.gateway.einv.msg.v31.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class MainType {

	@XStreamAlias("HeadBan")
	@JsonProperty("HeadBan")
	private String headBan;

	@XStreamAlias("BranchBan")
	@JsonProperty("BranchBan")
	private String branchBan;

	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	@XStreamAlias("YearMonth")
	@JsonProperty("YearMonth")
	private String yearMonth;

	@XStreamAlias("InvoiceTrack")
	@JsonProperty("InvoiceTrack")
	private String invoiceTrack;

	public String getHeadBan() {
		return headBan;
	}

	public void setHeadBan(String headBan) {
		this.headBan = headBan;
	}

	public String getBranchBan() {
		return branchBan;
	}

	public void setBranchBan(String branchBan) {
		this.branchBan = branchBan;
	}

	/**
	 * Null clears the stored code; otherwise the enum's code string, such as "07", is kept.
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	/**
	 * The stored code goes through InvoiceTypeEnum's lookup, which gives null when the code
	 * matches no constant.
	 */
	public InvoiceTypeEnum getInvoiceType() {
		return (invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getInvoiceTrack() {
		return invoiceTrack;
	}

	public void setInvoiceTrack(String invoiceTrack) {
		this.invoiceTrack = invoiceTrack;
	}
}
