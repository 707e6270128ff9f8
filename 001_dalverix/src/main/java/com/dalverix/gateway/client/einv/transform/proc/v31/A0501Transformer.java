/*
 * Passes a v31 A0501 in place through InvoiceUtil.getSubstring field by field: 10 for the cancel
 * invoice number and both ids, 20 for the cancel reason, 60 for the return tax document number and
 * 200 for the remark.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.A0501;

/**
 * Last step for a v31 A0501: toNextVersion trims its text fields in place; toPreVersion returns null.
 */
public class A0501Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Returns null, touching nothing, when msg is null or its med is not an A0501.
		if(!transAable(msg)) return null;
		A0501 v31 = (A0501) msg.getMed();
		v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v31.getCancelInvoiceNumber(), 10));
		v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v31.setCancelReason(InvoiceUtil.getSubstring(v31.getCancelReason(), 20));
		v31.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v31.getReturnTaxDocumentNumber(), 60));
		v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
		// The caller gets back the same msg object it passed in.
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof A0501))
			return false;
		return true;
	}
	
}
