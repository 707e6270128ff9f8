/*
 * Converts a v26 A0302 in a TransformObject into a v27 A0302 and stores it back into the same
 * TransformObject. A null msg or a payload that is not an A0302 yields null. The invoice and
 * receive dates pass through a Java date, the receive time is copied unchanged, and the other
 * fields go through InvoiceUtil.getSubstring with a limit for each field.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0302;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0302Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg))
			return null;

		A0302 v26 = (A0302) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0302 v27 = new com.dalverix.gateway.einv.msg.v27.A0302();

		v27.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v26.getRejectInvoiceNumber(), 10));
		v27.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getInvoiceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v26.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v26.getSellerId(), 10));
		v27.setReceiveDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getReceiveDate())));
		v27.setReceiveTime(v26.getReceiveTime());
		v27.setRemark(InvoiceUtil.getSubstring(v26.getRemark(), 200));

		// msg is changed in place and returned, not copied.
		msg.setMed(v27);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof A0302))
			return false;
		else
			return true;
	}
}
