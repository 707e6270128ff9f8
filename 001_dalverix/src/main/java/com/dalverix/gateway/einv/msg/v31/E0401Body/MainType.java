package com.dalverix.gateway.einv.msg.v31.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 * MainType is used for E0401 invoice
 *
 */
@DataObjectAble
public class MainType {

	/**
	 * The BAN fields are stored exactly as given, with no format or length check in this class.
	 */
	@XStreamAlias("HeadBan")
	@JsonProperty("HeadBan")
	private String headBan;

	@XStreamAlias("BranchBan")
	@JsonProperty("BranchBan")
	private String branchBan;

	/**
	 * Held as the enum's code string, so that code is what gets serialized. The enum accessors
	 * convert on every call.
	 */
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	/**
	 * The year-month value is a plain string with no date conversion, unlike the yyyyMMdd dates in
	 * D0401Body.
	 */
	@XStreamAlias("YearMonth")
	@JsonProperty("YearMonth")
	private String yearMonth;

	@XStreamAlias("InvoiceTrack")
	@JsonProperty("InvoiceTrack")
	private String invoiceTrack;

	/**
	 * Begin and end numbers are independent strings. Nothing in this class relates them to each
	 * other or to invoiceTrack.
	 */
	@XStreamAlias("InvoiceBeginNo")
	@JsonProperty("InvoiceBeginNo")
	private String invoiceBeginNo;

	@XStreamAlias("InvoiceEndNo")
	@JsonProperty("InvoiceEndNo")
	private String invoiceEndNo;

	/**
	 * @return The headBan
	 */
	public String getHeadBan() {
		return headBan;
	}

	/**
	 * @param headBan
	 *            The headBan to set
	 */
	public void setHeadBan(String headBan) {
		this.headBan = headBan;
	}

	/**
	 * @param invoicetype
	 *            The invoicetype to set
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		// Only the enum's code is kept. A null enum clears the field.
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	/**
	 * @return The invoicetype
	 */
	public InvoiceTypeEnum getInvoiceType() {
		// The stored code is mapped back through InvoiceTypeEnum.getInvoiceTypeEnum on each call,
		// and an unset field returns null.
		return (invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType) : null;
	}

	/**
	 * @return The yearMonth
	 */
	public String getYearMonth() {
		return yearMonth;
	}

	/**
	 * @param yearMonth
	 *            The yearMonth to set
	 */
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	/**
	 * @return The invoiceTrack
	 */
	public String getInvoiceTrack() {
		return invoiceTrack;
	}

	/**
	 * @param invoiceTrack
	 *            The invoiceTrack to set
	 */
	public void setInvoiceTrack(String invoiceTrack) {
		this.invoiceTrack = invoiceTrack;
	}

	/**
	 * @return The invoiceBeginNo
	 */
	public String getInvoiceBeginNo() {
		return invoiceBeginNo;
	}

	/**
	 * @param invoiceBeginNo
	 *            The invoiceBeginNo to set
	 */
	public void setInvoiceBeginNo(String invoiceBeginNo) {
		this.invoiceBeginNo = invoiceBeginNo;
	}

	/**
	 * @return The invoiceEndNo
	 */
	public String getInvoiceEndNo() {
		return invoiceEndNo;
	}

	/**
	 * @param invoiceEndNo
	 *            The invoiceEndNo to set
	 */
	public void setInvoiceEndNo(String invoiceEndNo) {
		this.invoiceEndNo = invoiceEndNo;
	}

	/**
	 * @return The branchBan
	 */
	public String getBranchBan() {
		return branchBan;
	}

	/**
	 * @param branchBan
	 *            The branchBan to set
	 */
	public void setBranchBan(String branchBan) {
		this.branchBan = branchBan;
	}
}
