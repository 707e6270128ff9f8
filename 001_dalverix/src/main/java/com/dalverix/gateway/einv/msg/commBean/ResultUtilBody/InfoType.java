package com.dalverix.gateway.einv.msg.commBean.ResultUtilBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * The Info element of a summary Message. It has no fields yet, so only an empty Info can be read;
 * any child element makes XStream throw.
 */
@DataObjectAble
public class InfoType implements java.io.Serializable {
}
