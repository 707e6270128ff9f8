package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0302;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

/**
 * Converts a v28 A0302 message held as a TransformObject's med into v30 or v27 form, replacing the
 * med and returning the same TransformObject. It returns null if transAable rejects the message.
 * Only toPreVersion passes buyer and seller IDs through getSubstring with limit 10; toNextVersion
 * copies them unchanged.
 */
public class A0302Transformer extends V28TransformerBase {

	public TransformObject toNextVersion(TransformObject msg)  {
		if (!transAable(msg)) return null;

		A0302 med = (A0302) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0302 a0302 = new com.dalverix.gateway.einv.msg.v30.A0302();
		a0302.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(),10));
		a0302.setInvoiceDate(V28MsgUtil.toJavaDate(med.getInvoiceDate()));
		a0302.setBuyerId(med.getBuyerId());
		a0302.setSellerId(med.getSellerId());
		// The v30 reject date and reject time are filled from the v28 receive date and receive
		// time. Going back to v27, the same pair fills the receive fields.
		a0302.setRejectDate(V28MsgUtil.toJavaDate(med.getReceiveDate()));
		a0302.setRejectTime(med.getReceiveTime());
		a0302.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0302);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if (!transAable(msg)) return null;
		A0302 med = (A0302) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0302 a0302 = new com.dalverix.gateway.einv.msg.v27.A0302();
		a0302.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(),10));
		a0302.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getInvoiceDate())));
		a0302.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(),10));
		a0302.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(),10));
		a0302.setReceiveDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getReceiveDate())));
		a0302.setReceiveTime(med.getReceiveTime());
		a0302.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0302);
		return msg;
	}

	/**
	 * Returns false for a null message or for a med that is not a v28 A0302, and both conversions
	 * then return null to their callers.
	 */
	public boolean transAable(TransformObject msg) {
		
		if (msg==null) return false;
		if (msg.getMed()!=null && msg.getMed() instanceof A0302)
			return true;
		else
			return false;
	}
	
}
