/*
 * Rewrites the fields of a v30 B0501 message in place through InvoiceUtil.getSubstring. It uses
 * the same five fields and lengths as B0201Transformer.toNextVersion. toPreVersion returns null
 * for every input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B0501;

public class B0501Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0501 v30msg = (B0501) msg.getMed();
		v30msg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30msg.getCancelAllowanceNumber(), 16));
		v30msg.setBuyerId(InvoiceUtil.getSubstring(v30msg.getBuyerId(), 10));
		v30msg.setSellerId(InvoiceUtil.getSubstring(v30msg.getSellerId(), 10));
		v30msg.setCancelReason(InvoiceUtil.getSubstring(v30msg.getCancelReason(), 20));
		v30msg.setRemark(InvoiceUtil.getSubstring(v30msg.getRemark(), 200));

		msg.setMed(v30msg);
		return msg;
	}

	/**
	 * Returns false for a null message, a null med object or a med object of another type;
	 * toNextVersion then returns null.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof B0501)) {
			return false;
		}

		return true;
	}

}
