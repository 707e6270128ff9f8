package com.dalverix.gateway.einv.msg.v30.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * &amp;lt;xs:complexType name="Main"&amp;gt;
 * &amp;lt;xs:sequence&amp;gt;
 * &amp;lt;xs:element name="HeadBan" type="GUINumber" minOccurs="1"/&amp;gt;
 * &amp;lt;xs:element name="BranchBan" type="identifier" minOccurs="0" /&amp;gt;
 * &amp;lt;xs:element name="InvoiceType" type="InvoiceTypeEnum" minOccurs="1"/&amp;gt;
 * &amp;lt;xs:element name="YearMonth" type="yyyyMM" minOccurs="1"/&amp;gt;
 * &amp;lt;!-- 發票字軌英文或代碼(大寫英文字母) --&amp;gt; &amp;lt;xs:element
 * name="InvoiceTrack" type="InvoiceStringType" minOccurs="0"/&amp;gt;
 * &amp;lt;xs:element name="InvoiceBeginNo" type="InvoiceNumberType"
 * minOccurs="0"/&amp;gt; &amp;lt;xs:element name="InvoiceEndNo"
 * type="InvoiceNumberType" minOccurs="0"/&amp;gt;
 * &amp;lt;/xs:sequence&amp;gt;
 * &amp;lt;/xs:complexType&amp;gt;
 */
@DataObjectAble
public class MainType {

	/**
	 * Required by the schema, which types it as GUINumber.
	 */
	@XStreamAlias("HeadBan")
	@JsonProperty("HeadBan")
	private String headBan;

	/**
	 * 分公司統編 <br>
	 * 查詢方選填 <br>
	 * 非分公司空白，分公司必填	 */
	@XStreamAlias("BranchBan")
	@JsonProperty("BranchBan")
	private String branchBan;
	
	/**
	 * Kept as the raw code string so both XStream and Jackson write the code. The enum is only
	 * used at the accessors.
	 */
	@XStreamAlias("InvoiceType")
	@JsonProperty("InvoiceType")
	private String invoiceType;

	/**
	 * The schema types this as yyyyMM: four year digits, then two month digits.
	 */
	@XStreamAlias("YearMonth")
	@JsonProperty("YearMonth")
	private String yearMonth;

	/**
	 * Optional. Per the schema note, it holds the invoice track letters or code in upper case.
	 */
	@XStreamAlias("InvoiceTrack")
	@JsonProperty("InvoiceTrack")
	private String invoiceTrack;

	/**
	 * Optional start of the invoice number range. It uses InvoiceNumberType, the same as
	 * InvoiceEndNo.
	 */
	@XStreamAlias("InvoiceBeginNo")
	@JsonProperty("InvoiceBeginNo")
	private String invoiceBeginNo;

	@XStreamAlias("InvoiceEndNo")
	@JsonProperty("InvoiceEndNo")
	private String invoiceEndNo;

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
	 * @param invoicetype
	 *            invoicetype
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		// Stores the enum's wire value; null clears the field.
		this.invoiceType = (invoicetype != null) ? invoicetype.getValue() : null;
	}

	/**
	 * @return invoicetype
	 */
	public InvoiceTypeEnum getInvoiceType() {
		// Maps the stored code back through InvoiceTypeEnum.getInvoiceTypeEnum. An unset field
		// gives null without calling it.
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

	/**
	 * @return invoiceBeginNo
	 */
	public String getInvoiceBeginNo() {
		return invoiceBeginNo;
	}

	/**
	 * @param invoiceBeginNo
	 *            invoiceBeginNo
	 */
	public void setInvoiceBeginNo(String invoiceBeginNo) {
		this.invoiceBeginNo = invoiceBeginNo;
	}

	/**
	 * @return invoiceEndNo
	 */
	public String getInvoiceEndNo() {
		return invoiceEndNo;
	}

	/**
	 * @param invoiceEndNo
	 *            invoiceEndNo
	 */
	public void setInvoiceEndNo(String invoiceEndNo) {
		this.invoiceEndNo = invoiceEndNo;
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
}
