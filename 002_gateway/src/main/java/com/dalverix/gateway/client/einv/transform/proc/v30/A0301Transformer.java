/*
 * Converts a v30 A0301 payload to the v28 form, or normalizes it within v30, passing identifiers
 * and text fields through InvoiceUtil.getSubstring with a limit for each field. Both directions
 * first call transAable and return null when it rejects the message. The forward path edits the
 * payload in place. The backward path builds a fresh v28 object and swaps it into the same
 * TransformObject, which is then returned.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0301;

public class A0301Transformer extends V30TransformerBase {

	/**
	 * Because the v28 object replaces the payload, calling this again on the returned message
	 * yields null: transAable then sees a v28 A0301, not a v30 one.
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		A0301 v30Med = (A0301)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0301 med = new com.dalverix.gateway.einv.msg.v28.A0301();
		med.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v30Med.getRejectInvoiceNumber(), 10));
		// Dates go through V28MsgUtil.toV28Date, while the reject time is copied unchanged.
		med.setInvoiceDate(V28MsgUtil.toV28Date(v30Med.getInvoiceDate()));
		med.setBuyerId(InvoiceUtil.getSubstring(v30Med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(v30Med.getSellerId(), 10));
		med.setRejectDate(V28MsgUtil.toV28Date(v30Med.getRejectDate()));
		med.setRejectTime(v30Med.getRejectTime());
		med.setRejectReason(InvoiceUtil.getSubstring(v30Med.getRejectReason(), 20));
		med.setRemark(InvoiceUtil.getSubstring(v30Med.getRemark(), 200));
		msg.setMed(med);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		A0301 med = (A0301)msg.getMed();
		med.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(), 10));
		med.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(), 10));
		med.setRejectReason(InvoiceUtil.getSubstring(med.getRejectReason(), 20));
		med.setRemark(InvoiceUtil.getSubstring(med.getRemark(), 200));
		msg.setMed(med);
		return msg;
	}

	/**
	 * Returns false for a null message, a null payload, or a payload that is not the v30 A0301.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() == null || !(msg.getMed() instanceof A0301))
			return false;
		return true;
	}

}
