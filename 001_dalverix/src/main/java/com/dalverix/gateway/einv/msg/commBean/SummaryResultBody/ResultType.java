/*
 * Groups summary results into three lists of ResultDetailType, for all, successful and failed
 * records, which XStream reads and writes under the Total, Good and Failed elements. Each list
 * stays null until its setter is called.
 */
package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import java.util.List;

/**
 * 結果內容
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("ResultType")
@DataObjectAble
public class ResultType implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	//總筆數
	@XStreamAlias("Total")
	private List<ResultDetailType> total;

	//成功筆數
	@XStreamAlias("Good")
	private List<ResultDetailType> good;

	//失敗筆數
	@XStreamAlias("Failed")
	private List<ResultDetailType> failed;

	/**
	 * Keeps the given list itself, so getTotal hands back that same instance and changes made
	 * through either reference are shared.
	 */
	public void setTotal(List<ResultDetailType> total)
	{
		this.total = total;
	}

	public List<ResultDetailType> getTotal()
	{
		return total;
	}

	public void setGood(List<ResultDetailType> good)
	{
		this.good = good;
	}

	public List<ResultDetailType> getGood()
	{
		return good;

	}

	public void setFailed(List<ResultDetailType> failed)
	{
		this.failed = failed;
	}

	public List<ResultDetailType> getFailed()
	{
		return failed;
	}

}
