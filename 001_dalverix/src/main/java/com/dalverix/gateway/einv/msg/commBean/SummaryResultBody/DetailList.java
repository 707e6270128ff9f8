package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.List;

/**
 * The DetailList of a SummaryResult: its Message children, with no wrapping list element.
 */
@DataObjectAble
public class DetailList implements java.io.Serializable {

	@XStreamImplicit(itemFieldName = "Message")
	@DataObjectList(type = Message.class)
	private List<Message> message;

	public List<Message> getMessage()
	{
		return message;
	}

	public void setMessage(List<Message> message)
	{
		this.message = message;
	}
}
