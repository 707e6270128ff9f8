/*
 * Brings a version-3.0 C0601 message forward. Once transAable confirms the carried object is a
 * C0601, five string fields pass through InvoiceUtil.getSubstring with their limits, the object is
 * set back into the message, and the same message is returned; any other input yields null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.C0601;

public class C0601Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!transAable(msg)) {
			return null;
		}

		C0601 v30 = (C0601) msg.getMed();

		// RejectInvoiceNumber: an..10
		v30.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v30
				.getRejectInvoiceNumber(), 10));
		// BuyerId: an..10
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		// SellerId: an..10
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// RejectReason: an..20
		v30
				.setRejectReason(InvoiceUtil.getSubstring(v30.getRejectReason(),
						20));
		// Remark: an..200
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

		// Stores the same instance that was taken from msg, so msg ends up holding the adjusted
		// C0601.
		msg.setMed(v30);

		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a C0601.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof C0601)) {
			return true;
		} else {
			return false;
		}
	}
}
