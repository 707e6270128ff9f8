/*
 * Moves a v30 A0501 inside a TransformObject up to the v31 form, replacing the payload and
 * returning the same holder. It returns null unless transAable finds a v30 A0501 payload. Dates
 * are copied unchanged, and text fields pass through InvoiceUtil.getSubstring limits.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0501;

public class A0501Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		// Returns null for every input, so there is no conversion toward the earlier version here.
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0501 A0501_v30 = (A0501) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0501 A0501_v31 = new com.dalverix.gateway.einv.msg.v31.A0501();
		A0501_v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(A0501_v30.getCancelInvoiceNumber(), 10));
		A0501_v31.setInvoiceDate(A0501_v30.getInvoiceDate());
		A0501_v31.setBuyerId(InvoiceUtil.getSubstring(A0501_v30.getBuyerId(), 10));
		A0501_v31.setSellerId(InvoiceUtil.getSubstring(A0501_v30.getSellerId(), 10));
		A0501_v31.setCancelDate(A0501_v30.getCancelDate());
		A0501_v31.setCancelTime(A0501_v30.getCancelTime());
		// The cancel reason is limited to 20 and the return tax document number to 60.
		A0501_v31.setCancelReason(InvoiceUtil.getSubstring(A0501_v30.getCancelReason(), 20));
		A0501_v31.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(A0501_v30.getReturnTaxDocumentNumber(), 60));
		A0501_v31.setRemark(InvoiceUtil.getSubstring(A0501_v30.getRemark(), 200));
		msg.setMed(A0501_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null payload or any other type gives false, which makes toNextVersion return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0501)) {
			return false;
		}
		return true;
	}

}
