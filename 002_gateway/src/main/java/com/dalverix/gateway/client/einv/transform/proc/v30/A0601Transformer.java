/*
 * Normalizes a v30 A0601 payload in place, running the invoice number, buyer and seller
 * identifiers, reject reason and remark through InvoiceUtil.getSubstring with per-field limits.
 * toPreVersion returns null for any input. toNextVersion returns null unless transAable accepts
 * the message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0601;

public class A0601Transformer extends V30TransformerBase {	
	
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		// The cast is guarded by transAable above, so it cannot fail here.
		A0601 med = (A0601)msg.getMed();
		med.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(), 10));
		med.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(), 10));
		med.setRejectReason(InvoiceUtil.getSubstring(med.getRejectReason(), 20));
		med.setRemark(InvoiceUtil.getSubstring(med.getRemark(), 200));
		msg.setMed(med);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() == null || !(msg.getMed() instanceof A0601))
			return false;
		return true;
	}

}
