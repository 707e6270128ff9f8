/*
 * Converts a v28 C0701 message in a TransformObject into the v30 C0701 class after transAable
 * confirms the type. Fields are copied one by one, and the result replaces the carried message in
 * the same TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.C0701;

public class C0701Transformer extends V28TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg)){
			return null;
		}
		
		C0701 v28C0701 = (C0701) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.C0701 v30c0701 = new com.dalverix.gateway.einv.msg.v30.C0701();

		v30c0701.setVoidInvoiceNumber(InvoiceUtil
				.getSubstring(v28C0701.getVoidInvoiceNumber(), 10));
		v30c0701.setInvoiceDate(v28C0701.getInvoiceDate());
		v30c0701.setBuyerId(v28C0701.getBuyerId());
		v30c0701.setSellerId(v28C0701.getSellerId());
		v30c0701.setVoidDate(v28C0701.getVoidDate());
		v30c0701.setVoidTime(v28C0701.getVoidTime());
		// The void reason is not copied from the v28 message; it is set to the fixed string
		// "none".
		v30c0701.setVoidReason("none");
		v30c0701.setRemark(InvoiceUtil.getSubstring(v28C0701.getRemark(), 200));

		msg.setMed(v30c0701);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() != null && msg.getMed() instanceof C0701) {
			return true;
		} else {
			return false;
		}
	}

}
