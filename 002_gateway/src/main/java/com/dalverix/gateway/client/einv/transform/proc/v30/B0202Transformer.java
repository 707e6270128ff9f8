/*
 * Converts v30 B0202 messages between versions. toPreVersion copies the fields into a new v28
 * B0202 and replaces the med object. toNextVersion rewrites the v30 fields in place through
 * InvoiceUtil.getSubstring. Each returns null when transAable rejects the input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0202;

public class B0202Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0202 v30msg = (B0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B0202 v28msg = new com.dalverix.gateway.einv.msg.v28.B0202();

		v28msg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30msg.getCancelAllowanceNumber(), 16));
		v28msg.setAllowanceDate(V28MsgUtil.toV28Date(v30msg.getAllowanceDate()));
		v28msg.setBuyerId(InvoiceUtil.getSubstring(v30msg.getBuyerId(), 10));
		v28msg.setSellerId(InvoiceUtil.getSubstring(v30msg.getSellerId(), 10));
		// The v30 cancel date and time fill the v28 receive date and time fields. The date goes
		// through V28MsgUtil.toV28Date, and the time is copied unchanged.
		v28msg.setReceiveDate(V28MsgUtil.toV28Date(v30msg.getCancelDate()));
		v28msg.setReceiveTime(v30msg.getCancelTime());
		v28msg.setRemark(InvoiceUtil.getSubstring(v30msg.getRemark(), 200));

		msg.setMed(v28msg);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0202 v30msg = (B0202) msg.getMed();
		v30msg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30msg.getCancelAllowanceNumber(), 16));
		v30msg.setBuyerId(InvoiceUtil.getSubstring(v30msg.getBuyerId(), 10));
		v30msg.setSellerId(InvoiceUtil.getSubstring(v30msg.getSellerId(), 10));
		v30msg.setRemark(InvoiceUtil.getSubstring(v30msg.getRemark(), 200));

		msg.setMed(v30msg);
		return msg;
	}

	/**
	 * True only for a non-null message whose med object is a v30 B0202, which guards the casts in
	 * both conversion methods.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof B0202)) {
			return false;
		}

		return true;
	}

}
