/*
 * Upgrades an A0601 message, held as the intermediate object of a TransformObject, from the v27
 * model to the v28 model. After transAable accepts the input, toNextVersion copies each field into
 * a new v28 A0601. Text goes through InvoiceUtil.getSubstring with a per-field limit, and dates
 * pass through a Java date. The result then replaces the intermediate object of the same
 * TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.A0601;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0601Transformer extends V27TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null msg, or one whose intermediate object is not a v27 A0601, gives null and leaves
		// msg untouched.
		if (!transAable(msg)) {
			return null;
		}
		A0601 v27 = (A0601)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0601 v28 = new com.dalverix.gateway.einv.msg.v28.A0601();
		
        v28.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v27.getRejectInvoiceNumber(), 10));
        v28.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getInvoiceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        // The reject date follows the same route as the invoice date above: V27MsgUtil.toJavaDate,
        // then V28MsgUtil.toV28Date.
        v28.setRejectDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getRejectDate())));
        v28.setRejectTime(v27.getRejectTime());
        // The reject reason has a limit of 20, the invoice number 10 and the remark 200.
        v28.setRejectReason(InvoiceUtil.getSubstring(v27.getRejectReason(), 20));
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        
        // The intermediate object is replaced in place, and the same TransformObject goes back to
        // the caller.
        msg.setMed(v28);
        return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		if (msg.getMed() != null && msg.getMed() instanceof A0601) {
			return true;
		}
		return false;
	}

}
