/*
 * Normalizes a v30 A0501 payload in place. toNextVersion runs the identifiers, reason, return tax
 * document number and remark through InvoiceUtil.getSubstring with per-field limits, then returns
 * the same message. toPreVersion returns null for any input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0501;

public class A0501Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		A0501 med = (A0501)msg.getMed();
		med.setCancelInvoiceNumber(InvoiceUtil.getSubstring(med.getCancelInvoiceNumber(), 10));
		med.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(), 10));
		med.setCancelReason(InvoiceUtil.getSubstring(med.getCancelReason(), 20));
		med.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(med.getReturnTaxDocumentNumber(), 60));
		med.setRemark(InvoiceUtil.getSubstring(med.getRemark(), 200));
		return msg;
	}

	/**
	 * A null message, a null payload or a payload of another type gives false, so toNextVersion
	 * returns null.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() == null || !(msg.getMed() instanceof A0501))
			return false;
		return true;
	}

}
