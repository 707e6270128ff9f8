/*
 * Brings a version-3.0 D0501 message forward by passing five of its string fields through
 * InvoiceUtil.getSubstring with their limits. It then sets the object back into the message and
 * returns that same message, or null for any other input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.D0501;

public class D0501Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {

		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!transAable(msg)) {
			return null;
		}

		// The guard above ensures a D0501. Its fields are set directly on it with no nested
		// sections.
		D0501 v30 = (D0501) msg.getMed();

		// CancelAllowanceNumber: an..16
		v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30
				.getCancelAllowanceNumber(), 16));
		// BuyerId: an..10
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		// SellerId: an..10
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// CancelReason: an..20
		v30.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(), 20));
		// Remark: an..200
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

		// Stores the same instance that was read from msg, so msg ends up holding the adjusted
		// D0501.
		msg.setMed(v30);

		return msg;
	}

	/**
	 * True only for a non-null message whose carried object is a D0501.
	 */
	public boolean transAable(TransformObject msg) {

		if (msg == null)
			return false;

		if ((msg.getMed() != null) && (msg.getMed() instanceof D0501)) {
			return true;
		} else {
			return false;
		}
	}
}
