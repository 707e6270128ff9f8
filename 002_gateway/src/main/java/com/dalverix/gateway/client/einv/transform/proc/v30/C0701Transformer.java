/*
 * Brings a version-3.0 C0701 message forward by passing five of its string fields through
 * InvoiceUtil.getSubstring, each with the limit noted beside it, and returning the same
 * TransformObject. A null message or one carrying another type yields null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.C0701;

public class C0701Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!transAable(msg)) {
			return null;
		}

		// The fields are changed directly on the object inside msg, so the returned message
		// carries the adjusted values.
		C0701 v30 = (C0701) msg.getMed();

		// VoidInvoiceNumber: an..10
		v30.setVoidInvoiceNumber(InvoiceUtil.getSubstring(v30
				.getVoidInvoiceNumber(), 10));
		// BuyerId: an..10
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		// SellerId: an..10
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// VoidReason: an..20
		v30.setVoidReason(InvoiceUtil.getSubstring(v30.getVoidReason(), 20));
		// Remark: an..200
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a C0701.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof C0701)) {
			return true;
		} else {
			return false;
		}
	}
}
