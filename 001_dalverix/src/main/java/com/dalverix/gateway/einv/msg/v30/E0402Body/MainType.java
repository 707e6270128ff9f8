package com.dalverix.gateway.einv.msg.v30.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * &amp;lt;xs:complexType name="Main"&amp;gt;
 * &amp;lt;xs:sequence&amp;gt;
 * &amp;lt;xs:element name="HeadBan" type="GUINumber" minOccurs="1" /&amp;gt;
 * &amp;lt;xs:element name="BranchBan" type="identifier" minOccurs="0" /&amp;gt;
 * &amp;lt;xs:element name="InvoiceType" type="InvoiceTypeEnum" minOccurs="1" /&amp;gt;
 * &amp;lt;xs:element name="YearMonth" type="yyyyMM" minOccurs="1" /&amp;gt;
 * &amp;lt;!-- 發票字軌英文(大寫英文字母) --&amp;gt; &amp;lt;xs:element
 * name="InvoiceTrack" type="InvoiceStringType" minOccurs="0" /&amp;gt;
 * &amp;lt;/xs:sequence&amp;gt;
 * &amp;lt;/xs:complexType&amp;gt;
 */
@DataObjectAble
public class MainType {

	@XStreamAlias("HeadBan")
	@JsonProperty("HeadBan")
	private String headBan;

	/**
	 * 分公司統編<br>
	 * 查詢方選填<br>
	 * 非分公司空白，分公司必填	 */
	@XStreamAlias("BranchBan")
	@JsonProperty("BranchBan")
	private String branchBan;

	/**
	 * Stored as the code string for serialization. The enum exists only at the accessors.
	 */
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	/**
	 * Required, in yyyyMM form: four year digits, then two month digits.
	 */
	@XStreamAlias("YearMonth")
	@JsonProperty("YearMonth")
	private String yearMonth;

	@XStreamAlias("InvoiceTrack")
	@JsonProperty("InvoiceTrack")
	private String invoiceTrack;


	/**
	 * @return headBan
	 */
	public String getHeadBan() {
		return headBan;
	}

	/**
	 * @param headBan
	 *            headBan
	 */
	public void setHeadBan(String headBan) {
		this.headBan = headBan;
	}

	/**
	 * @return branchBan
	 */
	public String getBranchBan() {
		return branchBan;
	}

	/**
	 * @param branchBan
	 *            branchBan
	 */
	public void setBranchBan(String branchBan) {
		this.branchBan = branchBan;
	}

	/**
	 * @param invoicetype
	 *            invoicetype
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		// Null clears the field; otherwise the enum's value is stored.
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	/**
	 * @return invoicetype
	 */
	public InvoiceTypeEnum getInvoiceType() {
		// Null field gives null; otherwise the code is mapped back to the enum.
		return (this.invoiceType != null) ? InvoiceTypeEnum.getInvoiceTypeEnum(this.invoiceType) : null;
	}

	/**
	 * @return yearMonth
	 */
	public String getYearMonth() {
		return yearMonth;
	}

	/**
	 * @param yearMonth
	 *            yearMonth
	 */
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	/**
	 * @return invoiceTrack
	 */
	public String getInvoiceTrack() {
		return invoiceTrack;
	}

	/**
	 * @param invoiceTrack
	 *            invoiceTrack
	 */
	public void setInvoiceTrack(String invoiceTrack) {
		this.invoiceTrack = invoiceTrack;
	}
}
