package com.dalverix.gateway.einv.msg.commBean.SummaryResultBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * One entry of ResultDetailType's Invoices list. That list is not implicit, so this class alias
 * names each entry. It has no fields yet: only an empty Invoice can be read.
 */
@com.thoughtworks.xstream.annotations.XStreamAlias("Invoice")
@DataObjectAble
public class Invoice implements java.io.Serializable {
}
