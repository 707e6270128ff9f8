package com.dalverix.gateway.einv.msg.commBean.ProcessResultBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * The MessageInfo element of a ProcessResult. It has no fields yet, so only an empty MessageInfo
 * can be read; any child element makes XStream throw.
 */
@DataObjectAble
public class MessageInfoType implements java.io.Serializable {
}
