/*
 * Converts a v26 A0102 in a TransformObject into a v27 A0102 by copying seven flat fields, then
 * stores the new object back into the same TransformObject and returns it. If transAable rejects
 * the input, the result is null. The invoice and receive dates pass through a Java date, the
 * receive time is copied unchanged, and the other fields go through InvoiceUtil.getSubstring with
 * a limit for each field.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0102;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0102Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg))
			return null;

		A0102 v26 = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0102 v27 = new com.dalverix.gateway.einv.msg.v27.A0102();

		v27.setInvoiceNumber(InvoiceUtil.getSubstring(v26.getInvoiceNumber(), 10));
		v27.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getInvoiceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v26.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v26.getSellerId(), 10));
		v27.setReceiveDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getReceiveDate())));
		v27.setReceiveTime(v26.getReceiveTime());
		v27.setRemark(InvoiceUtil.getSubstring(v26.getRemark(), 200));

		// msg is changed in place, so the caller's reference now holds the v27 object.
		msg.setMed(v27);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof A0102))
			return false;
		else
			return true;
	}
}
