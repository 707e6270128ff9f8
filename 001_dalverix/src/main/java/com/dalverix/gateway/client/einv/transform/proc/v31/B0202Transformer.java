/*
 * Moves a v31 B0202 message between versions. toPreVersion copies it into a new v30 B0202 that
 * replaces the payload, while toNextVersion keeps the v31 object and rewrites its text fields in
 * place. Both pass text through InvoiceUtil.getSubstring with a per-field limit and leave dates
 * and times unchanged.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.B0202;

public class B0202Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		B0202 v31 =  (B0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.B0202 v30 = new com.dalverix.gateway.einv.msg.v30.B0202();
		v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v31.getCancelAllowanceNumber(), 16));
		v30.setAllowanceDate(v31.getAllowanceDate());
		v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v30.setCancelDate(v31.getCancelDate());
		v30.setCancelTime(v31.getCancelTime());
		// The remark goes over alone, with no other field merged into it.
		v30.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
		msg.setMed(v30);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		B0202 v31 =  (B0202) msg.getMed();
		v31.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v31.getCancelAllowanceNumber(), 16));
		v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		// Returning false here makes both conversion methods return null instead of casting a null
		// or foreign payload.
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof B0202))
			return false;
		return true;
	}
	
}
