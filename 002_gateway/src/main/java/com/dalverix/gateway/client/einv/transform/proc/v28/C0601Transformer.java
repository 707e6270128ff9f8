/*
 * Converts a v28 C0601 message carried in a TransformObject into the v30 C0601 class. transAable
 * checks the carried message type, then toNextVersion copies each field into a new v30 object and
 * stores it back into the same TransformObject. The invoice number, reason and remark pass through
 * InvoiceUtil.getSubstring with limits 10, 20 and 200.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.C0601;

public class C0601Transformer extends V28TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A message of another type gives null, not the unchanged input.
		if (!this.transAable(msg)){
			return null;
		}
		
		C0601 v28C0601 = (C0601) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.C0601 v30c0601 = new com.dalverix.gateway.einv.msg.v30.C0601();

		v30c0601.setRejectInvoiceNumber(InvoiceUtil
				.getSubstring(v28C0601.getRejectInvoiceNumber(), 10));
		v30c0601.setInvoiceDate(v28C0601.getInvoiceDate());
		v30c0601.setBuyerId(v28C0601.getBuyerId());
		v30c0601.setSellerId(v28C0601.getSellerId());
		v30c0601.setRejectDate(v28C0601.getRejectDate());
		v30c0601.setRejectTime(v28C0601.getRejectTime());
		v30c0601.setRejectReason(InvoiceUtil.getSubstring(
				v28C0601.getRejectReason(), 20));
		v30c0601.setRemark(InvoiceUtil.getSubstring(v28C0601.getRemark(), 200));

		msg.setMed(v30c0601);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() != null && msg.getMed() instanceof C0601) {
			return true;
		} else {
			return false;
		}
	}

}
