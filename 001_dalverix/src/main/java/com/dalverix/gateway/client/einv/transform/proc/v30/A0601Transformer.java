/*
 * Moves a v30 A0601 inside a TransformObject up to the v31 form, replacing the payload and
 * returning the same holder. It returns null unless transAable finds a v30 A0601 payload. Dates
 * are copied unchanged, and text fields are limited through InvoiceUtil.getSubstring.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.A0601;

public class A0601Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		// Returns null for every input, so A0601 has no conversion toward the earlier version.
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0601 A0601_v30 = (A0601) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0601 A0601_v31 = new com.dalverix.gateway.einv.msg.v31.A0601();
		A0601_v31.setRejectInvoiceNumber(InvoiceUtil.getSubstring(A0601_v30.getRejectInvoiceNumber(), 10));
		A0601_v31.setInvoiceDate(A0601_v30.getInvoiceDate());
		A0601_v31.setBuyerId(InvoiceUtil.getSubstring(A0601_v30.getBuyerId(), 10));
		A0601_v31.setSellerId(InvoiceUtil.getSubstring(A0601_v30.getSellerId(), 10));
		A0601_v31.setRejectDate(A0601_v30.getRejectDate());
		A0601_v31.setRejectTime(A0601_v30.getRejectTime());
		// The reject reason is limited to 20 and the remark to 200.
		A0601_v31.setRejectReason(InvoiceUtil.getSubstring(A0601_v30.getRejectReason(), 20));
		A0601_v31.setRemark(InvoiceUtil.getSubstring(A0601_v30.getRemark(), 200));
		msg.setMed(A0601_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null payload or any other type gives false, which makes toNextVersion return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0601)) {
			return false;
		}
		return true;
	}

}
