/*
 * Converts a v26 A0301 in a TransformObject into a v27 A0301 and stores it back into the same
 * TransformObject. An input that transAable rejects, meaning a null msg or a payload that is not
 * an A0301, yields null. The invoice and reject dates pass through a Java date, the reject time is
 * copied unchanged, and the reject number, ids, reason and remark go through
 * InvoiceUtil.getSubstring.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0301;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0301Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg))
			return null;

		A0301 v26 = (A0301) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0301 v27 = new com.dalverix.gateway.einv.msg.v27.A0301();

		v27.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v26.getRejectInvoiceNumber(), 10));
		v27.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getInvoiceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v26.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v26.getSellerId(), 10));
		v27.setRejectDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getRejectDate())));
		v27.setRejectTime(v26.getRejectTime());
		v27.setRejectReason(InvoiceUtil.getSubstring(v26.getRejectReason(), 20));
		v27.setRemark(InvoiceUtil.getSubstring(v26.getRemark(), 200));

		// The payload is swapped only after the mapping completes, so the caller's msg now holds
		// the v27 object.
		msg.setMed(v27);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof A0301))
			return false;
		else
			return true;
	}
}
