/*
 * Handles an A0302 payload the same way as the A0301 case. transAable accepts only a non-null v30
 * A0302 payload. toPreVersion copies that payload into a new v28 A0302 and sets it on the message.
 * toNextVersion passes the v30 fields through InvoiceUtil.getSubstring in place. Both return the
 * same TransformObject, or null when transAable rejects it.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0302;

public class A0302Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		A0302 v30Med = (A0302)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0302 med = new com.dalverix.gateway.einv.msg.v28.A0302();
		med.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v30Med.getRejectInvoiceNumber(), 10));
		med.setInvoiceDate(V28MsgUtil.toV28Date(v30Med.getInvoiceDate()));
		med.setBuyerId(InvoiceUtil.getSubstring(v30Med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(v30Med.getSellerId(), 10));
		// The v28 receive date and time are filled from the v30 reject date and time; the date
		// goes through V28MsgUtil.toV28Date and the time is copied as is.
		med.setReceiveDate(V28MsgUtil.toV28Date(v30Med.getRejectDate()));
		med.setReceiveTime(v30Med.getRejectTime());
		med.setRemark(InvoiceUtil.getSubstring(v30Med.getRemark(), 200));
		msg.setMed(med);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;
		// This edits the existing payload, so the caller's v30 object changes; setMed below puts
		// back the same instance.
		A0302 med = (A0302)msg.getMed();
		med.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(), 10));
		med.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(), 10));
		med.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(), 10));
		med.setRemark(InvoiceUtil.getSubstring(med.getRemark(), 200));
		msg.setMed(med);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;
		if (msg.getMed() == null || !(msg.getMed() instanceof A0302))
			return false;
		return true;
	}

}
