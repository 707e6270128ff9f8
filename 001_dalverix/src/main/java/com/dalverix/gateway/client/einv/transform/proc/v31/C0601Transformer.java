/*
 * Shortens the rejected invoice number, buyer and seller ids, reject reason and remark of a v31
 * C0601 through InvoiceUtil.getSubstring, and returns the same msg object. There are no nested
 * parts, so transAable is the only null check.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.C0601;

/**
 * Last step for a v31 C0601: toNextVersion trims its text fields in place; toPreVersion returns null.
 */
public class C0601Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null msg, or a payload that is not a C0601, yields null before the cast.
		if(!transAable(msg)) return null;
		C0601 v31 = (C0601) msg.getMed();
		v31.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v31.getRejectInvoiceNumber(), 10));
		v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v31.setRejectReason(InvoiceUtil.getSubstring(v31.getRejectReason(), 20));
		v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof C0601))
			return false;
		return true;
	}
	
}
