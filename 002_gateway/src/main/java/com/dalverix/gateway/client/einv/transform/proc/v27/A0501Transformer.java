/*
 * Upgrades an A0501 message, held as the intermediate object of a TransformObject, from the v27
 * message model to the v28 model. toNextVersion first checks the input with transAable, then
 * copies each field into a new v28 A0501 and puts that object back into the same TransformObject.
 * Text fields go through InvoiceUtil.getSubstring with a per-field limit, and dates are converted
 * to a Java date and then to the v28 date form.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.A0501;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0501Transformer extends V27TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Any input that transAable rejects gives null, and msg is left untouched.
		if (!transAable(msg)) {
			return null;
		}
		A0501 v27 = (A0501)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0501 v28 = new com.dalverix.gateway.einv.msg.v28.A0501();
		
        v28.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v27.getCancelInvoiceNumber(), 10));
        // The Java date is the common form between the two versions: V27MsgUtil.toJavaDate reads
        // the v27 value and V28MsgUtil.toV28Date writes the v28 one.
        v28.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getInvoiceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v28.setCancelDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getCancelDate())));
        v28.setCancelTime(v27.getCancelTime());
        v28.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v27.getReturnTaxDocumentNumber(), 60));
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        
        // The caller's TransformObject is changed in place: its intermediate object becomes the
        // v28 message, and the same instance is returned.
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
		// True only for a non-null msg whose intermediate object is a v27 A0501.
		if (msg.getMed() != null && msg.getMed() instanceof A0501) {
			return true;
		}
		return false;
	}

}
