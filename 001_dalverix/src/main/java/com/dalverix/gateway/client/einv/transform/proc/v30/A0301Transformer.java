/*
 * Converts a v30 A0301 message inside a TransformObject to v28 or to v31, replacing the holder's
 * payload and returning the same holder. Both directions return null unless transAable finds a v30
 * A0301 payload. Invoice number and party identifiers are limited to 10, the reject reason to 20
 * and the remark to 200 through InvoiceUtil.getSubstring. Only the v28 direction reformats dates,
 * through V28MsgUtil.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0301;

public class A0301Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0301 A0301_v30 = (A0301) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0301 A0301_v28 = new com.dalverix.gateway.einv.msg.v28.A0301();
		A0301_v28.setRejectInvoiceNumber(InvoiceUtil.getSubstring(A0301_v30.getRejectInvoiceNumber(), 10));
		A0301_v28.setInvoiceDate(V28MsgUtil.toV28Date(A0301_v30.getInvoiceDate()));
		A0301_v28.setBuyerId(InvoiceUtil.getSubstring(A0301_v30.getBuyerId(), 10));
		A0301_v28.setSellerId(InvoiceUtil.getSubstring(A0301_v30.getSellerId(), 10));
		A0301_v28.setRejectDate(V28MsgUtil.toV28Date(A0301_v30.getRejectDate()));
		A0301_v28.setRejectTime(A0301_v30.getRejectTime());
		// The reject reason has its own v28 field, so it is carried over directly rather than
		// merged into the remark.
		A0301_v28.setRejectReason(InvoiceUtil.getSubstring(A0301_v30.getRejectReason(), 20));
		A0301_v28.setRemark(InvoiceUtil.getSubstring(A0301_v30.getRemark(), 200));
		msg.setMed(A0301_v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0301 A0301_v30 = (A0301) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0301 A0301_v31 = new com.dalverix.gateway.einv.msg.v31.A0301();
		// Dates go to v31 without conversion. The v28 direction is the only one that changes their
		// form.
		A0301_v31.setInvoiceDate(A0301_v30.getInvoiceDate());
		A0301_v31.setRejectInvoiceNumber(InvoiceUtil.getSubstring(A0301_v30.getRejectInvoiceNumber(), 10));
		A0301_v31.setBuyerId(InvoiceUtil.getSubstring(A0301_v30.getBuyerId(), 10));
		A0301_v31.setSellerId(InvoiceUtil.getSubstring(A0301_v30.getSellerId(), 10));
		A0301_v31.setRejectDate(A0301_v30.getRejectDate());
		A0301_v31.setRejectTime(A0301_v30.getRejectTime());
		A0301_v31.setRejectReason(InvoiceUtil.getSubstring(A0301_v30.getRejectReason(), 20));
		A0301_v31.setRemark(InvoiceUtil.getSubstring(A0301_v30.getRemark(), 200));
		msg.setMed(A0301_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null payload or any type other than v30 A0301 gives false, and both conversions then
		// return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0301)) {
			return false;
		}
		return true;
	}

}
