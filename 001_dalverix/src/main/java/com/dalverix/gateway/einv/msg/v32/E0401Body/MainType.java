/*
 * Holds the header fields of the message body: HeadBan and BranchBan values, an invoice type, a
 * year-month, a track, and a begin and an end number, each named in XML and JSON by its
 * annotations. Every field is stored as text. Only the invoice type is exposed as InvoiceTypeEnum,
 * converted in its setter and getter so that serialization sees the code string.
 */
package com.dalverix.gateway.einv.msg.v32.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v32.UtilBody.InvoiceTypeEnum;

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
	/**
	 * Kept as given with no format check; the same holds for the track and for the begin and end
	 * numbers.
	 */
	@XStreamAlias("YearMonth")
	@JsonProperty("YearMonth")
	private String yearMonth;
	@XStreamAlias("InvoiceTrack")
	@JsonProperty("InvoiceTrack")
	private String invoiceTrack;
	@XStreamAlias("InvoiceBeginNo")
	@JsonProperty("InvoiceBeginNo")
	private String invoiceBeginNo;
	@XStreamAlias("InvoiceEndNo")
	@JsonProperty("InvoiceEndNo")
	private String invoiceEndNo;

	public MainType() {
	}

	public String getHeadBan() {
		return this.headBan;
	}

	public void setHeadBan(String headBan) {
		this.headBan = headBan;
	}

	/**
	 * A null enum stores null; otherwise the enum's getValue() text is kept, and the getter maps
	 * it back through InvoiceTypeEnum.getInvoiceTypeEnum.
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	public InvoiceTypeEnum getInvoiceType() {
		return (this.invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
	}

	public String getYearMonth() {
		return this.yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getInvoiceTrack() {
		return this.invoiceTrack;
	}

	public void setInvoiceTrack(String invoiceTrack) {
		this.invoiceTrack = invoiceTrack;
	}

	public String getInvoiceBeginNo() {
		return this.invoiceBeginNo;
	}

	public void setInvoiceBeginNo(String invoiceBeginNo) {
		this.invoiceBeginNo = invoiceBeginNo;
	}

	public String getInvoiceEndNo() {
		return this.invoiceEndNo;
	}

	public void setInvoiceEndNo(String invoiceEndNo) {
		this.invoiceEndNo = invoiceEndNo;
	}

	public String getBranchBan() {
		return branchBan;
	}

	public void setBranchBan(String branchBan) {
		this.branchBan = branchBan;
	}

}
