package com.dalverix.gateway.einv.msg.commBean.ProcessResultBody;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.List;

/**
 * Result of a ProcessResult: its Info children, in document order, with no wrapping list element.
 * Declares no static field, so flat-file reading can fill it.
 */
@DataObjectAble
public class Result implements java.io.Serializable {

	@XStreamImplicit(itemFieldName = "Info")
	@DataObjectList(type = Info.class)
	private List<Info> info;

	public List<Info> getInfo()
	{
		return info;
	}

	public void setInfo(List<Info> info)
	{
		this.info = info;
	}
}
