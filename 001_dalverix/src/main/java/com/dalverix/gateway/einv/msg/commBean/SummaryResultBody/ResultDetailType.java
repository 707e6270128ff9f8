/*
 * Holds one summary result entry: a count kept as text and a list of Invoice elements, which
 * XStream maps to the Count and Invoices elements.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.util.List;

/**
 * 結果內容
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("ResultDetailType")
@DataObjectAble
public class ResultDetailType implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	
	//結果統計筆數/組數
	@XStreamAlias("Count")
	private String count;

	@XStreamAlias("Invoices")
	private List<Invoice> invoices;

	/**
	 * @return the count
	 */
	public String getCount()
	{
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(String count)
	{
		this.count = count;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * here and getInvoice returns the same instance; null is kept as given.
	 */
	public void setInvoice(List<Invoice> invoice)
	{
		this.invoices = invoice;
	}

	
	public List<Invoice> getInvoice()
	{
		return invoices;
	}

	

	
	
}
