package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.commBean.ResultUtilBody.InfoType;

/**
 *  客戶端：電子發票查詢電子發票統計明細(總表)
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("Message")
@DataObjectAble
public class Message implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("Info")
	private InfoType info;
	
	/**
	 * The summary body holds Info plus ResultType, which carries the Total, Good and Failed lists.
	 * Neither child is initialised here, so either one stays null until it is set or read.
	 */
	@XStreamAlias("ResultType")
	private ResultType resultType;

	
	/**
	 * @return the info
	 */
	public InfoType getInfo()
	{
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(InfoType info)
	{
		this.info = info;
	}

	/**
	 * @return the resultType
	 */
	public ResultType getResultType()
	{
		return resultType;
	}

	/**
	 * @param resultType the resultType to set
	 */
	public void setResultType(ResultType resultType)
	{
		this.resultType = resultType;
	}

	
	
}
