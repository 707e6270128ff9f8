package com.dalverix.gateway.einv.msg.commBean.ProcessResultBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * One Info entry of a Result: code and description as read from the XML.
 */
@DataObjectAble
public class Info implements java.io.Serializable {

	@XStreamAlias("Code")
	private String code;
	@XStreamAlias("Description")
	private String description;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
