/*
 * Converts a v28 C0501 cancellation message held in a TransformObject into a v30 C0501 and stores
 * it back in the same TransformObject; returns null when transAable finds no v28 C0501.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.C0501;

public class C0501Transformer extends V28TransformerBase {

	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg)) {
			return null;
		}

		C0501 v28 = (C0501) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.C0501 v30 = new com.dalverix.gateway.einv.msg.v30.C0501();
		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v28.getCancelInvoiceNumber(), 10));
		// Dates, times and both party IDs are copied unchanged; only the invoice number, return
		// document number and remark go through getSubstring.
		v30.setInvoiceDate(v28.getInvoiceDate());
		v30.setBuyerId(v28.getBuyerId());
		v30.setSellerId(v28.getSellerId());
		v30.setCancelDate(v28.getCancelDate());
		v30.setCancelTime(v28.getCancelTime());
		// No v28 field is read for the reason; every converted message gets the fixed non-empty
		// text "none".
		v30.setCancelReason("none"); // 給固定的非空字串
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v28.getReturnTaxDocumentNumber(), 60));
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));

		msg.setMed(v30);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}

		if (msg.getMed() != null && msg.getMed() instanceof C0501) {
			return true;
		}
		return false;
	}
}
