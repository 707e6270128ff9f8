/*
 * Carries the E0402 main header fields as plain strings, which XStream and Jackson map to elements
 * and properties of the same names. The invoice type alone is stored as its string code but
 * exchanged with callers as an InvoiceTypeEnum.
 */
package com.dalverix.gateway.einv.msg.v32.E0402Body;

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
	
	/**
	 * Keeps the code string, such as "07", rather than the enum, so the serializers read and write
	 * the raw code.
	 */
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
	 * A null enum clears the field; otherwise the code from getValue is stored, e.g.
	 * SixGeneralTaxType becomes "07".
	 */
	public void setInvoiceType(InvoiceTypeEnum invoicetype) {
		this.invoiceType = invoicetype==null?null:invoicetype.getValue();
	}

	/**
	 * Maps the stored code back through getInvoiceTypeEnum; a code with no matching constant
	 * yields null.
	 */
	public InvoiceTypeEnum getInvoiceType() {
		return invoiceType == null? null: InvoiceTypeEnum.getInvoiceTypeEnum(invoiceType);
	}


	public String getYearMonth() {
		return this.yearMonth;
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
