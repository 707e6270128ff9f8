/*
 * Converts a v26 A0201 in a TransformObject into a v27 A0201 and stores it back into the same
 * TransformObject. A null msg, a null payload or a payload of another type yields null. Dates pass
 * through a Java date, the cancel time is copied unchanged, and the cancel invoice number, party
 * ids, return tax document number and remark go through InvoiceUtil.getSubstring with their own
 * limits.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0201;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0201Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg))
			return null;

		A0201 v26 = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0201 v27 = new com.dalverix.gateway.einv.msg.v27.A0201();

		v27.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v26.getCancelInvoiceNumber(), 10));
		v27.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getInvoiceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v26.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v26.getSellerId(), 10));
		v27.setCancelDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getCancelDate())));
		v27.setCancelTime(v26.getCancelTime());
		v27.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v26.getReturnTaxDocumentNumber(), 60));
		v27.setRemark(InvoiceUtil.getSubstring(v26.getRemark(), 200));

		// The payload is replaced only after every field is mapped, so a failing helper leaves the
		// v26 object in place.
		msg.setMed(v27);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof A0201))
			return false;
		else
			return true;
	}
}
