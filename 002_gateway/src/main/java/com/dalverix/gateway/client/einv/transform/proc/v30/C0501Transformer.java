/*
 * Brings a version-3.0 C0501 message forward by passing six of its string fields through
 * InvoiceUtil.getSubstring, each with the limit noted beside it, and then returning the same
 * TransformObject. A null message or one carrying another type yields null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.C0501;

public class C0501Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!transAable(msg)) {
			return null;
		}

		// The guard above ensures a C0501 here. Its fields sit directly on the object with no
		// nested sections, so no null checks on parts are needed before the setters.
		C0501 v30 = (C0501) msg.getMed();

		// CancelInvoiceNumber: an..10
		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30
				.getCancelInvoiceNumber(), 10));
		// BuyerId: an..10
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		// SellerId: an..10
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// CancelReason: an..20
		v30.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(), 20));
		// ReturnTaxDocumentNumber: an..60
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v30
				.getReturnTaxDocumentNumber(), 60));
		// Remark: an..200
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a C0501.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof C0501)) {
			return true;
		} else {
			return false;
		}
	}
}
